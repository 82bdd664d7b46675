/*
 * Shows the titles of "category" home sections, one row per section.
 */
package oa

import androidx.recyclerview.widget.RecyclerView

class CategoriesAdapter : SectionAdapter() {
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) = recyclerView.showSections("category")
}
