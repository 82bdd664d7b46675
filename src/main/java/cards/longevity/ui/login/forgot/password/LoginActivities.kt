package cards.longevity.ui.login.forgot.password

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cards.longevity.business.LongevityApp
import cards.longevity.ui.MainActivity

class ActivityLogin : AppCompatActivity()

/** The launcher: a user with a session goes to the main app, others to the login. */
class ActivityAnimatedSplashScreen : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val signedIn = (application as LongevityApp).component.loginSession().token != null
        startActivity(Intent(this, if (signedIn) MainActivity::class.java else ActivityLogin::class.java).setData(intent.data))
        finish()
    }
}
