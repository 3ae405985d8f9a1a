/*
 * Models a step title that comes in one of two forms.
 */
package com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel

import androidx.annotation.StringRes

sealed class ConfirmationDocumentStepTitleViewModel {
    /**
     * This Int is a string resource id and must be resolved to text before display.
     */
    data class TitleIntProvided(@StringRes val title: Int) : ConfirmationDocumentStepTitleViewModel()

    /**
     * This text is used as given, with no lookup.
     */
    data class TitleStringProvided(val title: String) : ConfirmationDocumentStepTitleViewModel()
}
