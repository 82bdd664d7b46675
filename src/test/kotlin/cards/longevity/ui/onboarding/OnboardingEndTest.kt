/*
 * Robolectric tests of the last onboarding step, the expected-activity screen, and of what it
 * sends to the backend. expectedActivity() signs in as u1 and loads that user into the app's
 * account state. It then starts OnboardingActivity, lets a test fill the activity's
 * OnboardingViewModel as earlier steps would, and navigates straight to the screen. submit() types
 * the answers, picks an option, continues and waits for a result. Each call starts a new activity
 * and so a new view model, while the backend's user record carries over, so stored() reads
 * whatever the latest submission wrote.
 */
package cards.longevity.ui.onboarding

import android.content.Intent
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import cards.longevity.business.AppTest
import cards.longevity.business.R
import cards.longevity.data.model.Address
import cards.longevity.data.model.Company
import cards.longevity.data.model.CompanyAddress
import cards.longevity.data.model.CompanyType
import cards.longevity.data.model.Officer
import cards.longevity.ui.MainActivity
import cards.longevity.ui.onboarding.kyb.ExpectedActivityFragment
import idverification.IdVerification
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import types.BusinessType
import viewmodel.OnboardingViewModel

@RunWith(RobolectricTestRunner::class)
class OnboardingEndTest : AppTest() {
    private lateinit var activity: OnboardingActivity
    /**
     * home is the personal address and shop a separate business address; they differ in town and
     * country, so each stored field shows which one was sent.
     */
    private val home = Address(townOrCity = "Leeds", country = "gb")
    private val shop = Address(townOrCity = "York", country = "ie")
    private val company = Company("Acme Ltd", "0123", CompanyAddress(region = "Kent"))
    /**
     * Applied with the view model as receiver: sets the company type to sole trader and the
     * personal address to home.
     */
    private val soleTrader: OnboardingViewModel.() -> Unit = { companyType.value = CompanyType.SOLE_TRADER; personalAddress.value = home }

    /** The expected activity screen, with the view model as [firstPart] leaves it. */
    private fun expectedActivity(firstPart: OnboardingViewModel.() -> Unit): ExpectedActivityFragment {
        signIn("u1")
        // blockingGet() waits for getMe(), so the account state holds the signed-in user before
        // the screen starts.
        app.component.accountState().user = app.component.api().getMe().blockingGet()
        activity = follow(Intent(app, OnboardingActivity::class.java)) as OnboardingActivity
        // ViewModelProvider on the activity gives its activity-scoped instance, which firstPart
        // fills before the navigation below.
        ViewModelProvider(activity)[OnboardingViewModel::class.java].firstPart()
        // Navigates directly, skipping the earlier onboarding screens.
        host().navController.navigate(R.id.expectedActivityFragment)
        idle()
        return host().childFragmentManager.primaryNavigationFragment as ExpectedActivityFragment
    }

    private fun host() = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment

    /**
     * Empty when the message view is absent or has no text, so submit's default wait ends at the
     * first message shown.
     */
    private fun message() = activity.findViewById<TextView>(R.id.message)?.text?.toString().orEmpty()

    /** Submits [answers], then runs the main looper until [done]: the server answers on other threads. */
    private fun ExpectedActivityFragment.submit(vararg answers: String, done: () -> Boolean = { message() != "" }) = with(requireView()) {
        // zip stops at the shorter list, so fewer than four answers leave the later inputs as they
        // are.
        listOf(R.id.firstInput, R.id.secondInput, R.id.thirdInput, R.id.fourthInput).zip(answers).forEach { (id, text) -> findViewById<TextView>(id).text = text }
        // Picks the second option; its text is what arrives as selectedOption.
        findViewById<RadioGroup>(R.id.optionGroup).getChildAt(1).performClick()
        findViewById<View>(R.id.continueButton).performClick()
        // Waits up to 30 s (30_000_000_000 ns). The loop does not fail when time runs out; the
        // assertions after it do.
        val end = System.nanoTime() + 30_000_000_000
        while (!done() && System.nanoTime() < end) { idle(); Thread.sleep(5) }
    }

    /**
     * Reads each key from the backend's u1 record, in the order given. An absent key gives null,
     * so comparing lists also catches fields that were not sent.
     */
    private fun stored(vararg keys: String) = backend.find("users", "id", "u1").let { user -> keys.map { user.get(it)?.asString } }

    @Test
    fun eachPathSendsTheFieldsOfItsBranch() {
        // Sole trader with a separate business address. The title is the first and last name
        // joined by a space, the business town and country come from shop, and the first and
        // fourth answers are stored with the option text.
        expectedActivity { soleTrader(); firstName.value = "Ada"; lastName.value = "Lee"; hasSeparateBusinessAddress = true; businessAddress.value = shop }
            .submit("1200", "10", "20", "Sales")
        assertEquals(listOf("Leeds", "Ada Lee", "York", "ie", "1200", "Sales", "Payments in the UK and abroad"),
            stored("townOrCity", "companyTitle", "businessTownOrCity", "businessCountry", "firstActivityAnswer", "activityTextAnswer", "selectedOption"))
        // Without a separate address, the business town and country fall back to home's.
        expectedActivity(soleTrader).submit("1", "2", "3", "Rent")
        assertEquals(listOf("Leeds", "gb"), stored("businessTownOrCity", "businessCountry"))
        // A manual company entry sends its typed title, and its category as lower-case llp.
        expectedActivity { isManualCompanyEntry = true; companyTitle = "Own"; manualCompanyCategory = BusinessType.LLP; businessAddress.value = shop }
            .submit("1", "2", "3", "Bread")
        assertEquals(listOf("Own", "llp", "York"), stored("companyTitle", "categoryCode", "businessTownOrCity"))
        // A selected company sends its name as the title and its address region as the business
        // town; the personal town is home's.
        expectedActivity { selectedCompany.value = company; usesPersonalAddress = true; personalAddress.value = home }.submit("1", "2", "3", "Ships")
        assertEquals(listOf("Leeds", "Acme Ltd", "Kent"), stored("townOrCity", "companyTitle", "businessTownOrCity"))
        // With an officer chosen, the officer's first address line goes to address1 and the
        // premises to townOrCity.
        expectedActivity { selectedCompany.value = company; selectedOfficer.value = Officer(addressAddressLine1 = "5 Elm Road", addressPremises = "Unit 2") }.submit("1", "2", "3", "Ships")
        assertEquals(listOf("5 Elm Road", "Unit 2"), stored("address1", "townOrCity"))
    }

    @Test
    fun nonNumberAnswerOrServerErrorKeepsTheScreenUsable() {
        val screen = expectedActivity(soleTrader)
        // A done that is true at once means no looper round runs after the click. A non-number
        // answer must therefore leave the screen resumed, with loading hidden, straight away.
        screen.submit("lots", "2", "3", "Rent") { true }
        assertTrue(screen.isResumed)
        assertEquals(View.GONE, screen.binding!!.loadingLayout.container.visibility)

        // With the sessions object gone, the backend knows no token, so the next submission gets a
        // 401.
        backend.state.remove("sessions")
        screen.submit("1", "2", "3", "Rent") { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(screen.isResumed)
        assertEquals(View.GONE, screen.binding!!.loadingLayout.container.visibility)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("HTTP 401"))
    }

    @Test
    fun kycSessionReachesTheCheckAndContinueOpensTheApp() {
        // The stored kycSession must equal IdVerification.session, and the screen then shows the
        // pending check.
        expectedActivity(soleTrader).submit("1", "2", "3", "Rent")
        assertEquals(stored("kycSession"), listOf(IdVerification.session))
        assertEquals("Identity check: PENDING", message())
        activity.findViewById<View>(R.id.continueButton).performClick()
        // nextStartedActivity takes the intent that continue started: it must target MainActivity
        // and carry FLAG_ACTIVITY_NEW_TASK.
        val main = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertTrue(main.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
