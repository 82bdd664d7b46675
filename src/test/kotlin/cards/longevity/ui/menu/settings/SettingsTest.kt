/*
 * Robolectric tests of the settings tab against the backend's JSON state. start() signs in and
 * launches the app before each test. open() switches to the settings tab and can tap one settings
 * row, and screen() finds the fragment shown deepest in the nested navigation hosts. The app
 * answers server calls on other threads, so checks wait through until(), which alternates real
 * sleeps with main-looper time. Server state is changed before a screen opens to control what it
 * loads, and read after actions to see what the app sent.
 */
package cards.longevity.ui.menu.settings

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TableLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AccountSettingsBinding
import app.databinding.NutrientItemBinding
import app.databinding.TerraItemBinding
import cards.longevity.business.AppTest
import cards.longevity.business.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppTest() {
    /**
     * Set in start() before each test.
     */
    private lateinit var main: FragmentActivity
    /**
     * A getter: each read finds u1 again and returns the backend's user object itself, so a
     * property added here is what the app later loads.
     */
    private val u1 get() = backend.find("users", "id", "u1")

    @Before
    fun start() {
        // Permission and sign-in are in place before launch(), so the app starts signed in.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        signIn()
        main = launch() as FragmentActivity
    }

    private fun open(row: Int?) {
        // With a null row only the tab switches and nothing idles; tests then reach the screen
        // through until().
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.settingsNavGraph
        if (row != null) click(row)
    }

    /**
     * Descends three levels of primaryNavigationFragment below the fragment in nav_host_container
     * to reach the visible screen. A level not yet created fails on !!, and requireView throws
     * before the view exists.
     */
    private fun screen(): View = main.supportFragmentManager.findFragmentById(R.id.nav_host_container)!!.childFragmentManager
        .primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!.requireView()

    /**
     * The binding sits in the root view's dataBinding tag. as? gives null while another screen is
     * shown, which lets until() keep polling.
     */
    private fun settings() = screen().getTag(R.id.dataBinding) as? AccountSettingsBinding

    private fun click(id: Int) {
        main.findViewById<View>(id).performClick()
        idle()
    }

    /** The app's calls answer on other threads. */
    private fun until(done: () -> Boolean) {
        // Polls for up to 20 s. Each round fails the test once the deadline has passed, sleeps 20
        // ms of real time for the worker threads, then advances the main looper by 20 ms so tasks
        // due in that time run.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue(System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    @Test
    fun settingsShowTheServersUser() {
        u1.addProperty("phone", "+34600999888")
        open(null)
        // A missing binding or view makes the text null, whose toString() is the string "null".
        // The wait therefore goes on until the phone written to the server appears.
        until { settings()?.phoneNumberView?.text.toString() == "+34600999888" }
        with(settings()!!) {
            // The remaining fields come from u1's record as the backend holds it.
            assertEquals("COMPLETED", reviewStatusView.text.toString())
            assertEquals("10 Dec 1990", birthdayView.text.toString())
            assertEquals("Business and health", userPreferenceView.text.toString())
        }
    }

    @Test
    fun aNewEmailReachesTheServerAndShowsInSettings() {
        open(R.id.containerEmail)
        val email = main.findViewById<TextView>(R.id.emailView)
        // The invalid address must be refused by a toast and must leave the server's email
        // unchanged.
        email.text = "ada@"
        click(R.id.continueButton)
        until { ShadowToast.getTextOfLatestToast() == "Enter a valid e-mail address" }
        assertEquals("ada@longevity.test", u1["email"].asString)

        email.text = "ada@new.test"
        click(R.id.continueButton)
        // The new address must reach the server and show again in the settings binding.
        until { settings()?.emailView?.text.toString() == "ada@new.test" }
        assertEquals("ada@new.test", u1["email"].asString)
    }

    @Test
    fun connectingAProviderStoresItsDeviceAndDisconnectingClearsIt() {
        open(R.id.containerTerraConnect)
        val list = screen() as RecyclerView
        // Maps each attached row to its binding through the dataBinding tag and takes its connect
        // button. single() throws unless exactly one row has that name, so rows must be laid out
        // first.
        fun button(name: String) = (0 until list.childCount).map { list.getChildAt(it).getTag(R.id.dataBinding) as TerraItemBinding }
            .single { it.nameView.text == name }.connectButton
        // Two children mean both provider rows are present; the first provider starts connected,
        // so its button offers Disconnect.
        until { list.childCount == 2 }
        assertEquals("Disconnect", button("Oura").text)

        button("Fitbit").performClick()
        until { button("Fitbit").text == "Disconnect" }
        // Connecting stores a terraDevices record for that provider, whose devId begins with the
        // provider's lower-case name.
        assertTrue(backend.find("terraDevices", "provider", "Fitbit")["devId"].asString.startsWith("fitbit-"))

        button("Fitbit").performClick()
        until { button("Fitbit").text == "Connect" }
        // Disconnecting deletes that record again, leaving one device.
        assertEquals(1, backend.list("terraDevices").size())
    }

    @Test
    fun generateListsTheMatchingRecipesNutrients() {
        open(R.id.containerHealth)
        val filters = listOf(R.id.goalTypeView, R.id.levelTypeView, R.id.timeTypeView, R.id.locationTypeView).map { main.findViewById<AutoCompleteTextView>(it) }
        // The dropdown options load asynchronously; only the first filter's adapter is awaited
        // before all four are read.
        until { filters[0].adapter != null }
        // Each filter takes its first option; passing false to setText keeps the dropdown from
        // filtering on the new text.
        filters.forEach { it.setText(it.adapter.getItem(0) as String, false) }
        click(R.id.btnGeneratePlan)
        val table = main.findViewById<TableLayout>(R.id.nutrientsTable)
        until { table.childCount == 2 }
        // One more idle() runs work still pending on the rows before their texts are read.
        idle()
        val rows = (0 until 2).map { table.getChildAt(it).getTag(R.id.dataBinding) as NutrientItemBinding }
        assertEquals(listOf("Calories 420.0 kcal", "Protein 24.0 g"), rows.map { "${it.nameView.text} ${it.unitView.text}" })

        // A level with no matching recipe shows a toast and empties the table instead of keeping
        // the earlier rows.
        filters[1].setText("Advanced", false)
        click(R.id.btnGeneratePlan)
        until { ShadowToast.getTextOfLatestToast() == "No recipe matches these filters" }
        assertEquals(0, table.childCount)
    }
}
