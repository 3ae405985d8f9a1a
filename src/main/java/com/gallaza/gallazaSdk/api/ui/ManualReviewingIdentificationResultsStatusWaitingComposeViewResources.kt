package com.gallaza.gallazaSdk.api.ui

import com.gallaza.gallazaSdk.identificationresults.presentation.state.BackToAccountButtonResources
import com.gallaza.gallazaSdk.identificationresults.presentation.state.ManualWaitingScreenState
import kotlinx.coroutines.flow.p_2

data class ManualReviewingIdentificationResultsStatusWaitingComposeViewResources(
    val title: String,
    val description: String,
    val durationDescription: String,
    val firstCardTitle: String,
    val secondCardTitle: String,
    val state: p_2<ManualWaitingScreenState>,
    val time: p_2<String>,
    val backToAccountButtonResources: BackToAccountButtonResources,
)
