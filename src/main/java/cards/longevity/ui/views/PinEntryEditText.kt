/*
 * An AppCompatEditText that adds nothing; @JvmOverloads gives the constructors that code and XML
 * inflation need.
 */
package cards.longevity.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class PinEntryEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs)
