/*
 * Shows the "points" argument as the screen's only text; requireArguments throws if no arguments
 * were given.
 */
package cards.longevity.ui.menu.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import base.ScreenRef

class PointsContainerFragment : ScreenRef() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(requireContext()).apply { text = requireArguments().getString("points") }
}
