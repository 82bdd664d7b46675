package forgotpassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class PasswordEmailConfirmViewModel @Inject constructor() : ViewModel() {
    val resendEvent = MutableLiveData<Unit>()
    val backEvent = MutableLiveData<Unit>()

    fun resend(email: String): Unit = TODO("job 3")
}
