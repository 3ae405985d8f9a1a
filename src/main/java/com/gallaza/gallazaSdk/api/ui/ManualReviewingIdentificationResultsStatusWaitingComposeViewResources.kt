/*
 * Bundles fixed text for the manual-review waiting view with two StateFlows, screen state and a
 * time string, that a collector observes for updates.
 */
package com.gallaza.gallazaSdk.api.ui

import com.gallaza.gallazaSdk.identificationresults.presentation.state.BackToAccountButtonResources
import com.gallaza.gallazaSdk.identificationresults.presentation.state.ManualWaitingScreenState
import kotlinx.coroutines.flow.StateFlow

/**
 * Because a StateFlow always holds a current value, readers get state and time at once, then each
 * later change.
 */
data class ManualReviewingIdentificationResultsStatusWaitingComposeViewResources(
    val title: String,
    val description: String,
    val durationDescription: String,
    val firstCardTitle: String,
    val secondCardTitle: String,
    val state: StateFlow<ManualWaitingScreenState>,
    val time: StateFlow<String>,
    val backToAccountButtonResources: BackToAccountButtonResources,
)
