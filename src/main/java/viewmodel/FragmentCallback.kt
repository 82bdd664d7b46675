package viewmodel

import cards.longevity.data.model.KycSession
import cards.longevity.ui.onboarding.kyc.KycFragment

class FragmentCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            12 -> (target as KycFragment).onKycSession(value as KycSession)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
