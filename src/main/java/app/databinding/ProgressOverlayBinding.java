/*
 * Keeps the overlay's spinner view and its root, stored as container, with no observed local
 * fields; container is the same view that getRoot() returns.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Binding of include_progress_overlay: a full-screen overlay with a spinner. */
public abstract class ProgressOverlayBinding extends ViewDataBinding {
    public final View progress;
    public final View container;

    protected ProgressOverlayBinding(Object bindingComponent, View root, View progress) {
        super(bindingComponent, root, 0);
        this.progress = progress;
        this.container = root;
    }
}
