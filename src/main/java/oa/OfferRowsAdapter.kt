/*
 * Base adapter for offer rows: it gathers the offers of all home sections of one type and binds
 * each offer through its generated card binding.
 */
package oa

import androidx.recyclerview.widget.RecyclerView
import app.databinding.OfferCardBinding
import cards.longevity.business.R
import cards.longevity.data.model.Offer
import na.HomeViewModel

/** The offers of the home sections of [type]; a row's click runs [onOfferClick] when there is one. */
open class OfferRowsAdapter(
    private val viewModel: () -> HomeViewModel,
    private val type: String,
    private val onOfferClick: (() -> Unit)? = null
) : SectionAdapter(R.layout.item_offer) {

    /**
     * Each section adds its offers list, in section order.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) =
        recyclerView.showSections(type, viewModel()) { it.offers }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val binding = holder.itemView.getTag(R.id.dataBinding) as OfferCardBinding
        binding.setOffer(rows[position] as Offer)
        binding.executePendingBindings()
        // An adapter either always or never has a callback, so recycled rows never carry a stale
        // listener.
        onOfferClick?.let { click -> holder.itemView.setOnClickListener { click() } }
    }
}
