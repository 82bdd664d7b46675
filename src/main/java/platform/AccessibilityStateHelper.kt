/*
 * Watches for accessibility and touch exploration changes and, on each one, posts pendingCheck to
 * the host view's queue. Any copy still waiting is dropped first, so a burst of changes runs the
 * check once.
 */
package platform

import android.view.View
import android.view.accessibility.AccessibilityManager
import app.attach.AttachStateChangeListener

/** Runs [pendingCheck] on [host] after each accessibility or touch exploration change while attached. */
class AccessibilityStateHelper(@JvmField val host: View, @JvmField val pendingCheck: Runnable) {
    @JvmField
    val accessibilityManager: AccessibilityManager =
        host.context.getSystemService(AccessibilityManager::class.java)

    @JvmField
    val accessibilityStateListener = AccessibilityManager.AccessibilityStateChangeListener { schedule() }

    @JvmField
    val touchExplorationListener = AccessibilityManager.TouchExplorationStateChangeListener { schedule() }

    init {
        val listener = AttachStateChangeListener(this, 2)
        host.addOnAttachStateChangeListener(listener)
        // A host that is already attached gets no attach callback, so the listener is called by
        // hand.
        if (host.isAttachedToWindow) listener.onViewAttachedToWindow(host)
    }

    private fun schedule() {
        host.removeCallbacks(pendingCheck)
        host.post(pendingCheck)
    }
}
