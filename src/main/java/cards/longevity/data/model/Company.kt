/*
 * A company fetched by its number, with a registered address in its own shape, separate from the
 * postal Address type.
 */
package cards.longevity.data.model

data class Company(
    val title: String? = null,
    val companyNumber: String? = null,
    val address: CompanyAddress? = null
)

data class CompanyAddress(
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val locality: String? = null,
    val region: String? = null,
    val postalCode: String? = null,
    val country: String? = null
)
