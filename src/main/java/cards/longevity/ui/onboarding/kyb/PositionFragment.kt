package cards.longevity.ui.onboarding.kyb

import androidx.fragment.app.activityViewModels
import app.kyb.onboarding.PositionAdapter
import base.ScreenRef
import viewmodel.OnboardingViewModel

class PositionFragment : ScreenRef() {
    @JvmField val onboardingLiveData: Lazy<OnboardingViewModel> = activityViewModels()
    lateinit var adapter: PositionAdapter
}
