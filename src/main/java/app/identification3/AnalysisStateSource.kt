package app.identification3

import io.reactivex.Observable
import app.document.outcome.ExportOutcome

/**
 * Interface that provides document analysis state.
 *
 * Used to observe the result of a document analysis request in a reactive way.
 */
interface AnalysisStateSource {

    /**
     * Observes the state of a document analysis request.
     *
     * @return A [Observable] emitting analysis status.
     */
    fun observeAnalysisState(): Observable<ExportOutcome>
}
