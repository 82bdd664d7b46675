package tfa

import app.viewmodel.BaseViewModel
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

/** A view model that sends server requests on [io] and hands their answers over on [main]. */
open class RequestViewModel(private val io: Scheduler, private val main: Scheduler) : BaseViewModel() {
    private val disposables = CompositeDisposable()

    protected fun <T : Any> request(single: Single<T>, onError: (Throwable) -> Unit = Timber::e, onSuccess: (T) -> Unit) {
        disposables.add(single.subscribeOn(io).observeOn(main).subscribe(onSuccess, onError))
    }

    override fun onCleared() = disposables.clear()
}
