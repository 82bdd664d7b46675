/*
 * Asks a fragment for one runtime permission under a fixed request code and sorts the answer into
 * granted, denied or permanently denied. handleResult ignores results for other request codes or
 * other permissions.
 */
package permissions

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class PermissionRequest(private val code: Int, private val fragment: Fragment, private val permission: String) {

    fun request(onDenied: () -> Unit) {
        when {
            // If the permission is already granted, nothing happens and no callback runs.
            ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED -> {}
            // When a rationale is due, onDenied runs instead of asking.
            fragment.shouldShowRequestPermissionRationale(permission) -> onDenied()
            else -> fragment.requestPermissions(arrayOf(permission), code)
        }
    }

    fun handleResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
        onGranted: () -> Unit,
        onDenied: () -> Unit,
        onPermanentlyDenied: () -> Unit
    ) {
        val index = permissions.indexOf(permission)
        if (requestCode != code || index < 0) return
        when {
            // A missing grant entry counts as not granted.
            grantResults.getOrNull(index) == PackageManager.PERMISSION_GRANTED -> onGranted()
            // A denial with no rationale due is treated as permanent.
            fragment.shouldShowRequestPermissionRationale(permission) -> onDenied()
            else -> onPermanentlyDenied()
        }
    }
}
