/*
 * Sealed export outcome with only two singletons: failed and cancelled.
 */
package app.document.outcome

sealed class ExportOutcome {
    object FailedExport: ExportOutcome()
    object CancelledExport: ExportOutcome()
}
