/*
 * A TextInputLayout that adds nothing; @JvmOverloads gives both the Context and the
 * Context-plus-attributes constructors used by code and XML inflation.
 */
package cards.longevity.ui.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

class CustomTextInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextInputLayout(context, attrs)
