/*
 * Officers match only when every field is equal, so an edited officer counts as remove plus
 * insert.
 */
package app.kyb.onboarding

import androidx.recyclerview.widget.DiffUtil
import cards.longevity.data.model.Officer

class OfficerDiffCallback : DiffUtil.ItemCallback<Officer>() {
    override fun areItemsTheSame(oldItem: Officer, newItem: Officer) = oldItem == newItem
    override fun areContentsTheSame(oldItem: Officer, newItem: Officer) = oldItem == newItem
}
