package util

import android.content.Context
import android.content.Intent
import cards.longevity.ui.MainActivity

object ContextHelper {
    /** Opens the app's main screen as a new task, in place of the screens before it. */
    @JvmStatic
    fun launch(context: Context) = context.startActivity(
        Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    )
}
