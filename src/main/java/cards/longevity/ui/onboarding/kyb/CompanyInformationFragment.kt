package cards.longevity.ui.onboarding.kyb

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import base.ScreenRef
import viewmodel.OnboardingViewModel

class CompanyInformationFragment : ScreenRef() {
    @JvmField val onboardingViewModelDelegate: Lazy<OnboardingViewModel> = activityViewModels()
    private val inputs: InputsViewModel by viewModels()

    fun inputViewModel() = inputs
}
