package oa

import na.HomeViewModel

class AllOffersAdapter(
    private val viewModel: () -> HomeViewModel,
    private val listener: () -> HomeViewModel,
    private val onCardsClick: () -> Unit
) : SectionAdapter()
