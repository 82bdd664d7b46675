/*
 * Registers and removes listeners as a view attaches to or leaves its window, with the integer
 * kind choosing which target object is acted on and what happens. Kind 2 adds an
 * AccessibilityStateHelper's accessibility and touch-exploration listeners on attach, and on
 * detach cancels its pending check and removes those listeners. Kinds 0 and 1 remove a stored
 * global layout listener on detach and then unregister this listener. Kind 3 disposes a
 * PoolingContainerView's composition unless some ancestor is tagged as a pooling container. Every
 * other kind unregisters and cancels an AttachCallback on detach.
 */
package app.attach;

import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import cards.longevity.business.R;

import java.util.Iterator;

import pooling.ContainerTagPolicy;

import jobs.AttachCallback;

import platform.AccessibilityStateHelper;
import platform.DisposableHandle;
import platform.PoolingContainerView;

import kotlin.sequences.SequencesKt;

public final class AttachStateChangeListener implements View.OnAttachStateChangeListener {
    /**
     * Selects the branch in both callbacks; target must be of the type that branch casts to, or a
     * ClassCastException follows.
     */
    public final int kind;
    public final Object target;

    public AttachStateChangeListener(Object targetValue, int kindValue) {
        this.kind = kindValue;
        this.target = targetValue;
    }

    @Override
    public final void onViewAttachedToWindow(View viewValue) {
        // Kind 2 is the only kind with work on attach, so attach is a no-op for every other kind.
        switch (this.kind) {
            case 2: {
                AccessibilityStateHelper helper = (AccessibilityStateHelper) this.target;
                AccessibilityManager manager = helper.accessibilityManager;
                manager.addAccessibilityStateChangeListener(helper.accessibilityStateListener);
                manager.addTouchExplorationStateChangeListener(helper.touchExplorationListener);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View viewValue) {
        switch (this.kind) {
            case 0: {
                ViewLayoutListener listener = (ViewLayoutListener) this.target;
                ViewTreeObserver viewTreeObserver = listener.treeObserver;
                // A null observer means no layout listener was registered, so only the
                // self-unregistering step runs.
                if (viewTreeObserver != null) {
                    // A ViewTreeObserver that is no longer alive throws IllegalStateException on
                    // removal, so the view's current observer is fetched and stored first.
                    if (!viewTreeObserver.isAlive()) {
                        listener.treeObserver = viewValue.getViewTreeObserver();
                    }
                    listener.treeObserver.removeGlobalOnLayoutListener(listener.globalLayoutListener);
                }
                // Unregistering here makes this a one-shot listener; the next detach of the same
                // view will not reach it.
                viewValue.removeOnAttachStateChangeListener(this);
                return;
            }
            case 1: {
                PreDrawListener listener2 = (PreDrawListener) this.target;
                ViewTreeObserver viewTreeObserver2 = listener2.treeObserver;
                if (viewTreeObserver2 != null) {
                    if (!viewTreeObserver2.isAlive()) {
                        listener2.treeObserver = viewValue.getViewTreeObserver();
                    }
                    listener2.treeObserver.removeGlobalOnLayoutListener(listener2.globalLayoutListener);
                }
                viewValue.removeOnAttachStateChangeListener(this);
                return;
            }
            case 2: {
                AccessibilityStateHelper helper = (AccessibilityStateHelper) this.target;
                // Cancelling the queued check first keeps it from running after the view has left
                // the window.
                helper.host.removeCallbacks(helper.pendingCheck);
                AccessibilityManager manager = helper.accessibilityManager;
                manager.removeAccessibilityStateChangeListener(helper.accessibilityStateListener);
                manager.removeTouchExplorationStateChangeListener(helper.touchExplorationListener);
                return;
            }
            case 3: {
                PoolingContainerView poolingContainerView = (PoolingContainerView) this.target;
                ViewParent parent = poolingContainerView.getParent();
                // Keep the composition while any ancestor is tagged as a pooling container.
                for (Iterator it = SequencesKt.generateSequence(parent, ContainerTagPolicy.INSTANCE).iterator(); it.hasNext();) {
                    ViewParent ancestor = (ViewParent) it.next();
                    // Parents that are not Views, such as the window's root, carry no tags and are
                    // skipped.
                    if (!(ancestor instanceof View)) {
                        continue;
                    }
                    Object tag = ((View) ancestor).getTag(R.id.is_pooling_container_tag);
                    Boolean pooling;
                    // A missing tag or one that is not a Boolean counts as not pooling.
                    if (tag instanceof Boolean) {
                        pooling = (Boolean) tag;
                    } else {
                        pooling = null;
                    }
                    if (pooling != null && pooling) {
                        return;
                    }
                }
                // Reached only when no ancestor is a pooling container: the composition is
                // disposed, the field is cleared, and a layout is requested so the view is laid
                // out without it.
                DisposableHandle disposableHandle = poolingContainerView.composition;
                if (disposableHandle != null) {
                    disposableHandle.dispose();
                }
                poolingContainerView.composition = null;
                poolingContainerView.requestLayout();
                return;
            }
            default:
                // Cancels the callback with a null cause after unregistering, so it cannot fire
                // again for this view.
                viewValue.removeOnAttachStateChangeListener(this);
                ((AttachCallback) this.target).cancel(null);
                return;
        }
    }
}
