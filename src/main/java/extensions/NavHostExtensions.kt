/*
 * Finds the nav host fragment by its tag, or creates one for the graph and adds it to the bottom
 * nav container.
 */
package extensions

import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import cards.longevity.business.R

fun obtainNavHostFragment(fragmentManager: FragmentManager, fragmentTag: String, navGraphId: Int): NavHostFragment {
    (fragmentManager.findFragmentByTag(fragmentTag) as NavHostFragment?)?.let { return it }
    val navHostFragment = NavHostFragment.create(navGraphId)
    // commitNow adds the fragment at once, so a repeat call finds it by tag.
    fragmentManager.beginTransaction()
        .add(R.id.bottom_nav_container, navHostFragment, fragmentTag)
        .commitNow()
    return navHostFragment
}
