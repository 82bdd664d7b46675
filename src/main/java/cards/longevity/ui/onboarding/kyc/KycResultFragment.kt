package cards.longevity.ui.onboarding.kyc

import base.ScreenRef

class KycResultFragment : ScreenRef()
