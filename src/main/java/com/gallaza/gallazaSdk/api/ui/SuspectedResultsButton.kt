/*
 * Models the suspected-results button as either hidden or visible with a title and an action.
 */
package com.gallaza.gallazaSdk.api.ui

sealed class SuspectedResultsButton {

    object SuspectedResultsButtonHidden : SuspectedResultsButton()

    data class SuspectedResultsButtonVisible(
        val buttonTitle: String,
        val buttonAction: () -> Unit
    ) : SuspectedResultsButton()
}
