/*
 * Loads the home screen's cards, points and sections from the API into live data and reports each
 * load's outcome on one shared error stream. Any value set on noCachedCardDetailsRequest reloads
 * the points and home sections through an observer added at creation. All requests run on the io
 * scheduler, deliver on main and are disposed when the view model is cleared.
 */
package na

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import cards.longevity.data.model.Card
import cards.longevity.data.model.CardAndAccountDetails
import cards.longevity.data.model.HomeSection
import cards.longevity.data.remote.ApiService
import h8.AppPreferences
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject
import javax.inject.Named
import settings.AppSettings

class HomeViewModel @Inject constructor(
    private val apiService: ApiService,
    val preferences: AppPreferences,
    val appSettings: AppSettings,
    @Named("io") private val ioScheduler: Scheduler,
    @Named("main") private val mainScheduler: Scheduler
) : ViewModel() {
    val selectedCardLiveData = MutableLiveData<Card?>()
    val cardsLiveData = MutableLiveData<List<Card>>()
    val cardAndAccountDetails = MutableLiveData<CardAndAccountDetails>()
    val homeSections = MutableLiveData<List<HomeSection>>()
    /** An error, or null when a load has ended well. */
    val eventLiveData = MutableLiveData<Throwable?>()
    val noCachedCardDetailsRequest = MutableLiveData<String>()
    private val disposables = CompositeDisposable()
    /**
     * Held in a field so that onCleared can remove this exact instance.
     */
    private val detailsRequest = Observer<String> {
        loadPoints()
        apiService.getHomeSections().load(homeSections)
    }

    init {
        // observeForever has no lifecycle, so only the removal in onCleared stops it.
        noCachedCardDetailsRequest.observeForever(detailsRequest)
    }

    fun loadCards() = apiService.getCards().load(cardsLiveData)

    fun loadPoints() = apiService.getPoints().load(cardAndAccountDetails)

    private fun <T : Any> Single<T>.load(into: MutableLiveData<T>) {
        subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe({
                into.value = it
                // A success from any load clears the error, even an error set by another load.
                eventLiveData.value = null
            }, { eventLiveData.value = it })
            .addTo(disposables)
    }

    override fun onCleared() {
        noCachedCardDetailsRequest.removeObserver(detailsRequest)
        disposables.clear()
    }
}
