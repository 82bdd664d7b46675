package cards.longevity.ui.login.forgot.password

import androidx.appcompat.app.AppCompatActivity

class ActivityLogin : AppCompatActivity()

class ActivityAnimatedSplashScreen : AppCompatActivity()
