/*
 * Tests the home tab against the seeded backend after signing in and granting notifications, plus
 * OnBoardingAdapter bound directly. The cases check the listed cards and offers, single-card
 * highlighting, the points wizard that opens before the points container, the search and analytics
 * menu items, a reload of the cards after a network loss, and adapter binding rules.
 */
package cards.longevity.ui.menu.home

import android.Manifest
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.OnBoardingAdapter
import app.onboarding.WizardStepType
import cards.longevity.business.AppTest
import cards.longevity.business.R
import cards.longevity.data.model.requests.OnBoardingWizard
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The h2000dp qualifier gives a very tall screen, so the RecyclerViews lay out every row and the
 * view-based text checks can see them all.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class HomeFragmentTest : AppTest() {
    /**
     * From the activity's nav host to its primary fragment (the bottom navigation), then to the
     * home tab tagged bottomNavigation#0.
     */
    private fun homeTab(activity: Activity): NavHostFragment {
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        val bottomNav = host.childFragmentManager.primaryNavigationFragment!!
        return bottomNav.childFragmentManager.findFragmentByTag("bottomNavigation#0") as NavHostFragment
    }

    /** Signed in, with the notification permission that the bottom navigation asks for. */
    private fun launchSignedIn(): Activity {
        signIn()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        return launch()
    }

    private fun start() = homeTab(launchSignedIn())

    private fun NavHostFragment.screen() = childFragmentManager.primaryNavigationFragment!!.requireView()

    /**
     * The cards list is the only RecyclerView nested among the outer list's children; single()
     * throws if there are none or several.
     */
    private fun NavHostFragment.cards() =
        screen().findViewById<RecyclerView>(R.id.recyclerView).children.filterIsInstance<RecyclerView>().single()

    /**
     * Collects the texts of all TextViews in depth-first child order; other views that are not
     * groups add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> children.flatMap { it.texts() }.toList()
        else -> emptyList()
    }

    @Test
    fun homeListsTheServersCardsAndOffers() {
        val texts = start().screen().findViewById<View>(R.id.recyclerView).texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Business debit", "Travel card", "Coffee for two",
            "How points work", "Travel", "10% off flights", "Open a savings pot", "A month at the gym")))
    }

    @Test
    fun aClickedCardIsTheOnlyOneHighlighted() {
        val tab = start()
        // After clicking Travel card, only that card has a ColorDrawable background in the accent
        // color; Business debit has none and maps to null.
        tab.cards().children.first { (it as TextView).text == "Travel card" }.performClick()
        idle()
        val highlight = app.getColor(R.color.accent)
        assertEquals(mapOf("Business debit" to null, "Travel card" to highlight),
            tab.cards().children.associate { (it as TextView).text.toString() to (it.background as ColorDrawable?)?.color })
    }

    @Test
    fun pointsOpenTheOnboardingFirstThenTheContainer() {
        val tab = start()
        tab.screen().findViewById<View>(R.id.cardPoints).performClick()
        idle()
        val wizard = tab.screen()
        assertEquals("1000 points", wizard.findViewById<TextView>(R.id.messageView).text.toString())
        assertEquals("42 Longevity points", wizard.findViewById<TextView>(R.id.pointsView).text.toString())
        // Three Next clicks run through the wizard and leave a screen whose only text is 1000
        // points.
        repeat(3) {
            wizard.findViewById<View>(R.id.nextButton).performClick()
            idle()
        }
        assertEquals(listOf("1000 points"), tab.screen().texts())

        // After going back, a second points click goes straight to pointsContainerFragment, so the
        // wizard is shown only the first time.
        tab.navController.popBackStack()
        idle()
        tab.screen().findViewById<View>(R.id.cardPoints).performClick()
        idle()
        assertEquals(R.id.pointsContainerFragment, tab.navController.currentDestination!!.id)
    }

    @Test
    fun theAnalyticsItemOpensItsScreen() {
        val activity = launchSignedIn()
        val menu = activity.findViewById<Toolbar>(R.id.action_bar).menu
        assertTrue(menu.findItem(R.id.action_search).actionView is SearchView)
        val appBar = homeTab(activity).screen().findViewById<View>(R.id.dnAppBarRoot)
        // Expanding search hides the home app bar and collapsing it shows the bar again; the
        // analytics item then navigates the home tab.
        menu.findItem(R.id.action_search).expandActionView()
        assertEquals(View.GONE, appBar.visibility)
        menu.findItem(R.id.action_search).collapseActionView()
        assertEquals(View.VISIBLE, appBar.visibility)
        menu.performIdentifierAction(R.id.action_analytics, 0)
        idle()
        assertEquals(R.id.analyticsFragment, homeTab(activity).navController.currentDestination!!.id)
    }

    @Test
    fun aNetworkChangeReloadsTheCards() {
        val tab = start()
        // A third card for u1 is added only after the first load, so a count of 3 proves that
        // losing the network made every registered callback reload the cards.
        backend.list("cards").add(JsonParser.parseString("""{"cardId": "c3", "userId": "u1", "name": "Fuel card"}"""))
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
        idle()
        assertEquals(3, tab.cards().adapter!!.itemCount)
    }

    @Test
    fun pointsPageDataThatIsNotANumberThrows() {
        // A POINTS page whose data is not a number throws NumberFormatException when bound.
        val adapter = OnBoardingAdapter(WizardStepType.POINTS, arrayListOf(OnBoardingWizard(null, "Points", "", "many")), 0)
        val holder = adapter.onCreateViewHolder(FrameLayout(ContextThemeWrapper(app, R.style.AppTheme)), 0)
        assertThrows(NumberFormatException::class.java) { adapter.onBindViewHolder(holder, 0) }
    }

    @Test
    fun thePermissionsButtonShowsOnTheLastPageAndRunsTheAction() {
        var ran = false
        // With two pages, the permissions button is gone on the first and visible on the last, and
        // clicking it runs the given action.
        val adapter = OnBoardingAdapter(WizardStepType.PERMISSIONS, { ran = true }, arrayListOf(OnBoardingWizard(title = "1", content = ""), OnBoardingWizard(title = "2", content = "")))
        val parent = FrameLayout(ContextThemeWrapper(app, R.style.AppTheme))
        val buttons = (0..1).map { position ->
            adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, position) }.itemView.findViewById<View>(R.id.btnGotoPermissions)
        }
        assertEquals(listOf(View.GONE, View.VISIBLE), buttons.map { it.visibility })
        buttons[1].performClick()
        assertTrue(ran)
    }
}
