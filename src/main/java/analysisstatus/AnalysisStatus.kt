/*
 * Enum with one constant, so every status value is RetryAllowed.
 */
package analysisstatus

/**
 * Status of the document analysis published by the session controller; RetryAllowed lets the
 * user take the current step again after a failed analysis.
 */
enum class AnalysisStatus {
    RetryAllowed
}
