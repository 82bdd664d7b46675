/*
 * Reacts to PositionState updates on the position screen and drives the overlay progress
 * indicator. For either index, a loading state shows the indicator, and an error state hides it
 * and shows the cause's message. On success, index 0 clears awaitingAddress on the current
 * onboarding value and navigates to address confirmation. Any other index submits the success
 * items to the fragment's adapter. It always returns Unit.
 */
package app.kyb.onboarding;

import android.view.View;

import cards.longevity.business.R;
import cards.longevity.ui.onboarding.kyb.PositionFragment;

import bindings.OnBoardingBinding;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import navigation.NavigationHelper;
import base.ScreenRef;
import state.PositionError;
import state.PositionLoading;
import state.PositionState;
import state.PositionSuccess;

public final class PositionStateObserver implements Function1 {

	public final int index;
	public final OnBoardingBinding binding;
	public final PositionFragment fragment;

	public PositionStateObserver(OnBoardingBinding binding, PositionFragment positionFragment, int index) {
		this.index = index;
		this.binding = binding;
		this.fragment = positionFragment;
	}

	@Override
	public Object invoke(Object t) {

		switch (index) {
			case 0: {
				PositionState positionState = (PositionState) t;
				if (positionState instanceof PositionError) {
					binding.overlay.progress.setVisibility(View.GONE);
					ScreenRef.showMessage(fragment, ((PositionError) positionState).cause.getMessage());
				}
				else if (positionState instanceof PositionLoading) {
					binding.overlay.progress.setVisibility(View.VISIBLE);
				}
				else {
					// A state that is none of error, loading or success throws
					// NoWhenBranchMatchedException and does not fall through silently.
					if (!(positionState instanceof PositionSuccess)) {
						throw new kotlin.NoWhenBranchMatchedException();
					}
					binding.overlay.progress.setVisibility(View.GONE);
					// The flag is written on the onboarding LiveData's current value, so that
					// value must be non-null when success arrives.
					fragment.onboardingLiveData.getValue().awaitingAddress = false;
					NavigationHelper.navController(fragment).navigate(R.id.action_positionFragment_to_confirmAddressFragment, null, null);
				}
			}
			break;
			default: {
				PositionState positionState = (PositionState) t;
				if (positionState instanceof PositionError) {
					binding.overlay.progress.setVisibility(View.GONE);
					ScreenRef.showMessage(fragment, ((PositionError) positionState).cause.getMessage());
				}
				else if (positionState instanceof PositionLoading) {
					binding.overlay.progress.setVisibility(View.VISIBLE);
				}
				else {
					if (!(positionState instanceof PositionSuccess)) {
						throw new kotlin.NoWhenBranchMatchedException();
					}
					binding.overlay.progress.setVisibility(View.GONE);
					// submitList hands the new items to the ListAdapter, which compares them
					// against the rows it already shows.
					fragment.adapter.submitList(((PositionSuccess) positionState).items);
				}
			}
			break;
		}
		return Unit.INSTANCE;
	}
}
