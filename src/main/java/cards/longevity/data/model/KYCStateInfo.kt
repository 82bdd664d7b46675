/*
 * Holds the KYC review status, which may be null.
 */
package cards.longevity.data.model

data class KYCStateInfo(val reviewStatus: ReviewState? = null)
