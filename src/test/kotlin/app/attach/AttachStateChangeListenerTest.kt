/*
 * Robolectric tests of attach and detach behaviour. Each view is added to or removed from a root
 * that sits in the window manager, so adding a view attaches it and removing it detaches it. The
 * tests check that the layout wrappers unregister on the first detach, that
 * AccessibilityStateHelper reacts only while its host is attached, that PoolingContainerView
 * disposes its composition once outside a pool, and that AttachStateChangeListener cancels its
 * callback only once.
 */
package app.attach

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import cards.longevity.business.R
import java.util.concurrent.CancellationException
import jobs.AttachCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import platform.AccessibilityStateHelper
import platform.DisposableHandle
import platform.PoolingContainerView

@RunWith(RobolectricTestRunner::class)
class AttachStateChangeListenerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The root is put in a window so that its children really attach; idle runs the queued attach
     * before any test starts.
     */
    private val root = FrameLayout(app).also {
        app.getSystemService(WindowManager::class.java).addView(it, WindowManager.LayoutParams())
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun attachAndDetach(view: View) {
        root.addView(view)
        root.removeView(view)
    }

    @Test
    fun layoutListenersLeaveOnTheFirstDetach() {
        // Each factory wraps the listener. One attach and detach must remove it, so a later global
        // layout counts 0. The same listener is then added straight to root and survives another
        // cycle (count 1), which shows that the wrapper does not remove it a second time.
        listOf(::ViewLayoutListener, ::PreDrawListener).forEach { make ->
            var layouts = 0
            val listener = ViewTreeObserver.OnGlobalLayoutListener { layouts++ }
            val view = View(app)
            make(view, listener)
            attachAndDetach(view)
            root.viewTreeObserver.dispatchOnGlobalLayout()
            assertEquals(0, layouts)

            root.viewTreeObserver.addOnGlobalLayoutListener(listener)
            attachAndDetach(view)
            root.viewTreeObserver.dispatchOnGlobalLayout()
            assertEquals(1, layouts)
        }
    }

    @Test
    fun accessibilityHelperChecksOnlyWhileAttached() {
        var checks = 0
        val host = View(app)
        AccessibilityStateHelper(host) { checks++ }
        val manager = shadowOf(app.getSystemService(AccessibilityManager::class.java))
        manager.setEnabled(true)
        root.addView(host)
        idle()
        // Accessibility was already enabled before attach, so attaching alone triggers no check;
        // the switch to disabled while attached gives the first.
        assertEquals(0, checks)

        manager.setEnabled(false)
        idle()
        assertEquals(1, checks)

        // These changes happen while the host is detached or before it is re-added, and
        // reattaching does not replay them, so the count stays at 1.
        manager.setEnabled(true)
        root.removeView(host)
        idle()
        manager.setEnabled(false)
        root.addView(host)
        idle()
        assertEquals(1, checks)

        var late = 0
        // A helper made for a view that is already attached still sees the next change.
        AccessibilityStateHelper(View(app).also { root.addView(it) }) { late++ }
        manager.setEnabled(true)
        idle()
        assertEquals(1, late)
    }

    @Test
    fun poolingViewDisposesOnceOutsideAPool() {
        var disposals = 0
        val view = PoolingContainerView(app).apply { composition = DisposableHandle { disposals++ } }
        // The pool carries the pooling-container tag, and the view sits two levels below it;
        // detaching the pool must not dispose the view's composition.
        val pool = FrameLayout(app).apply {
            setTag(R.id.is_pooling_container_tag, true)
            addView(FrameLayout(app).apply { addView(view) })
        }
        attachAndDetach(pool)
        assertEquals(0, disposals)

        (view.parent as ViewGroup).removeView(view)
        // Once out of the pool, two attach and detach cycles dispose the composition only once.
        repeat(2) { attachAndDetach(view) }
        assertEquals(1, disposals)
    }

    @Test
    fun attachCallbackIsCancelledOnTheFirstDetachOnly() {
        val causes = mutableListOf<CancellationException?>()
        val view = View(app)
        view.addOnAttachStateChangeListener(AttachStateChangeListener(AttachCallback { causes += it }, 4))
        repeat(2) { attachAndDetach(view) }
        // One null entry means the first detach called the callback with a null cause and the
        // second detach added nothing.
        assertEquals(listOf(null), causes)
    }
}
