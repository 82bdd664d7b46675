package cards.longevity.ui.onboarding.kyb

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import base.ScreenRef
import viewmodel.OnboardingViewModel

class TypeOfBusinessFragment : ScreenRef() {
    @JvmField val onboardingViewModel: Lazy<OnboardingViewModel> = activityViewModels()
    val businessViewModel: TypeOfBusinessViewModel by viewModels()
}
