package platform

import android.content.Context
import android.widget.FrameLayout
import app.attach.AttachStateChangeListener

/** Disposes its [composition] on detach unless an ancestor is a pooling container. */
class PoolingContainerView(context: Context) : FrameLayout(context) {
    @JvmField
    var composition: DisposableHandle? = null

    init {
        addOnAttachStateChangeListener(AttachStateChangeListener(this, 3))
    }
}
