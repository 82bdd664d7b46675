/*
 * Holds the email entered on the forgot-password screen and sends the reset request, then
 * publishes the server's result code as a one-off event.
 */
package forgotpassword

import bottomnav.EventLiveData
import cards.longevity.data.model.ResultCode
import cards.longevity.data.remote.ApiService
import cards.longevity.ui.login.forgot.password.ForgotPasswordError
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Inject
import javax.inject.Named
import tfa.RequestViewModel

class ForgotPasswordViewModel @Inject constructor(
    private val api: ApiService,
    @Named("io") io: Scheduler,
    @Named("main") main: Scheduler
) : RequestViewModel(io, main) {
    /**
     * Null until the screen sets it, and sent as it is, so a null email goes into the request map.
     */
    var email: String? = null
    val resetPasswordEvent = EventLiveData<ResultCode<ForgotPasswordError?>>()

    /** Asks the server to mail a password reset to [email]. */
    fun resetPassword() = request(api.resetPassword(mapOf("email" to email))) { resetPasswordEvent.value = it }
}
