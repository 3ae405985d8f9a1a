package app.state4

internal class IdentificationStateStore : IdentificationState {
    override var isFlagged: Boolean = false

    private var frontProcessingId: String? = null
    private var attemptCount = 0

    override fun setFrontProcessingId(value: String) {
        frontProcessingId = value
    }

    /**
     * Set once the document was updated from the analysis (or the analysis cancelled), so photos
     * after that are not analysed again.
     */
    override var isAnalysisReset: Boolean = false
        private set

    override fun setAnalysisReset(value: Boolean) {
        isAnalysisReset = value
    }

    /**
     * Uses equality, so the limit holds only at exactly ten; further increments make it false
     * again.
     */
    override val isAttemptLimitReached: Boolean
        get() = attemptCount == 10

    override fun incrementAttempts() {
        attemptCount++
    }

    override fun resetAttempts() {
        attemptCount = 0
    }

    /**
     * False until an id is set, since a stored null never equals a non-null argument.
     */
    override fun matchesFrontProcessingId(frontProcessingId: String): Boolean {
        return frontProcessingId == this.frontProcessingId
    }
}
