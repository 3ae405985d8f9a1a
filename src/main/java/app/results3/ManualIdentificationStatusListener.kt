/*
 * Callback through which a manual identification status reaches its handler, which records it.
 */
package app.results3

import com.gallaza.gallazaSdk.identificationresults.data.models.InternalManualIdentificationStatus

interface ManualIdentificationStatusListener {

    fun onManualIdentificationStatus(internalManualIdentificationStatus: InternalManualIdentificationStatus)
}
