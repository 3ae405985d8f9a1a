/*
 * Exposes the session's document-type subject as the Boolean stream that drives analysis requests.
 */
package app.identification3

import io.reactivex.Observable
import gallaza.session.DocumentSessionController

class ObserveWhenToCreateDocumentAnalysisRequestUseCase(
    private val storeIdentificationSessionData: DocumentSessionController,
) {
    fun observeSessionActive(): Observable<Boolean> {
        return storeIdentificationSessionData.getDocumentTypeSubject()
    }
}
