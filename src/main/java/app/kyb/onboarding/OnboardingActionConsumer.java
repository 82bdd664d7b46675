/*
 * Reacts to a Unit signal from an RxJava stream by running one onboarding step on the screen
 * object it was built with. An integer kind, fixed at construction, picks the step. Kind 0 copies
 * the company form into the shared onboarding view model and navigates to address search. Kind 1
 * saves the expected-activity answers, builds a UserUpdate from view-model state and sends it
 * through the session API's updateUser call. Kind 2 fetches a KYC session and observes the KYC
 * state, and any other kind launches from the result screen's context. The view model is the
 * shared state: earlier steps fill its fields and LiveData, and kind 1 reads them back, with each
 * request running on its work scheduler, delivering on its UI scheduler and being added to its
 * disposables.
 */
package app.kyb.onboarding;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LiveData;

import cards.longevity.business.R;
import cards.longevity.data.model.Address;
import cards.longevity.data.model.CompanyType;
import cards.longevity.data.model.requests.UserUpdate;
import cards.longevity.ui.onboarding.kyb.CompanyInformationFragment;
import cards.longevity.ui.onboarding.kyb.ExpectedActivityFragment;
import cards.longevity.ui.onboarding.kyc.KycFragment;
import cards.longevity.ui.onboarding.kyc.KycResultFragment;

import actions.ActionRunnable;
import base.LiveDataObserver;
import base.ScreenRef;
import kotlin.Unit;
import kyc.KycCallback;
import kyc.KycViewModel;
import navigation.NavigationHelper;
import repository.SessionApiHolder;
import repository.SuccessHandler;
import util.ContextHelper;
import viewmodel.FragmentCallback;
import viewmodel.OnboardingViewModel;
import viewmodel.ViewModelCallback;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.kotlin.DisposableKt;

/** Handles pushed signals for the onboarding screen it was created for. */
public final class OnboardingActionConsumer implements Consumer<Unit> {
  /**
   * Selects the branch in handle: 0, 1 and 2 each have a case, and every other value, negative
   * ones included, falls to the default case.
   */
  public final int actionKind;
  /**
   * The screen the action runs on. handle casts it to the fragment class for the chosen kind, so a
   * mismatched pair throws ClassCastException on the first signal, not at construction.
   */
  public final ScreenRef target;

  /** Records which continue path this consumer should invoke. */
  public OnboardingActionConsumer(ScreenRef target, int actionKind) {
    this.actionKind = actionKind;
    this.target = target;
  }

  /** Runs the action selected by {@code actionKind} on the target screen. */
  public void handle(Unit signal) {
    switch (actionKind) {
      case 0:
        // Company details step: the values are written into the view model before navigating, so
        // they are already stored when the next screen opens.
        CompanyInformationFragment companyFragment = (CompanyInformationFragment) target;
        OnboardingViewModel viewModel = companyFragment.onboardingViewModelDelegate.getValue();
        String companyName = companyFragment.inputViewModel().firstInput.getValue();
        // A cleared or never-set input reads as null and is stored as an empty string, so later
        // readers of companyTitle and companyNumber get no null.
        viewModel.companyTitle = (companyName == null) ? "" : companyName;
        String companyNumber = companyFragment.inputViewModel().secondInput.getValue();
        viewModel.companyNumber = (companyNumber == null) ? "" : companyNumber;
        String firstCompanyValue = companyFragment.inputViewModel().thirdInput.getValue();
        // Numeric answers: the text "3" becomes 3 and null becomes 0. Integer.parseInt throws
        // NumberFormatException on empty or non-numeric text, so a non-null input must hold an
        // integer.
        viewModel.firstCompanyAnswer = (firstCompanyValue != null) ? Integer.parseInt(firstCompanyValue) : 0;
        String secondCompanyValue = companyFragment.inputViewModel().fourthInput.getValue();
        viewModel.secondCompanyAnswer = (secondCompanyValue != null) ? Integer.parseInt(secondCompanyValue) : 0;

        // Navigates with no arguments or options; the entered values exist only in the view model.
        NavigationHelper.navController(companyFragment).navigate(R.id.action_companyInformationFragment_to_addressSearch, null, null);
        break;
      case 1:
        ExpectedActivityFragment activityFragment = (ExpectedActivityFragment) target;
        // The loading overlay is shown before the answers are read and the request is built;
        // nothing in this method hides it again.
        activityFragment.binding.loadingLayout.container.setVisibility(View.VISIBLE);
        OnboardingViewModel answersModel = activityFragment.onboardingViewModel();
        String firstAnswer = activityFragment.inputViewModel().firstInput.getValue();
        // Same null-to-0 and parseInt rule as the company answers; each answer is written through
        // its own onboardingViewModel() call.
        answersModel.firstActivityAnswer = (firstAnswer != null) ? Integer.parseInt(firstAnswer) : 0;
        OnboardingViewModel answersModel2 = activityFragment.onboardingViewModel();
        String secondAnswer = activityFragment.inputViewModel().secondInput.getValue();
        answersModel2.secondActivityAnswer = (secondAnswer != null) ? Integer.parseInt(secondAnswer) : 0;
        OnboardingViewModel answersModel3 = activityFragment.onboardingViewModel();
        String thirdAnswer = activityFragment.inputViewModel().thirdInput.getValue();
        answersModel3.thirdActivityAnswer = (thirdAnswer != null) ? Integer.parseInt(thirdAnswer) : 0;
        OnboardingViewModel answersModel4 = activityFragment.onboardingViewModel();
        String textAnswer = activityFragment.inputViewModel().fourthInput.getValue();
        // The free-text answer keeps its raw text, with null stored as an empty string.
        answersModel4.activityTextAnswer = (textAnswer != null) ? textAnswer : "";

        // Chooses one of four request shapes: sole trader, manual company entry, or a looked-up
        // company whose personal address comes from either the personal address or the selected
        // officer. Each shape reads back the activity answers stored just above.
        OnboardingViewModel onboardingViewModel = activityFragment.onboardingViewModel();
        // Enum comparison by reference matches the constant directly; a null company type is not
        // SOLE_TRADER and falls through to the other branches.
        if (onboardingViewModel.companyType.getValue() == CompanyType.SOLE_TRADER) {
          LiveData<?> selection = onboardingViewModel.selectedOption;
          LiveData<Address> businessAddress = onboardingViewModel.businessAddress;
          LiveData<Address> personalAddress = onboardingViewModel.personalAddress;
          UserUpdate userUpdate = null;
          // With a separate business address, the business slots take the business address;
          // otherwise they repeat the personal address.
          if (onboardingViewModel.hasSeparateBusinessAddress) {
            // Each field falls back on its own. If personalAddress holds line1 "1 High St" and a
            // null line2, line1 is that text and line2 comes from personalLine2. A null LiveData
            // value uses every stored personal field.
            String line1 = personalAddress.getValue() != null && personalAddress.getValue().getLine1() != null ? personalAddress.getValue().getLine1() : onboardingViewModel.personalLine1;
            String line2 = personalAddress.getValue() != null && personalAddress.getValue().getLine2() != null ? personalAddress.getValue().getLine2() : onboardingViewModel.personalLine2;
            String townOrCity = personalAddress.getValue() != null && personalAddress.getValue().getTownOrCity() != null ? personalAddress.getValue().getTownOrCity() : onboardingViewModel.personalTownOrCity;
            String postcode = personalAddress.getValue() != null && personalAddress.getValue().getPostcode() != null ? personalAddress.getValue().getPostcode() : onboardingViewModel.personalPostcode;
            String displayName = onboardingViewModel.firstName.getValue() + " " +onboardingViewModel.lastName.getValue();
            String country = businessAddress.getValue() != null && businessAddress.getValue().getCountry() != null ? businessAddress.getValue().getCountry() : onboardingViewModel.businessCountry;
            String businessLine1 = businessAddress.getValue() != null && businessAddress.getValue().getLine1() != null ? businessAddress.getValue().getLine1() : onboardingViewModel.businessLine1;
            String businessLine2 = businessAddress.getValue() != null && businessAddress.getValue().getLine2() != null ? businessAddress.getValue().getLine2() : onboardingViewModel.businessLine2;
            String businessTownOrCity = businessAddress.getValue() != null && businessAddress.getValue().getTownOrCity() != null ? businessAddress.getValue().getTownOrCity() : onboardingViewModel.businessTownOrCity;
            String businessPostcode = businessAddress.getValue() != null && businessAddress.getValue().getPostcode() != null ? businessAddress.getValue().getPostcode() : onboardingViewModel.businessPostcode;
            // Sole-trader request: the personal address and display name fill the early slots,
            // with the display name in the slot that carries the company title in the other
            // branches. The company number, company answers, manual detail and category slots stay
            // null. The activity answers, business address and selected option fill the rest.
            userUpdate = new UserUpdate(null, null, line1, line2, townOrCity, postcode, "gb", null, null, displayName, null, null, null,
                    null, null, null, Integer.valueOf(onboardingViewModel.firstActivityAnswer), Integer.valueOf(onboardingViewModel.secondActivityAnswer),
                    Integer.valueOf(onboardingViewModel.thirdActivityAnswer), onboardingViewModel.activityTextAnswer, null, businessPostcode, businessLine1, businessLine2, businessTownOrCity, country, String.valueOf(selection.getValue()));
          } else {
            String line1 = personalAddress.getValue() != null && personalAddress.getValue().getLine1() != null ? personalAddress.getValue().getLine1() : onboardingViewModel.personalLine1;
            String line2 = personalAddress.getValue() != null && personalAddress.getValue().getLine2() != null ? personalAddress.getValue().getLine2() : onboardingViewModel.personalLine2;
            String townOrCity = personalAddress.getValue() != null && personalAddress.getValue().getTownOrCity() != null ? personalAddress.getValue().getTownOrCity() : onboardingViewModel.personalTownOrCity;
            String postcode = personalAddress.getValue() != null && personalAddress.getValue().getPostcode() != null ? personalAddress.getValue().getPostcode() : onboardingViewModel.personalPostcode;
            String displayName = onboardingViewModel.firstName.getValue() + " " +onboardingViewModel.lastName.getValue();
            // Country for the registered slots falls back to personalCountry here, not
            // businessCountry as in the separate-address case.
            String country = personalAddress.getValue() != null && personalAddress.getValue().getCountry() != null ? personalAddress.getValue().getCountry() : onboardingViewModel.personalCountry;
            // The registered address repeats the personal address field by field, with the same
            // fallbacks as above.
            String registeredLine1 = personalAddress.getValue() != null && personalAddress.getValue().getLine1() != null ? personalAddress.getValue().getLine1() : onboardingViewModel.personalLine1;
            String registeredLine2 = personalAddress.getValue() != null && personalAddress.getValue().getLine2() != null ? personalAddress.getValue().getLine2() : onboardingViewModel.personalLine2;
            String registeredTownOrCity = personalAddress.getValue() != null && personalAddress.getValue().getTownOrCity() != null ? personalAddress.getValue().getTownOrCity() : onboardingViewModel.personalTownOrCity;
            String registeredPostcode = personalAddress.getValue() != null && personalAddress.getValue().getPostcode() != null ? personalAddress.getValue().getPostcode() : onboardingViewModel.personalPostcode;
            // Same slot layout as the separate-address request; only the registered-address values
            // differ.
            userUpdate = new UserUpdate(null, null, line1, line2, townOrCity, postcode, "gb", null, null, displayName, null, null, null, null, null, null,
                    Integer.valueOf(onboardingViewModel.firstActivityAnswer), Integer.valueOf(onboardingViewModel.secondActivityAnswer), Integer.valueOf(onboardingViewModel.thirdActivityAnswer),
                    onboardingViewModel.activityTextAnswer, null, registeredPostcode, registeredLine1, registeredLine2, registeredTownOrCity, country, String.valueOf(selection.getValue()));
          }
          SessionApiHolder sessionApiHolder = onboardingViewModel.sessionApi;
          // Sends the update for userStore.user's id. SuccessHandler runs in doOnSuccess before
          // the value reaches ViewModelCallback kind 2, and errors go to kind 3. Work runs on
          // workScheduler and callbacks arrive on uiScheduler. The Disposable joins the view
          // model's disposables, so clearing that composite cancels the request.
          DisposableKt.addTo(sessionApiHolder.api.updateUser(sessionApiHolder.userStore.user.getId(), userUpdate).doOnSuccess(new SuccessHandler(sessionApiHolder, 0)).subscribeOn(
              onboardingViewModel.workScheduler).observeOn(onboardingViewModel.uiScheduler).subscribe(new ViewModelCallback(onboardingViewModel, 2), new ViewModelCallback(onboardingViewModel, 3)), onboardingViewModel.disposables);
          break;
        } else if (onboardingViewModel.isManualCompanyEntry) {
          // Manual company entry sends no personal address, so those slots are null. Company
          // values come from the fields the company step stored, plus the manual category, detail
          // and extra detail.
          String manualTitle = onboardingViewModel.companyTitle;
          String manualNumber = onboardingViewModel.companyNumber;
          int firstCompanyAnswer = onboardingViewModel.firstCompanyAnswer;
          int secondCompanyAnswer = onboardingViewModel.secondCompanyAnswer;
          // Business address fields fall back one by one to the stored business fields, as in the
          // sole-trader case.
          String country = onboardingViewModel.businessAddress.getValue() != null && onboardingViewModel.businessAddress.getValue().getCountry() != null ? onboardingViewModel.businessAddress.getValue().getCountry() : onboardingViewModel.businessCountry;
          String businessLine1 = onboardingViewModel.businessAddress.getValue() != null && onboardingViewModel.businessAddress.getValue().getLine1() != null ? onboardingViewModel.businessAddress.getValue().getLine1() : onboardingViewModel.businessLine1;
          String businessLine2 = onboardingViewModel.businessAddress.getValue() != null && onboardingViewModel.businessAddress.getValue().getLine2() != null ? onboardingViewModel.businessAddress.getValue().getLine2() : onboardingViewModel.businessLine2;
          String businessTownOrCity = onboardingViewModel.businessAddress.getValue() != null && onboardingViewModel.businessAddress.getValue().getTownOrCity() != null ? onboardingViewModel.businessAddress.getValue().getTownOrCity(): onboardingViewModel.businessTownOrCity;
          String businessPostcode = onboardingViewModel.businessAddress.getValue() != null && onboardingViewModel.businessAddress.getValue().getPostcode() != null ? onboardingViewModel.businessAddress.getValue().getPostcode() : onboardingViewModel.businessPostcode;
          // Requires manualCompanyCategory to be set; a null category throws NullPointerException
          // here, before any request is sent.
          String categoryCode = onboardingViewModel.manualCompanyCategory.code;
          String companyDetail = onboardingViewModel.manualCompanyDetail;
          String companyExtraDetail = onboardingViewModel.manualCompanyExtraDetail;
          int firstActivityAnswer = onboardingViewModel.firstActivityAnswer;
          int secondActivityAnswer = onboardingViewModel.secondActivityAnswer;
          int thirdActivityAnswer = onboardingViewModel.thirdActivityAnswer;
          String activityTextAnswer = onboardingViewModel.activityTextAnswer;
          // The only branch that fills the category code and the two manual detail slots.
          UserUpdate userUpdate2 = new UserUpdate(null, null, null,
                  null, null, null, "gb", null, null, manualTitle, manualNumber, Integer.valueOf(firstCompanyAnswer), null, Integer.valueOf(secondCompanyAnswer),
                  companyDetail, companyExtraDetail, Integer.valueOf(firstActivityAnswer), Integer.valueOf(secondActivityAnswer), Integer.valueOf(thirdActivityAnswer), activityTextAnswer,
                  categoryCode, businessPostcode, businessLine1, businessLine2, businessTownOrCity, country, String.valueOf(onboardingViewModel.selectedOption.getValue()));
          SessionApiHolder sessionApiHolder2 = onboardingViewModel.sessionApi;
          // Same request pipeline, schedulers and callbacks as the sole-trader path.
          DisposableKt.addTo(sessionApiHolder2.api.updateUser(sessionApiHolder2.userStore.user.getId(), userUpdate2).doOnSuccess(new SuccessHandler(sessionApiHolder2, 0)).subscribeOn(
              onboardingViewModel.workScheduler).observeOn(onboardingViewModel.uiScheduler).subscribe(new ViewModelCallback(onboardingViewModel, 2), new ViewModelCallback(onboardingViewModel, 3)), onboardingViewModel.disposables);
          break;
        } else {
          // Looked-up company: the title, number and registered address come from selectedCompany.
          // The personal slots come from personalAddress when usesPersonalAddress is set, and from
          // selectedOfficer otherwise.
          if (onboardingViewModel.usesPersonalAddress) {
            String line1 = onboardingViewModel.personalAddress.getValue() != null && onboardingViewModel.personalAddress.getValue().getLine1() != null ? onboardingViewModel.personalAddress.getValue().getLine1() : onboardingViewModel.personalLine1;
            String line2 = onboardingViewModel.personalAddress.getValue() != null && onboardingViewModel.personalAddress.getValue().getLine2() != null ? onboardingViewModel.personalAddress.getValue().getLine2() : onboardingViewModel.personalLine2;
            String townOrCity = onboardingViewModel.personalAddress.getValue() != null && onboardingViewModel.personalAddress.getValue().getTownOrCity() != null ? onboardingViewModel.personalAddress.getValue().getTownOrCity() : onboardingViewModel.personalTownOrCity;
            String postcode = onboardingViewModel.personalAddress.getValue() != null && onboardingViewModel.personalAddress.getValue().getPostcode() != null ? onboardingViewModel.personalAddress.getValue().getPostcode() : onboardingViewModel.personalPostcode;
            // Title and number fall back to the values typed on the company step when no company
            // is selected or its field is null.
            String title = onboardingViewModel.selectedCompany.getValue() != null && onboardingViewModel.selectedCompany.getValue().getTitle() != null ? onboardingViewModel.selectedCompany.getValue().getTitle(): onboardingViewModel.companyTitle;
            String registeredNumber = onboardingViewModel.selectedCompany.getValue() != null && onboardingViewModel.selectedCompany.getValue().getCompanyNumber() != null ? onboardingViewModel.selectedCompany.getValue().getCompanyNumber(): onboardingViewModel.companyNumber;
            int firstCompanyAnswer = onboardingViewModel.firstCompanyAnswer;
            int secondCompanyAnswer = onboardingViewModel.secondCompanyAnswer;
            // The registered address has no stored fallback: a missing company or company address
            // leaves these values null.
            String country = onboardingViewModel.selectedCompany.getValue() != null && onboardingViewModel.selectedCompany.getValue().getAddress() != null ? onboardingViewModel.selectedCompany.getValue().getAddress().getCountry() : null;
            String addressLine1 = onboardingViewModel.selectedCompany.getValue() != null && onboardingViewModel.selectedCompany.getValue().getAddress() != null ? onboardingViewModel.selectedCompany.getValue().getAddress().getAddressLine1(): null;
            String addressLine2 = onboardingViewModel.selectedCompany.getValue() != null && onboardingViewModel.selectedCompany.getValue().getAddress() != null ? onboardingViewModel.selectedCompany.getValue().getAddress().getAddressLine2(): null;
            // Locality is preferred, and region is used only when locality is null. For example,
            // locality null and region "Kent" gives "Kent"; if both are null, the slot is null.
            String region = onboardingViewModel.selectedCompany.getValue() != null && onboardingViewModel.selectedCompany.getValue().getAddress() != null ? onboardingViewModel.selectedCompany.getValue().getAddress().getLocality() : null;
            if (region == null) {
              region = onboardingViewModel.selectedCompany.getValue() != null && onboardingViewModel.selectedCompany.getValue().getAddress() != null ? onboardingViewModel.selectedCompany.getValue().getAddress().getRegion(): null;
            }
            String postalCode = onboardingViewModel.selectedCompany.getValue() != null && onboardingViewModel.selectedCompany.getValue().getAddress() != null ? onboardingViewModel.selectedCompany.getValue().getAddress().getPostalCode(): null;
            int firstActivityAnswer = onboardingViewModel.firstActivityAnswer;
            int secondActivityAnswer = onboardingViewModel.secondActivityAnswer;
            int thirdActivityAnswer = onboardingViewModel.thirdActivityAnswer;
            String activityTextAnswer = onboardingViewModel.activityTextAnswer;
            // Company answers fill their slots while the manual detail and category slots stay
            // null. The company's postal code, address lines, locality-or-region and country fill
            // the registered slots.
            UserUpdate userUpdate3 = new UserUpdate(null, null, line1, line2, townOrCity, postcode, "gb", null, null, title, registeredNumber, Integer.valueOf(firstCompanyAnswer),
                    null, Integer.valueOf(secondCompanyAnswer), null, null, Integer.valueOf(firstActivityAnswer),
                    Integer.valueOf(secondActivityAnswer), Integer.valueOf(thirdActivityAnswer), activityTextAnswer, null, postalCode,
                    addressLine1, addressLine2, region, country,
                    String.valueOf(onboardingViewModel.selectedOption.getValue()));
            SessionApiHolder sessionApiHolder3 = onboardingViewModel.sessionApi;
            // Same pipeline as the other branches: SuccessHandler, then ViewModelCallback 2 on
            // success or 3 on error, held in the view model's disposables.
            DisposableKt.addTo(sessionApiHolder3.api.updateUser(
                sessionApiHolder3.userStore.user.getId(), userUpdate3).doOnSuccess(
                    new SuccessHandler(sessionApiHolder3, 0)).subscribeOn(
                        onboardingViewModel.workScheduler).observeOn(
                            onboardingViewModel.uiScheduler).subscribe(
                                new ViewModelCallback(onboardingViewModel, 2), new ViewModelCallback(onboardingViewModel, 3)), onboardingViewModel.disposables);
          } else {
            // Officer path: the personal slots take the officer's first address line, locality and
            // postal code; the second-line slot is always null here.
            String officerLine1 = onboardingViewModel.selectedOfficer.getValue() != null ? onboardingViewModel.selectedOfficer.getValue().getAddressAddressLine1(): null;
            String officerLocality = onboardingViewModel.selectedOfficer.getValue() != null ? onboardingViewModel.selectedOfficer.getValue().getAddressLocality(): null;
            // Locality falls back to premises when absent. With no officer selected, all three
            // officer values stay null.
            if (officerLocality == null) {
              officerLocality = onboardingViewModel.selectedOfficer.getValue() != null ? onboardingViewModel.selectedOfficer.getValue().getAddressPremises(): null;
            }
            String addressPostalCode = onboardingViewModel.selectedOfficer.getValue() != null ? onboardingViewModel.selectedOfficer.getValue().getAddressPostalCode(): null;
            // Company values are built exactly as in the personal-address branch, including the
            // locality-then-region rule.
            String title2 = onboardingViewModel.selectedCompany.getValue() != null && onboardingViewModel.selectedCompany.getValue().getTitle() != null ? onboardingViewModel.selectedCompany.getValue().getTitle(): onboardingViewModel.companyTitle;
            String registeredNumber2 = onboardingViewModel.selectedCompany.getValue() != null && onboardingViewModel.selectedCompany.getValue().getCompanyNumber() != null ? onboardingViewModel.selectedCompany.getValue().getCompanyNumber(): onboardingViewModel.companyNumber;
            int firstCompanyAnswer = onboardingViewModel.firstCompanyAnswer;
            int secondCompanyAnswer = onboardingViewModel.secondCompanyAnswer;
            String country = onboardingViewModel.selectedCompany.getValue() != null && onboardingViewModel.selectedCompany.getValue().getAddress() != null ? onboardingViewModel.selectedCompany.getValue().getAddress().getCountry(): null;
            String addressLine1 = onboardingViewModel.selectedCompany.getValue() != null && onboardingViewModel.selectedCompany.getValue().getAddress() != null ? onboardingViewModel.selectedCompany.getValue().getAddress().getAddressLine1(): null;
            String addressLine2 = onboardingViewModel.selectedCompany.getValue() != null && onboardingViewModel.selectedCompany.getValue().getAddress() != null ? onboardingViewModel.selectedCompany.getValue().getAddress().getAddressLine2(): null;
            String region2 = onboardingViewModel.selectedCompany.getValue() != null && onboardingViewModel.selectedCompany.getValue().getAddress() != null ? onboardingViewModel.selectedCompany.getValue().getAddress().getLocality() : null;
            if (region2 == null) {
              region2 = onboardingViewModel.selectedCompany.getValue() != null && onboardingViewModel.selectedCompany.getValue().getAddress() != null ? onboardingViewModel.selectedCompany.getValue().getAddress().getRegion(): null;
            }
            String companyPostalCode = onboardingViewModel.selectedCompany.getValue() != null && onboardingViewModel.selectedCompany.getValue().getAddress() != null ? onboardingViewModel.selectedCompany.getValue().getAddress().getPostalCode(): null;
            int firstActivityAnswer = onboardingViewModel.firstActivityAnswer;
            int secondActivityAnswer = onboardingViewModel.secondActivityAnswer;
            int thirdActivityAnswer = onboardingViewModel.thirdActivityAnswer;
            String activityTextAnswer = onboardingViewModel.activityTextAnswer;
            // Differs from the personal-address request only in the personal address slots.
            UserUpdate userUpdate4 = new UserUpdate(null,
                    null, officerLine1, null, officerLocality, addressPostalCode, "gb", null, null,
                    title2, registeredNumber2, Integer.valueOf(firstCompanyAnswer), null, Integer.valueOf(secondCompanyAnswer), null, null,
                    Integer.valueOf(firstActivityAnswer), Integer.valueOf(secondActivityAnswer), Integer.valueOf(thirdActivityAnswer), activityTextAnswer,
                    null, companyPostalCode, addressLine1, addressLine2, region2, country,
                    String.valueOf(onboardingViewModel.selectedOption.getValue()));
            SessionApiHolder sessionApiHolder4 = onboardingViewModel.sessionApi;
            DisposableKt.addTo(sessionApiHolder4.api.updateUser(
                sessionApiHolder4.userStore.user.getId(), userUpdate4).doOnSuccess(
                    new SuccessHandler(sessionApiHolder4, 0)).subscribeOn(
                        onboardingViewModel.workScheduler).observeOn(
                            onboardingViewModel.uiScheduler).subscribe(
                                new ViewModelCallback(onboardingViewModel, 2), new ViewModelCallback(onboardingViewModel, 3)), onboardingViewModel.disposables);
            break;
          }
        }
        break;
      case 2:
        // KYC step: the target must be a KycFragment, and the view model is taken from its
        // delegate.
        KycFragment kycFragment = (KycFragment) target;
        KycViewModel kycViewModel = kycFragment.kycViewModelDelegate.getValue();
        SessionApiHolder kycSessionApi = kycViewModel.sessionApi;
        // doOnSubscribe sits after subscribeOn, so KycCallback 0 runs on the thread that
        // subscribes. ActionRunnable 20 runs after either success or error. Results go to
        // KycCallback 1 and errors to KycCallback 2, and the subscription is held in the KYC view
        // model's disposables.
        DisposableKt.addTo(kycSessionApi.api.fetchKycSession(kycSessionApi.userStore.user.getId()).subscribeOn(kycViewModel.workScheduler).observeOn(kycViewModel.uiScheduler).doOnSubscribe(new KycCallback(kycViewModel, 0)).doAfterTerminate(new ActionRunnable(kycViewModel, 20)).subscribe(new KycCallback(kycViewModel, 1), new KycCallback(kycViewModel, 2)), kycViewModel.disposables);

        // The observer is bound to the fragment's view lifecycle owner, so LiveData only delivers
        // to FragmentCallback 12 while that view is at least started and drops the observer when
        // the view is destroyed.
        kycViewModel.kycState.observe(kycFragment.getViewLifecycleOwner(), new LiveDataObserver(new FragmentCallback(kycFragment, 12)));
        break;
      default:
        // Every kind other than 0, 1 and 2 lands here and needs a KycResultFragment target.
        // getContext returns null when the fragment is not attached, and then nothing is launched.
        Context context = ((KycResultFragment) target).getContext();
        if (context != null) ContextHelper.launch(context);
        break;
    }
  }

  /**
   * RxJava entry point: every emitted Unit reruns the selected action, so repeated signals repeat
   * the navigation, the request or the KYC fetch.
   */
  @Override
  public void accept(Unit signal) {
    handle(signal);
  }
}
