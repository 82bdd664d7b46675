/*
 * A currency identified by its code, which may be null.
 */
package cards.longevity.data.model

data class Currency(val code: String? = null)
