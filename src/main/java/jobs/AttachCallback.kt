package jobs

import java.util.concurrent.CancellationException

/** Work bound to a view's attachment, cancelled when the view is detached. */
fun interface AttachCallback {
    fun cancel(cause: CancellationException?)
}
