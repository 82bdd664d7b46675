/*
 * A company officer with a flattened address; equality compares every field.
 */
package cards.longevity.data.model

data class Officer(
    val name: String? = null,
    val addressAddressLine1: String? = null,
    val addressPremises: String? = null,
    val addressLocality: String? = null,
    val addressPostalCode: String? = null
)
