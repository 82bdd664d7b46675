/*
 * One fixed placeholder row showing the loading layout, with nothing to bind.
 */
package oa

import cards.longevity.business.R

class LoadingAdapter : SectionAdapter(R.layout.item_home_loading) {
    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: Holder, position: Int) {}
}
