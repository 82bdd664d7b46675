/*
 * Request body for updateCvv, carrying the new CVV.
 */
package cards.longevity.data.model.requests

data class CvvIn(val cvv: String? = null)
