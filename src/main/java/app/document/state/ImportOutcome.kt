/*
 * Sealed import outcome with three data-free singletons: skipped, rejected, accepted.
 */
package app.document.state

sealed class ImportOutcome {
    object Skipped : ImportOutcome()
    object Rejected : ImportOutcome()
    object Accepted: ImportOutcome()
}
