/*
 * Shows the stories of "stories" home sections as avatars, with the stories of all such sections
 * flattened into one row list.
 */
package oa

import androidx.recyclerview.widget.RecyclerView
import app.databinding.StoryAvatarBinding
import cards.longevity.business.R
import cards.longevity.data.model.Story
import na.HomeViewModel

class HighlightWebPagesAdapter(private val viewModel: () -> HomeViewModel) : SectionAdapter(R.layout.item_story) {
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) =
        recyclerView.showSections("stories", viewModel()) { it.stories }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The data binding library stores the binding on the row view when onCreateViewHolder
        // binds it.
        val binding = holder.itemView.getTag(R.id.dataBinding) as StoryAvatarBinding
        binding.setStory(rows[position] as Story)
        // Applies the story now, so a recycled row doesn't show the old story for a frame.
        binding.executePendingBindings()
    }
}
