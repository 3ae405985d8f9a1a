/*
 * Groups the inputs for a camera onboarding Compose view: a title held in MutableState so
 * replacing it can trigger recomposition, the center image model, the button titles and the
 * button's click callback.
 */
package com.gallaza.gallazaSdk.api.ui

import androidx.compose.runtime.MutableState

import com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel.OnBoardingButtonTitles
import com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel.OnBoardingCenterImageUIViewModel
import app.ui.model.StepTextViewModel

data class DynamicCameraOnBoardingComposeViewResources(
    val title: MutableState<StepTextViewModel>,
    val documentCenterImageUiViewModel: OnBoardingCenterImageUIViewModel,
    val buttonTitle: OnBoardingButtonTitles,
    val buttonAction: () -> Unit
)
