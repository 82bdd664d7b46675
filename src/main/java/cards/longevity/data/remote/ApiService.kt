package cards.longevity.data.remote

import cards.longevity.data.model.Account
import cards.longevity.data.model.ActiveRepeatPayments
import cards.longevity.data.model.Card
import cards.longevity.data.model.CardAndAccountDetails
import cards.longevity.data.model.Document
import cards.longevity.data.model.KycSession
import cards.longevity.data.model.ReceivedRewardPoint
import cards.longevity.data.model.User
import cards.longevity.data.model.requests.CvvIn
import cards.longevity.data.model.requests.TransferIn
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

    @GET("accounts/me")
    fun getAccount(): Single<Account>

    @GET("payments/repeat")
    fun getRepeatPayments(): Single<List<ActiveRepeatPayments>>

    /** Answers the payments left. */
    @DELETE("payments/repeat/{id}")
    fun cancelRepeatPayment(@Path("id") id: String): Single<List<ActiveRepeatPayments>>

    @POST("transfers")
    fun transfer(@Body body: TransferIn): Single<Account>
}
