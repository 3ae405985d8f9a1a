/*
 * Pairs a GallazaComposeBases with the suspected-results resources as one value.
 */
package com.gallaza.gallazaSdk.api.ui

data class IdentificationSuspectedResultsViewComposeViewData(
    val gallazaComposeBases: GallazaComposeBases,
    val resources: IdentificationSuspectedResultsViewResources,
)
