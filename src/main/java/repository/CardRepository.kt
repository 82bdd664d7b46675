/*
 * Single shared holder of the card list: refresh fetches the cards, publishes them to live data
 * and completes without a value.
 */
package repository

import androidx.lifecycle.MutableLiveData
import cards.longevity.data.model.Card
import cards.longevity.data.remote.ApiService
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CardRepository @Inject constructor(@JvmField val api: ApiService) {
    @JvmField val cards = MutableLiveData<List<Card>>()

    fun refresh(): Completable = api.getCards().doOnSuccess { cards.postValue(it) }.ignoreElement()
}
