package com.gallaza.gallazaSdk.features.confirmation.consts

/**
 * Constants used on camera onBoarding view
 */
object ConstsOnBoardingView {

    /**
     * Waiting time for document instruction
     */
    var cameraOnBoardingDocumentWaitingDuration: Int = 3

    /**
     * Waiting time for face instruction
     */
    var cameraOnBoardingFaceWaitingDuration: Int = 4

    /**
     * Waiting time for liveness instruction
     */
    var cameraOnBoardingLivenessWaitingDuration: Int = 5

    /**
     * Camera onboarding place holder to set time
     */
    const val cameraOnBoardingTimePlaceHolder: String = "**x**"

    /**
     * Delay before the onboarding description is updated
     */
    var cameraOnBoardingDescriptionUpdateDelay: Long = 1000L

    /**
     * Loading duration for onboarding video
     */
    const val cameraOnBoardingVideoLoadingDuration: Long = 800L
}
