package cards.longevity.ui.onboarding.kyb

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.databinding.ExpectedActivityBinding
import base.ScreenRef
import viewmodel.OnboardingViewModel

class ExpectedActivityFragment : ScreenRef() {
    @JvmField var binding: ExpectedActivityBinding? = null
    private val onboarding: OnboardingViewModel by activityViewModels()
    private val inputs: InputsViewModel by viewModels()

    fun onboardingViewModel() = onboarding

    fun inputViewModel() = inputs
}
