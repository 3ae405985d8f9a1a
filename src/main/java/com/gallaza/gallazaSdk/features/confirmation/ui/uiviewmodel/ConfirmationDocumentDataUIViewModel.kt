/*
 * Bundles a drawable, a title string resource and an ordered list of step titles that describe one
 * document.
 */
package com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ConfirmationDocumentDataUIViewModel(
    @DrawableRes
    val documentImageRes: Int,

    @StringRes
    val stepTitleRes: Int,

    val stepListRes: List<ConfirmationDocumentStepTitleViewModel>
)
