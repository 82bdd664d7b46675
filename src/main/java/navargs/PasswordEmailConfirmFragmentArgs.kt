/*
 * Reads the email navigation argument and turns a missing value into an empty string.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

data class PasswordEmailConfirmFragmentArgs(val email: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = PasswordEmailConfirmFragmentArgs(bundle.getString("email").orEmpty())
    }
}
