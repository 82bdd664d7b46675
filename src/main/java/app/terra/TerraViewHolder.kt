/*
 * Row holder for a provider row, keeping its adapter and item binding.
 */
package app.terra

import androidx.recyclerview.widget.RecyclerView
import app.databinding.TerraItemBinding

class TerraViewHolder(
    @JvmField val adapter: TerraProviderAdapter,
    @JvmField val binding: TerraItemBinding,
) : RecyclerView.ViewHolder(binding.root)
