package cards.longevity.ui.onboarding.kyc

import androidx.fragment.app.viewModels
import base.ScreenRef
import cards.longevity.data.model.KycSession
import kyc.KycViewModel

class KycFragment : ScreenRef() {
    @JvmField val kycViewModelDelegate: Lazy<KycViewModel> = viewModels()

    fun onKycSession(session: KycSession): Unit = TODO("job 4")

    companion object {
        const val SCREEN_ID = 0
    }
}
