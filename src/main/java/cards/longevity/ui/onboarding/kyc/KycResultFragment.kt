/*
 * Reuses the KYC layout to show the user's review status. It fetches the current user off the UI
 * thread, handles the result through SuccessHandler, and writes the status or the error message to
 * the message view on the UI scheduler. Continue runs onboarding action 3.
 */
package cards.longevity.ui.onboarding.kyc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.kyb.onboarding.OnboardingActionConsumer
import base.ScreenRef
import cards.longevity.business.R
import kyc.KycViewModel
import repository.SuccessHandler

/** Shows the user's review state, as the server has it; continue opens the app. */
class KycResultFragment : ScreenRef() {
    /**
     * viewModels() makes a separate instance for this fragment, not shared with KycFragment.
     */
    private val kyc: KycViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_kyc, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val message = view.findViewById<TextView>(R.id.message)
        // The subscription is kept in the view model's disposables; observeOn makes the text
        // updates run on the UI scheduler.
        kyc.disposables.add(kyc.sessionApi.api.getMe().doOnSuccess(SuccessHandler(kyc.sessionApi, 0))
            .subscribeOn(kyc.workScheduler).observeOn(kyc.uiScheduler)
            .subscribe({ message.text = getString(R.string.lbl_kyc_review_state, it.kycStateInfo?.reviewStatus) }, { message.text = it.message }))
        // Continue runs action 3 whether or not the status has loaded.
        view.findViewById<View>(R.id.continueButton).setOnClickListener { OnboardingActionConsumer(this, 3).accept(Unit) }
    }
}
