/*
 * Pairs the button label shown while disabled with the one shown when enabled.
 */
package com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel

data class OnBoardingButtonTitles(
    val disabledButtonTitle: String,
    val enabledButtonTitle: String,
)
