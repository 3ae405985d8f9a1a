/*
 * Callback contract for the identification results screen. It reports flow status and
 * authentication results, handles the dismiss, finish and retry actions, and receives pause and
 * resume signals.
 */
package app.identification2

import gallaza.documentflow.FlowState
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.identificationresults.domain.models.IdentificationResultResponse
import io.reactivex.subjects.BehaviorSubject

interface IdentificationResultsListener {

    fun onStatusUpdate(it: FlowState?)

    fun onAuthenticationResult(response: AuthenticationResultResponseInternal)

    fun onDismiss()

    fun onFinished()

    fun onRetry()

    fun pause()

    fun resume()

    /**
     * A BehaviorSubject replays its latest result to each new subscriber; the property may be
     * null.
     */
    val resultsSubject: BehaviorSubject<IdentificationResultResponse>?
}
