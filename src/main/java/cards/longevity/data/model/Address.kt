/*
 * A postal address from findAddresses; every field may be null.
 */
package cards.longevity.data.model

data class Address(
    val line1: String? = null,
    val line2: String? = null,
    val townOrCity: String? = null,
    val postcode: String? = null,
    val country: String? = null
)
