/*
 * Links callers to two session objects. getResultsSubject exposes the results listener's subject,
 * which may be null. saveRetakeSteps hands the given retake steps to the session controller, which
 * starts a retake session.
 */
package session

import app.identification2.IdentificationResultsListener
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.RetakeSteps
import com.gallaza.gallazaSdk.identificationresults.domain.models.IdentificationResultResponse
import gallaza.session.DocumentSessionController
import io.reactivex.subjects.BehaviorSubject

class RetakeStepsHandler(
    private val checkResultsUseCase: IdentificationResultsListener,
    private val storeSessionData: DocumentSessionController
) {

    /**
     * A BehaviorSubject replays its latest result to each new subscriber.
     */
    fun getResultsSubject(): BehaviorSubject<IdentificationResultResponse>? {
        return checkResultsUseCase.resultsSubject
    }

    fun saveRetakeSteps(retakeSteps: RetakeSteps) {
        storeSessionData.startRetakeSession(retakeSteps)
    }
}
