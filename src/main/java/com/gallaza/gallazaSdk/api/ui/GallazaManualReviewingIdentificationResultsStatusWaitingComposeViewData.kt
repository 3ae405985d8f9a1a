package com.gallaza.gallazaSdk.api.ui

/**
 * Parameter type of manualReviewingIdentificationResultsStatusWaitingComposable in
 * GallazaComposableViews.
 */
data class GallazaManualReviewingIdentificationResultsStatusWaitingComposeViewData(
    val gallazaComposeBases: GallazaComposeBases,
    val resources: ManualReviewingIdentificationResultsStatusWaitingComposeViewResources
)
