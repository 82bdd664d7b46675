package app.onboarding

/** The kind of wizard shown by [OnBoardingAdapter]; the order matters (it switches on ordinals). */
enum class WizardStepType { PERMISSIONS, INTRO, HEALTH, POINTS }
