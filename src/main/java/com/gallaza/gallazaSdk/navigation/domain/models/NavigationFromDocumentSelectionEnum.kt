package com.gallaza.gallazaSdk.navigation.domain.models

/**
 * Information how to navigate from document selection
 */
enum class NavigationFromDocumentSelectionEnum {
    /*Navigation destination*/
    NavigateToCountrySelection,
    /*Action*/
    CloseSDK,
    /*Navigation destination*/
    NavigateToProviderSelection,
    /*Navigation destination*/
    NavigateToQuestionnaire,

}
