/*
 * Holds a position row's root layout and its address, name and image views for direct field
 * access.
 */
package itemviews

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

@Suppress("UNUSED_PARAMETER")
class ItemPositionBinding(
    val root: ConstraintLayout,
    @JvmField val addressView: TextView,
    @JvmField val imageView16: ImageView,
    @JvmField val nameView: TextView,
    kind: Int
)
