/*
 * Gives the card details screen the shared AccountState and an observable loading flag.
 */
package carddetails

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import state.AccountState

class CardDetailsViewModel @Inject constructor(@JvmField val accountState: AccountState) : ViewModel() {
    @JvmField val isLoading = ObservableBoolean()
}
