package cards.longevity.ui.onboarding

import cards.longevity.business.R
import cards.longevity.ui.NavGraphActivity

/** Hosts the business onboarding graph. */
class OnboardingActivity : NavGraphActivity(R.navigation.nav_onboarding)
