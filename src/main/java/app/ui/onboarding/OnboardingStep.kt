package app.ui.onboarding

/** The two steps of onboarding: choosing groups, then setting up the profile. */
enum class OnboardingStep {
    GROUP_SELECTION,
    PROFILE_SETUP
}
