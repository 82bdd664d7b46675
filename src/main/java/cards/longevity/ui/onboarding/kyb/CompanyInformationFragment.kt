/*
 * Copies the four form fields into this fragment's InputsViewModel, then runs onboarding action 0.
 * A NumberFormatException from that step becomes a message asking for numeric answers.
 */
package cards.longevity.ui.onboarding.kyb

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.kyb.onboarding.OnboardingActionConsumer
import cards.longevity.ui.onboarding.FormFragment
import viewmodel.OnboardingViewModel

class CompanyInformationFragment : FormFragment("Company name", "Company number", "First answer (a number)", "Second answer (a number)") {
    /**
     * A field rather than a property, so Java code can read the lazy delegate directly.
     */
    @JvmField val onboardingViewModelDelegate: Lazy<OnboardingViewModel> = activityViewModels()
    private val inputs: InputsViewModel by viewModels()

    fun inputViewModel() = inputs

    override fun onNext() {
        // Field i goes to input i: company name to firstInput, through the second answer to
        // fourthInput.
        inputs.run { listOf(firstInput, secondInput, thirdInput, fourthInput) }.forEachIndexed { i, input -> input.value = text(i) }
        try {
            OnboardingActionConsumer(this, 0).accept(Unit)
        } catch (e: NumberFormatException) {
            showMessage(this, "Give both answers as numbers")
        }
    }
}
