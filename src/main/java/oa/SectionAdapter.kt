package oa

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import cards.longevity.business.R
import cards.longevity.data.model.HomeSection
import na.HomeViewModel

/** One section of the home list; its rows are titles unless a subclass binds them otherwise. */
open class SectionAdapter(private val layoutId: Int = R.layout.item_home_section) :
    RecyclerView.Adapter<SectionAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    var rows: List<Any?> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = rows.size

    /** Row views carry the screen's view model store, so a list inside a row finds its view model. */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        ViewTreeViewModelStoreOwner.set(view, parent.findViewTreeViewModelStoreOwner())
        DataBindingUtil.bind<ViewDataBinding>(null, view, layoutId)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        (holder.itemView as TextView).text = rows[position] as String?
    }

    /** While the list is shown, the rows are those of the home sections of [type]. */
    protected fun RecyclerView.showSections(
        type: String,
        model: HomeViewModel = homeViewModel(),
        rowsOf: (HomeSection) -> List<Any?> = { listOf(it.title) }
    ) = model.homeSections.observe(findViewTreeLifecycleOwner()!!) { sections ->
        rows = sections.filter { it.type == type }.flatMap(rowsOf)
    }

    protected fun View.homeViewModel() =
        ViewModelProvider(findViewTreeViewModelStoreOwner()!!)[HomeViewModel::class.java]
}
