package com.gallaza.gallazaSdk.navigation.domain.models

/**
 * Used by country selection when it's skipping itself
 */
enum class CountrySkippingNavigationEnum {
    /*Navigation destination*/
    NavigateToDocumentSelection,
    /**
     * Country selection navigating back to itself.
     */
    NavigateToCountrySelection,
    /*Action*/
    CloseSDK,
    /*Navigation destination*/
    NavigateToCameraForAnalyzation
}
