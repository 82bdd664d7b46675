package zb;

import cards.longevity.business.R;
import cards.longevity.ui.onboarding.account.NameFragment;

import kotlin.jvm.functions.Function1;

import java.util.Date;

import kotlin.Unit;

import navigation.NavigationHelper;

import base.ScreenRef;

/**
 * Callback for {@link NameFragment}: the action value picks whether a name
 * string is handed on to the fragment or the flow moves on to the e-mail step.
 */
public final class NameFragmentCallback implements Function1 {
    public final int action;
    public final NameFragment fragment;

    public NameFragmentCallback(NameFragment nameFragment, int action) {
        this.action = action;
        this.fragment = nameFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both branches return this same value, whatever the action.
        Unit signalValue = Unit.INSTANCE;
        NameFragment nameFragment = this.fragment;
        switch (action) {
            case 0:
                // Action 0 requires obj to be a String; any other type throws ClassCastException.
                String str = (String) obj;
                ScreenRef.showMessage(nameFragment, str);
                return signalValue;
            default:
                // Every action other than 0 takes this branch, so obj must then be a Date or the
                // cast throws ClassCastException.
                Date date = (Date) obj;
                NavigationHelper.navController(nameFragment).navigate(R.id.action_nameFragment_to_emailFragment, null, null);
                return signalValue;
        }
    }
}
