/*
 * Adapts a stored lambda to a dialog button click, and the lambda's result is discarded.
 */
package dialogs

import android.content.DialogInterface

/** A dialog button's listener; kind 5 runs [action]. */
class ClickAction(private val kind: Int, private val action: () -> Any?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Any other kind throws when the button is clicked, not when the listener is built.
        when (kind) {
            5 -> action()
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
