package forgotpassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cards.longevity.data.model.ResultCode
import cards.longevity.ui.login.forgot.password.ForgotPasswordError
import javax.inject.Inject

class ForgotPasswordViewModel @Inject constructor() : ViewModel() {
    var email: String? = null
    val resetPasswordEvent = MutableLiveData<ResultCode<ForgotPasswordError?>>()
}
