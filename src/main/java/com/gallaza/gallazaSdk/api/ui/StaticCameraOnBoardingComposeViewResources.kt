/*
 * Gathers the inputs for a static camera onboarding screen: title, center image model, instruction
 * heading and list, button titles and a click callback.
 */
package com.gallaza.gallazaSdk.api.ui

import androidx.compose.runtime.MutableState
import app.ui.model.StepTextViewModel
import com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel.OnBoardingButtonTitles
import com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel.OnBoardingCenterImageUIViewModel

/**
 * The title is a Compose MutableState, so writing a new value recomposes any composable that read
 * it.
 */
data class StaticCameraOnBoardingComposeViewResources(
    val title: MutableState<StepTextViewModel>,
    val documentCenterImageUiViewModel: OnBoardingCenterImageUIViewModel,
    val instructionDescriptionsTitle: String,
    val instructionDescriptionsList: List<String>,
    val buttonTitle: OnBoardingButtonTitles,
    val buttonAction: () -> Unit,
)
