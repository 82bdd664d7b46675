/*
 * A hand-made binding for the forgot-password screen. Assigning viewModel wires the email field
 * and the reset button to that instance.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import cards.longevity.business.R
import forgotpassword.ForgotPasswordViewModel

class FragmentForgotPasswordBinding private constructor(root: View, bindings: Array<Any?>) : PlainBinding(root) {
    /**
     * Slots: email 1, reset 2.
     */
    constructor(component: Any?, root: View) : this(root, bindViews(component, root, R.id.email, R.id.reset))

    val email = bindings[1] as EditText
    val reset = bindings[2] as Button

    /** The address typed goes to the view model's email; reset asks for the mail. */
    var viewModel: ForgotPasswordViewModel? = null
        set(value) {
            field = value
            // The watcher and the click listener capture the value assigned here; a null value
            // makes both do nothing.
            email.doAfterTextChanged { value?.email = it.toString() }
            reset.setOnClickListener { value?.resetPassword() }
        }
}
