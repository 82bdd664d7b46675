/*
 * A KYC session from fetchKycSession; its token may be null.
 */
package cards.longevity.data.model

data class KycSession(val token: String? = null)
