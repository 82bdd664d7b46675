/*
 * Robolectric tests that walk the onboarding screens, starting from the login screen's
 * open-account button. start() opens OnboardingActivity and can jump to a later destination.
 * fill() types into the current FormFragment's fields and presses next, and choose() and upload()
 * drive the company documents screen. host, at, screen, form and onboarding are getters, so each
 * read follows the current navigation destination rather than a saved one. Results are checked
 * through the current destination, the latest toast and the backend's collections, which keep
 * their state within a test.
 */
package cards.longevity.ui.onboarding

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import cards.longevity.business.AppTest
import cards.longevity.business.R
import cards.longevity.data.model.Officer
import cards.longevity.ui.onboarding.kyb.PositionFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast
import viewmodel.OnboardingViewModel

@RunWith(RobolectricTestRunner::class)
class OnboardingFlowTest : AppTest() {
    private lateinit var activity: OnboardingActivity
    private val host get() = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
    /**
     * The id of the current destination, compared with R.id values to see where a step led.
     */
    private val at get() = host.navController.currentDestination!!.id
    private val screen get() = host.childFragmentManager.primaryNavigationFragment!!
    /**
     * Throws ClassCastException when the current screen is not a FormFragment, so fill() fits only
     * form steps.
     */
    private val form get() = screen as FormFragment
    /**
     * Looked up again on each read through the activity's ViewModelProvider.
     */
    private val onboarding get() = ViewModelProvider(activity)[OnboardingViewModel::class.java]

    private fun start(destination: Int? = null) {
        val login = launch()
        // The open-account button on the launched login screen starts onboarding; the shadow's
        // recorded intent is followed into OnboardingActivity.
        click(login.findViewById(R.id.open_account))
        activity = follow(shadowOf(login).nextStartedActivity) as OnboardingActivity
        // A destination given here is navigated to directly, skipping the steps before it.
        destination?.let { host.navController.navigate(it) }
        idle()
    }

    private fun click(view: View) = view.performClick().also { idle() }

    private fun fill(vararg texts: String) {
        // Texts go into the form's fields by index, so they must follow the fields' order; fields
        // past the last text keep their content.
        texts.forEachIndexed { i, text -> form.fields()[i].setText(text) }
        click(form.requireView().findViewById(R.id.next))
    }

    /**
     * In each row, button 0 picks a file and button 1 opens the chosen file's view, as
     * aDocumentsViewReceivesItsFilesBase64 uses it.
     */
    private fun document(row: Int, button: Int) =
        (screen.requireView().findViewById<ViewGroup>(R.id.rows).getChildAt(row) as ViewGroup).getChildAt(button)

    private fun choose(row: Int, content: String) {
        click(document(row, 0))
        // Rows 0 and 1 first show a dialog, the last fragment added to the host, and its view is
        // clicked before the picker starts.
        if (row < 2) click((host.childFragmentManager.fragments.last() as DialogFragment).requireView())
        // The picked file is a temp file holding content, so each stored document can be matched
        // by its text.
        val file = File.createTempFile("doc", null).apply { writeText(content) }
        // Answers the pending startActivityForResult with RESULT_OK and the file's URI, as a
        // picker would.
        shadowOf(activity).run { receiveResult(nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file))) }
        idle()
    }

    private fun upload() = click(screen.requireView().findViewById(R.id.upload))
    /**
     * Flag 0 is Base64.DEFAULT.
     */
    private fun decode(base64: String?) = String(Base64.decode(base64, 0))
    /**
     * One string per stored document, its type and decoded content, in the backend's order.
     */
    private fun documents() = backend.list("documents").map { it.asJsonObject["type"].asString + " " + decode(it.asJsonObject["content"].asString) }

    private fun findAddress(number: String) {
        start(R.id.addressSearch)
        // The company number is set before the first list row is clicked; it decides which screens
        // follow, as the last two tests show.
        onboarding.companyNumber = number
        // getView builds row 0's view, and clicking it runs that row's click handling.
        click(form.list.adapter.getView(0, null, form.list))
        fill("ls1 4ab")
        // Picks the first result of the postcode search; performItemClick needs no view.
        form.list.performItemClick(null, 0, 0)
        idle()
    }

    @Test
    fun aMissingNameStaysWithAMessageAndAFullOneGoesOnToTheEmail() {
        start()
        // A last name of one space counts as missing.
        fill("Ann", " ", "1990-01-02")
        assertEquals("Enter your first and last name", getTextOfLatestToast())
        assertEquals(R.id.nameFragment, at)
        fill("Ann", "Lee", "1990-01-02")
        assertEquals(R.id.emailFragment, at)
    }

    @Test
    fun theEmailStepCreatesTheSignedInUserUnlessTheEmailIsTaken() {
        start()
        fill("Ann", "Lee", "1990-01-02")
        fill("ada@longevity.test", "pw")
        // An email already taken by a user adds no user, so the count stays at two.
        assertEquals(2, backend.list("users").size())
        fill("ann@lee.test", "pw")
        val id = backend.find("users", "lastName", "Lee")["id"].asString
        // The new user is the one signed in, and the backend's sessions map the app's token to
        // that user's id.
        assertEquals(id, app.component.accountState().user!!.id)
        assertEquals(id, backend.`object`("sessions")[app.component.loginSession().token].asString)
        assertEquals(R.id.typeOfBusinessFragment, at)
    }

    @Test
    fun aSoleTraderGoesToTheAddressAndACompanyToItsDocuments() {
        start(R.id.typeOfBusinessFragment)
        // Checked leads to the address search and unchecked to the company documents; popBackStack
        // returns to this form between the two.
        form.check.isChecked = true
        fill("Ann Lee", "Ann's")
        assertEquals(R.id.addressSearch, at)
        host.navController.popBackStack()
        idle()
        form.check.isChecked = false
        fill("Lee Ltd", "Lee")
        assertEquals(R.id.companyDocumentsFragment, at)
    }

    @Test
    fun fiveChosenDocumentsReachTheServerWithTheirKindsInOneUpload() {
        start(R.id.companyDocumentsFragment)
        // Jumping to the documents screen skips sign-in, so it happens here, before the upload.
        signIn()
        for (row in 0..4) choose(row, "$row")
        upload()
        // Kinds follow the row order, each paired with its own file's content.
        assertEquals(listOf("CERTIFICATE_INCORPORATION 0", "MEMORANDUM_OF_ARTICLES 1", "ANNUAL_RETURN 2", "STATUTORY_REPORT 3", "CUSTOM 4"), documents())
        assertEquals(R.id.companyInformationFragment, at)
    }

    @Test
    fun aMissingDocumentIsAnEmptyResultAndAFailedUploadShowsItsError() {
        start(R.id.companyDocumentsFragment)
        // Only row 2 is chosen; the empty rows add no document.
        choose(2, "annual")
        upload()
        // The first upload runs without a session and shows the backend's 401; after signIn() the
        // same upload succeeds.
        assertEquals("HTTP 401 Unauthorized", getTextOfLatestToast())
        signIn()
        upload()
        assertEquals(listOf("ANNUAL_RETURN annual"), documents())
        assertEquals(R.id.companyInformationFragment, at)
    }

    @Test
    fun aDocumentsViewReceivesItsFilesBase64() {
        start(R.id.companyDocumentsFragment)
        choose(1, "memorandum")
        click(document(1, 1))
        // The view screen receives the file as Base64 in its base64encoded argument.
        assertEquals("memorandum", decode(screen.requireArguments().getString("base64encoded")))
    }

    @Test
    fun aNonNumberCompanyAnswerDoesNotMoveOn() {
        start(R.id.companyInformationFragment)
        // A non-number third field keeps the screen; 12 lets it move on.
        fill("Lee Ltd", "01234567", "many", "2")
        assertEquals(R.id.companyInformationFragment, at)
        fill("Lee Ltd", "01234567", "12", "2")
        assertEquals(R.id.addressSearch, at)
    }

    @Test
    fun aKnownCompanyNumberListsItsOfficersAndAClickConfirmsTheAddress() {
        findAddress("01234567")
        val adapter = (screen as PositionFragment).adapter
        assertEquals(listOf("Jane Smith", "Tom Brown"), adapter.currentList.map { (it as Officer).name })
        // The row is created and bound by hand, not through layout, so it exists whatever the list
        // has drawn.
        val row = adapter.createViewHolder(screen.requireView().findViewById(R.id.officers), 0)
        adapter.bindViewHolder(row, 0)
        click(row.itemView)
        assertEquals(R.id.confirmAddressFragment, at)
        // Clicking stores that officer, address included, as the selected one.
        assertEquals("9 Park Road", onboarding.selectedOfficer.value!!.addressAddressLine1)
    }

    @Test
    fun anUnknownCompanyNumberAsksForTheManualDetails() {
        findAddress("99999999")
        // The manual details form has three fields; the third is kept in the view model as the
        // extra detail.
        fill("", "Bakery", "Since 2001")
        assertEquals("Since 2001", onboarding.manualCompanyExtraDetail)
        assertEquals(R.id.expectedActivityFragment, at)
        // Sign-in and a loaded user are needed before the continue submission can reach the
        // server.
        signIn()
        app.component.accountState().user = app.component.api().getMe().blockingGet()
        click(screen.requireView().findViewById(R.id.continueButton))
        // The business line on u1's record shows that the submission carried a business address.
        assertEquals("1 Mill Lane", backend.find("users", "id", "u1")["businessLine1"].asString)
    }
}
