package oa

import na.HomeViewModel

class HomeWebPagesAdapter(private val viewModel: () -> HomeViewModel) : SectionAdapter()
