/*
 * Exposes one readable and replaceable identification result.
 */
package app.results

import com.gallaza.gallazaSdk.identificationresults.data.models.InternalGallazaIdentificationResult

internal interface IdentificationResultHolder {
    var result: InternalGallazaIdentificationResult
}
