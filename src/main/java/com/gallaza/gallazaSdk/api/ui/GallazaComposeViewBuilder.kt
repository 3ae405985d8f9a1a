/*
 * Builds a GallazaComposableViews with fluent setters, each storing one composable slot into a
 * single instance created with the builder and returning the builder for chaining. build hands
 * back that same instance rather than a new one, so setter calls made after build still change the
 * object already returned. The two camera on-boarding slots are not set here and stay null.
 */
package com.gallaza.gallazaSdk.api.ui

import androidx.compose.runtime.Composable

class GallazaComposeViewBuilder
{
    private val gallazaComposableViews: GallazaComposableViews = GallazaComposableViews()

    fun build(): GallazaComposableViews
    {
        return gallazaComposableViews
    }

    fun withManualReviewingIdentificationResultsStatusWaitingComposable(
        manualReviewingIdentificationResultsStatusWaitingComposable: (
            @Composable
            (GallazaManualReviewingIdentificationResultsStatusWaitingComposeViewData)
            -> Unit
        )?
    ): GallazaComposeViewBuilder
    {
        // Passing null clears a slot set by an earlier call.
        gallazaComposableViews.manualReviewingIdentificationResultsStatusWaitingComposable =
            manualReviewingIdentificationResultsStatusWaitingComposable

        return this
    }

    fun withIdentificationSuspectedResultsComposable(
        identificationSuspectedResultsComposable: (
            @Composable
            (IdentificationSuspectedResultsViewComposeViewData)
            -> Unit
        )?
    ): GallazaComposeViewBuilder
    {
        gallazaComposableViews.identificationSuspectedResultsComposable =
            identificationSuspectedResultsComposable

        return this
    }
}
