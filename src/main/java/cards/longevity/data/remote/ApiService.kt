package cards.longevity.data.remote

import cards.longevity.data.model.Card
import cards.longevity.data.model.CardAndAccountDetails
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET

/** The app server's API (Retrofit); the base URL is the string resource `api_base_url`. */
interface ApiService {
    @GET("cards")
    fun getCards(): Single<List<Card>>

    @GET("points")
    fun getPoints(): Single<CardAndAccountDetails>
}
