/*
 * Shows the forgot-password screen and reacts to the result of a password reset. The layout is
 * bound to the view model, and the fragment watches `resetPasswordEvent`. Three known error codes
 * each show their own toast. Any other code counts as success and opens the email-confirmation
 * screen with the entered email.
 */
package cards.longevity.ui.login.forgot.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import navigation.NavigationHelper
import base.LiveDataObserver
import base.ScreenRef
import cards.longevity.business.R
import databinding.FragmentForgotPasswordBinding
import forgotpassword.ForgotPasswordViewModel

class ForgotPasswordFragment : ScreenRef() {

    private val viewModel: ForgotPasswordViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own `layoutInflater`, not the `inflater` parameter. Setting
        // `lifecycleOwner` lets LiveData used in the layout bindings refresh the views.
        return DataBindingUtil.inflate<FragmentForgotPasswordBinding>(layoutInflater,
                R.layout.fragment_forgot_password, container, false).apply {
            this.viewModel = this@ForgotPasswordFragment.viewModel
            lifecycleOwner = this@ForgotPasswordFragment
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with `viewLifecycleOwner` removes the observer when the view is destroyed, so
        // events never reach a dead view.
        viewModel.resetPasswordEvent.observe(viewLifecycleOwner, LiveDataObserver({
            when(it.code) {

                ForgotPasswordError.USER_NOT_FOUND -> {

                    showToast(fullText = getString(R.string.the_user_you_want_to_reset_password_for_does_not_exists))
                }

                ForgotPasswordError.TOO_MANY_RESET_EMAILS_SENT -> {

                    showToast(fullText = getString(R.string.too_many_reset_emails_have_been_sent_in_the_last_15_minutes))
                }

                ForgotPasswordError.ERROR_ON_EMAIL_SEND -> {

                    showToast(fullText = getString(R.string.there_was_an_unknown_error_while_sending_the_email_to_reset_the_password))
                }

                else -> {

                    // Every unmatched code lands here, including success. The email is read from
                    // the view model when the event arrives. The "email" key must match the
                    // argument name the confirmation screen reads through `navArgs`.
                    val bundle = Bundle()
                    bundle.putString("email", viewModel.email)
                    NavigationHelper.navController(this).safeNavigate(R.id.passwordEmailConfirmFragment, bundle)
                }
            }
        }))
    }

    companion object {

        private const val ZERO_CODE: Int = 0
    }
}
