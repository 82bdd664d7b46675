/*
 * Row holder for a recurring payment, keeping its adapter and item binding.
 */
package app.payment

import androidx.recyclerview.widget.RecyclerView
import app.databinding.PaymentItemBinding

class PaymentViewHolder(
    @JvmField val adapter: RecurringPaymentAdapter,
    @JvmField val binding: PaymentItemBinding,
) : RecyclerView.ViewHolder(binding.root)
