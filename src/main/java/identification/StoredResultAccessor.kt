/*
 * Implements ResultAccessor by passing every read and write of the result straight to an
 * IdentificationResultHolder, so the accessor keeps no state of its own.
 */
package identification

import app.results.IdentificationResultHolder
import com.gallaza.gallazaSdk.identificationresults.data.models.InternalGallazaIdentificationResult

/**
 * Simple accessor backed by IdentificationResultHolder.
 */
class StoredResultAccessor internal constructor(
    private val storeIdentificationCallbackStatusManual: IdentificationResultHolder
) : ResultAccessor {
    /**
     * Gets and sets both go to the holder, so writes made through the same holder elsewhere show
     * up here.
     */
    override var result: InternalGallazaIdentificationResult
        get() = storeIdentificationCallbackStatusManual.result
        set(value) { storeIdentificationCallbackStatusManual.result = value }
}
