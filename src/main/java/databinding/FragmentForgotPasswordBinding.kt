package databinding

import android.view.View
import forgotpassword.ForgotPasswordViewModel

class FragmentForgotPasswordBinding(component: Any?, root: View) : PlainBinding(root) {
    var viewModel: ForgotPasswordViewModel? = null
}
