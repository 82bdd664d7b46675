package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import cards.longevity.business.R
import tfa.TFAViewModel

class FragmentTFABinding private constructor(root: View, bindings: Array<Any?>) : PlainBinding(root) {
    constructor(component: Any?, root: View) : this(root, bindViews(component, root, R.id.text, R.id.attempts, R.id.timer))

    val text = bindings[1] as TextView
    val attempts = bindings[2] as TextView
    val timer = bindings[3] as TextView
    var viewModel: TFAViewModel? = null

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentTFABinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_tfa, parent, attach)
    }
}
