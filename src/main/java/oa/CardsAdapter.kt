/*
 * Lists the cards by name, marks the selected card with the accent colour and passes a clicked
 * card to the callback.
 */
package oa

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cards.longevity.business.R
import cards.longevity.data.model.Card

class CardsAdapter(private val onCardClick: (Card) -> Unit) : SectionAdapter() {
    var selectedCardId: String? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Copies the cards loaded at attach time, since the list is read once and not observed.
        rows = recyclerView.homeViewModel().cardsLiveData.value.orEmpty()
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val card = rows[position] as Card
        (holder.itemView as TextView).text = card.name
        // A background of 0 clears an earlier highlight when the holder is reused.
        holder.itemView.setBackgroundResource(if (card.cardId == selectedCardId) R.color.accent else 0)
        holder.itemView.setOnClickListener { onCardClick(card) }
    }
}
