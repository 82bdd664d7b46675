/*
 * Points and miles totals from getPoints; either may be absent.
 */
package cards.longevity.data.model

data class CardAndAccountDetails(val points: Double? = null, val miles: Long? = null)
