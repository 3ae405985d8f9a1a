/*
 * Contract with the same shape; UserDetailsBackNavigation implements this one.
 */
package app.confirmation

import com.gallaza.gallazaSdk.features.confirmation.domain.models.BackNavigationFromConfirmationViewEnum

internal fun interface BackNavigationSource {
    fun resolveBackNavigation(): BackNavigationFromConfirmationViewEnum
}
