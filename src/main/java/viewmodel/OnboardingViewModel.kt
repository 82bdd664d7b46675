/*
 * Holds the answers that onboarding screens collect: names, company type, personal and business
 * addresses, the chosen company and officer, and plain fields for address lines, company details
 * and activity answers. The LiveData fields notify observers when set, while the var fields are
 * bare holders that notify no one. loadOfficers runs a Single of officers on the io scheduler and
 * delivers its outcome on the main scheduler into a PositionState LiveData. Each subscription goes
 * into disposables, and onCleared disposes them, so results are not delivered after the ViewModel
 * is dropped.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cards.longevity.data.model.Address
import cards.longevity.data.model.Company
import cards.longevity.data.model.CompanyType
import cards.longevity.data.model.Officer
import cards.longevity.data.model.User
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Named
import repository.SessionApiHolder
import state.PositionError
import state.PositionLoading
import state.PositionState
import state.PositionSuccess
import types.BusinessType

class OnboardingViewModel @Inject constructor(
    @JvmField val sessionApi: SessionApiHolder,
    @Named("io") @JvmField val workScheduler: Scheduler,
    @Named("main") @JvmField val uiScheduler: Scheduler
) : ViewModel() {
    /**
     * Shared by every loadOfficers call, so one clear in onCleared disposes all of their
     * subscriptions at once.
     */
    @JvmField val disposables = CompositeDisposable()
    @JvmField val firstName = MutableLiveData<String>()
    @JvmField val lastName = MutableLiveData<String>()
    @JvmField val companyType = MutableLiveData<CompanyType>()
    @JvmField val selectedOption = MutableLiveData<String>()
    @JvmField val personalAddress = MutableLiveData<Address>()
    @JvmField val businessAddress = MutableLiveData<Address>()
    @JvmField val selectedCompany = MutableLiveData<Company>()
    @JvmField val selectedOfficer = MutableLiveData<Officer>()
    @JvmField val updatedUser = MutableLiveData<User>()
    @JvmField val error = MutableLiveData<Throwable>()

    /**
     * Plain flags and fields with no observers: nothing in this class reads them, so a screen that
     * changes one must push any visible effect itself.
     */
    @JvmField var hasSeparateBusinessAddress = false
    @JvmField var isManualCompanyEntry = false
    @JvmField var usesPersonalAddress = false
    @JvmField var awaitingAddress = false

    @JvmField var personalLine1: String? = null
    @JvmField var personalLine2: String? = null
    @JvmField var personalTownOrCity: String? = null
    @JvmField var personalPostcode: String? = null
    @JvmField var personalCountry: String? = null
    @JvmField var businessLine1: String? = null
    @JvmField var businessLine2: String? = null
    @JvmField var businessTownOrCity: String? = null
    @JvmField var businessPostcode: String? = null
    @JvmField var businessCountry: String? = null

    @JvmField var businessType = BusinessType.UNKNOWN
    @JvmField var registeredName: String? = null
    @JvmField var tradingName: String? = null
    @JvmField var companyTitle: String? = null
    @JvmField var companyNumber: String? = null
    /**
     * Answer fields start at 0 or null (and the types at BusinessType.UNKNOWN) until a screen sets
     * them.
     */
    @JvmField var firstCompanyAnswer = 0
    @JvmField var secondCompanyAnswer = 0
    @JvmField var manualCompanyCategory = BusinessType.UNKNOWN
    @JvmField var manualCompanyDetail: String? = null
    @JvmField var manualCompanyExtraDetail: String? = null

    @JvmField var firstActivityAnswer = 0
    @JvmField var secondActivityAnswer = 0
    @JvmField var thirdActivityAnswer = 0
    @JvmField var activityTextAnswer: String? = null

    /**
     * PositionState holders of the kind loadOfficers writes into: Loading first, then Success or
     * Error.
     */
    @JvmField val officers = MutableLiveData<PositionState>()
    @JvmField val officerAddress = MutableLiveData<PositionState>()

    /** Answers [request]'s officers into [state], loading first. */
    fun loadOfficers(state: MutableLiveData<PositionState>, request: Single<List<Officer>>) {
        // Set before subscribing, so observers always see Loading before the single Success or
        // Error that a Single can emit; LiveData's value setter needs the main thread, so this
        // method must be called there.
        state.value = PositionLoading
        // subscribeOn moves the request onto the io scheduler, and observeOn brings the result
        // back to the main scheduler, where setting state.value is allowed.
        disposables.add(request.subscribeOn(workScheduler).observeOn(uiScheduler).subscribe({ state.value = PositionSuccess(it) }, { state.value = PositionError(it) }))
    }

    /**
     * clear disposes every tracked subscription but leaves the container usable, so no pending
     * officer request writes its state after this point.
     */
    override fun onCleared() = disposables.clear()
}
