/*
 * Binds the expected activity layout, whose only named part is the included progress overlay, by
 * mapping the root's views into a two-slot array.
 */
package app.databinding;

import android.view.View;

import cards.longevity.business.R;
import databinding.PlainBinding;

public final class ExpectedActivityBinding extends PlainBinding {
    private static final IncludedLayouts sIncludes = new IncludedLayouts(2);

    static {
        // Slot 0, the root, holds the include_progress_overlay include, and its binding is written
        // to slot 1. That overlay goes to the parent constructor and is also kept as
        // loadingLayout.
        sIncludes.setIncludes(0, new String[] {"include_progress_overlay"}, new int[] {1},
                new int[] {R.layout.include_progress_overlay});
    }

    public final ProgressOverlayBinding loadingLayout;

    public ExpectedActivityBinding(View root) {
        this(root, mapBindings(null, root, 2, sIncludes, null));
    }

    private ExpectedActivityBinding(View root, Object[] bindings) {
        super(root, (ProgressOverlayBinding) bindings[1]);
        loadingLayout = (ProgressOverlayBinding) bindings[1];
    }
}
