/*
 * Handles the two-factor login step. A shared session keeps the two-factor details and persists
 * the session token, a formatter joins number and country code, and the view model verifies or
 * resends codes. Both calls send the token from the earlier step and share one answer handler.
 */
package tfa

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import bottomnav.EventLiveData
import cards.longevity.data.model.LoginResult
import cards.longevity.data.model.ResultCode
import cards.longevity.data.model.TfaDetails
import cards.longevity.data.remote.ApiService
import cards.longevity.ui.login.tfa.TFAError
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class LoginSession @Inject constructor(private val preferences: SharedPreferences) {
    /**
     * Kept in memory only, unlike token.
     */
    var tfaDetails: TfaDetails? = null

    /** The signed-in user's session token, kept across starts. */
    var token: String?
        get() = preferences.getString("pref_session_token", null)
        set(value) = preferences.edit().putString("pref_session_token", value).apply()
}

class MsisdnFormatter @Inject constructor() {
    /** "600123456:34" gives "+34 600123456". */
    fun format(numberAndCountryCode: String): String {
        val parts = numberAndCountryCode.split(":")
        // With no colon the country part is empty, so "600123456" gives "+ 600123456".
        return "+${parts.getOrElse(1) { "" }} ${parts[0]}"
    }
}

class TFAViewModel @Inject constructor(
    val formatHelper: MsisdnFormatter,
    val session: LoginSession,
    private val api: ApiService,
    @Named("io") io: Scheduler,
    @Named("main") main: Scheduler
) : RequestViewModel(io, main) {
    val msisdn = MutableLiveData<String?>()
    val countryCode = MutableLiveData<String?>()
    /**
     * Must be set before verify or resend, because a null goes into the request map.
     */
    var tfaToken: String? = null
    val formattedMsisdn = MutableLiveData<String>()
    val errorEvent = EventLiveData<ResultCode<TFAError>>()
    val resultEvent = EventLiveData<Unit>()
    val resendEvent = EventLiveData<Int>()

    /** Sends [code]: a right one gives the session token, a wrong one costs an attempt. */
    fun verify(code: String) = answer(api.verifyTfa(mapOf("tfaToken" to tfaToken, "code" to code)))

    /** Asks the server for a new code. */
    fun resend() = answer(api.resendTfa(mapOf("tfaToken" to tfaToken)))

    private fun answer(result: Single<LoginResult>) = request(result) {
        // Only a result that has details replaces them, so earlier details survive an answer
        // without any.
        if (it.tfaDetails != null) session.tfaDetails = it.tfaDetails
        // A token wins over an error in the same answer.
        if (it.token != null) {
            session.token = it.token
            resultEvent.value = Unit
        } else if (it.error != null) {
            // Every error maps to INVALID_PASSWORD, whatever the server said.
            errorEvent.value = ResultCode(TFAError.INVALID_PASSWORD)
        } else {
            // With neither a token nor an error, the answer is treated as a resend, using the
            // timer from the details or 0.
            resendEvent.value = it.tfaDetails?.timerLeft ?: 0
        }
    }
}
