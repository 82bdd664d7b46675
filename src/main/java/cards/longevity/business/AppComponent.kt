/*
 * Dagger wiring for the app. AppComponent is built from the Application and exposes the view model
 * factory, login session, account state, API and field injection for three fragment types.
 * AppModule supplies the Retrofit ApiService, the shared preferences and the io and main
 * schedulers. ViewModelModule binds each view model class into a map; ViewModelFactory looks a
 * class up there and asks its Provider for a new instance with its dependencies.
 */
package cards.longevity.business

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import accounts.AccountViewModel
import app.payment.RecurringPaymentsViewModel
import app.kyb.onboarding.CompanyDocumentsViewModel
import app.transactions.TransactionDetailViewModel
import bottomnav.BottomNavViewModel
import carddetails.CardDetailsViewModel
import cards.longevity.data.remote.ApiService
import cards.longevity.ui.menu.BottomNavFragment
import cards.longevity.ui.menu.BottomNavNavigationViewModel
import cards.longevity.ui.menu.cards.reportcard.stolencard.ReportStolenCardFragment
import cards.longevity.ui.menu.cards.reportcard.stolencard.ReportStolenCardViewModel
import cards.longevity.ui.menu.home.HomeFragment
import cards.longevity.ui.menu.settings.GoalPlanViewModel
import cards.longevity.ui.menu.settings.NewEmailViewModel
import cards.longevity.ui.menu.settings.TerraViewModel
import cards.longevity.ui.onboarding.kyb.InputsViewModel
import cards.longevity.ui.onboarding.kyb.TypeOfBusinessViewModel
import cvv.CvvViewModel
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import dagger.Provides
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import forgotpassword.ForgotPasswordViewModel
import forgotpassword.PasswordEmailConfirmViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton
import okhttp3.OkHttpClient
import kyc.KycViewModel
import na.HomeViewModel
import retrofit2.Retrofit
import state.AccountState
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import tfa.LoginSession
import tfa.SignInViewModel
import tfa.TFAViewModel
import transfers.TransferViewModel
import viewmodel.OnboardingViewModel

@Singleton
@Component(modules = [AppModule::class, ViewModelModule::class])
interface AppComponent {
    fun viewModelFactory(): ViewModelFactory
    fun loginSession(): LoginSession
    fun accountState(): AccountState
    fun api(): ApiService
    /**
     * Only these three fragment types can be field-injected; LongevityApp.inject routes each
     * fragment to the matching overload by its type.
     */
    fun inject(fragment: BottomNavFragment)
    fun inject(fragment: HomeFragment)
    fun inject(fragment: ReportStolenCardFragment)

    @Component.Factory
    interface Factory {
        // The Application bound here is what AppModule uses to reach string resources and shared
        // preferences.
        fun create(@BindsInstance application: Application): AppComponent
    }
}

/**
 * The call adapter is created with createSynchronous, so each request runs on the thread that
 * subscribes. Callers such as RecurringPaymentsViewModel move it off the main thread with
 * subscribeOn(io).
 */
@Module
object AppModule {
    /** The server's address: the `api_base_url` preference, else the string resource of that name. */
    @Provides
    @Singleton
    fun api(application: Application, preferences: SharedPreferences, session: LoginSession): ApiService = Retrofit.Builder()
        .baseUrl(preferences.getString("api_base_url", null) ?: application.getString(R.string.api_base_url))
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val token = session.token
            // The token is read on every request, so signing in or out affects the next call
            // without rebuilding the client. With no token the request goes out unchanged; with
            // one it gets an Authorization: Bearer header.
            chain.proceed(if (token == null) chain.request() else chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
        .build()
        .create(ApiService::class.java)

    /**
     * One private preferences file named longevity. api_base_url is read from it only when the
     * singleton ApiService is first built, so a later change to that key does not reach the
     * existing client.
     */
    @Provides
    @Singleton
    fun preferences(application: Application): SharedPreferences =
        application.getSharedPreferences("longevity", Context.MODE_PRIVATE)

    /**
     * Not scoped; each injection calls Schedulers.io(), which answers the same shared scheduler.
     */
    @Provides
    @Named("io")
    fun io(): Scheduler = Schedulers.io()

    /**
     * Main-thread scheduler that view models use with observeOn before touching LiveData.
     */
    @Provides
    @Named("main")
    fun main(): Scheduler = AndroidSchedulers.mainThread()
}

/** Creates every view model with its dependencies. */
@Singleton
class ViewModelFactory @Inject constructor(
    private val creators: Map<Class<*>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {
    /**
     * getValue throws NoSuchElementException for a class with no entry in ViewModelModule, and
     * that failure comes at runtime, not at compile time. get() builds a fresh instance on each
     * call; ViewModelProvider is what keeps one per owner.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = creators.getValue(modelClass).get() as T
}

@Module
interface ViewModelModule {
    /**
     * Lets ViewModelProvider.Factory be injected and resolve to the singleton ViewModelFactory.
     */
    @Binds fun factory(factory: ViewModelFactory): ViewModelProvider.Factory
    @Binds @IntoMap @ClassKey(AccountViewModel::class) fun account(vm: AccountViewModel): ViewModel
    @Binds @IntoMap @ClassKey(BottomNavViewModel::class) fun bottomNav(vm: BottomNavViewModel): ViewModel
    @Binds @IntoMap @ClassKey(BottomNavNavigationViewModel::class) fun navigation(vm: BottomNavNavigationViewModel): ViewModel
    @Binds @IntoMap @ClassKey(CardDetailsViewModel::class) fun cardDetails(vm: CardDetailsViewModel): ViewModel
    @Binds @IntoMap @ClassKey(CompanyDocumentsViewModel::class) fun documents(vm: CompanyDocumentsViewModel): ViewModel
    @Binds @IntoMap @ClassKey(CvvViewModel::class) fun cvv(vm: CvvViewModel): ViewModel
    @Binds @IntoMap @ClassKey(ForgotPasswordViewModel::class) fun forgotPassword(vm: ForgotPasswordViewModel): ViewModel
    @Binds @IntoMap @ClassKey(HomeViewModel::class) fun home(vm: HomeViewModel): ViewModel
    @Binds @IntoMap @ClassKey(InputsViewModel::class) fun inputs(vm: InputsViewModel): ViewModel
    @Binds @IntoMap @ClassKey(KycViewModel::class) fun kyc(vm: KycViewModel): ViewModel
    @Binds @IntoMap @ClassKey(OnboardingViewModel::class) fun onboarding(vm: OnboardingViewModel): ViewModel
    @Binds @IntoMap @ClassKey(PasswordEmailConfirmViewModel::class) fun emailConfirm(vm: PasswordEmailConfirmViewModel): ViewModel
    @Binds @IntoMap @ClassKey(TFAViewModel::class) fun tfa(vm: TFAViewModel): ViewModel
    @Binds @IntoMap @ClassKey(SignInViewModel::class) fun signIn(vm: SignInViewModel): ViewModel
    @Binds @IntoMap @ClassKey(TransactionDetailViewModel::class) fun transaction(vm: TransactionDetailViewModel): ViewModel
    @Binds @IntoMap @ClassKey(TransferViewModel::class) fun transfer(vm: TransferViewModel): ViewModel
    @Binds @IntoMap @ClassKey(TypeOfBusinessViewModel::class) fun typeOfBusiness(vm: TypeOfBusinessViewModel): ViewModel
    @Binds @IntoMap @ClassKey(ReportStolenCardViewModel::class) fun reportStolenCard(vm: ReportStolenCardViewModel): ViewModel
    @Binds @IntoMap @ClassKey(NewEmailViewModel::class) fun newEmail(vm: NewEmailViewModel): ViewModel
    @Binds @IntoMap @ClassKey(TerraViewModel::class) fun terra(vm: TerraViewModel): ViewModel
    @Binds @IntoMap @ClassKey(GoalPlanViewModel::class) fun goalPlan(vm: GoalPlanViewModel): ViewModel
    @Binds @IntoMap @ClassKey(RecurringPaymentsViewModel::class) fun recurringPayments(vm: RecurringPaymentsViewModel): ViewModel
}
