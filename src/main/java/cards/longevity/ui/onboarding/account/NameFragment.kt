package cards.longevity.ui.onboarding.account

import base.ScreenRef

class NameFragment : ScreenRef() {
    companion object {
        const val STABLE = 0
    }
}
