/*
 * Reads the number, country code and two-factor token arguments, each null when missing from the
 * bundle.
 */
package tfa

import android.os.Bundle
import androidx.navigation.NavArgs

data class TFAFragmentArgs(val msisdn: String?, val cc: String?, val tfaToken: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            TFAFragmentArgs(bundle.getString("msisdn"), bundle.getString("cc"), bundle.getString("tfaToken"))
    }
}
