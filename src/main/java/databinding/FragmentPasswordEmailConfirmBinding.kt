/*
 * A hand-made binding for the screen that confirms the reset mail was sent, with the text, resend
 * and back views in slots 1 to 3.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import cards.longevity.business.R
import forgotpassword.PasswordEmailConfirmViewModel

class FragmentPasswordEmailConfirmBinding private constructor(root: View, bindings: Array<Any?>) : PlainBinding(root) {
    constructor(component: Any?, root: View) : this(root, bindViews(component, root, R.id.text, R.id.resend, R.id.back))

    val text = bindings[1] as TextView
    val resend = bindings[2] as Button
    val back = bindings[3] as Button
    /**
     * A plain property: assigning it wires no listeners and sets no text.
     */
    var viewModel: PasswordEmailConfirmViewModel? = null
}
