/*
 * Builds the binding for the account settings screen from an already inflated layout, keeping its
 * views by slot and filling six text fields from the view model's user data. The public
 * constructor maps the view tree once into an 89-slot array, hands the slots to the base class,
 * clears the tags used for mapping and calls invalidateAll(), which schedules executeBindings().
 * That method copies and clears the dirty word under the object's lock, then walks viewModel,
 * state, user and KYC info with a null check at each step. The included progress overlay is kept
 * in step through invalidateAll(), hasPendingBindings(), executeBindings() and
 * setLifecycleOwner().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import accounts.AccountViewModel;
import adapters.BindingAdapters;
import androidx.databinding.ViewDataBinding.IncludedLayouts;
import cards.longevity.data.model.KYCStateInfo;
import cards.longevity.data.model.ReviewState;
import cards.longevity.data.model.User;
import adapters.DateBindingAdapters;
import state.AccountState;

/**
 * Binds the account settings screen. The dirty word uses three bits: 0x1 for a change in the
 * progress overlay include, 0x2 for the view model and 0x4 for a full rebind. executeBindings() writes the text
 * views only when bit 0x2 or 0x4 is set.
 */
public final class AccountSettingsBinding extends AccountSettingsBindingBase {
  /**
   * 89 slots, one per bound view. The count must match the size passed to mapBindings in the
   * constructor, and must exceed the highest slot used, 88.
   */
  public static final IncludedLayouts sIncludes = new IncludedLayouts(89);

  /**
   * Maps each layout view id to its slot in the bindings array. mapBindings fills slots 9 to 88
   * from it, slot 8 comes from the include, and slots 0 to 7 are the bound views that the data
   * binding library finds by their tags.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set. The constructor's invalidateAll() call then replaces it with 4.
   */
  public long dirtyFlags = -1L;

  static {
    // Registers one include: the view in slot 1 holds an include_progress_overlay layout, and that
    // layout's own binding object is stored in slot 8.
    String[] layouts = {"include_progress_overlay"};
    sIncludes.setIncludes(1, layouts, new int[] {8}, new int[] {cards.longevity.business.R.layout.include_progress_overlay});
    sViewsWithIds = new SparseIntArray();
    // Each put pairs a view id with a slot. Moving a slot here means moving the matching index in
    // the private constructor, because a view of another type in that slot fails its cast with
    // ClassCastException.
    sViewsWithIds.put(cards.longevity.business.R.id.logoutButton, 9);
    sViewsWithIds.put(cards.longevity.business.R.id.personalDetailsTitleView, 10);
    sViewsWithIds.put(cards.longevity.business.R.id.personalDetailLayout, 11);
    sViewsWithIds.put(cards.longevity.business.R.id.avatarImageView, 12);
    sViewsWithIds.put(cards.longevity.business.R.id.textView1, 13);
    sViewsWithIds.put(co.tryterra.terra.R.id.imageView2, 14);
    sViewsWithIds.put(cards.longevity.business.R.id.textView2, 15);
    sViewsWithIds.put(cards.longevity.business.R.id.addressContainer, 16);
    sViewsWithIds.put(cards.longevity.business.R.id.addressImageView, 17);
    sViewsWithIds.put(cards.longevity.business.R.id.addressViewLabel, 18);
    sViewsWithIds.put(cards.longevity.business.R.id.arrowChangeAddress, 19);
    sViewsWithIds.put(cards.longevity.business.R.id.contactDetailsTitleView, 20);
    sViewsWithIds.put(cards.longevity.business.R.id.contactDetailsLayout, 21);
    sViewsWithIds.put(cards.longevity.business.R.id.mobileContainer, 22);
    sViewsWithIds.put(cards.longevity.business.R.id.imageView1, 23);
    sViewsWithIds.put(cards.longevity.business.R.id.phoneNumberLabelView, 24);
    sViewsWithIds.put(cards.longevity.business.R.id.arrowChangePhone, 25);
    sViewsWithIds.put(cards.longevity.business.R.id.containerEmail, 26);
    sViewsWithIds.put(cards.longevity.business.R.id.emailImageView, 27);
    sViewsWithIds.put(cards.longevity.business.R.id.emailLabelView, 28);
    sViewsWithIds.put(cards.longevity.business.R.id.arrowChangeEmail, 29);
    sViewsWithIds.put(cards.longevity.business.R.id.securityTitleView, 30);
    sViewsWithIds.put(cards.longevity.business.R.id.containerSecurity, 31);
    sViewsWithIds.put(cards.longevity.business.R.id.changePasswordLayout, 32);
    sViewsWithIds.put(cards.longevity.business.R.id.imageView23, 33);
    sViewsWithIds.put(cards.longevity.business.R.id.changePasswordLabel, 34);
    sViewsWithIds.put(cards.longevity.business.R.id.imageView14, 35);
    sViewsWithIds.put(cards.longevity.business.R.id.changePasswordLabelView, 36);
    sViewsWithIds.put(cards.longevity.business.R.id.changePasscodeLayout, 37);
    sViewsWithIds.put(cards.longevity.business.R.id.imageView12, 38);
    sViewsWithIds.put(cards.longevity.business.R.id.textView24, 39);
    sViewsWithIds.put(cards.longevity.business.R.id.imageView13, 40);
    sViewsWithIds.put(cards.longevity.business.R.id.changePasscodeLabelView, 41);
    sViewsWithIds.put(cards.longevity.business.R.id.biometryIdLayout, 42);
    sViewsWithIds.put(cards.longevity.business.R.id.biometryImageView, 43);
    sViewsWithIds.put(cards.longevity.business.R.id.textView25, 44);
    sViewsWithIds.put(cards.longevity.business.R.id.imageView16, 45);
    sViewsWithIds.put(cards.longevity.business.R.id.biometryLabelView, 46);
    sViewsWithIds.put(cards.longevity.business.R.id.changePhoneLayout, 47);
    sViewsWithIds.put(cards.longevity.business.R.id.imageView35, 48);
    sViewsWithIds.put(cards.longevity.business.R.id.textView27, 49);
    sViewsWithIds.put(cards.longevity.business.R.id.imageView38, 50);
    sViewsWithIds.put(cards.longevity.business.R.id.changePhoneLabelView, 51);
    sViewsWithIds.put(cards.longevity.business.R.id.changeEmailLayout, 52);
    sViewsWithIds.put(cards.longevity.business.R.id.imageView34, 53);
    sViewsWithIds.put(cards.longevity.business.R.id.textView26, 54);
    sViewsWithIds.put(cards.longevity.business.R.id.imageView33, 55);
    sViewsWithIds.put(cards.longevity.business.R.id.changeEmailLabelView, 56);
    sViewsWithIds.put(cards.longevity.business.R.id.accountDetailsTitleView, 57);
    sViewsWithIds.put(cards.longevity.business.R.id.containerAccountDetails, 58);
    sViewsWithIds.put(cards.longevity.business.R.id.userPreferenceLayout, 59);
    sViewsWithIds.put(cards.longevity.business.R.id.userPreferenceImageView, 60);
    sViewsWithIds.put(cards.longevity.business.R.id.preferenceTitleView, 61);
    sViewsWithIds.put(cards.longevity.business.R.id.ivPreference, 62);
    sViewsWithIds.put(cards.longevity.business.R.id.preferenceLabelView, 63);
    sViewsWithIds.put(cards.longevity.business.R.id.helpLayout, 64);
    sViewsWithIds.put(cards.longevity.business.R.id.imageView19, 65);
    sViewsWithIds.put(cards.longevity.business.R.id.textView28, 66);
    sViewsWithIds.put(cards.longevity.business.R.id.imageView20, 67);
    sViewsWithIds.put(cards.longevity.business.R.id.helpLabelView, 68);
    sViewsWithIds.put(cards.longevity.business.R.id.contactSupportLayout, 69);
    sViewsWithIds.put(cards.longevity.business.R.id.contactSupportImageView, 70);
    sViewsWithIds.put(cards.longevity.business.R.id.contactSupportTitleView, 71);
    sViewsWithIds.put(cards.longevity.business.R.id.contactSupportArrowView, 72);
    sViewsWithIds.put(cards.longevity.business.R.id.contactSupportLabelView, 73);
    sViewsWithIds.put(cards.longevity.business.R.id.privacyLayout, 74);
    sViewsWithIds.put(cards.longevity.business.R.id.imageView21, 75);
    sViewsWithIds.put(cards.longevity.business.R.id.textView29, 76);
    sViewsWithIds.put(cards.longevity.business.R.id.imageView22, 77);
    sViewsWithIds.put(cards.longevity.business.R.id.closeAccountLayout, 78);
    sViewsWithIds.put(cards.longevity.business.R.id.closeAccountImageView, 79);
    sViewsWithIds.put(cards.longevity.business.R.id.closeAccountText, 80);
    sViewsWithIds.put(cards.longevity.business.R.id.closeAccountArrow, 81);
    sViewsWithIds.put(cards.longevity.business.R.id.healthTitleView, 82);
    sViewsWithIds.put(cards.longevity.business.R.id.containerHealth, 83);
    sViewsWithIds.put(cards.longevity.business.R.id.containerTerraConnect, 84);
    sViewsWithIds.put(cards.longevity.business.R.id.ivConnect, 85);
    sViewsWithIds.put(cards.longevity.business.R.id.terraConnectLabelView, 86);
    sViewsWithIds.put(cards.longevity.business.R.id.terraConnectView, 87);
    sViewsWithIds.put(cards.longevity.business.R.id.terraMoreArrow, 88);
  }

  /**
   * Inflation is the caller's job; this constructor only maps the existing view tree into 89 slots
   * and delegates to the private constructor.
   */
  public AccountSettingsBinding(View view) {
    this(view, mapBindings(null, view, 89, sIncludes, sViewsWithIds));
  }

  /**
   * Receives the array built by mapBindings. Every slot used here must hold a view or include of
   * the cast type, or construction fails with ClassCastException.
   */
  private AccountSettingsBinding(View view, Object[] bindings) {
    // The argument order must match the base class constructor's parameter list. bindings[0] is
    // the SwipeRefreshLayout root, and bindings[8] is the overlay's binding object rather than a
    // view.
    super(null, view, (ConstraintLayout) bindings[16], (TextView) bindings[4], (TextView) bindings[5], (ConstraintLayout) bindings[42], (ImageView) bindings[43],
        (TextView) bindings[46], (TextView) bindings[3], (ConstraintLayout) bindings[37], (ConstraintLayout) bindings[32], (ConstraintLayout) bindings[78],
        (ConstraintLayout) bindings[69], (ConstraintLayout) bindings[26], (ConstraintLayout) bindings[84], (TextView) bindings[7], (TextView) bindings[82], (ConstraintLayout) bindings[64],
        (TextView) bindings[9], (ConstraintLayout) bindings[22], (TextView) bindings[2], (TextView) bindings[6], (ConstraintLayout) bindings[74], (ProgressOverlayBinding) bindings[8], (SwipeRefreshLayout) bindings[0],
        (ConstraintLayout) bindings[59]);
    // The casts check the type of every mapped view, even where the view is not kept.
    TextView accountDetailsTitleView = (TextView) bindings[57];
    ConstraintLayout addressContainer = (ConstraintLayout) bindings[16];
    ImageView addressImageView = (ImageView) bindings[17];
    TextView reviewStatusView = (TextView) bindings[4];
    TextView addressView = (TextView) bindings[5];
    TextView addressViewLabel = (TextView) bindings[18];
    ImageView arrowChangeAddress = (ImageView) bindings[19];
    ImageView arrowChangeEmail = (ImageView) bindings[29];
    ImageView arrowChangePhone = (ImageView) bindings[25];
    ImageView avatarImageView = (ImageView) bindings[12];
    ConstraintLayout biometryIdLayout = (ConstraintLayout) bindings[42];
    ImageView biometryImageView = (ImageView) bindings[43];
    TextView biometryLabelView = (TextView) bindings[46];
    TextView birthdayView = (TextView) bindings[3];
    TextView changeEmailLabelView = (TextView) bindings[56];
    ConstraintLayout changeEmailLayout = (ConstraintLayout) bindings[52];
    TextView changePasscodeLabelView = (TextView) bindings[41];
    ConstraintLayout changePasscodeLayout = (ConstraintLayout) bindings[37];
    TextView changePasswordLabel = (TextView) bindings[34];
    TextView changePasswordLabelView = (TextView) bindings[36];
    ConstraintLayout changePasswordLayout = (ConstraintLayout) bindings[32];
    TextView changePhoneLabelView = (TextView) bindings[51];
    ConstraintLayout changePhoneLayout = (ConstraintLayout) bindings[47];
    ImageView closeAccountArrow = (ImageView) bindings[81];
    ImageView closeAccountImageView = (ImageView) bindings[79];
    ConstraintLayout closeAccountLayout = (ConstraintLayout) bindings[78];
    TextView closeAccountText = (TextView) bindings[80];
    ConstraintLayout contactDetailsLayout = (ConstraintLayout) bindings[21];
    TextView contactDetailsTitleView = (TextView) bindings[20];
    ImageView contactSupportArrowView = (ImageView) bindings[72];
    ImageView contactSupportImageView = (ImageView) bindings[70];
    TextView contactSupportLabelView = (TextView) bindings[73];
    ConstraintLayout contactSupportLayout = (ConstraintLayout) bindings[69];
    TextView contactSupportTitleView = (TextView) bindings[71];
    ConstraintLayout containerAccountDetails = (ConstraintLayout) bindings[58];
    ConstraintLayout containerEmail = (ConstraintLayout) bindings[26];
    ConstraintLayout containerHealth = (ConstraintLayout) bindings[83];
    ConstraintLayout containerSecurity = (ConstraintLayout) bindings[31];
    ConstraintLayout containerTerraConnect = (ConstraintLayout) bindings[84];
    ImageView emailImageView = (ImageView) bindings[27];
    TextView emailLabelView = (TextView) bindings[28];
    TextView emailView = (TextView) bindings[7];
    TextView healthTitleView = (TextView) bindings[82];
    TextView helpLabelView = (TextView) bindings[68];
    ConstraintLayout helpLayout = (ConstraintLayout) bindings[64];
    ImageView imageView1 = (ImageView) bindings[23];
    ImageView imageView12 = (ImageView) bindings[38];
    ImageView imageView13 = (ImageView) bindings[40];
    ImageView imageView14 = (ImageView) bindings[35];
    ImageView imageView16 = (ImageView) bindings[45];
    ImageView imageView19 = (ImageView) bindings[65];
    ImageView imageView2 = (ImageView) bindings[14];
    ImageView imageView20 = (ImageView) bindings[67];
    ImageView imageView21 = (ImageView) bindings[75];
    ImageView imageView22 = (ImageView) bindings[77];
    ImageView imageView23 = (ImageView) bindings[33];
    ImageView imageView33 = (ImageView) bindings[55];
    ImageView imageView34 = (ImageView) bindings[53];
    ImageView imageView35 = (ImageView) bindings[48];
    ImageView imageView38 = (ImageView) bindings[50];
    ImageView ivConnect = (ImageView) bindings[85];
    ImageView ivPreference = (ImageView) bindings[62];
    TextView logoutButton = (TextView) bindings[9];
    ConstraintLayout mobileContainer = (ConstraintLayout) bindings[22];
    TextView userPreferenceView = (TextView) bindings[2];
    ConstraintLayout personalDetailLayout = (ConstraintLayout) bindings[11];
    TextView personalDetailsTitleView = (TextView) bindings[10];
    TextView phoneNumberLabelView = (TextView) bindings[24];
    TextView phoneNumberView = (TextView) bindings[6];
    TextView preferenceLabelView = (TextView) bindings[63];
    TextView preferenceTitleView = (TextView) bindings[61];
    ConstraintLayout privacyLayout = (ConstraintLayout) bindings[74];
    ProgressOverlayBinding progressOverlay = (ProgressOverlayBinding) bindings[8];
    SwipeRefreshLayout root = (SwipeRefreshLayout) bindings[0];
    TextView securityTitleView = (TextView) bindings[30];
    TextView terraConnectLabelView = (TextView) bindings[86];
    TextView terraConnectView = (TextView) bindings[87];
    ImageView terraMoreArrow = (ImageView) bindings[88];
    TextView textView1 = (TextView) bindings[13];
    TextView textView2 = (TextView) bindings[15];
    TextView textView24 = (TextView) bindings[39];
    TextView textView25 = (TextView) bindings[44];
    TextView textView26 = (TextView) bindings[54];
    TextView textView27 = (TextView) bindings[49];
    TextView textView28 = (TextView) bindings[66];
    TextView textView29 = (TextView) bindings[76];
    ImageView userPreferenceImageView = (ImageView) bindings[60];
    // Clears the mapping tags on the bound views, the root and the slot 1 container once
    // mapBindings has used them.
    this.reviewStatusView.setTag(null);
    this.addressView.setTag(null);
    this.birthdayView.setTag(null);
    this.emailView.setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    this.userPreferenceView.setTag(null);
    this.phoneNumberView.setTag(null);
    // The include is linked to this binding before the first invalidateAll() call. A null include is skipped.
    androidx.databinding.ViewDataBinding overlay = this.progressOverlay;
    if (overlay != null) {
      // Makes this binding the overlay's container, so a rebind the overlay requests is routed
      // through this binding.
      setContainedBinding(overlay);
    }
    this.root.setTag(null);
    // Stores the binding on the root view under the dataBinding id, which is the tag the data
    // binding library reads to find the binding that belongs to a view.
    view.setTag(cards.longevity.business.R.id.dataBinding, this);
    // Sets bit 0x4, so the first executeBindings() pass writes every text view.
    invalidateAll();
  }

  /**
   * Replaces the dirty word rather than OR-ing into it. A pending 0x1 or 0x2 bit is dropped, which
   * loses nothing, because 0x4 alone already makes executeBindings() rewrite every text field. The
   * overlay is invalidated after the lock is released, and requestRebind() then schedules the
   * pass.
   */
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Repeated calls before a pass leave the same value, 4, so together they still lead to one
      // full rewrite of the text fields.
      dirtyFlags = 4L;
    }
    progressOverlay.invalidateAll();
    requestRebind();
  }

  /**
   * Reports pending work if any bit is set here or the overlay has pending bindings of its own.
   * The lock is released before the overlay is asked, so this method never holds both bindings'
   * locks at once.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    if (progressOverlay.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    if (localFieldId != 0) {
      return false;
    }
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 1L;
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public final void executeBindings() {
    // Copies the dirty word and then zeroes it under the lock. A change that arrives while the
    // views are being written therefore sets fresh bits for the next pass instead of being wiped.
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // Read once into a local, so the whole pass works from one view model reference.
    AccountViewModel viewModel = this.viewModel;
    // Starts as null because it is assigned only when a review status exists; a user with KYC info
    // but no review status shows null.
    String userputKycStateInfoReviewStatusName = null;
    // bits 0x2 (view model) and 0x4 (initial bind)
    long viewModelFlags = dirtyFlags & 6L;
    String userPreferenceText;
    String userputAddress1;
    String userputPhone;
    String userputBirthday;
    String userputEmail;
    // Example: a dirty word of 0x1 gives 0x1 & 6 = 0, so only the overlay is rebound. A dirty word
    // of 0x2 or 0x4 gives a non-zero value, and all six text fields are rewritten together, never
    // a subset.
    if (viewModelFlags != 0L) {
      AccountState state;
      // A null at any link of viewModel, state, user, kycStateInfo or reviewStatus leaves every
      // value after it null. userPreference is read straight from the view model, so it is still
      // shown when state or user is null. With no view model, all six views receive null.
      if (viewModel != null) {
        // These plain field reads register no observer. Later changes to state or user therefore
        // reach the screen only on a pass where bit 0x2 or 0x4 is set.
        state = viewModel.state;
        userPreferenceText = viewModel.userPreference;
      } else {
        state = null;
        userPreferenceText = null;
      }
      User user;
      if (state != null) {
        user = state.user;
      } else {
        user = null;
      }
      KYCStateInfo kycStateInfo;
      if (user != null) {
        userputAddress1 = user.getAddress1();
        userputPhone = user.getPhone();
        userputBirthday = user.getBirthday();
        kycStateInfo = user.kycStateInfo();
        userputEmail = user.getEmail();
      } else {
        userputEmail = null;
        userputAddress1 = null;
        userputPhone = null;
        userputBirthday = null;
        kycStateInfo = null;
      }
      ReviewState reviewStatus;
      if (kycStateInfo != null) {
        reviewStatus = kycStateInfo.getReviewStatus();
      } else {
        reviewStatus = null;
      }
      if (reviewStatus != null) {
        // The status text is the enum constant's raw name(), not a formatted label.
        userputKycStateInfoReviewStatusName = reviewStatus.name();
      }
    } else {
      // These nulls are never written to views, because the setter block below is guarded by the
      // same test; they only satisfy definite assignment.
      userputEmail = null;
      userPreferenceText = null;
      userputAddress1 = null;
      userputPhone = null;
      userputBirthday = null;
    }
    if (viewModelFlags != 0L) {
      BindingAdapters.setText(reviewStatusView, userputKycStateInfoReviewStatusName);
      BindingAdapters.setText(addressView, userputAddress1);
      // The birthday string goes through the date adapter rather than setText, so how it appears
      // is decided in DateBindingAdapters.
      DateBindingAdapters.setDate(birthdayView, userputBirthday);
      BindingAdapters.setText(emailView, userputEmail);
      BindingAdapters.setText(userPreferenceView, userPreferenceText);
      BindingAdapters.setText(phoneNumberView, userputPhone);
    }
    // The include always gets its executeBindingsOn() call, even when no bit of this binding was set.
    executeBindingsOn(progressOverlay);
  }

  @Override
  public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    progressOverlay.setLifecycleOwner(lifecycleOwner);
  }
}
