/*
 * End-to-end tests of card screens: each signs the seeded user in with the notification permission
 * granted, launches the app and works in the home tab. Screens expose their data binding through a
 * tag on their root view, which the tests cast to the expected binding. The cases cover card
 * details, CVV change checks on client and server, a transaction deep link, and the stolen-card
 * report that blocks the card on the backend.
 */
package cards.longevity.ui.menu.cards

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.databinding.CardDetailsBinding
import app.databinding.CvvEntryBinding
import app.databinding.TransactionDetailBinding
import cards.longevity.business.AppTest
import cards.longevity.business.R
import cards.longevity.ui.MainActivity
import cards.longevity.ui.menu.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CardsTest : AppTest() {
    @Before
    fun signInAllowingNotifications() {
        signIn()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Rereads card c1 from the backend each time, so assertions see what the server stored.
     */
    private fun card() = backend.find("cards", "cardId", "c1")

    /**
     * Path to the home tab: the activity's primary fragment, then its primary child (the bottom
     * navigation), then the tab tagged bottomNavigation#0.
     */
    private fun homeTab(activity: Activity) = (activity as MainActivity).supportFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.primaryNavigationFragment!!.childFragmentManager.findFragmentByTag("bottomNavigation#0") as NavHostFragment

    private val NavHostFragment.screen get() = childFragmentManager.primaryNavigationFragment!!.requireView()

    /**
     * The cast is unchecked, so asking for the wrong binding type fails only when a field is used.
     */
    private fun <T> NavHostFragment.binding() = screen.getTag(R.id.dataBinding) as T

    private fun click(view: View) {
        view.performClick()
        idle()
    }

    /**
     * Launches the app, then asks the current HomeFragment to go to the cards graph and idles
     * until that navigation settles.
     */
    private fun openCard() = homeTab(launch()).also {
        HomeFragment.navigateToCardsNavGraph(it.childFragmentManager.primaryNavigationFragment as HomeFragment)
        idle()
    }

    @Test
    fun cardDetailsShowTheServersCardAndTheUsersName() {
        val binding = openCard().binding<CardDetailsBinding>()
        assertEquals("**** 4821", binding.cardNumberVIew.text.toString())
        assertEquals("Ada Lovelace", binding.fullNameView.text.toString())
        assertEquals(View.GONE, binding.progressOverlay.root.visibility)
    }

    @Test
    fun cvvSubmitNeedsThreeCharactersAndTheServerOnlyDigits() {
        val tab = openCard()
        click(tab.screen.findViewById(R.id.changeCvvButton))
        val binding = tab.binding<CvvEntryBinding>()
        binding.pinEntryView.setText("98")
        idle()
        // Two characters keep submit disabled.
        assertFalse(binding.submitButton.isEnabled)

        // Three characters pass the client check, so the request reaches the server; it answers
        // HTTP 400, shown as a toast, and the stored cvv stays 123.
        binding.pinEntryView.setText("98a")
        click(binding.submitButton)
        assertEquals("HTTP 400 Bad Request", ShadowToast.getTextOfLatestToast())
        assertEquals("123", card()["cvv"].asString)

        binding.pinEntryView.setText("987")
        click(binding.submitButton)
        assertEquals("987", card()["cvv"].asString)
        // A valid CVV is stored, and the tab returns to cardsFragment.
        assertEquals(R.id.cardsFragment, tab.navController.currentDestination!!.id)
    }

    @Test
    fun aTransactionLinkShowsTheTransactionsTime() {
        // The class name is set from the resolved activity because follow only starts intents that
        // carry a component.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("longevity://transactions/t1")).setPackage(app.packageName)
        link.setClassName(app, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val time = homeTab(follow(link)).binding<TransactionDetailBinding>().timestampView.text.toString()
        // Only the shape of the timestamp is checked; on failure the message shows the actual
        // text.
        assertTrue(time, time.matches(Regex("\\d\\d Mar 2024, \\d\\d:\\d\\d")))
    }

    @Test
    fun aReportBlocksTheCardAndShowsTheSuccessDialog() {
        val tab = openCard()
        click(tab.screen.findViewById(R.id.reportStolenCardButton))
        click(tab.screen)
        assertTrue(card()["blocked"].asBoolean)
        // A report sets blocked on the card and shows a dialog with the process-initiated message;
        // its positive button closes it.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(R.string.lbl_report_card_change_address_process_initiated), shadowOf(dialog).message)
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        assertFalse(dialog.isShowing)
    }
}
