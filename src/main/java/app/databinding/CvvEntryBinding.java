/*
 * Binds the CVV entry layout to a CvvViewModel. The PIN entry view mirrors the view model's cvv
 * LiveData, the submit button is enabled only for a three-character value, and an included
 * progress overlay follows isLoading. onClick, the ClickListener callback, sends the entered CVV
 * for the view model's card and then refreshes the repository, reporting progress through
 * CvvViewModelCallbacks. Changes to the LiveData and to isLoading set bits in dirtyFlags through
 * onFieldChange; executeBindings takes and clears them under the lock and updates only the
 * matching views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import actions.ActionRunnable;
import adapters.BindingAdapters;
import callbacks.ActionCallback;
import cvv.CvvViewModel;
import cvv.CvvViewModelCallbacks;
import app.callback.ClickListener;
import app.callback.OnClickListenerImpl;
import repository.CardRepository;

import cards.longevity.business.R;
import cards.longevity.data.model.requests.CvvIn;
import cards.longevity.ui.views.PinEntryEditText;

import com.google.android.material.button.MaterialButton;

public final class CvvEntryBinding extends BaseCvvBinding implements ClickListener {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: 0 is the root, 1 the PIN entry view, 2 the submit button and 3 the included
        // overlay, while 4 and 5 hold the toolbar and text view mapped by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"include_progress_overlay"}, new int[]{3}, new int[]{R.layout.include_progress_overlay});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.textView, 5);
    }

    /**
     * Given to the PIN entry view as its text watcher when bit 0x10 is processed.
     */
    public final ActionCallback progressCallback = new ActionCallback(this, 20);
    /**
     * Bits: 0x1 is the overlay, 0x2 isLoading, 0x4 the cvv LiveData and 0x10 a full invalidation,
     * and 0x8 is also tested by the masks in executeBindings.
     */
    public long dirtyFlags = -1;
    public final OnClickListenerImpl clickListener;

    public CvvEntryBinding(@NonNull View root) {
        this(root, mapBindings(null, root, 6, sIncludes, sViewsWithIds));
    }

    private CvvEntryBinding(View root, Object[] bindings) {
        super(null, root, (PinEntryEditText) bindings[1], (MaterialButton) bindings[2], (ProgressOverlayBinding) bindings[3]);
        this.pinEntryView.setTag(null);
        this.submitButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setContainedBinding(this.progressOverlay);
        root.setTag(R.id.dataBinding, this);
        // Built with this binding as its ClickListener, and set on the submit button when bit 0x10
        // is processed.
        this.clickListener = new OnClickListenerImpl(1, 0, this);

        invalidateAll();
    }

    @Override
    public void onClick(int viewType) {
        // With no view model set, a click does nothing, and the viewType argument is never read.
        final CvvViewModel viewModel = this.viewModel;

        if (viewModel != null) {
            String cardId = viewModel.cardId.getValue();
            String cvv = viewModel.cvv.getValue();
            CardRepository repository = viewModel.repository;
            CvvIn cvvIn = new CvvIn(cvv);
            // andThen starts repository.refresh() only after updateCvv completes. The work runs on
            // the view model's subscribe scheduler and results arrive on its observe scheduler.
            // The CvvViewModelCallbacks built with 0, 1 and 2 receive the subscription, the
            // success and the error, and the ActionRunnable runs after either outcome.
            repository.api.updateCvv(cardId, cvvIn).andThen(repository.refresh())
                    .subscribeOn(viewModel.subscribeScheduler).observeOn(viewModel.observeScheduler)
                    .doOnSubscribe(new CvvViewModelCallbacks(viewModel, 0))
                    .doAfterTerminate(new ActionRunnable(viewModel, 4))
                    .subscribe(new CvvViewModelCallbacks(viewModel, 1), new CvvViewModelCallbacks(viewModel, 2));
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        CvvViewModel viewModel = this.viewModel;
        LiveData<String> cvvViewModelCvv = null;
        String string = null;
        boolean cvvLength3 = false;
        ObservableBoolean isLoading = null;
        boolean dirtyFlagsDueToCvvViewModelIsLoadingGetValue = (dirtyFlags & 26) != 0;
        int visibility = 0;

        {
            // Mask 30 covers every bit except 0x1. Mask 26 (0x2, 0x8, 0x10) drives the overlay and
            // mask 28 (0x4, 0x8, 0x10) the CVV text and button, so typing a digit sets only 0x4
            // and leaves the overlay alone.
            boolean dirtyFlagsDueToViewModel = (dirtyFlags & 30) != 0;
            if (dirtyFlagsDueToViewModel) {
                if ((dirtyFlags & 26) != 0) {
                    if ((dirtyFlags & 26) != 0) {
                        {
                            if (viewModel != null) {
                                isLoading = viewModel.isLoading;
                            }
                        }
                        // Keeps local field 1 watching the current isLoading object, which feeds
                        // onChangeViewModelIsLoading.
                        updateRegistration(1, isLoading);
                        {
                            boolean isLoadingGetValue = false;
                            {
                                if (isLoading != null) {
                                    isLoadingGetValue = isLoading.get();
                                }
                            }
                            dirtyFlags = dirtyFlagsDueToCvvViewModelIsLoadingGetValue ? (isLoadingGetValue ? (dirtyFlags | 64) : (dirtyFlags | 32)) : dirtyFlags;
                            // The overlay shows only while loading.
                            visibility = isLoadingGetValue ? View.VISIBLE : View.GONE;
                        }
                    }
                }
                if ((dirtyFlags & 28) != 0) {
                    {
                        if (viewModel != null) {
                            cvvViewModelCvv = viewModel.cvv;
                        }
                    }
                    // Observes the cvv LiveData through local field 2; LiveData observation
                    // depends on the lifecycle owner set through setLifecycleOwner.
                    updateLiveDataRegistration(2, cvvViewModelCvv);
                    {
                        string = cvvViewModelCvv != null ? cvvViewModelCvv.getValue() : null;
                        // For "12" the button stays disabled, for "123" it is enabled, and a null
                        // value counts as not three characters long.
                        cvvLength3 = (string != null ? string.length() == 3 : false);
                    }
                }
            }
        }

        if ((dirtyFlags & 28) != 0) {
            BindingAdapters.setText(this.pinEntryView, string);
            this.submitButton.setEnabled(cvvLength3);
        }
        // The text watcher and click listener don't depend on view model data, so they are
        // installed under the full-invalidation bit 0x10 and not on each data change.
        if ((dirtyFlags & 16) != 0) {
            BindingAdapters.setTextWatcher(this.pinEntryView, this.progressCallback);
            this.submitButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 26) != 0) {
            this.progressOverlay.getRoot().setVisibility(visibility);
        }
        // This runs on every pass, so the overlay's pending bindings execute together with this
        // binding's.
        ViewDataBinding.executeBindingsOn(this.progressOverlay);
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while this binding or the included overlay has work pending.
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
            // Replaces all bits with 0x10, which all three data masks contain, so the next pass
            // rebinds every view and both listeners.
            dirtyFlags = 0x10;
        }
        this.progressOverlay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the overlay, 1 is isLoading and 2 is the cvv LiveData; each accepted
        // change sets its own bit and returns true.
        switch (localFieldId) {
            case 0:
                return onChangeProgressOverlay(fieldId);
            case 1:
                return onChangeViewModelIsLoading(fieldId);
            case 2:
                // field id 0 stands for a change of the whole object
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    public boolean onChangeProgressOverlay(int fieldId) {
        // Bit 0x1 is in none of the masks in executeBindings, so it only marks the binding as
        // pending.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    public boolean onChangeViewModelIsLoading(int fieldId) {
        // Bit 0x2 falls in masks 26 and 30, so only the overlay visibility is recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The overlay shares the owner, and this binding's own LiveData registration also relies
        // on it.
        super.setLifecycleOwner(lifecycleOwner);
        this.progressOverlay.setLifecycleOwner(lifecycleOwner);
    }

}
