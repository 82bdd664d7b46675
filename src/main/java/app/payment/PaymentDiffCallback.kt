/*
 * Both checks use full equality, so a payment whose amount or dates change is treated as a
 * different row.
 */
package app.payment

import androidx.recyclerview.widget.DiffUtil
import cards.longevity.data.model.ActiveRepeatPayments

class PaymentDiffCallback : DiffUtil.ItemCallback<ActiveRepeatPayments>() {
    override fun areItemsTheSame(oldItem: ActiveRepeatPayments, newItem: ActiveRepeatPayments) = oldItem == newItem
    override fun areContentsTheSame(oldItem: ActiveRepeatPayments, newItem: ActiveRepeatPayments) = oldItem == newItem
}
