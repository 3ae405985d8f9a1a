package app.identification3

import app.document.outcome.DocumentUpdateOutcome

/**
 * Receives the document update outcomes emitted by a DocumentAnalysisSource.
 */
fun interface AnalysisResultCallback {

    /**
     * Called once per outcome; DocumentAnalysisFetcher calls it on the main scheduler for fetched
     * results, but the Unchanged loading signal is emitted from the subscribing thread.
     */
    fun onResult(outcome: DocumentUpdateOutcome)
}
