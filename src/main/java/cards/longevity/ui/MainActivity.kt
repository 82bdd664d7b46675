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

/** The main app: the main graph, whose start is the bottom navigation host. */
class MainActivity : AppCompatActivity() {
    private val navigationViewModel: BottomNavNavigationViewModel by viewModels()

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        (application as LongevityApp).component.viewModelFactory()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<NavHostBinding>(this, R.layout.activity_main)
        val navHost = supportFragmentManager.findFragmentById(binding.navHostContainer.id) as NavHostFragment
        navigationViewModel.navigationEvent.observe(this, LiveDataObserver {
            navHost.navController.navigate(it.destinationId)
        })
    }
}
