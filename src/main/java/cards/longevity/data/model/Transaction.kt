/*
 * A transaction, holding only its timestamp as text.
 */
package cards.longevity.data.model

data class Transaction(val timestamp: String? = null)
