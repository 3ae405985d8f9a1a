/*
 * Lists where a back press from the confirmation view can lead, including closing the SDK.
 */
package com.gallaza.gallazaSdk.features.confirmation.domain.models

enum class BackNavigationFromConfirmationViewEnum{

    NavigateToDocumentSelection,

    NavigateToCountrySelection,

    CloseSDK,

    NavigateToProviderSelection,

    NavigateToQuestionnaire,
}
