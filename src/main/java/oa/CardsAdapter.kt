package oa

import cards.longevity.data.model.Card

class CardsAdapter(private val onCardClick: (Card) -> Unit) : SectionAdapter() {
    var selectedCardId: String? = null
}
