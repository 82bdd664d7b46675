/*
 * refresh passes api.getMe() to call with a block that stores the returned user in the shared
 * state and copies its selectedOption into userPreference.
 */
package accounts

import app.viewmodel.CallViewModel
import cards.longevity.data.remote.ApiService
import javax.inject.Inject
import state.AccountState

class AccountViewModel @Inject constructor(@JvmField val state: AccountState, private val api: ApiService) : CallViewModel() {
    @JvmField var userPreference: String? = null

    fun refresh() = call(api.getMe()) {
        state.user = it
        userPreference = it.selectedOption
    }
}
