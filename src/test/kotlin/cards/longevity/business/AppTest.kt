package cards.longevity.business

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import backend.Backend
import com.google.gson.JsonParser
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Base of the tests that start the app as the launcher does, with stubs/backend in-process from its seed. */
abstract class AppTest {
    val app = RuntimeEnvironment.getApplication() as LongevityApp
    val backend: Backend = Backend.start(JsonParser.parseString(File("stubs/backend/seed.json").readText()).asJsonObject)

    @Before
    fun pointAppAtBackend() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        app.getSharedPreferences("longevity", Context.MODE_PRIVATE).edit().putString("api_base_url", backend.baseUrl()).commit()
    }

    @After
    fun stopBackend() {
        backend.stop()
        RxJavaPlugins.reset()
    }

    /** Gives the app a saved session of the seeded user [id]. */
    fun signIn(id: String = "u1") {
        app.component.loginSession().token = backend.openSession(backend.find("users", "id", id))
    }

    /** Starts the launcher, then each activity that the last one started; answers the last. */
    fun launch(): Activity = follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    /** Starts the activity of [intent] and, in turn, each one it starts; answers the last. */
    fun follow(intent: Intent): Activity {
        var next: Intent? = intent
        var activity: Activity? = null
        while (next?.component != null) {
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<Activity>, next).setup().get()
            idle()
            next = shadowOf(activity).nextStartedActivity
        }
        return activity!!
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
