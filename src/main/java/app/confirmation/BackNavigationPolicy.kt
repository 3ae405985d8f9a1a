/*
 * Single-method contract that picks the back-navigation target from the confirmation view.
 */
package app.confirmation

import com.gallaza.gallazaSdk.features.confirmation.domain.models.BackNavigationFromConfirmationViewEnum

internal fun interface BackNavigationPolicy {
    fun resolveBackNavigation(): BackNavigationFromConfirmationViewEnum
}
