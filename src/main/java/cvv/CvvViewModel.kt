/*
 * Holds the state of a CVV request: card id, CVV text, loading flag, update result and error. The
 * repository and the io and main schedulers are injected for callers to use. CvvViewModelCallbacks
 * sets loading, error and updated, and onTerminate clears loading.
 */
package cvv

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Inject
import javax.inject.Named
import repository.CardRepository

class CvvViewModel @Inject constructor(
    @JvmField val repository: CardRepository,
    @Named("io") @JvmField val subscribeScheduler: Scheduler,
    @Named("main") @JvmField val observeScheduler: Scheduler
) : ViewModel() {
    @JvmField val cardId = MutableLiveData<String>()
    @JvmField val cvv = MutableLiveData<String>()
    /**
     * An ObservableBoolean, so data-bound layouts react to it directly.
     */
    @JvmField val isLoading = ObservableBoolean()
    @JvmField val updated = MutableLiveData<Boolean>()
    @JvmField val error = MutableLiveData<Throwable>()

    /**
     * Only clears the loading flag; updated and error keep their values.
     */
    fun onTerminate() = isLoading.set(false)
}
