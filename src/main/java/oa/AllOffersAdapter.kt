/*
 * Shows the offers of "allOffers" home sections, and clicking a row runs onCardsClick.
 */
package oa

import na.HomeViewModel

class AllOffersAdapter(
    viewModel: () -> HomeViewModel,
    private val listener: () -> HomeViewModel,
    onCardsClick: () -> Unit
) : OfferRowsAdapter(viewModel, "allOffers", onCardsClick)
