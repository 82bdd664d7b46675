/*
 * Drives the transfer form. It loads the account on creation, enables submit only for a non-blank
 * reference and a positive amount, and sends the transfer, then shows the returned account or an
 * error message.
 */
package transfers

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bottomnav.EventLiveData
import cards.longevity.data.model.Account
import cards.longevity.data.model.requests.TransferIn
import cards.longevity.data.remote.ApiService
import com.google.gson.JsonParser
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Named
import retrofit2.HttpException

class TransferViewModel @Inject constructor(
    private val api: ApiService,
    @Named("io") private val io: Scheduler,
    @Named("main") private val main: Scheduler,
) : ViewModel() {
    /**
     * True while a request runs: it is set at the start and cleared in doFinally.
     */
    @JvmField val amountEnabled = ObservableBoolean()
    @JvmField val referenceText = MutableLiveData<String>()
    @JvmField val amountText = MutableLiveData<String>()
    @JvmField val submitEnabled = MutableLiveData(false)
    val account = MutableLiveData<Account>()
    val message = EventLiveData<String>()

    init {
        send(api.getAccount())
    }

    fun onReferenceChanged(text: String) = update(referenceText, text)

    fun onAmountChanged(text: String) = update(amountText, text)

    /**
     * Both texts must be set, since the !! throws if a field was never changed.
     */
    fun submit() = send(api.transfer(TransferIn(referenceText.value!!, amountText.value!!)))

    private fun update(field: MutableLiveData<String>, text: String) {
        // Skips an equal value so that observers aren't notified again.
        if (field.value != text) field.value = text
        // For example, "0" or "abc" keep it false, while "12.50" with a reference turns it on.
        submitEnabled.value = !referenceText.value.isNullOrBlank() && amountText.value?.toBigDecimalOrNull()?.signum() == 1
    }

    private fun send(request: Single<Account>) {
        amountEnabled.set(true)
        // The error text comes from the JSON "error" field of an HTTP error body, or otherwise
        // from the throwable's message.
        request.subscribeOn(io).observeOn(main)
            .doFinally { amountEnabled.set(false) }
            .subscribe({ account.value = it }, { error ->
                message.value = (error as? HttpException)?.response()?.errorBody()?.string()
                    ?.let { JsonParser.parseString(it).asJsonObject["error"].asString } ?: error.message
            })
    }
}
