/*
 * Card and bank account details from getCardDetails; every field is nullable text, including
 * balance.
 */
package cards.longevity.data.model

data class CardDetails(
    val cardId: String? = null,
    val balance: String? = null,
    val cardNumber: String? = null,
    val cardName: String? = null,
    val accountNumber: String? = null,
    val sortCode: String? = null,
    val iban: String? = null,
    val bic: String? = null
)
