/*
 * Holds the KYC screen's state as live data (the loading flag, the latest session and the last
 * error) together with the disposables of its subscriptions.
 */
package kyc

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cards.longevity.data.model.KycSession
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Named
import repository.SessionApiHolder

class KycViewModel @Inject constructor(
    @JvmField val sessionApi: SessionApiHolder,
    @Named("io") @JvmField val workScheduler: Scheduler,
    @Named("main") @JvmField val uiScheduler: Scheduler
) : ViewModel() {
    @JvmField val disposables = CompositeDisposable()
    @JvmField val kycState = MutableLiveData<KycSession>()
    @JvmField val loading = MutableLiveData<Boolean>()
    @JvmField val error = MutableLiveData<Throwable>()

    /**
     * Clears the loading flag that KycCallback kind 0 sets.
     */
    fun onFetchEnd() {
        loading.value = false
    }

    /**
     * Disposes every tracked subscription when the view model is cleared.
     */
    override fun onCleared() = disposables.clear()
}
