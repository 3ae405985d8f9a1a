package app.liveness.ui

import app.liveness2.LivenessSessionState
import com.facetec.sdk.FaceTecFaceScanProcessor
import com.gallaza.gallazaSdk.liveness.data.models.FaceTecError
import io.reactivex.subjects.PublishSubject

/**
 * The interface defines the signature for processing a Session while a
 * FaceTecSDK session is running.
 */
interface LivenessSessionProcessor : FaceTecFaceScanProcessor {
    /**
     * Session outcomes, such as success or a needed retry, are emitted here.
     */
    val stateSubject: PublishSubject<LivenessSessionState>
    /**
     * Errors that end the liveness attempt are emitted here.
     */
    val errorSubject: PublishSubject<FaceTecError>
}
