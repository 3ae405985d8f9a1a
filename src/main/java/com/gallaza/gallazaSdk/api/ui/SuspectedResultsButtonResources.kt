/*
 * Wraps one SuspectedResultsButton, hidden or visible, which
 * IdentificationSuspectedResultsViewResources uses as its buttonResources.
 */
package com.gallaza.gallazaSdk.api.ui

data class SuspectedResultsButtonResources(
    val suspectedResultsButton: SuspectedResultsButton
)
