/*
 * A hand-made binding for the two-factor screen. Its six views sit in slots 1 to 6, and assigning
 * viewModel wires the verify and resend buttons to it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import cards.longevity.business.R
import tfa.TFAViewModel

class FragmentTFABinding private constructor(root: View, bindings: Array<Any?>) : PlainBinding(root) {
    /**
     * Slots follow the order of the ids: text 1, attempts 2, timer 3, code 4, verify 5, resend 6.
     */
    constructor(component: Any?, root: View) : this(root, bindViews(component, root, R.id.text, R.id.attempts, R.id.timer, R.id.code, R.id.verify, R.id.resend))

    val text = bindings[1] as TextView
    val attempts = bindings[2] as TextView
    val timer = bindings[3] as TextView
    val code = bindings[4] as EditText
    val verify = bindings[5] as Button
    val resend = bindings[6] as Button

    /** Verify sends the code typed; resend, once enabled, asks for a new code. */
    var viewModel: TFAViewModel? = null
        set(value) {
            field = value
            // The code is read when verify is tapped, not when the view model is set.
            verify.setOnClickListener { value?.verify(code.text.toString()) }
            resend.setOnClickListener {
                // Disabled before the request, so further taps do nothing while it stays disabled.
                resend.isEnabled = false
                value?.resend()
            }
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentTFABinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_tfa, parent, attach)
    }
}
