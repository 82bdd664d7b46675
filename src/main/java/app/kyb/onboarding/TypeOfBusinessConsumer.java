/*
 * Handles the confirm event on the type-of-business screen. Step 0 only navigates to the business
 * sector screen. Any other step copies the business type, registered name and trading name from
 * the business view model into the onboarding view model, then routes sole traders to address
 * search and every other company type to company documents.
 */
package app.kyb.onboarding;

import cards.longevity.business.R;
import cards.longevity.data.model.CompanyType;
import cards.longevity.ui.onboarding.kyb.TypeOfBusinessFragment;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;
import navigation.NavigationHelper;
import viewmodel.OnboardingViewModel;
import types.BusinessType;

public final class TypeOfBusinessConsumer implements Consumer {

	public final int step;
	public final TypeOfBusinessFragment fragment;

	public TypeOfBusinessConsumer(TypeOfBusinessFragment fragment, int step) {
		this.step = step;
		this.fragment = fragment;
	}

	@Override
	public void accept(Object t) {
		// Both branches make the same call, and the step only matters inside onTypeConfirmed.
		switch (step) {
			case 0:
				onTypeConfirmed((Unit) t);
				break;
			default:
				onTypeConfirmed((Unit) t);
				break;
		}
	}

	public final void onTypeConfirmed(Unit unit) {
		switch (step) {
			case 0: {
				NavigationHelper.navController(fragment).navigate(R.id.action_typeOfBusinessFragment_to_businessSectorFragment, null, null);
				break;
			}
			default: {
				OnboardingViewModel mainVM = fragment.onboardingViewModel.getValue();
				BusinessType type = fragment.getBusinessViewModel().businessType.getValue();
				// Null values are replaced, with BusinessType.UNKNOWN for the type and "" for the
				// names, so later readers of the onboarding view model never see null.
				mainVM.businessType = (type == null ? BusinessType.UNKNOWN : type);

				// The onboarding view model is read again before each assignment; each read comes
				// from the same onboardingViewModel holder.
				mainVM = fragment.onboardingViewModel.getValue();
				String registeredName = fragment.getBusinessViewModel().registeredName.getValue();
				mainVM.registeredName = (registeredName == null ? "" : registeredName);

				mainVM = fragment.onboardingViewModel.getValue();
				String tradingName = fragment.getBusinessViewModel().tradingName.getValue();
				mainVM.tradingName = (tradingName == null ? "" : tradingName);

				// The company type is compared by reference as an enum constant, so a null company
				// type takes the company-documents branch.
				if (fragment.onboardingViewModel.getValue().companyType.getValue() == CompanyType.SOLE_TRADER) {
					NavigationHelper.navController(fragment).navigate(R.id.action_typeOfBusinessFragment_to_addressSearch, null, null);
				}
				else {
					NavigationHelper.navController(fragment).navigate(R.id.action_typeOfBusinessFragment_to_companyDocumentsFragment, null, null);
				}
			}
			break;
		}
	}
}
