/*
 * Single-method listener that receives the internal identification result object.
 */
package app.callback

import com.gallaza.gallazaSdk.identificationresults.data.models.InternalGallazaIdentificationResult

interface ResultCallback {
    fun onResult(internalGallazaIdentificationResult: InternalGallazaIdentificationResult)
}
