/*
 * Shows the titles of "generalOffer" home sections, and every row clicks through to one shared
 * callback.
 */
package oa

import androidx.recyclerview.widget.RecyclerView

class GeneralOfferAdapter(private val onOfferClick: () -> Unit) : SectionAdapter() {
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) = recyclerView.showSections("generalOffer")

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Keeps the base title binding before the click listener is added.
        super.onBindViewHolder(holder, position)
        holder.itemView.setOnClickListener { onOfferClick() }
    }
}
