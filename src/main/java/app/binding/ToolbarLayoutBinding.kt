/*
 * Wraps a toolbar layout's root view; instances can be created only through bind, because the
 * constructor is private.
 */
package app.binding

import android.view.View

class ToolbarLayoutBinding private constructor(val root: View) {
    companion object {
        @JvmStatic
        fun bind(root: View) = ToolbarLayoutBinding(root)
    }
}
