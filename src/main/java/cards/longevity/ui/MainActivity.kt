/*
 * Sets up the main screen around a NavHostFragment, fetches the signed-in user in the background
 * and drives the host's navigation from a shared view model. The user arrives off the main thread
 * and is stored in the component's AccountState. BottomNavNavigationViewModel carries destination
 * ids, which this activity turns into navController.navigate calls.
 */
package cards.longevity.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.databinding.NavHostBinding
import base.LiveDataObserver
import cards.longevity.business.LongevityApp
import cards.longevity.business.R
import cards.longevity.ui.menu.BottomNavNavigationViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/** The main app: the main graph, whose start is the bottom navigation host; loads the signed-in user. */
class MainActivity : AppCompatActivity() {
    private val navigationViewModel: BottomNavNavigationViewModel by viewModels()

    /**
     * Every viewModels() lookup on this activity, and every activityViewModels() lookup from its
     * fragments, is built by the app component's factory.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        (application as LongevityApp).component.viewModelFactory()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<NavHostBinding>(this, R.layout.activity_main)
        val navHost = supportFragmentManager.findFragmentById(binding.navHostContainer.id) as NavHostFragment
        val component = (application as LongevityApp).component
        // A failed fetch is only logged, and the stored user stays as it was.
        component.api().getMe().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ component.accountState().user = it }, Timber::e)
        // Each destination id posted to navigationEvent becomes a navigation in the nav host.
        navigationViewModel.navigationEvent.observe(this, LiveDataObserver {
            navHost.navController.navigate(it.destinationId)
        })
    }
}
