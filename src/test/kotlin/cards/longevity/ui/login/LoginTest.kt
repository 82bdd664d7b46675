/*
 * End-to-end login tests on AppTest, each launching the app against the seeded backend. They drive
 * the current navigation destination by view id, read toasts, and take codes from the backend's
 * sms list and counts from its mails list. The cases cover a wrong password, two-factor attempts
 * and their counter, the resend timer, and password reset refusals, success and rate limit.
 */
package cards.longevity.ui.login

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import cards.longevity.business.AppTest
import cards.longevity.business.R
import cards.longevity.ui.MainActivity
import cards.longevity.ui.login.forgot.password.ActivityAnimatedSplashScreen
import cards.longevity.ui.login.forgot.password.PasswordEmailConfirmFragment
import cards.longevity.ui.login.tfa.TFAFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest : AppTest() {
    private lateinit var login: Activity

    /**
     * Idles first so that pending navigation settles. It then returns the primary fragment inside
     * the activity's primary NavHostFragment, so every helper below acts on the destination shown
     * at that moment.
     */
    private fun screen(): Fragment {
        idle()
        val host = (login as AppCompatActivity).supportFragmentManager.primaryNavigationFragment as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun type(id: Int, text: String) = screen().requireView().findViewById<EditText>(id).setText(text)
    /**
     * Idles after the click so that the backend call and any navigation it causes have finished
     * before the test asserts.
     */
    private fun click(id: Int) = screen().requireView().findViewById<TextView>(id).performClick().also { idle() }
    private fun text(id: Int) = screen().requireView().findViewById<TextView>(id).text.toString()
    /**
     * Reads the latest toast through its view's android.R.id.text1 rather than through
     * getTextOfLatestToast.
     */
    private fun toast() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.text1).text.toString()
    /**
     * The code field of the last record in the backend's sms list, which is the code sent most
     * recently.
     */
    private fun lastCode() = backend.list("sms").last().asJsonObject.get("code").asString

    private fun enter(password: String) {
        type(R.id.email, "ada@longevity.test")
        type(R.id.password, password)
        click(R.id.sign_in)
    }

    @Test
    fun twoFactorSignInReachesTheMainScreenWithTheUser() {
        login = launch()
        enter("wrong")
        assertEquals("Wrong e-mail or password", ShadowToast.getTextOfLatestToast())
        assertTrue(screen() is SignInFragment)

        enter("secret")
        assertTrue(screen() is TFAFragment)
        assertEquals("Enter the code we sent to the number ending in 3456", text(R.id.text))
        assertEquals("Attempts left: 3", text(R.id.attempts))

        // Prefixing x makes the current code wrong for certain, so one attempt is used: 3 left
        // becomes 2.
        type(R.id.code, "x" + lastCode())
        click(R.id.verify)
        assertEquals("Invalid password", toast())
        assertEquals("Attempts left: 2", text(R.id.attempts))

        type(R.id.code, lastCode())
        click(R.id.verify)
        // A correct code finishes the login activity; following the activity it started reaches
        // MainActivity, and the account state then holds the user.
        assertTrue(login.isFinishing)
        val next = shadowOf(login).nextStartedActivity
        val main = follow(next)
        assertTrue(main is MainActivity)
        assertEquals("Ada", app.component.accountState().user!!.firstName)
    }

    @Test
    fun noAttemptsLeftEndsTheChallenge() {
        login = launch()
        enter("secret")
        // Three wrong codes use up every attempt, after which even the right code does not finish
        // login.
        repeat(3) { type(R.id.code, "wrong"); click(R.id.verify) }
        assertEquals("Attempts left: 0", text(R.id.attempts))
        type(R.id.code, lastCode())
        click(R.id.verify)
        assertFalse(login.isFinishing)
    }

    @Test
    fun resendIsEnabledWhenTheTimerEndsAndSendsANewCode() {
        login = launch()
        enter("secret")
        assertEquals("1:00", text(R.id.timer))
        assertFalse(screen().requireView().findViewById<TextView>(R.id.resend).isEnabled)
        // Sixty seconds of looper time run the countdown from 1:00 to 0:00. Each resend adds one
        // sms record (1 from sign-in, then 2, then 3) and restarts the timer at 1:00.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals("0:00", text(R.id.timer))
        click(R.id.resend)
        assertEquals(2, backend.list("sms").size())
        assertEquals("1:00", text(R.id.timer))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        click(R.id.resend)
        assertEquals(3, backend.list("sms").size())
        type(R.id.code, lastCode())
        click(R.id.verify)
        assertTrue(login.isFinishing)
    }

    @Test
    fun passwordResetShowsEachRefusalAndSuccessReachesTheConfirmation() {
        login = launch()
        click(R.id.forgot_password)
        // Each refused address shows its own server message as a toast and stays on the reset
        // screen.
        for ((email, message) in listOf(
            "nobody@longevity.test" to "The user you want to reset the password for does not exist",
            "grace@localhost" to "There was an unknown error while sending the email to reset the password"
        )) {
            type(R.id.email, email)
            click(R.id.reset)
            assertEquals(message, toast())
        }
        type(R.id.email, "ada@longevity.test")
        click(R.id.reset)
        assertTrue(screen() is PasswordEmailConfirmFragment)
        assertEquals("ada@longevity.test", text(R.id.text))

        // The reset sent the first mail and two resends make 3; a third resend starts the splash
        // activity instead of sending another.
        click(R.id.resend)
        click(R.id.resend)
        assertEquals(3, backend.list("mails").size())
        click(R.id.resend)
        assertEquals(ActivityAnimatedSplashScreen::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)

        // Going back to the reset form and asking again hits the rate limit, because three mails
        // were already sent for this address.
        NavHostFragment.findNavController(screen()).popBackStack()
        assertEquals(R.id.forgotPasswordFragment, NavHostFragment.findNavController(screen()).currentDestination!!.id)
        click(R.id.reset)
        assertEquals("Too many reset emails have been sent in the last 15 minutes", toast())
    }
}
