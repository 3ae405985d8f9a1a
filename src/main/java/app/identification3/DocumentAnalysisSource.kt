package app.identification3

/**
 * Represents a source for document analysis operations.
 *
 * Implementations of this interface fetch document analysis information and emit the outcomes.
 */
interface DocumentAnalysisSource {

    /**
     * Fetches document analysis information and delivers the result via the provided callback.
     *
     * @param callback A [AnalysisResultCallback] function that receives the update document outcome
     */
    fun fetch(callback: AnalysisResultCallback)
}
