package accounts

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import state.AccountState

class AccountViewModel @Inject constructor(@JvmField val state: AccountState) : ViewModel() {
    @JvmField var userPreference: String? = null
}
