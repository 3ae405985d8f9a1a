package identification

import com.gallaza.gallazaSdk.identificationresults.data.models.InternalGallazaIdentificationResult

/**
 * Abstraction over storing and retrieving the identification result.
 */
interface ResultAccessor {
    /**
     * Reads and writes go straight through to whatever backs the implementation, so both sides see
     * the same stored result.
     */
    var result: InternalGallazaIdentificationResult
}
