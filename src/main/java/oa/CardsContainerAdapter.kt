/*
 * Puts a single row into the home list that holds a nested RecyclerView showing the cards adapter.
 */
package oa

import androidx.recyclerview.widget.RecyclerView
import cards.longevity.business.R

class CardsContainerAdapter(private val cardsAdapter: CardsAdapter) : SectionAdapter(R.layout.item_home_cards) {
    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: Holder, position: Int) {
        (holder.itemView as RecyclerView).adapter = cardsAdapter
    }
}
