/*
 * A manual runner, not a regular test. It serves a Backend from the seed path given by the seed
 * system property (defaulting to the stub seed), points the app's api_base_url preference at it,
 * and starts the launcher activity and each activity that it starts in turn. After that it
 * advances the main looper and prints the last activity's class and its shown texts.
 */
package cards.longevity.business

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import com.google.gson.JsonParser
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start command (not part of the test run): serves stubs/backend from a seed file, starts the
 * launcher activity and follows the activities it starts, then prints what the screen shows.
 * mvn test -Dtest=StartApp -Dseed=stubs/backend/seed.json
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val seed = File(System.getProperty("seed", "stubs/backend/seed.json")).readText()
        val backend = Backend.start(JsonParser.parseString(seed).asJsonObject)
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("longevity", Context.MODE_PRIVATE).edit().putString("api_base_url", backend.baseUrl()).commit()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        // Stops when the current activity started nothing; the last activity built is the one
        // reported.
        while (intent != null) {
            activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            intent = shadowOf(activity).nextStartedActivity
        }
        // Twenty steps of 100 ms give two seconds of main-looper time, so delayed main-thread work
        // runs before the screen is read.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }
        println("Screen: ${activity!!.javaClass.simpleName}")
        printTexts(activity.window.decorView)
        backend.stop()
    }

    private fun printTexts(view: View) {
        // isShown is false when the view or any ancestor is hidden, so hidden subtrees are
        // skipped; non-empty TextView texts print depth-first in child order.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
