package com.gallaza.gallazaSdk.api.ui

/**
 * Represents data needed for static camera onboarding view.
 *
 * @property gallazaComposeBases Base UI configuration for static camera view.
 * @property resources Resources for static camera onboarding.
 */
data class GallazaStaticCameraOnBoardingComposeViewData(
    val gallazaComposeBases: GallazaComposeBases,

    val resources: StaticCameraOnBoardingComposeViewResources,
)
