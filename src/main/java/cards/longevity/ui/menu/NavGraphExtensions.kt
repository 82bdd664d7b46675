package cards.longevity.ui.menu

import androidx.navigation.NavGraph

/** Navigation 2.3's name for what 2.4 calls startDestinationId. */
val NavGraph.startDestinationId: Int get() = startDestination
