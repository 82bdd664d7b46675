/*
 * Starts identity checks. Once the view exists it shows loading and errors from a fragment-scoped
 * KycViewModel and runs onboarding action 2. onKycSession starts IdVerification with the session
 * token, and its callback opens the result screen.
 */
package cards.longevity.ui.onboarding.kyc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.kyb.onboarding.OnboardingActionConsumer
import base.LiveDataObserver
import base.ScreenRef
import cards.longevity.business.R
import cards.longevity.data.model.KycSession
import idverification.IdVerification
import kyc.KycViewModel

class KycFragment : ScreenRef() {
    /**
     * Exposed as a field so Java code can reach the lazy delegate; scoped to this fragment.
     */
    @JvmField val kycViewModelDelegate: Lazy<KycViewModel> = viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_kyc, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val kyc = kycViewModelDelegate.value
        // Continue is hidden because this screen moves on by itself when verification finishes.
        view.findViewById<View>(R.id.continueButton).isVisible = false
        kyc.loading.observe(viewLifecycleOwner, LiveDataObserver { view.findViewById<View>(R.id.container).isVisible = it })
        kyc.error.observe(viewLifecycleOwner, LiveDataObserver { view.findViewById<TextView>(R.id.message).text = it.message })
        OnboardingActionConsumer(this, 2).accept(Unit)
    }

    fun onKycSession(session: KycSession) = IdVerification.start(session.token) {
        // Navigation runs only when IdVerification invokes its callback.
        findNavController().navigate(R.id.action_kycFragment_to_kycResultFragment)
    }
}
