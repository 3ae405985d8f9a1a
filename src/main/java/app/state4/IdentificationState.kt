/*
 * Mutable per-identification state: a flag, a front processing id that later ids are compared
 * against, an analysis-reset switch and an attempt counter with a limit.
 */
package app.state4

internal interface IdentificationState {
    var isFlagged: Boolean
    fun setFrontProcessingId(value: String)
    val isAnalysisReset: Boolean
    fun setAnalysisReset(value: Boolean)
    val isAttemptLimitReached: Boolean
    fun incrementAttempts()
    fun resetAttempts()
    fun matchesFrontProcessingId(frontProcessingId: String): Boolean
}
