/*
 * Routes one value to a fragment method by kind: 12 gives a KYC session to KycFragment, and 14
 * gives an officer click to PositionFragment.
 */
package viewmodel

import cards.longevity.data.model.KycSession
import cards.longevity.data.model.Officer
import cards.longevity.ui.onboarding.kyb.PositionFragment
import cards.longevity.ui.onboarding.kyc.KycFragment

class FragmentCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Any other kind throws when invoked.
        when (kind) {
            12 -> (target as KycFragment).onKycSession(value as KycSession)
            14 -> (target as PositionFragment).onOfficerClick(value as Officer)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
