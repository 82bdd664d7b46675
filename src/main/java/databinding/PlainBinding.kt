package databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.ViewDataBinding
import cards.longevity.business.R

/** A binding whose variables are plain properties: nothing is observed or re-executed. */
abstract class PlainBinding(root: View) : ViewDataBinding(null, root, 0) {
    init {
        root.setTag(R.id.dataBinding, this)
    }

    override fun invalidateAll() {}

    override fun hasPendingBindings() = false

    override fun executeBindings() {}

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    companion object {
        /** Maps the root to slot 0 and the views with [ids] to slots 1, 2, ... in order. */
        fun bindViews(component: Any?, root: View, vararg ids: Int): Array<Any?> {
            val viewsWithIds = SparseIntArray()
            ids.forEachIndexed { slot, id -> viewsWithIds.put(id, slot + 1) }
            return mapBindings(component, root, ids.size + 1, null, viewsWithIds)
        }
    }
}
