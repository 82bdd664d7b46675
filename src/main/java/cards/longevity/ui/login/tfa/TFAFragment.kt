/*
 * Runs the two-factor verification screen. It copies the phone number, country code and token from
 * the navigation arguments into the view model. It then shows the masked destination, the attempts
 * left and a countdown, all read from `session.tfaDetails`. An invalid code shows a red toast and
 * refreshes the attempt count. A resend event restarts the countdown with the new time. A result
 * event opens `MainActivity` and finishes the current activity.
 */
package cards.longevity.ui.login.tfa

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import base.LiveDataObserver
import base.ScreenRef
import cards.longevity.business.R
import cards.longevity.ui.MainActivity
import databinding.FragmentTFABinding
import kotlinx.coroutines.launch
import tfa.TFAFragmentArgs
import tfa.TFAViewModel

class TFAFragment: ScreenRef() {

    private lateinit var binding: FragmentTFABinding
    val viewModel: TFAViewModel by viewModels()
    private val args: TFAFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentTFABinding.inflate(inflater, container, false).apply {
            this.viewModel = this@TFAFragment.viewModel
            lifecycleOwner = this@TFAFragment
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These values must be set before `formattedMsisdn` is built below, because the formatting
        // reads them back. For example, msisdn "5551234" and cc "1" produce the input "5551234:1".
        viewModel.msisdn.value = args.msisdn
        viewModel.countryCode.value = args.cc
        viewModel.tfaToken = args.tfaToken

        viewModel.formattedMsisdn.value =
            viewModel.formatHelper.format(viewModel.msisdn.value + ":" + viewModel.countryCode.value)

        // `takeLast(4)` exposes only the last four characters of `sentTo`; "+15551234567" becomes
        // "4567". If `tfaDetails` or `sentTo` is null, the format argument is null.
        binding.text.text =
            String.format(getString(R.string.lbl_tfa_verify_phone), viewModel.session.tfaDetails?.sentTo?.takeLast(4))
        // `toString()` on the nullable value yields "null" when `tfaDetails` is missing.
        // `showAttemptsLeft` two lines below replaces this text anyway, defaulting to 0.
        binding.attempts.text =
            String.format(getString(R.string.lbl_tfa_attempts_left), viewModel.session.tfaDetails?.attemptsLeft.toString())

        // A missing `tfaDetails` means both the timer and the attempt count start from 0.
        showTimer(viewModel.session.tfaDetails?.timerLeft ?: 0)
        showAttemptsLeft(viewModel.session.tfaDetails?.attemptsLeft ?: 0)

        viewModel.errorEvent.observe(viewLifecycleOwner, LiveDataObserver({
            // `INVALID_PASSWORD` is matched with `is`, so it is a type. Any other error code is
            // ignored here.
            when(it.code) {

                is TFAError.INVALID_PASSWORD -> {

                    showToast(getString(R.string.lbl_forgot_password_invalid_password)).setBackgroundColor(
                        ContextCompat.getColor(binding.root.context, R.color.red)
                    )
                    // Rereads the session after the error, so the text shows whatever count the
                    // session holds at that moment.
                    showAttemptsLeft(viewModel.session.tfaDetails?.attemptsLeft ?: 0)
                }
            }
        }))
        // The value carried by the resend event becomes the new `timeLeft`. Each event launches
        // another pair of timer coroutines.
        viewModel.resendEvent.observe(viewLifecycleOwner, LiveDataObserver(::showTimer))
        viewModel.resultEvent.observe(viewLifecycleOwner, LiveDataObserver({
            startActivity(Intent(requireContext(), MainActivity::class.java))
            // Finishing the activity keeps the back button from returning to verification once it
            // has succeeded.
            requireActivity().finish()
        }))
    }

    /**
     * Forces the label visible, since it may start hidden, and fills the string resource with the
     * count.
     */
    fun showAttemptsLeft(attemptsLeft: Int) {

        binding.attempts.visibility = View.VISIBLE
        binding.attempts.text =
            getString(R.string.lbl_tfa_attempts_left, attemptsLeft.toString())
    }

    /**
     * Both coroutines start from the same timeLeft. They run in the view's lifecycleScope, so they
     * are cancelled when the view is destroyed.
     */
    fun showTimer(timeLeft: Int) {

        binding.timer.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch { startTimer(timeLeft, this@TFAFragment) }
        viewLifecycleOwner.lifecycleScope.launch { startResend(timeLeft, this@TFAFragment) }
    }

    companion object {

        private const val ZERO_CODE: Int = 0
    }
}
