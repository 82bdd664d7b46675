/*
 * Declares the server calls as Retrofit methods. Each answers a Single, or a Completable when no
 * body comes back, and the request runs only when it is subscribed. Paths are relative to the base
 * URL, AppModule's client adds the bearer token, and Gson converts bodies to and from JSON.
 */
package cards.longevity.data.remote

import cards.longevity.data.model.Address
import cards.longevity.data.model.Account
import cards.longevity.data.model.ActiveRepeatPayments
import cards.longevity.data.model.Card
import cards.longevity.data.model.CardAndAccountDetails
import cards.longevity.data.model.Company
import cards.longevity.data.model.Country
import cards.longevity.data.model.CardDetails
import cards.longevity.data.model.Document
import cards.longevity.data.model.HomeSection
import cards.longevity.data.model.KycSession
import cards.longevity.data.model.LoginResult
import cards.longevity.data.model.NewAccount
import cards.longevity.data.model.Officer
import cards.longevity.data.model.ReceivedRewardPoint
import cards.longevity.data.model.ResultCode
import cards.longevity.data.model.Transaction
import cards.longevity.data.model.RecipeNutrition
import cards.longevity.data.model.TerraProvider
import cards.longevity.data.model.User
import cards.longevity.data.model.requests.CvvIn
import cards.longevity.data.model.requests.TransferIn
import cards.longevity.data.model.requests.UserUpdate
import cards.longevity.ui.login.forgot.password.ForgotPasswordError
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
    /**
     * Answers every card of the signed-in user as a list.
     */
    @GET("cards")
    fun getCards(): Single<List<Card>>

    @GET("points")
    fun getPoints(): Single<CardAndAccountDetails>

    /**
     * Answers the newly received rewards as a list, which may be empty.
     */
    @GET("points/rewards/new")
    fun fetchRewardPoints(): Single<List<ReceivedRewardPoint>>

    /**
     * cardId fills the path segment; the Completable only signals success or failure.
     */
    @POST("cards/{cardId}/cvv")
    fun updateCvv(@Path("cardId") cardId: String, @Body body: CvvIn): Completable

    /**
     * The map's entries are sent as one JSON object; the LoginResult carries either a two-factor
     * challenge, a token or an error.
     */
    @POST("auth/login")
    fun signIn(@Body body: Map<String, String>): Single<LoginResult>

    /**
     * Values may be null, so the caller can pass an absent token or code without checking first.
     */
    @POST("auth/tfa")
    fun verifyTfa(@Body body: Map<String, String?>): Single<LoginResult>

    @POST("auth/tfa/resend")
    fun resendTfa(@Body body: Map<String, String?>): Single<LoginResult>

    /**
     * The answer wraps a code that is null when there is no error value.
     */
    @POST("auth/password/reset")
    fun resetPassword(@Body body: Map<String, String?>): Single<ResultCode<ForgotPasswordError?>>

    @GET("users/me")
    fun getMe(): Single<User>

    /**
     * PATCH sends only what UserUpdate holds and answers the updated user.
     */
    @PATCH("users/{id}")
    fun updateUser(@Path("id") id: String, @Body body: UserUpdate): Single<User>

    @GET("users/{id}/kyc/session")
    fun fetchKycSession(@Path("id") id: String): Single<KycSession>

    /**
     * Multipart upload: type goes in the query string and the file as one part, and the answer is
     * the stored Document.
     */
    @Multipart
    @POST("documents")
    fun uploadDocument(@Query("type") type: String, @Part file: MultipartBody.Part): Single<Document>

    @POST("users")
    fun createUser(@Body body: Map<String, String>): Single<NewAccount>

    @GET("countries")
    fun getCountries(): Single<List<Country>>

    @GET("addresses")
    fun findAddresses(@Query("postcode") postcode: String, @Query("country") country: String?): Single<List<Address>>

    @GET("companies/{number}")
    fun getCompany(@Path("number") number: String): Single<Company>

    @GET("companies/{number}/officers")
    fun getOfficers(@Path("number") number: String): Single<List<Officer>>

    @GET("companies/{number}/officers/{name}")
    fun getOfficer(@Path("number") number: String, @Path("name") name: String): Single<Officer>
    /**
     * A null accountId drops the query parameter.
     */
    @GET("cards/details")
    fun getCardDetails(@Query("accountId") accountId: String?): Single<CardDetails>

    /**
     * The Completable only signals whether the report was accepted.
     */
    @POST("cards/{cardId}/stolen")
    fun reportStolenCard(@Path("cardId") cardId: String): Completable

    @GET("transactions/{id}")
    fun getTransaction(@Path("id") id: String): Single<Transaction>
    /**
     * Answers the home screen sections in the order the server sends them.
     */
    @GET("home")
    fun getHomeSections(): Single<List<HomeSection>>
    /**
     * Answers the user after the email change.
     */
    @POST("users/me/email")
    fun changeEmail(@Body body: Map<String, String>): Single<User>

    @GET("terra/providers")
    fun getTerraProviders(): Single<List<TerraProvider>>

    /**
     * Connecting answers the whole updated provider list, like disconnecting.
     */
    @POST("terra/devices")
    fun connectTerraDevice(@Body body: Map<String, String>): Single<List<TerraProvider>>

    @DELETE("terra/devices/{devId}")
    fun disconnectTerraDevice(@Path("devId") devId: String): Single<List<TerraProvider>>

    /**
     * Each key maps to a list of option values.
     */
    @GET("recipes/filters")
    fun getRecipeFilters(): Single<Map<String, List<String>>>

    /**
     * Sends one chosen value per filter key.
     */
    @POST("recipes/plan")
    fun generatePlan(@Body filters: Map<String, String>): Single<RecipeNutrition>
    @GET("accounts/me")
    fun getAccount(): Single<Account>

    @GET("payments/repeat")
    fun getRepeatPayments(): Single<List<ActiveRepeatPayments>>

    /** Answers the payments left. */
    @DELETE("payments/repeat/{id}")
    fun cancelRepeatPayment(@Path("id") id: String): Single<List<ActiveRepeatPayments>>

    /**
     * Answers an Account rather than a record of the transfer itself.
     */
    @POST("transfers")
    fun transfer(@Body body: TransferIn): Single<Account>
}
