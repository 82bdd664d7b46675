/*
 * Sign-in screen that reads e-mail and password from the layout, hands them to SignInViewModel and
 * then reacts to its events. A challenge event opens the two-factor screen with the challenge's
 * details as arguments, and an error event shows one fixed failure message. The other two buttons
 * lead to the password reset screen inside this graph and to onboarding in a separate activity.
 */
package cards.longevity.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import base.LiveDataObserver
import base.ScreenRef
import cards.longevity.business.R
import cards.longevity.ui.onboarding.OnboardingActivity
import tfa.SignInViewModel

/** The login graph's start: e-mail and password; a right pair goes on to the two-factor check. */
class SignInFragment : ScreenRef() {
    private val viewModel: SignInViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_sign_in, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val email = view.findViewById<EditText>(R.id.email)
        val password = view.findViewById<EditText>(R.id.password)
        view.findViewById<View>(R.id.sign_in).setOnClickListener {
            // The raw field text is sent as typed, with no trimming or checks here.
            viewModel.signIn(email.text.toString(), password.text.toString())
        }
        view.findViewById<View>(R.id.forgot_password).setOnClickListener {
            findNavController().navigate(R.id.forgotPasswordFragment)
        }
        view.findViewById<View>(R.id.open_account).setOnClickListener {
            startActivity(Intent(requireContext(), OnboardingActivity::class.java))
        }
        viewModel.challengeEvent.observe(viewLifecycleOwner, LiveDataObserver {
            // The two-factor screen must read the same three keys: msisdn, cc and tfaToken.
            findNavController().navigate(R.id.tfaFragment, bundleOf("msisdn" to it.msisdn, "cc" to it.cc, "tfaToken" to it.tfaToken))
        })
        // Every failure shows the same label, whatever the error was.
        viewModel.errorEvent.observe(viewLifecycleOwner, LiveDataObserver { showMessage(this, getString(R.string.lbl_sign_in_failed)) })
    }
}
