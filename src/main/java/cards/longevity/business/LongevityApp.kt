/*
 * Application that, on start, plants a debug Timber tree, builds the Dagger component and
 * registers the network monitor. component is lateinit, so it must be assigned here before any
 * fragment calls inject or reads the view model factory.
 */
package cards.longevity.business

import android.app.Application
import androidx.fragment.app.Fragment
import cards.longevity.ui.menu.BottomNavFragment
import cards.longevity.ui.menu.cards.reportcard.stolencard.ReportStolenCardFragment
import cards.longevity.ui.menu.home.HomeFragment
import qc.NetworkStateMonitor
import timber.log.Timber

class LongevityApp : Application() {
    lateinit var component: AppComponent

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        component = DaggerAppComponent.factory().create(this)
        NetworkStateMonitor.register(this)
    }

    /** Fills the @Inject fields of the fragments that have them. */
    fun inject(fragment: Fragment) {
        // Fragments of any other type fall through and are left untouched, so ScreenRef can call
        // inject on every screen.
        when (fragment) {
            is BottomNavFragment -> component.inject(fragment)
            is HomeFragment -> component.inject(fragment)
            is ReportStolenCardFragment -> component.inject(fragment)
        }
    }
}

/**
 * Throws when the fragment is not attached, because requireContext does.
 */
val Fragment.longevityApp: LongevityApp get() = requireContext().applicationContext as LongevityApp
