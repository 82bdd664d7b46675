package databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.ViewDataBinding
import cards.longevity.business.R

/**
 * A binding whose variables are plain properties: nothing of its own is observed or re-executed;
 * its [includes] are bound along with it.
 */
abstract class PlainBinding(root: View, private vararg val includes: ViewDataBinding) : ViewDataBinding(null, root, 0) {
    init {
        includes.forEach { setContainedBinding(it) }
        root.setTag(R.id.dataBinding, this)
    }

    override fun invalidateAll() = includes.forEach { it.invalidateAll() }

    override fun hasPendingBindings() = includes.any { it.hasPendingBindings() }

    override fun executeBindings() = includes.forEach { executeBindingsOn(it) }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    companion object {
        /** Maps the root to slot 0 and the views with [ids] to slots 1, 2, ... in order. */
        @JvmStatic
        fun bindViews(component: Any?, root: View, vararg ids: Int): Array<Any?> {
            val viewsWithIds = SparseIntArray()
            ids.forEachIndexed { slot, id -> viewsWithIds.put(id, slot + 1) }
            return mapBindings(component, root, ids.size + 1, null, viewsWithIds)
        }
    }
}
