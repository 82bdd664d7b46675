/*
 * Resends the password reset mail and, depending on the result's code, tells the screen either
 * that the mail went out or to go back.
 */
package forgotpassword

import bottomnav.EventLiveData
import cards.longevity.data.remote.ApiService
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Inject
import javax.inject.Named
import tfa.RequestViewModel

class PasswordEmailConfirmViewModel @Inject constructor(
    private val api: ApiService,
    @Named("io") io: Scheduler,
    @Named("main") main: Scheduler
) : RequestViewModel(io, main) {
    /**
     * Fired only when the result's code is null, and backEvent takes every other result.
     */
    val resendEvent = EventLiveData<Unit>()
    val backEvent = EventLiveData<Unit>()

    /** Sends the reset mail again; a refusal of the server fires [backEvent]. */
    fun resend(email: String) = request(api.resetPassword(mapOf("email" to email))) {
        (if (it.code == null) resendEvent else backEvent).value = Unit
    }
}
