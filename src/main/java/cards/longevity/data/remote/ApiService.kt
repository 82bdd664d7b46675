package cards.longevity.data.remote

import cards.longevity.data.model.Card
import cards.longevity.data.model.CardAndAccountDetails
import cards.longevity.data.model.Document
import cards.longevity.data.model.KycSession
import cards.longevity.data.model.ReceivedRewardPoint
import cards.longevity.data.model.RecipeNutrition
import cards.longevity.data.model.TerraProvider
import cards.longevity.data.model.User
import cards.longevity.data.model.requests.CvvIn
import cards.longevity.data.model.requests.UserUpdate
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/** The app server's API (Retrofit); its base URL is the `api_base_url` setting (AppModule). */
interface ApiService {
    @GET("cards")
    fun getCards(): Single<List<Card>>

    @GET("points")
    fun getPoints(): Single<CardAndAccountDetails>

    @GET("points/rewards/new")
    fun fetchRewardPoints(): Single<List<ReceivedRewardPoint>>

    @POST("cards/{cardId}/cvv")
    fun updateCvv(@Path("cardId") cardId: String, @Body body: CvvIn): Completable

    @GET("users/me")
    fun getMe(): Single<User>

    @PATCH("users/{id}")
    fun updateUser(@Path("id") id: String, @Body body: UserUpdate): Single<User>

    @GET("users/{id}/kyc/session")
    fun fetchKycSession(@Path("id") id: String): Single<KycSession>

    @Multipart
    @POST("documents")
    fun uploadDocument(@Query("type") type: String, @Part file: MultipartBody.Part): Single<Document>

    @POST("users/me/email")
    fun changeEmail(@Body body: Map<String, String>): Single<User>

    @GET("terra/providers")
    fun getTerraProviders(): Single<List<TerraProvider>>

    @POST("terra/devices")
    fun connectTerraDevice(@Body body: Map<String, String>): Single<List<TerraProvider>>

    @DELETE("terra/devices/{devId}")
    fun disconnectTerraDevice(@Path("devId") devId: String): Single<List<TerraProvider>>

    @GET("recipes/filters")
    fun getRecipeFilters(): Single<Map<String, List<String>>>

    @POST("recipes/plan")
    fun generatePlan(@Body filters: Map<String, String>): Single<RecipeNutrition>
}
