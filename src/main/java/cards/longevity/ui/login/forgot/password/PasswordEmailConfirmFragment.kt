/*
 * Shows the confirmation screen after a reset email is sent, displaying the address passed in the
 * navigation arguments. A tap on resend sends that same address to the view model. The back button
 * opens the login activity directly. The view model's back event opens the splash-screen activity
 * instead. The binding is kept in a field because `onViewCreated` uses it after `onCreateView`
 * creates it.
 */
package cards.longevity.ui.login.forgot.password

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import base.LiveDataObserver
import base.ScreenRef
import cards.longevity.business.R
import com.jakewharton.rxbinding4.view.clicks
import databinding.FragmentPasswordEmailConfirmBinding
import forgotpassword.PasswordEmailConfirmViewModel
import navargs.PasswordEmailConfirmFragmentArgs

class PasswordEmailConfirmFragment : ScreenRef() {

    /**
     * Assigned in `onCreateView`; reading it before then throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var binding: FragmentPasswordEmailConfirmBinding
    private val viewModel: PasswordEmailConfirmViewModel by viewModels()
    private val args: PasswordEmailConfirmFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(layoutInflater,
                R.layout.fragment_password_email_confirm, container, false)
        binding.apply {
            this.viewModel = this@PasswordEmailConfirmFragment.viewModel
            lifecycleOwner = this@PasswordEmailConfirmFragment
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the address from the arguments, not a value held by the view model.
        binding.text.text = args.email
        // `clicks()` emits once per tap, so every tap triggers another resend to `args.email`.
        binding.resend.clicks().subscribe({ viewModel.resend(args.email)  })
        // The observer body is empty, so resend results cause no visible change on this screen.
        viewModel.resendEvent.observe(viewLifecycleOwner, LiveDataObserver({}))
        binding.back.clicks().subscribe({
            // Starts the login activity without finishing the current one, so the current activity
            // stays on the back stack.
            val intent = Intent(requireContext(), ActivityLogin::class.java)
            requireActivity().startActivity(intent)
        })
        viewModel.backEvent.observe(viewLifecycleOwner, LiveDataObserver({
            val intent = Intent(requireContext(), ActivityAnimatedSplashScreen::class.java)
            requireActivity().startActivity(intent)
        }))
    }

    companion object {

        private const val ZERO_CODE: Int = 0
    }
}
