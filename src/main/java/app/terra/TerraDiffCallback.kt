/*
 * Rows are the same provider when names match and are redrawn when any other field, such as devId,
 * differs.
 */
package app.terra

import androidx.recyclerview.widget.DiffUtil
import cards.longevity.data.model.TerraProvider

class TerraDiffCallback : DiffUtil.ItemCallback<TerraProvider>() {
    override fun areItemsTheSame(oldItem: TerraProvider, newItem: TerraProvider) = oldItem.name == newItem.name
    override fun areContentsTheSame(oldItem: TerraProvider, newItem: TerraProvider) = oldItem == newItem
}
