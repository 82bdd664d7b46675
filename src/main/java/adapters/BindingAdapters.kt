/*
 * Helpers for two-way TextView text binding and for finding a view below a root. setText writes
 * only on a real change, and the watcher variants report each edit through an
 * InverseBindingListener.
 */
@file:JvmName("BindingAdapters")

package adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.InverseBindingListener

fun setText(view: TextView, text: String?) {
    // Null counts as empty, and equal text is not written again, which would re-fire the watcher
    // added by setTextWatcher.
    if (view.text.toString() != (text ?: "")) view.text = text
}

fun setTextWatcher(view: TextView, listener: InverseBindingListener) {
    view.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = listener.onChange()
    })
}

fun setTextChangedListener(view: TextView, listener: InverseBindingListener) = setTextWatcher(view, listener)

/**
 * Only the subtree of each direct child is searched, not root itself; a root that is not a
 * ViewGroup, or no match, gives null.
 */
fun findChildViewById(root: View, id: Int): View? {
    if (root !is ViewGroup) return null
    for (i in 0 until root.childCount) {
        root.getChildAt(i).findViewById<View>(id)?.let { return it }
    }
    return null
}
