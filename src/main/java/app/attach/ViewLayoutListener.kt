package app.attach

import android.view.View
import android.view.ViewTreeObserver

/** Keeps [globalLayoutListener] on [view]'s tree observer until the view is detached. */
class ViewLayoutListener(view: View, @JvmField val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener) {
    @JvmField
    var treeObserver: ViewTreeObserver? = view.viewTreeObserver

    init {
        view.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        view.addOnAttachStateChangeListener(AttachStateChangeListener(this, 0))
    }
}
