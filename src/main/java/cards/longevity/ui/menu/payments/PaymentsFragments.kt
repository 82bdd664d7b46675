/*
 * Two payment screens built on data binding. The recurring list feeds RecurringPaymentsViewModel's
 * payments into a list adapter whose rows cancel through the view model, shows an empty-state view
 * when there are none, and opens the transfer screen. The transfer screen shows the source
 * account's reference and its balance in the account's currency, shows the view model's messages
 * and submits through the view model.
 */
package cards.longevity.ui.menu.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.databinding.RecurringPaymentsBinding
import app.databinding.TransferBinding
import app.payment.PaymentClickHandler
import app.payment.RecurringPaymentAdapter
import app.payment.RecurringPaymentsViewModel
import base.LiveDataObserver
import base.ScreenRef
import cards.longevity.business.R
import formatting.format
import transfers.TransferViewModel

class RecurringPaymentsFragment : ScreenRef() {
    private val viewModel: RecurringPaymentsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<RecurringPaymentsBinding>(inflater, R.layout.fragment_recurring_payments, container, false)
        binding.viewModel = viewModel
        // Needed so that LiveData used in the layout's expressions updates while the view lives.
        binding.lifecycleOwner = viewLifecycleOwner
        val adapter = RecurringPaymentAdapter(PaymentClickHandler(viewModel::cancel))
        binding.recurringView.adapter = adapter
        viewModel.payments.observe(viewLifecycleOwner) {
            // A row's shape follows the row count
            adapter.submitList(it) { adapter.notifyItemRangeChanged(0, it.size) }
            // An empty list shows the no-payments view.
            binding.noReccuringPayments.isVisible = it.isEmpty()
        }
        binding.root.findViewById<View>(R.id.transferButton).setOnClickListener {
            findNavController().navigate(R.id.action_paymentsFragment_to_transferFragment)
        }
        return binding.root
    }
}

class TransferFragment : ScreenRef() {
    private val viewModel: TransferViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<TransferBinding>(inflater, R.layout.fragment_transfer, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.account.observe(viewLifecycleOwner) {
            binding.root.findViewById<TextView>(R.id.fromAccountView).text = it.reference
            binding.balanceView.text = format(it.balance, it.currency)
        }
        viewModel.message.observe(viewLifecycleOwner, LiveDataObserver { showMessage(this, it) })
        binding.submitButton.setOnClickListener { viewModel.submit() }
        return binding.root
    }
}
