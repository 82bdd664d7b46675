/*
 * Shows the offers of "bestSellers" home sections, and a click on any row runs onCardsClick.
 */
package oa

import na.HomeViewModel

class BestSellersAdapter(
    viewModel: () -> HomeViewModel,
    private val listener: () -> HomeViewModel,
    onCardsClick: () -> Unit
) : OfferRowsAdapter(viewModel, "bestSellers", onCardsClick)
