/*
 * Holds the account settings screen's views as final fields that are set once in the constructor,
 * plus a mutable AccountViewModel reference. A subclass passes in every view, and the base
 * forwards the component and root view to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import accounts.AccountViewModel;

/**
 * Abstract, so only a subclass can be built, and the subclass decides where each view comes from.
 */
public abstract class AccountSettingsBindingBase extends ViewDataBinding {
    public final ConstraintLayout addressContainer;
    public final TextView reviewStatusView;
    public final TextView addressView;
    public final ConstraintLayout biometryIdLayout;
    public final ImageView biometryImageView;
    public final TextView biometryLabelView;
    public final TextView birthdayView;
    public final ConstraintLayout changePasscodeLayout;
    public final ConstraintLayout changePasswordLayout;
    public final ConstraintLayout closeAccountLayout;
    public final ConstraintLayout contactSupportLayout;
    public final ConstraintLayout containerEmail;
    public final ConstraintLayout containerTerraConnect;
    public final TextView emailView;
    public final TextView healthTitleView;
    public final ConstraintLayout helpLayout;
    /**
     * logoutButton is typed as a TextView, so only TextView members are available without a cast.
     */
    public final TextView logoutButton;
    public final ConstraintLayout mobileContainer;
    public final TextView userPreferenceView;
    public final TextView phoneNumberView;
    public final ConstraintLayout privacyLayout;
    /**
     * The included overlay is held as its own binding rather than as a plain view, so its spinner
     * is reached through progressOverlay.progress.
     */
    public final ProgressOverlayBinding progressOverlay;
    /**
     * This field is separate from getRoot(), which returns the view passed as the constructor's
     * second argument.
     */
    public final SwipeRefreshLayout root;
    public final ConstraintLayout userPreferenceLayout;
    /**
     * Public and not final; unlike setStory and setOffer in the item bindings, assigning it does
     * not call invalidateAll.
     */
    public AccountViewModel viewModel;

    /**
     * The twenty-four views follow the same order as the fields. Most neighbouring parameters
     * share a type, so swapping two of them still compiles and stores the wrong view.
     */
    protected AccountSettingsBindingBase(Object component, View view, ConstraintLayout addressContainer,
            TextView reviewStatusView, TextView addressView, ConstraintLayout biometryIdLayout,
            ImageView biometryImageView, TextView biometryLabelView, TextView birthdayView,
            ConstraintLayout changePasscodeLayout, ConstraintLayout changePasswordLayout,
            ConstraintLayout closeAccountLayout, ConstraintLayout contactSupportLayout,
            ConstraintLayout containerEmail, ConstraintLayout containerTerraConnect, TextView emailView,
            TextView healthTitleView, ConstraintLayout helpLayout, TextView logoutButton,
            ConstraintLayout mobileContainer, TextView userPreferenceView, TextView phoneNumberView,
            ConstraintLayout privacyLayout, ProgressOverlayBinding progressOverlay, SwipeRefreshLayout root,
            ConstraintLayout userPreferenceLayout) {
        // The third argument is ViewDataBinding's count of observed local fields; this screen
        // registers one.
        super(component, view, 1);
        this.addressContainer = addressContainer;
        this.reviewStatusView = reviewStatusView;
        this.addressView = addressView;
        this.biometryIdLayout = biometryIdLayout;
        this.biometryImageView = biometryImageView;
        this.biometryLabelView = biometryLabelView;
        this.birthdayView = birthdayView;
        this.changePasscodeLayout = changePasscodeLayout;
        this.changePasswordLayout = changePasswordLayout;
        this.closeAccountLayout = closeAccountLayout;
        this.contactSupportLayout = contactSupportLayout;
        this.containerEmail = containerEmail;
        this.containerTerraConnect = containerTerraConnect;
        this.emailView = emailView;
        this.healthTitleView = healthTitleView;
        this.helpLayout = helpLayout;
        this.logoutButton = logoutButton;
        this.mobileContainer = mobileContainer;
        this.userPreferenceView = userPreferenceView;
        this.phoneNumberView = phoneNumberView;
        this.privacyLayout = privacyLayout;
        this.progressOverlay = progressOverlay;
        this.root = root;
        this.userPreferenceLayout = userPreferenceLayout;
    }
}
