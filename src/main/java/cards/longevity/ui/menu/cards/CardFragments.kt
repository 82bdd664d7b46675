/*
 * Card screens built on BindingScreen, which inflates a data-binding layout, gives it the view
 * lifecycle, hands it to bind and offers load for one-off API calls. load runs the request on the
 * io scheduler and delivers the result on the main thread, so onLoaded may touch views; errors are
 * only logged. Card details fills its views from the loaded card and sends the card's id under
 * "cardId" to the CVV and stolen-card screens, which both require it.
 */
package cards.longevity.ui.menu.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.databinding.CardDetailsBinding
import app.databinding.CvvEntryBinding
import app.databinding.TransactionDetailBinding
import app.transactions.TransactionDetailViewModel
import base.ScreenRef
import carddetails.CardDetailsViewModel
import cards.longevity.business.R
import cards.longevity.business.longevityApp
import cards.longevity.data.remote.ApiService
import cvv.CvvViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

abstract class BindingScreen<B : ViewDataBinding>(private val layout: Int) : ScreenRef() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<B>(inflater, layout, container, false).also { it.lifecycleOwner = viewLifecycleOwner; bind(it) }.root

    abstract fun bind(binding: B)

    /**
     * request is an ApiService extension, so callers write the call directly, as in
     * getCardDetails(...).
     */
    fun <T : Any> load(request: ApiService.() -> Single<T>, onLoaded: (T) -> Unit) {
        longevityApp.component.api().request().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onLoaded, Timber::e)
    }
}

/** The card of the `accountId` argument, else the user's first card. */
class CardDetailsFragment : BindingScreen<CardDetailsBinding>(R.layout.fragment_card_details) {
    private val viewModel: CardDetailsViewModel by viewModels()

    override fun bind(binding: CardDetailsBinding) {
        binding.viewModel = viewModel
        viewModel.isLoading.set(true)
        // doFinally resets isLoading after both success and error. When there are no arguments, a
        // null accountId is passed through.
        load({ getCardDetails(arguments?.getString("accountId")).doFinally { viewModel.isLoading.set(false) } }) { card ->
            binding.cardBalanceView.text = card.balance
            binding.cardNumberVIew.text = card.cardNumber
            binding.cardNameView.text = card.cardName
            binding.accountNumberView.text = card.accountNumber
            binding.sortCodeView.text = card.sortCode
            binding.ibanView.text = card.iban
            binding.bicView.text = card.bic
            // Each pair maps a button id to its destination, and both destinations get the same
            // cardId argument.
            for ((button, screen) in listOf(R.id.changeCvvButton to R.id.cvvFragment, R.id.reportStolenCardButton to R.id.reportStolenCardFragment)) {
                binding.root.findViewById<View>(button).setOnClickListener { findNavController().navigate(screen, bundleOf("cardId" to card.cardId)) }
            }
        }
    }
}

class CvvFragment : BindingScreen<CvvEntryBinding>(R.layout.fragment_cvv) {
    private val viewModel: CvvViewModel by viewModels()

    override fun bind(binding: CvvEntryBinding) {
        // requireArguments throws if the screen was opened without arguments.
        viewModel.cardId.value = requireArguments().getString("cardId")
        binding.viewModel = viewModel
        viewModel.updated.observe(viewLifecycleOwner) { findNavController().popBackStack() }
        viewModel.error.observe(viewLifecycleOwner) { showMessage(this, it.message.orEmpty()) }
    }
}

class TransactionDetailFragment : BindingScreen<TransactionDetailBinding>(R.layout.fragment_transaction_detail) {
    private val viewModel: TransactionDetailViewModel by viewModels()

    override fun bind(binding: TransactionDetailBinding) {
        binding.viewModel = viewModel
        // The !! throws if transactionId is missing.
        load({ getTransaction(requireArguments().getString("transactionId")!!) }) { viewModel.vmTransaction.value = it }
    }
}
