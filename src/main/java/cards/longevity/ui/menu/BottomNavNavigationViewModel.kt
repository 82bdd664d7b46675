/*
 * View model whose navigationEvent carries destination ids; MainActivity observes it and navigates
 * its nav host to each one.
 */
package cards.longevity.ui.menu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class BottomNavNavigationViewModel @Inject constructor() : ViewModel() {
    val navigationEvent = MutableLiveData<Navigation>()

    data class Navigation(val destinationId: Int)
}
