/*
 * Base activity that puts a NavHostFragment for the given graph id straight into the window
 * content, with no layout of its own; subclasses only pass a graph resource.
 */
package cards.longevity.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import cards.longevity.business.LongevityApp

/** Hosts the navigation graph [graph]; its screens share the activity's view models. */
open class NavGraphActivity(private val graph: Int) : AppCompatActivity() {
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        (application as LongevityApp).component.viewModelFactory()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the existing host, so adding another here
        // would stack a second one.
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(graph)
            // commitNow attaches the host at once, and making it the primary navigation fragment
            // lets it handle the back button.
            supportFragmentManager.beginTransaction().replace(android.R.id.content, host)
                .setPrimaryNavigationFragment(host).commitNow()
        }
    }
}
