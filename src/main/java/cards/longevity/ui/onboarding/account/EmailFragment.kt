/*
 * Onboarding step for e-mail and password that creates the user with the names kept in the
 * activity-scoped OnboardingViewModel. On success it stores the session token and the user, then
 * navigates by action_emailFragment_to_typeOfBusinessFragment. Errors use FormFragment's default
 * message.
 */
package cards.longevity.ui.onboarding.account

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import cards.longevity.business.R
import cards.longevity.business.longevityApp
import cards.longevity.ui.onboarding.FormFragment
import viewmodel.OnboardingViewModel

class EmailFragment : FormFragment("E-mail", "Password") {
    private val onboarding: OnboardingViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the hints are already set; it only masks the second field.
        fields()[1].inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }

    override fun onNext() {
        val user = mapOf("firstName" to onboarding.firstName.value.orEmpty(), "lastName" to onboarding.lastName.value.orEmpty(), "email" to text(0), "password" to text(1))
        call(api.createUser(user)) {
            // Once the token is stored, ActivityAnimatedSplashScreen will open MainActivity for
            // this user.
            longevityApp.component.loginSession().token = it.token
            longevityApp.component.accountState().user = it.user
            findNavController().navigate(R.id.action_emailFragment_to_typeOfBusinessFragment)
        }
    }
}
