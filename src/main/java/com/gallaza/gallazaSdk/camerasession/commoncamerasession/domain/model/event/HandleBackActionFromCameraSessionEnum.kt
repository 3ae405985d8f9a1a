package com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.event

/**
 * Navigation targets when handling a back action from the camera session.
 */
enum class HandleBackActionFromCameraSessionEnum {

    /** Navigate to the document type selection screen. */
    NavigateToDocumentSelection,

    /** Navigate to the country selection screen. */
    NavigateToCountrySelection,

    /** Close the SDK. */
    CloseSDK,

    /** Navigate to the provider selection screen. */
    NavigateToProviderSelection,

    /** Navigate to the questionnaire screen. */
    NavigateToQuestionnaire,

    /** Navigate to the confirmation view. */
    NavigateToConfirmationView
}
