/*
 * Shows a single button that reports the card from the "cardId" argument as stolen, through
 * ReportStolenCardViewModel. The view model sends the request on the io scheduler and sets
 * reported on the main thread once it succeeds; the fragment then runs ReportTorvaTixAction(this,
 * 2). A failed request is only logged, so reported is not set.
 */
package cards.longevity.ui.menu.cards.reportcard.stolencard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.torvatix.ReportTorvaTixAction
import base.ScreenRef
import cards.longevity.business.R
import cards.longevity.data.remote.ApiService
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class ReportStolenCardFragment : ScreenRef() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Suppress("UNCHECKED_CAST")
    private val viewModel: ReportStolenCardViewModel by viewModels(factoryProducer = ReportTorvaTixAction(this, 0) as () -> ViewModelProvider.Factory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The observer is tied to the view lifecycle, so it stops with the view.
        viewModel.reported.observe(viewLifecycleOwner) { ReportTorvaTixAction(this, 2).invoke() }
        return Button(requireContext()).apply {
            setText(R.string.btn_report_stolen_card)
            // The !! throws if cardId is missing when the button is clicked.
            setOnClickListener { viewModel.report(requireArguments().getString("cardId")!!) }
        }
    }
}

class ReportStolenCardViewModel @Inject constructor(private val api: ApiService) : ViewModel() {
    val reported = MutableLiveData<Unit>()

    fun report(cardId: String) {
        api.reportStolenCard(cardId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ reported.value = Unit }, Timber::e)
    }
}
