/*
 * An empty fragment: it overrides nothing, so it shows no view.
 */
package cards.longevity.ui.common

import androidx.fragment.app.Fragment

class PlaceholderFragment : Fragment()
