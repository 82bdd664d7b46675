/*
 * Request body for transfer; reference and amount are required, and the amount is sent as text.
 */
package cards.longevity.data.model.requests

data class TransferIn(val reference: String, val amount: String)
