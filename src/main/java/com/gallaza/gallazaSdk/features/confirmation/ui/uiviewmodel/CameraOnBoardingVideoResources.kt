/*
 * Wraps a Compose MutableState that holds the onboarding video's progress.
 */
package com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel

import androidx.compose.runtime.MutableState

data class CameraOnBoardingVideoResources(
    val videoProgress: MutableState<Float>
) {
}
