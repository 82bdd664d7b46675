/*
 * A country's name and code, both nullable, from getCountries.
 */
package cards.longevity.data.model

data class Country(val name: String? = null, val code: String? = null)
