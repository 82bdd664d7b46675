/*
 * The constructor adds a global layout listener to a view's tree observer and then hands the
 * holder, with a kind code, to an AttachStateChangeListener on the same view. The two subclasses
 * differ only in the kind they pass.
 */
package app.attach

import android.view.View
import android.view.ViewTreeObserver

/** Keeps [globalLayoutListener] on [view]'s tree observer until the view is detached. */
abstract class LayoutListenerHolder(view: View, @JvmField val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener, kind: Int) {
    @JvmField
    var treeObserver: ViewTreeObserver? = view.viewTreeObserver

    init {
        // The listener is registered during construction, so it is active as soon as a subclass
        // exists, whether or not the view is attached.
        view.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        view.addOnAttachStateChangeListener(AttachStateChangeListener(this, kind))
    }
}

class ViewLayoutListener(view: View, listener: ViewTreeObserver.OnGlobalLayoutListener) : LayoutListenerHolder(view, listener, 0)

class PreDrawListener(view: View, listener: ViewTreeObserver.OnGlobalLayoutListener) : LayoutListenerHolder(view, listener, 1)
