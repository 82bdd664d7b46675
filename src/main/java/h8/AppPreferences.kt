/*
 * Exposes the injected shared preferences and adds no behaviour of its own.
 */
package h8

import android.content.SharedPreferences
import javax.inject.Inject

class AppPreferences @Inject constructor(val sharedPreferences: SharedPreferences)
