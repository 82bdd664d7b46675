/*
 * Sends email and password to sign in. On success it stores the two-factor details in the shared
 * login session and fires the challenge event, and on failure it fires the error event.
 */
package tfa

import bottomnav.EventLiveData
import cards.longevity.data.model.LoginResult
import cards.longevity.data.remote.ApiService
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Inject
import javax.inject.Named

class SignInViewModel @Inject constructor(
    private val api: ApiService,
    private val session: LoginSession,
    @Named("io") io: Scheduler,
    @Named("main") main: Scheduler
) : RequestViewModel(io, main) {
    val challengeEvent = EventLiveData<LoginResult>()
    val errorEvent = EventLiveData<Throwable>()

    fun signIn(email: String, password: String) = request(api.signIn(mapOf("email" to email, "password" to password)), { errorEvent.value = it }) {
        // Stored before the event fires, so an observer that reads the session already sees them.
        session.tfaDetails = it.tfaDetails
        challengeEvent.value = it
    }
}
