@file:JvmName("CurrencyFormatter")

package formatting

import cards.longevity.data.model.Currency

/** [amount] followed by the currency's code, e.g. "-12.50 EUR". */
fun format(amount: String, currency: Currency): String = "$amount ${currency.code.orEmpty()}".trimEnd()
