/*
 * Robolectric tests for the payments tab. Each test signs in, starts the app's launcher activity
 * and switches the bottom navigation to payments. It then checks the recurring-payment list and
 * the transfer form against the backend's JSON state. Every test goes through open(), which sets
 * activity for the helpers that follow. Row backgrounds are compared by the resource they were
 * created from, so first, middle, last and lone rows can be told apart.
 */
package cards.longevity.ui.menu.payments

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TransferBinding
import cards.longevity.business.AppTest
import cards.longevity.business.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The tall h1600dp screen lets the list lay out every row. findViewHolderForAdapterPosition gives
 * null for a row that is not laid out, and row() would then fail on its !!.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class PaymentsTest : AppTest() {
    /**
     * Set by open(); helpers that read it must run after open().
     */
    private lateinit var activity: Activity
    /**
     * Expected row backgrounds: top rounds the first row, bottom the last, and plain white fills
     * the rows between. A lone row gets shape_rounded_white instead, as
     * cancelRemovesThePaymentOnServerAndList checks.
     */
    private val white = R.color.longevity_white
    /**
     * A getter, so each read looks up u1's account again and returns the repeatPayments array held
     * in the backend state. Adding to it changes what the server will answer, and find fails with
     * a 404 if the account is missing.
     */
    private val payments get() = backend.find("accounts", "userId", "u1").getAsJsonArray("repeatPayments")
    private val top = R.drawable.shape_rounded_top_white
    private val bottom = R.drawable.shape_rounded_bottom_white

    private fun open(): RecyclerView {
        // Sign-in and the notification permission are in place before the activity starts.
        signIn()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launcher intent is pinned to the first activity that resolves it; follow() then
        // starts it and gives back the activity.
        activity = follow(launcher.setClassName(app, app.packageManager.queryIntentActivities(launcher, 0)[0].activityInfo.name))
        // The fragment change that the tab selection starts runs on the main looper, so idle()
        // comes before the list is looked up.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.paymentsNavGraph
        idle()
        return activity.findViewById(R.id.recurringView)
    }

    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * For each adapter position, the resource the row's background was created from; with two
     * payments this reads [top, bottom].
     */
    private fun RecyclerView.shapes() = (0 until adapter!!.itemCount).map { shadowOf(row(it).background).createdFromResId }

    @Test
    fun listShowsTheServersPayments() {
        // Grows the seeded two payments to five with deep copies of the second, under ids rp3 to
        // rp5. deepCopy keeps each copy apart from the original, so the id change touches only the
        // copy. Five rows give top, three white, bottom.
        for (id in 3..5) payments.add(payments[1].deepCopy().apply { asJsonObject.addProperty("id", "rp$id") })
        val list = open()
        val row = list.row(0)
        assertEquals("From Ada Lovelace to Acme Ltd", row.text(R.id.routeView))
        assertEquals("Until cancelled", row.text(R.id.endDateView))
        assertEquals("-120.00 EUR", row.text(R.id.amountView))
        assertEquals(listOf(top, white, white, white, bottom), list.shapes())
    }

    private fun cancelFirst(list: RecyclerView) {
        // The cancel click starts a server call; the loop below then gives it up to 50 rounds.
        list.row(0).findViewById<View>(R.id.actionView).performClick()
        // Each round idles the main looper, and sleeps 20 ms only while the list still has more
        // rows than the server's array: after the server has dropped the payment but before the
        // list follows. The loop never fails by itself; the assertions after it do.
        repeat(50) { if (list.adapter!!.itemCount > payments.size()) Thread.sleep(20); idle() }
    }

    @Test
    fun cancelRemovesThePaymentOnServerAndList() {
        val list = open()
        assertEquals(listOf(top, bottom), list.shapes())
        cancelFirst(list)
        // After one cancel, rp2 is the server's first payment and the single row left is rounded
        // on all sides.
        assertEquals("rp2", payments[0].asJsonObject["id"].asString)
        assertEquals(listOf(R.drawable.shape_rounded_white), list.shapes())
        cancelFirst(list)
        // The second cancel empties the array, and the list's empty view shows.
        assertEquals(0, payments.size())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.noReccuringPayments).visibility)
    }

    private fun transfer(amount: String): TransferBinding {
        open()
        activity.findViewById<View>(R.id.transferButton).performClick()
        idle()
        // The TransferBinding is read from the dataBinding tag of transferLayout's grandparent,
        // the view that carries it.
        val binding = (activity.findViewById<View>(R.id.transferLayout).parent.parent as View).getTag(R.id.dataBinding) as TransferBinding
        binding.accountReferenceInput.setText("LB-0002")
        binding.amountInput.setText(amount)
        binding.submitButton.performClick()
        idle()
        return binding
    }

    /**
     * Balance strings of every account, in the order the backend holds them.
     */
    private fun balances() = backend.list("accounts").map { it.asJsonObject["balance"].asString }

    @Test
    fun transferMovesMoneyBetweenAccounts() {
        val binding = transfer("100.50")
        // 1500.00 - 100.50 = 1399.50 stays with the first account, and 200.00 + 100.50 = 300.50
        // reaches the second. The form's balance view shows the sender's new balance.
        assertEquals(listOf("1399.50", "300.50"), balances())
        assertEquals("1399.50 EUR", binding.balanceView.text.toString())
        assertTrue(binding.submitButton.isEnabled)
        // An amount of zero must disable submit once idle() lets the form react.
        binding.amountInput.setText("0")
        idle()
        assertFalse(binding.submitButton.isEnabled)
    }

    @Test
    fun amountPastBalanceIsRefused() {
        // 1500.01 is one cent over the 1500.00 balance, so no account changes.
        transfer("1500.01")
        assertEquals("Insufficient funds", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("1500.00", "200.00"), balances())
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // Leaving the payments tab and coming back checks that the refusal toast is not shown a
        // second time.
        tabs.selectedItemId = R.id.homeNavGraph
        idle()
        tabs.selectedItemId = R.id.paymentsNavGraph
        idle()
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
