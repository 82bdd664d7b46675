/*
 * Loads the active repeat payments as soon as the view model is built and publishes them in
 * payments. Cancelling goes through the same load path, since that call answers the payments left.
 * The progress overlay stays on while either request runs.
 */
package app.payment

import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel
import cards.longevity.data.model.ActiveRepeatPayments
import cards.longevity.data.remote.ApiService
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Named
import timber.log.Timber

class RecurringPaymentsViewModel @Inject constructor(
    private val api: ApiService,
    @Named("io") private val io: Scheduler,
    @Named("main") private val main: Scheduler,
) : BaseViewModel() {
    val payments = MutableLiveData<List<ActiveRepeatPayments>>()

    init {
        load(api.getRepeatPayments())
    }

    /**
     * id!! throws NullPointerException at once when the payment has no id, before any request is
     * sent.
     */
    fun cancel(payment: ActiveRepeatPayments) = load(api.cancelRepeatPayment(payment.id!!))

    private fun load(request: Single<List<ActiveRepeatPayments>>) {
        progressOverlayVisibility.set(true)
        // Failures are only logged, so payments keeps its last list after a failed load or cancel;
        // doFinally hides the overlay on success and on failure.
        request.subscribeOn(io).observeOn(main)
            .doFinally { progressOverlayVisibility.set(false) }
            .subscribe({ payments.value = it }, Timber::w)
    }
}
