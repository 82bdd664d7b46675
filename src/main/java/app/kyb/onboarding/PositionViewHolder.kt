/*
 * Row holder for a position list, keeping its adapter and item binding together.
 */
package app.kyb.onboarding

import androidx.recyclerview.widget.RecyclerView
import itemviews.ItemPositionBinding

class PositionViewHolder(@JvmField val adapter: PositionAdapter, @JvmField val binding: ItemPositionBinding) :
    RecyclerView.ViewHolder(binding.root)
