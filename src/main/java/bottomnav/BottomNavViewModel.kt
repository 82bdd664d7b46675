/*
 * Shows newly received reward points one at a time and publishes the case-survey flag each time a
 * reward list arrives. onNext stores the list and shows its first item; each onClose moves to the
 * next, and nothing is sent once the list runs out. onSubscribe and onTerminate track whether a
 * fetch is in flight. EventLiveData keeps a reward from being replayed to an observer that
 * attaches later.
 */
package bottomnav

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import cards.longevity.data.model.ReceivedRewardPoint
import cards.longevity.data.remote.ApiService
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Named
import settings.AppSettings
import timber.log.Timber

class RewardRepository @Inject constructor(val service: ApiService)

data class RewardPointsEvent(val rewardPoints: ReceivedRewardPoint)

/** A LiveData for one-off events: an observer gets only the values set after it began observing. */
class EventLiveData<T> : MutableLiveData<T>() {
    private var count = 0

    override fun setValue(value: T?) {
        count++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val since = count
        // count rises on every set. An observer that attaches when count is 3 skips the value
        // LiveData replays to it and receives only the fourth and later sets.
        super.observe(owner) { if (count > since) observer.onChanged(it) }
    }
}

data class CaseSurveyEvent(val isCaseSurvey: Boolean)

class BottomNavViewModel @Inject constructor(
    val repository: RewardRepository,
    private val appSettings: AppSettings,
    @Named("io") val ioScheduler: Scheduler,
    @Named("main") val uiScheduler: Scheduler
) : ViewModel() {
    val disposables = CompositeDisposable()
    val rewardPointsEvent = EventLiveData<RewardPointsEvent>()
    val caseSurveyEvent = MutableLiveData<CaseSurveyEvent>()
    /**
     * The rewards from the last onNext, and the index of the one currently shown.
     */
    var pendingRewards: List<ReceivedRewardPoint> = listOf()
    var rewardIndex = 0
    var loading = false
        private set

    fun onSubscribe() {
        loading = true
    }

    fun onTerminate() {
        loading = false
    }

    fun onNext(rewards: List<ReceivedRewardPoint>) {
        pendingRewards = rewards
        rewardIndex = 0
        caseSurveyEvent.value = CaseSurveyEvent(appSettings.isCaseSurvey)
        showCurrentReward()
    }

    fun onError(error: Throwable) {
        Timber.e(error)
    }

    fun onClose() {
        // With two pending rewards, the second close moves rewardIndex to 2; getOrNull answers
        // null and no event is sent.
        rewardIndex++
        showCurrentReward()
    }

    private fun showCurrentReward() {
        pendingRewards.getOrNull(rewardIndex)?.let { rewardPointsEvent.value = RewardPointsEvent(it) }
    }

    override fun onCleared() {
        disposables.clear()
    }
}
