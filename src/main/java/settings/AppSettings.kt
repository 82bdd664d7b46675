/*
 * Reads app flags from shared preferences. The case survey flag defaults to false and the elder
 * people font scale to 1, and each is read afresh on every access.
 */
package settings

import android.content.SharedPreferences
import javax.inject.Inject

class AppSettings @Inject constructor(val preferences: SharedPreferences) {
    val isCaseSurvey: Boolean get() = preferences.getBoolean("pref_case_survey", false)

    val settings = FontSettings(preferences)

    class FontSettings(private val preferences: SharedPreferences) {
        fun getElderPeopleFontScale(): Float = preferences.getFloat("pref_elder_people_font_scale", 1f)
    }
}
