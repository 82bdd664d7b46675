/*
 * Binds the goal-plan screen: the filter dropdowns, the generate button and an included progress
 * overlay whose visibility follows the view model's progressOverlayVisibility flag. Construction
 * maps twelve slots using the include table, binds the toolbar include through bindToolbarLayout,
 * registers the overlay as a contained binding and then invalidates everything. Callbacks set bits
 * in mDirtyFlags and schedule a rebind; executeBindings takes those bits, registers the observable
 * again and sets the overlay's progress view to VISIBLE or GONE. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also pass the call on to the
 * nested overlay binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding.IncludedLayouts;
import app.binding.ToolbarLayoutBinding;
import app.viewmodel.BaseViewModel;

import cards.longevity.business.R;

public final class GoalPlanBinding extends GoalPlanBindingBase {

    /**
     * The array has twelve slots; include index 0 places include_progress_overlay in slot 2.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(12);
    /**
     * Slot 0 is the root and slot 2 comes from the include table, so this map lists only the
     * remaining ten ids.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, new String[]{"include_progress_overlay"}, new int[]{2}, new int[]{R.layout.include_progress_overlay});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbarLayout, 1);
        sViewsWithIds.put(R.id.filterGoalType, 3);
        sViewsWithIds.put(R.id.goalTypeView, 4);
        sViewsWithIds.put(R.id.filterLevelType, 5);
        sViewsWithIds.put(R.id.levelTypeView, 6);
        sViewsWithIds.put(R.id.filterTimeType, 7);
        sViewsWithIds.put(R.id.timeTypeView, 8);
        sViewsWithIds.put(R.id.filterLocationType, 9);
        sViewsWithIds.put(R.id.locationTypeView, 10);
        sViewsWithIds.put(R.id.btnGeneratePlan, 11);
    }
    // dirty flag: 0x1 progress overlay changed, 0x2 overlay visibility changed, 0x8 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public GoalPlanBinding(View root) {
        // The toolbar include in slot 1 is bound while the array is passed to the private
        // constructor; bindToolbarLayout returns the same array unchanged.
        this(root, bindToolbarLayout(mapBindings(null, root, 12, sIncludes, sViewsWithIds)));
    }
    private GoalPlanBinding(View root, Object[] bindings) {
        super(null, root, (Button) bindings[11], (AutoCompleteTextView) bindings[4], (AutoCompleteTextView) bindings[6], (AutoCompleteTextView) bindings[10], (ProgressOverlayBinding) bindings[2], (AutoCompleteTextView) bindings[8]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Guards setContainedBinding for the case where slot 2 held no overlay binding.
        if (this.progressOverlay != null) {
            setContainedBinding(this.progressOverlay);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Binds the included toolbar layout before the views are handed to the base class.
    private static Object[] bindToolbarLayout(Object[] bindings) {
        // When slot 1 is null the method binds nothing; the value ToolbarLayoutBinding.bind
        // returns is not kept.
        Object toolbarLayout = bindings[1];
        if (toolbarLayout != null) {
            ToolbarLayoutBinding.bind((View) toolbarLayout);
        }
        return bindings;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies inside the 0xe mask in executeBindings, so a full invalidation
                // recomputes the overlay visibility.
                mDirtyFlags = 0x8L;
        }
        // Invalidates the nested overlay as well, so it rebinds when executeBindingsOn runs.
        progressOverlay.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when either this binding or the nested overlay has dirty bits.
        if (progressOverlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the overlay registered through setContainedBinding; local field 1 is
        // the ObservableBoolean registered in executeBindings under id 1.
        switch (localFieldId) {
        case 0 :
            return onChangeProgressOverlay(fieldId);
        case 1 :
            return onChangeViewModelProgressOverlayVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeProgressOverlay(int fieldId) {
        // Only fieldId 0 sets a bit; any other property id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is outside the 0xe mask, so a change to the overlay alone leaves the
                    // visibility unchanged. The overlay itself still rebinds through
                    // executeBindingsOn.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressOverlayVisibility(androidx.databinding.ObservableBoolean ViewModelProgressOverlayVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is inside 0xe, so toggling the flag makes the next pass read it
                    // again.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the nested overlay so both bindings observe under one
        // lifecycle.
        progressOverlay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelProgressOverlayVisibility = null;
        BaseViewModel viewModel = this.viewModel;
        boolean progressOverlayVisible = false;
        int visibility = 0;

        // The mask 0xe covers bits 0x2, 0x4 and 0x8. After invalidateAll the flags are 0x8, and
        // 0x8 & 0xe = 0x8, so this branch runs. If only bit 0x1 is set, 0x1 & 0xe = 0 and the
        // branch is skipped.
        if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.progressOverlayVisibility
                    viewModelProgressOverlayVisibility = viewModel != null ? viewModel.progressOverlayVisibility : null;
                    // Registers slot 1 against the observable that is current now, so a replaced
                    // view model or flag is tracked and its changes reach onFieldChange case 1.
                    updateRegistration(1, viewModelProgressOverlayVisibility);

                    // When the view model or its flag is null, progressOverlayVisible stays false
                    // and the overlay is set to GONE.
                    if (viewModelProgressOverlayVisibility != null) {
                        // read the value of viewModel.progressOverlayVisibility
                        progressOverlayVisible = viewModelProgressOverlayVisibility.get();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(progressOverlayVisible) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // visible ? View.VISIBLE : View.GONE
                    visibility = progressOverlayVisible ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // GONE removes the progress view from layout, not just from sight.
            this.progressOverlay.progress.setVisibility(visibility);
        }
        // Runs the nested overlay's pending bindings on every pass, whichever bits were set here.
        executeBindingsOn(progressOverlay);
    }
}
