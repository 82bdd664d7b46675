package oa

import na.HomeViewModel

class OffersAdapter(private val viewModel: () -> HomeViewModel) : SectionAdapter()
