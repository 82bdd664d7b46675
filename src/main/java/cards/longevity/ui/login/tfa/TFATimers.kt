package cards.longevity.ui.login.tfa

import android.view.View
import android.widget.TextView
import cards.longevity.business.R
import kotlinx.coroutines.delay

/** Counts [timeLeft] seconds down to 0:00 in the timer view, a second at a time. */
suspend fun startTimer(timeLeft: Int, fragment: TFAFragment) {
    for (left in timeLeft downTo 0) {
        fragment.view?.findViewById<TextView>(R.id.timer)?.text = String.format("%d:%02d", left / 60, left % 60)
        if (left > 0) delay(1000)
    }
}

/** Enables the resend control once [timeLeft] seconds have passed. */
suspend fun startResend(timeLeft: Int, fragment: TFAFragment) {
    delay(timeLeft * 1000L)
    fragment.view?.findViewById<View>(R.id.resend)?.isEnabled = true
}
