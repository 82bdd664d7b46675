/*
 * Account returned by getAccount and transfer; its balance is kept as text.
 */
package cards.longevity.data.model

data class Account(val reference: String? = null, val balance: String = "", val currency: Currency = Currency())
