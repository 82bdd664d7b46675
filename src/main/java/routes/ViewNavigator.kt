@file:JvmName("ViewNavigator")

package routes

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions

/** Navigates with [actionId], handing [value] on as the argument [key]. */
fun NavController.navigate(key: String, value: Any?, actionId: Int, navOptions: NavOptions?) {
    navigate(actionId, bundleOf(key to value), navOptions)
}
