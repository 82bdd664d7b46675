package oa

import na.HomeViewModel

class HighlightWebPagesAdapter(private val viewModel: () -> HomeViewModel) : SectionAdapter()
