/*
 * Two-way binding listener that copies the CVV entry text into its view model's cvv. Kind 20 is
 * the only kind handled; any other throws.
 */
package callbacks

import androidx.databinding.InverseBindingListener
import app.databinding.CvvEntryBinding

class ActionCallback(private val target: Any, private val kind: Int) : InverseBindingListener {
    override fun onChange() {
        when (kind) {
            20 -> (target as CvvEntryBinding).let { it.viewModel?.cvv?.value = it.pinEntryView.text?.toString() }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
