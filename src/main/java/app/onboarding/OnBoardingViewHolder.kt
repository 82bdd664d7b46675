/*
 * Row holder for an onboarding page, keeping that page's view binding.
 */
package app.onboarding

import androidx.recyclerview.widget.RecyclerView
import viewbinding.OnBoardingBinding

class OnBoardingViewHolder(@JvmField val binding: OnBoardingBinding) : RecyclerView.ViewHolder(binding.root)
