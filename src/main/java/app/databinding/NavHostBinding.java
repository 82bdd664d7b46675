/*
 * Maps a two-slot layout: the ConstraintLayout root in slot 0 and a FragmentContainerView, found
 * by its id, in slot 1, which is handed to the base class. The constructor clears the root's
 * mapping tag, stores the binding on the root view and calls invalidateAll() to schedule one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import cards.longevity.business.R;

/**
 * Has no bound variables. Bit 0x1 only records a pending rebind, and executeBindings() just clears it.
 */
public final class NavHostBinding extends BaseItemBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.nav_host_container, 1);
  }

  public NavHostBinding(View root) {
    this(root, mapBindings(null, root, 2, null, sViewsWithIds));
  }

  private NavHostBinding(View root, Object[] bindings) {
    super(root, (FragmentContainerView) bindings[1], null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags == 0L) {
            return false;
        }
    }
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered here, so every change notice is ignored.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }
}
