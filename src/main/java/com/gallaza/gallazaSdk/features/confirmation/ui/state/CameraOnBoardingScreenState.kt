package com.gallaza.gallazaSdk.features.confirmation.ui.state

/**
 * Possible states of the camera onboarding screen
 */
enum class CameraOnBoardingScreenState {
    /**
     * Onboarding is still waiting
     */
    WAITING,

    /**
     * Onboarding has finished
     */
    FINISHED,
}
