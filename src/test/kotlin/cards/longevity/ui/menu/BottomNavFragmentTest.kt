/*
 * Tests BottomNavFragment inside MainActivity against an in-process Backend, with a session token
 * set straight on the login session. Each test starts the splash activity from the launcher
 * intent, then the MainActivity that it starts, and finds the bottom navigation through the nav
 * host. The cases cover per-tab back stacks, reward dialogs from the backend's rewards list shown
 * one at a time and not again after recreation, and the settings badge driven by the
 * pref_case_survey preference.
 */
package cards.longevity.ui.menu

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import cards.longevity.business.LongevityApp
import cards.longevity.business.R
import cards.longevity.ui.MainActivity
import cards.longevity.ui.login.forgot.password.ActivityAnimatedSplashScreen
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class BottomNavFragmentTest {
    private val app = RuntimeEnvironment.getApplication() as LongevityApp
    /**
     * Started with no seed; tests that need rewards add them to its rewards list before start.
     */
    private val backend = Backend.start(null)

    @Before
    fun setUp() {
        // The trampoline scheduler runs io work on the calling thread, so backend calls finish
        // inside setup and clicks; tearDown resets the handler.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        app.getSharedPreferences("longevity", Context.MODE_PRIVATE).edit()
            .putString("api_base_url", backend.baseUrl()).commit()
        app.component.loginSession().token = "session"
    }

    @After
    fun tearDown() {
        backend.stop()
        RxJavaPlugins.reset()
    }

    private lateinit var main: ActivityController<MainActivity>

    /** Starts the app as the launcher does, then the activity the splash screen starts. */
    private fun start(): BottomNavFragment {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
        // The launcher intent builds the splash screen. Its next started activity must be
        // MainActivity, whose controller is kept in main so that tests can recreate it.
        val splash = Robolectric.buildActivity(ActivityAnimatedSplashScreen::class.java, launcher).setup().get()
        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        return bottomNav()
    }

    /**
     * Idles so that the nav host has attached its start destination, then takes that destination's
     * fragment from nav_host_container.
     */
    private fun bottomNav(): BottomNavFragment {
        shadowOf(Looper.getMainLooper()).idle()
        val host = main.get().supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as BottomNavFragment
    }

    /**
     * Each tab lives in its own NavHostFragment, tagged bottomNavigation# followed by its index;
     * in these tests index 0 is home and 1 is payments.
     */
    private fun BottomNavFragment.tab(index: Int) =
        childFragmentManager.findFragmentByTag("bottomNavigation#$index") as NavHostFragment

    private fun addReward(json: String) = backend.list("rewards").add(JsonParser.parseString(json))

    @Test
    fun switchingTabsKeepsEachTabsBackStack() {
        val fragment = start()
        val navigation = fragment.requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation)
        fragment.tab(0).navController.navigate(R.id.action_homeFragment_to_analyticsFragment)

        // Switching tabs detaches the old tab's host instead of removing it, so when home is
        // selected again its back stack still ends at analytics.
        navigation.selectedItemId = R.id.paymentsNavGraph
        assertTrue(fragment.tab(0).isDetached)
        assertFalse(fragment.tab(1).isDetached)
        navigation.selectedItemId = R.id.homeNavGraph

        assertFalse(fragment.tab(0).isDetached)
        assertEquals(R.id.analyticsFragment, fragment.tab(0).navController.currentDestination!!.id)
        // Selecting the home item while it is already selected returns that tab to homeFragment.
        navigation.selectedItemId = R.id.homeNavGraph
        assertEquals(R.id.homeFragment, fragment.tab(0).navController.currentDestination!!.id)
    }

    @Test
    fun eachNewRewardGetsItsDialogInTurn() {
        addReward("""{"id": "r1", "points": 250, "title": "Welcome bonus"}""")
        addReward("""{"id": "r2", "points": 100, "title": "First payment"}""")
        start()

        // Both rewards exist before start, but only the first dialog is shown; closing it opens a
        // new dialog for the second reward.
        val first = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(first.isShowing)
        assertEquals("Welcome bonus", first.findViewById<TextView>(R.id.reward_title).text.toString())
        first.findViewById<TextView>(R.id.close).performClick()

        val second = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertNotSame(first, second)
        assertFalse(first.isShowing)
        assertEquals("100", second.findViewById<TextView>(R.id.reward_points).text.toString())
        second.findViewById<TextView>(R.id.close).performClick()
        assertFalse(second.isShowing)
        // Closing the second opens no third dialog, so the latest dialog is still the second.
        assertEquals(second, ShadowAlertDialog.getLatestAlertDialog())

        // After recreation the latest dialog is unchanged, so rewards already seen do not show
        // again.
        main.recreate()
        bottomNav()
        assertEquals(second, ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun noRewardGivesNoDialog() {
        start()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun settingsBadgeShowsThroughTabChangesDuringACaseSurvey() {
        // With pref_case_survey set before start, the settings badge shows and stays visible after
        // a tab change.
        app.getSharedPreferences("longevity", Context.MODE_PRIVATE).edit().putBoolean("pref_case_survey", true).commit()
        val fragment = start()
        val navigation = fragment.requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation)
        assertTrue(navigation.getBadge(R.id.settingsNavGraph)!!.isVisible)

        navigation.selectedItemId = R.id.paymentsNavGraph
        assertTrue(navigation.getBadge(R.id.settingsNavGraph)!!.isVisible)
    }

    @Test
    fun noBadgeWithoutACaseSurvey() {
        val fragment = start()
        val navigation = fragment.requireView().findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // Without the preference the badge still exists, so the !! passes, but it is hidden.
        assertFalse(navigation.getBadge(R.id.settingsNavGraph)!!.isVisible)
    }
}
