package com.gallaza.gallazaSdk.api.ui

/**
 * Parameter type of dynamicCameraOnBoardingComposable in GallazaComposableViews.
 */
data class GallazaDynamicCameraOnBoardingComposeViewData(
    val gallazaComposeBases: GallazaComposeBases,
    val resources: DynamicCameraOnBoardingComposeViewResources
)
