/*
 * Describes whether a back-to-account button is shown; only the visible case carries its title and
 * click action.
 */
package com.gallaza.gallazaSdk.identificationresults.presentation.state

sealed class BackToAccountButtonResources {
    data class Visible(val title: String, val buttonAction: () -> Unit) :
        BackToAccountButtonResources()

    object Hidden : BackToAccountButtonResources()
}
