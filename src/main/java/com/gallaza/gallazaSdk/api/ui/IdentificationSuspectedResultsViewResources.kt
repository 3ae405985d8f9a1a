/*
 * Groups a title, description resources and button resources for the suspected-results view.
 */
package com.gallaza.gallazaSdk.api.ui

data class IdentificationSuspectedResultsViewResources(
    val title: String,
    val description: SuspectedResultsDescriptionResources,
    val buttonResources: SuspectedResultsButtonResources,
)
