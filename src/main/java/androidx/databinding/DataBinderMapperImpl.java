/*
 * Maps a layout resource id to the binding class that wraps an inflated view of that layout,
 * comparing ids one at a time in a fixed order. Most bindings take only the view, while the four
 * in the databinding package also receive the binding component. An id that is not listed returns
 * null to the caller.
 */
package androidx.databinding;

import android.view.View;

import cards.longevity.business.R;

/** The app's layout to binding map, used by DataBindingUtil. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(Object bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.include_progress_overlay) return new app.databinding.ProgressBinding(view);
        if (layoutId == R.layout.fragment_home) return new app.databinding.FragmentHomeBinding(view);
        if (layoutId == R.layout.include_general_offer_card) return new app.databinding.IncludeGeneralOfferCardBinding(view);
        // From here through the reward points dialog, bindingComponent is passed on; every other
        // entry ignores it.
        if (layoutId == R.layout.fragment_tfa) return new databinding.FragmentTFABinding(bindingComponent, view);
        if (layoutId == R.layout.fragment_forgot_password) return new databinding.FragmentForgotPasswordBinding(bindingComponent, view);
        if (layoutId == R.layout.fragment_password_email_confirm) return new databinding.FragmentPasswordEmailConfirmBinding(bindingComponent, view);
        if (layoutId == R.layout.dialogue_earned_new_reward_points) return new databinding.DialogueEarnedNewRewardPointsBinding(bindingComponent, view);
        // The account settings, card details and CVV layouts map to classes under app.databinding
        // whose names differ from their layout names.
        if (layoutId == R.layout.fragment_account_settings) return new app.databinding.AccountSettingsBinding(view);
        if (layoutId == R.layout.fragment_card_details) return new app.databinding.CardDetailsBinding(view);
        if (layoutId == R.layout.fragment_cvv) return new app.databinding.CvvEntryBinding(view);
        if (layoutId == R.layout.fragment_new_email) return new app.databinding.NewEmailBinding(view);
        if (layoutId == R.layout.fragment_goal_plan) return new app.databinding.GoalPlanBinding(view);
        if (layoutId == R.layout.item_nutrient) return new app.databinding.NutrientItemBinding(view);
        if (layoutId == R.layout.item_country) return new app.databinding.CountryItemBinding(view);
        if (layoutId == R.layout.activity_main) return new app.databinding.NavHostBinding(view);
        if (layoutId == R.layout.item_offer) return new app.databinding.OfferCardBinding(view);
        if (layoutId == R.layout.item_story) return new app.databinding.StoryAvatarBinding(view);
        if (layoutId == R.layout.fragment_recurring_payments) return new app.databinding.RecurringPaymentsBinding(view);
        if (layoutId == R.layout.fragment_transaction_detail) return new app.databinding.TransactionDetailBinding(view);
        if (layoutId == R.layout.fragment_transfer) return new app.databinding.TransferBinding(view);
        // fragment_position is served by bindings.OnBoardingBinding, the only entry taken from the
        // bindings package.
        if (layoutId == R.layout.fragment_position) return new bindings.OnBoardingBinding(view);
        if (layoutId == R.layout.fragment_expected_activity) return new app.databinding.ExpectedActivityBinding(view);
        if (layoutId == R.layout.fragment_company_documents) return new app.databinding.CompanyDocumentsBinding(view);
        if (layoutId == R.layout.item_recurring_payment) return new app.databinding.PaymentItemBinding(view);
        // List rows such as recurring payments and terra devices resolve here in the same way as
        // whole screens.
        if (layoutId == R.layout.item_terra_devices) return new app.databinding.TerraItemBinding(view);
        // Null means the id is not one this mapper knows.
        return null;
    }
}
