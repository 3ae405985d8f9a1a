/*
 * Declares the single decision of where a back press from identification results leads.
 */
package app.identification2

import com.gallaza.gallazaSdk.identificationresults.domain.models.HandleBackActionFromIdentificationResultsEnum

interface BackActionHandler {
    fun resolveBackAction(): HandleBackActionFromIdentificationResultsEnum
}
