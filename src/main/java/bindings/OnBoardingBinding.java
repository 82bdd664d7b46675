/*
 * Binding for the onboarding layout, which includes the progress overlay layout. mapBindings puts
 * the included binding in slot 1 of a two-slot array. The private constructor passes it to
 * PlainBinding and also keeps it in overlay.
 */
package bindings;

import android.view.View;

import app.databinding.ProgressOverlayBinding;
import cards.longevity.business.R;
import databinding.PlainBinding;

public final class OnBoardingBinding extends PlainBinding {
    private static final IncludedLayouts sIncludes = new IncludedLayouts(2);

    static {
        sIncludes.setIncludes(0, new String[] {"include_progress_overlay"}, new int[] {1},
                new int[] {R.layout.include_progress_overlay});
    }

    public final ProgressOverlayBinding overlay;

    public OnBoardingBinding(View root) {
        this(root, mapBindings(null, root, 2, sIncludes, null));
    }

    private OnBoardingBinding(View root, Object[] bindings) {
        super(root, (ProgressOverlayBinding) bindings[1]);
        overlay = (ProgressOverlayBinding) bindings[1];
    }
}
