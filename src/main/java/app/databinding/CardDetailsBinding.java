/*
 * Binds the card details layout to a CardDetailsViewModel. It shows the account holder's full name
 * and shows or hides an included progress overlay from the view model's isLoading flag. The static
 * tables tell mapBindings which slot each view and the included overlay go into, and the
 * constructor hands those slots to the base class. It then calls invalidateAll to schedule a first
 * pass. Observable changes reach onFieldChange, which sets bits in dirtyFlags; executeBindings
 * later takes and clears those bits under the lock, updates only the views whose masks match, and
 * then runs the overlay's own bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cards.longevity.business.R;
import cards.longevity.data.model.User;
import carddetails.CardDetailsViewModel;
import adapters.BindingAdapters;
import state.AccountState;

import com.google.android.material.button.MaterialButton;

public final class CardDetailsBinding extends BaseCardDetailsBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root ConstraintLayout, and the progress overlay layout is included under
        // it into slot 2; the same count of 25 is passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(0, new String[]{"include_progress_overlay"}, new int[]{2}, new int[]{R.layout.include_progress_overlay});
        // Views located by id get slots 3 to 24, the indexes the private constructor reads back
        // from the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.cardDetailsTitleView, 4);
        sViewsWithIds.put(R.id.cardLayout, 5);
        sViewsWithIds.put(R.id.cardImageView, 6);
        sViewsWithIds.put(R.id.cardBalanceView, 7);
        sViewsWithIds.put(R.id.cardNumberVIew, 8);
        sViewsWithIds.put(R.id.cardNameView, 9);
        sViewsWithIds.put(R.id.textView44, 10);
        sViewsWithIds.put(R.id.beneficiaryCopy, 11);
        sViewsWithIds.put(R.id.accountNumberTitleView, 12);
        sViewsWithIds.put(R.id.accountNumberView, 13);
        sViewsWithIds.put(R.id.accountNumberCopy, 14);
        sViewsWithIds.put(R.id.sortCodeTitleView, 15);
        sViewsWithIds.put(R.id.sortCodeView, 16);
        sViewsWithIds.put(R.id.sortCodeCopy, 17);
        sViewsWithIds.put(R.id.textView50, 18);
        sViewsWithIds.put(R.id.ibanView, 19);
        sViewsWithIds.put(R.id.ibanCopy, 20);
        sViewsWithIds.put(R.id.textView52, 21);
        sViewsWithIds.put(R.id.bicView, 22);
        sViewsWithIds.put(R.id.bicCopy, 23);
        sViewsWithIds.put(R.id.copyDetailsButton, 24);
    }

    /**
     * Bit set of pending work: 0x1 means the overlay binding changed, 0x2 that isLoading changed
     * and 0x8 a full invalidation, while 0x4 is also tested by the masks in executeBindings. Every
     * write to it in this class happens inside synchronized (this).
     */
    public long dirtyFlags = -1;

    public CardDetailsBinding(@NonNull View root) {
        this(root, mapBindings(null, root, 25, sIncludes, sViewsWithIds));
    }

    private CardDetailsBinding(View root, Object[] bindings) {
        // Each cast has to match the slot the static tables assign, for example slot 2 for the
        // included ProgressOverlayBinding and slot 24 for the copy details button.
        super(null, root, (TextView) bindings[14], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[11], (TextView) bindings[1], (TextView) bindings[23], (TextView) bindings[22], (TextView) bindings[7], (TextView) bindings[4], (ImageView) bindings[6], (TextView) bindings[9], (TextView) bindings[8], (MaterialButton) bindings[24], (TextView) bindings[20], (TextView) bindings[19], (ProgressOverlayBinding) bindings[2], (TextView) bindings[17], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[10], (TextView) bindings[18], (TextView) bindings[21]);
        this.fullNameView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Makes this binding the overlay's container, so the overlay's rebind requests go through
        // this binding.
        setContainedBinding(this.progressOverlay);
        root.setTag(R.id.dataBinding, this);

        // Starting from a full invalidation makes the first executeBindings fill every bound view.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;

        // Taking and zeroing the flags in one locked step keeps any change flagged during this
        // pass for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        CardDetailsViewModel viewModel = this.viewModel;
        String userLastName = null;
        String userFirstName = null;
        ObservableBoolean isLoading = null;
        boolean dirtyFlagsDueToViewModelIsLoadingGetValue = (dirtyFlags & 14) != 0;
        int visibility = 0;

        {
            // Mask 14 covers bits 0x2, 0x4 and 0x8, and mask 12 drops 0x2. An isLoading flip alone
            // (0x2) therefore recomputes the overlay visibility but leaves the name untouched,
            // while 0x8 from invalidateAll recomputes both.
            boolean dirtyFlagsDueToViewModel = (dirtyFlags & 14) != 0;
            if (dirtyFlagsDueToViewModel) {
                if ((dirtyFlags & 14) != 0) {
                    if ((dirtyFlags & 14) != 0) {
                        {
                            if (viewModel != null) {
                                isLoading = viewModel.isLoading;
                            }
                        }
                        // Points local field 1 at the current isLoading object, so its later
                        // changes reach onFieldChange case 1 and set bit 0x2.
                        updateRegistration(1, isLoading);
                        {
                            boolean isLoadingGetValue = false;
                            {
                                if (isLoading != null) {
                                    isLoadingGetValue = isLoading.get();
                                }
                            }
                            dirtyFlags = dirtyFlagsDueToViewModelIsLoadingGetValue ? (isLoadingGetValue ? (dirtyFlags | 32) : (dirtyFlags | 16)) : dirtyFlags;
                            // The overlay shows only while loading.
                            visibility = isLoadingGetValue ? View.VISIBLE : View.GONE;
                        }
                    }
                }
                if ((dirtyFlags & 12) != 0) {
                    {
                        // A null view model, account state or user leaves both names null.
                        if (viewModel != null) {
                            AccountState viewModelAccountState = viewModel.accountState;
                            {
                                if (viewModelAccountState != null) {
                                    User accountStateUser = viewModelAccountState.user;
                                    {
                                        if (accountStateUser != null) {
                                            userLastName = accountStateUser.getLastName();
                                        }
                                    }
                                    {
                                        if (accountStateUser != null) {
                                            userFirstName = accountStateUser.getFirstName();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    {
                        // The first name plus a trailing space is joined with the last name;
                        // without either name the view stays empty. userLastName is reused to
                        // hold the result, so after this block it no longer holds the bare last name.
                        String joinFNameLName = userFirstName == null && userLastName == null ? null
                                : String.valueOf(userFirstName).concat(" ") + String.valueOf(userLastName);
                        // For first name A and last name B the joined value is "A B".
                        userLastName = joinFNameLName;
                    }
                }
            }
        }

        // Each view is written only when its mask matched, so locals left at their defaults never
        // reach a view.
        if ((dirtyFlags & 12) != 0) {
            BindingAdapters.setText(this.fullNameView, userLastName);
        }
        if ((dirtyFlags & 14) != 0) {
            this.progressOverlay.getRoot().setVisibility(visibility);
        }
        // This runs on every pass, so the overlay's pending bindings execute together with this
        // binding's.
        ViewDataBinding.executeBindingsOn(this.progressOverlay);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in either this binding or the included overlay counts.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.progressOverlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing replaces any earlier bits with 0x8, which both masks in
            // executeBindings contain.
            dirtyFlags = 0x8;
        }
        // The overlay is invalidated as well, because its views are bound separately through
        // executeBindingsOn.
        this.progressOverlay.invalidateAll();
        // Schedules executeBindings instead of running it right away.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and returning true records that
        // the change was accepted.
        switch (localFieldId) {
            case 0:
                return onChangeProgressOverlay(fieldId);
            case 1:
                // field id 0 stands for a change of the whole object
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    public boolean onChangeProgressOverlay(int fieldId) {
        // Bit 0x1 is in neither mask that executeBindings tests, so it only keeps
        // hasPendingBindings true until the next pass clears it.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The overlay gets the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.progressOverlay.setLifecycleOwner(lifecycleOwner);
    }

}
