package cards.longevity.ui.login.forgot.password

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cards.longevity.business.LongevityApp
import cards.longevity.business.R
import cards.longevity.ui.MainActivity
import cards.longevity.ui.NavGraphActivity

/** Hosts the login graph: sign-in, two-factor check and password reset. */
class ActivityLogin : NavGraphActivity(R.navigation.nav_login)

/** The launcher: a user with a session goes to the main app, others to the login. */
class ActivityAnimatedSplashScreen : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val signedIn = (application as LongevityApp).component.loginSession().token != null
        startActivity(Intent(this, if (signedIn) MainActivity::class.java else ActivityLogin::class.java).setData(intent.data))
        finish()
    }
}
