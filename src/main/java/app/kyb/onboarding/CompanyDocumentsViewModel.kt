/*
 * Holds the state of the company documents screen. There is one LiveData per document kind for the
 * chosen file, plus loading, uploaded and error for the upload outcome. ViewModelConsumer and
 * onUploadEnd write that state, and disposables keeps the Rx subscriptions until the view model is
 * cleared.
 */
package app.kyb.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.File
import javax.inject.Inject
import javax.inject.Named
import repository.SessionApiHolder

class CompanyDocumentsViewModel @Inject constructor(
    @JvmField val api: SessionApiHolder,
    @Named("io") @JvmField val ioScheduler: Scheduler,
    @Named("main") @JvmField val mainScheduler: Scheduler
) : ViewModel() {
    @JvmField val disposables = CompositeDisposable()
    @JvmField val incorporationFile = MutableLiveData<File>()
    @JvmField val memorandumFile = MutableLiveData<File>()
    @JvmField val annualReturnFile = MutableLiveData<File>()
    @JvmField val statutoryReportFile = MutableLiveData<File>()
    @JvmField val customFile = MutableLiveData<File>()
    @JvmField val loading = MutableLiveData<Boolean>()
    @JvmField val uploaded = MutableLiveData<List<String>>()
    @JvmField val error = MutableLiveData<Throwable>()

    fun onUploadEnd() {
        loading.value = false
    }

    /**
     * clear disposes every subscription still held, so no pending upload callback fires after the
     * view model is gone.
     */
    override fun onCleared() = disposables.clear()
}
