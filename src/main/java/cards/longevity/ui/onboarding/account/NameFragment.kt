/*
 * Collects first name, last name and birth date from the three form fields. On next, both names
 * are stored in the activity-wide onboarding view model before any check, then an error message or
 * the parsed date is handed on.
 */
package cards.longevity.ui.onboarding.account

import androidx.fragment.app.activityViewModels
import cards.longevity.ui.onboarding.FormFragment
import java.text.SimpleDateFormat
import java.util.Locale
import viewmodel.OnboardingViewModel
import zb.NameFragmentCallback

class NameFragment : FormFragment("First name", "Last name", "Date of birth (yyyy-mm-dd)") {
    private val onboarding: OnboardingViewModel by activityViewModels()

    override fun onNext() {
        onboarding.firstName.value = text(0)
        onboarding.lastName.value = text(1)
        // If the text does not parse, runCatching turns the throw into null: "1990-05-17" gives a
        // Date, while "17/05/1990" gives null.
        val birthday = runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text(2)) }.getOrNull()
        when {
            // Names are checked before the date, so when both are wrong only the name message
            // appears.
            text(0).isBlank() || text(1).isBlank() -> NameFragmentCallback(this, 0).invoke("Enter your first and last name")
            birthday == null -> NameFragmentCallback(this, 0).invoke("Enter your date of birth as yyyy-mm-dd")
            else -> NameFragmentCallback(this, 1).invoke(birthday)
        }
    }
}
