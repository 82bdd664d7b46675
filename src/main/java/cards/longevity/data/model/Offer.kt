/*
 * A home offer; JvmName gives Java the getters pointsEarning() and offerTitle() instead of
 * getPointsEarning() and getOfferTitle().
 */
package cards.longevity.data.model

data class Offer(
    val imageUrl: String? = null,
    @get:JvmName("pointsEarning") val pointsEarning: Int = 0,
    @get:JvmName("offerTitle") val offerTitle: String? = null,
    val discountCode: String? = null,
)
