/*
 * Shows the titles of "webPage" home sections, read from the view model that the supplier returns.
 */
package oa

import androidx.recyclerview.widget.RecyclerView
import na.HomeViewModel

class HomeWebPagesAdapter(private val viewModel: () -> HomeViewModel) : SectionAdapter() {
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) =
        recyclerView.showSections("webPage", viewModel())
}
