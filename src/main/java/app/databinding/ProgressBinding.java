/*
 * Wraps the progress overlay layout, mapping progressBar to slot 1 next to the root in slot 0. The
 * binding starts with every bit set, and the constructor then leaves only bit 0x1.
 * hasPendingBindings reports true until executeBindings clears the flags. No property or field
 * change sets a bit again, so after the first pass only invalidateAll makes this binding pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import cards.longevity.business.R;

/**
 * Progress overlay layout with no bound data. executeBindings() only clears the dirty bits.
 */
public final class ProgressBinding extends ProgressOverlayBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.progressBar, 1);
    }
    // dirty flag: 0x1 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ProgressBinding(View root) {
        // The array has two slots: the root and progressBar. Only slot 0 is read by this class.
        this(root, mapBindings(null, root, 2, null, sViewsWithIds));
    }
    private ProgressBinding(View root, Object[] bindings) {
        super(0, root, root);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A single bit stands for a full rebind; onFieldChange never adds bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing under the lock matches the other methods that touch mDirtyFlags.
            mDirtyFlags = 0;
        }
    }
}
