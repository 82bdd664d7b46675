/*
 * One active repeat payment; every field may be null, including id, which cancel requires.
 */
package cards.longevity.data.model

data class ActiveRepeatPayments(
    val sender: String? = null,
    val receiver: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val amount: String? = null,
    val currency: Currency? = null,
    val id: String? = null,
)
