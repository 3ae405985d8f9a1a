package com.gallaza.gallazaSdk.features.confirmation.ui.state

/**
 * Possible enable states of the camera onboarding screen button
 */
sealed class CameraOnBoardingScreenButtonState {

    /**
     * Button is enabled
     */
    object Enabled : CameraOnBoardingScreenButtonState()

    /**
     * Button is disabled and shows the time left
     */
    data class Disabled(val timeLeftTitle: String) : CameraOnBoardingScreenButtonState()
}
