/*
 * Gathers the business type, sole-trader flag and names, then runs business action 1. The title
 * shows the chosen sector, and tapping it runs business action 0. BusinessSectorFragment lists the
 * same types and stores a tapped one as the sector. It then pops back, and the title shows that
 * sector when the form's view is rebuilt.
 */
package cards.longevity.ui.onboarding.kyb

import android.os.Bundle
import android.view.View
import android.widget.ListView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.kyb.onboarding.TypeOfBusinessConsumer
import cards.longevity.business.R
import cards.longevity.data.model.CompanyType
import cards.longevity.ui.onboarding.FormFragment
import types.BusinessType
import viewmodel.OnboardingViewModel

/**
 * Every BusinessType constant except the first declared one, in declaration order: for constants
 * A, B and C the list is B and C.
 */
private val businessTypes = BusinessType.values().drop(1)

class TypeOfBusinessFragment : FormFragment("Registered name", "Trading name") {
    @JvmField val onboardingViewModel: Lazy<OnboardingViewModel> = activityViewModels()
    val businessViewModel: TypeOfBusinessViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        check.isVisible = true
        check.text = "Sole trader"
        title.text = "Business sector: ${onboardingViewModel.value.manualCompanyCategory}"
        title.setOnClickListener { TypeOfBusinessConsumer(this, 0).accept(Unit) }
        // Single-choice mode keeps the tapped row marked as selected.
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        choices(businessTypes, android.R.layout.simple_list_item_single_choice) { businessViewModel.businessType.value = it }
    }

    override fun onNext() {
        // The checkbox alone decides between sole trader and limited company.
        onboardingViewModel.value.companyType.value = if (check.isChecked) CompanyType.SOLE_TRADER else CompanyType.LIMITED_COMPANY
        businessViewModel.registeredName.value = text(0)
        businessViewModel.tradingName.value = text(1)
        TypeOfBusinessConsumer(this, 1).accept(Unit)
    }
}

class BusinessSectorFragment : FormFragment() {
    private val onboarding: OnboardingViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Next is hidden because one tap completes the choice.
        view.findViewById<View>(R.id.next).isVisible = false
        choices(businessTypes, android.R.layout.simple_list_item_1) {
            onboarding.manualCompanyCategory = it
            // Popping returns to the form with the sector already stored.
            findNavController().popBackStack()
        }
    }
}
