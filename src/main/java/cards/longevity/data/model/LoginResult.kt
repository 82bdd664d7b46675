package cards.longevity.data.model

/** The server's answer to a sign-in step: a two-factor challenge, a session token, or an error code. */
data class LoginResult(
    val tfaToken: String? = null,
    val msisdn: String? = null,
    val cc: String? = null,
    val tfaDetails: TfaDetails? = null,
    val token: String? = null,
    val error: String? = null
)
