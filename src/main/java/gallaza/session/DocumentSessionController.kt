package gallaza.session

import analysisstatus.AnalysisStatus
import androidx.lifecycle.MutableLiveData
import jalsarel.JalsaRelAction
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.RetakeSteps
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.PhotoUploadResultModel
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import com.gallaza.gallazaSdk.idenfycore.networking.Status
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.providerselection.domain.models.UrjanetLoginResponse
import country.CountryInfo
import gallaza.documentflow.FlowState
import livedata.event.Event2 as Event
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Controller for one document capture session. A session is ready for processing only after
 * document type, issuing country, face capture and photo uploads have all signalled.
 */
interface DocumentSessionController {


    /**
     *  Starts a session for the steps that must be retaken
     */
    @Suppress("NestedBlockDepth")
    fun startRetakeSession(retakeSteps: RetakeSteps)


    /**
     *  Starts the analysis session for the updated document
     *
     * @param updatedDocument - document whose steps must be analyzed
     */
    fun restartAnalysis(updatedDocument: FlowState)


    /**
     * Starts document session
     *
     * @param documentTypeClass - selected document type
     */
    fun startDocumentSession(documentTypeClass: FlowState)


    /**
     * @return currently selected document type
     */
    fun getCurrentDocumentType(): FlowState?


    /**
     * @return document type subject
     */
    fun getDocumentTypeSubject(): BehaviorSubject<Boolean>


    /**
     * @return max number of retries
     */
    fun getMaxRetries(): Int


    /**
     * @return subject emitting photo upload results
     */
    fun getUploadResultSubject(): PublishSubject<PhotoUploadResultModel>


    /**
     * Sets logging handler
     */
    fun setLoggingHandler(loggingHandler: GallazaInternalLoggingHandlerUseCase?)


    /**
     * Logs document type selection and sets document type trigger to true
     */
    fun onDocumentTypeSelected()


    /**
     * Sets document type subject to true
     */
    fun markDocumentTypeSet()


    /**
     * Sets session listener
     */
    fun setSessionListener(listener: CountryInfo?)


    /**
     * Setting document type trigger to new object
     */
    fun resetDocumentTypeTrigger()


    /**
     * @return login response model
     */
    fun getLoginResponse(): UrjanetLoginResponse?


    /**
     * Setting uploadResultSubject to new object
     */
    fun resetUploadResultSubject()


    /**
     * Setting setIssuingCountryTrigger to new object
     */
    fun resetIssuingCountryTrigger()


    /**
     * Sets login response
     */
    fun setLoginResponse(loginResponse: UrjanetLoginResponse?)


    /**
     * Setting resultsTrigger to new object
     */
    fun resetResultsTrigger()


    /**
     * Logs country selection and sets issuing country trigger to true
     */
    fun onCountrySelected()


    /**
     * Setting zoom SDK trigger to true
     */
    fun triggerZoomSdk()


    /**
     * @return results trigger
     */
    fun getResultsTrigger(): BehaviorSubject<Boolean>


    /**
     * Updating step status and setting all steps loaded trigger when no step is loading
     */
    fun updateStepStatus(step: String, status: Status)


    /**
     * Take photo upload result and act accordingly
     */
    fun onPhotoUploadResult(
        response: PhotoUploadResultModel,
        step: String,
        skipAnalysis: SkipAnalysisEnum
    )


    /**
     * @return selected document information
     */
    fun getDocumentType(): FlowState?


    /**
     *  Clearing session subscriptions
     */
    fun disposeSession()


    /**
     * Sets max number of retries
     */
    fun setMaxRetries(numberOfRetries: Int)


    /**
     * @return session listener
     */
    fun getSessionListener(): CountryInfo?


    /**
     * Removing all statuses except the front step status
     */
    fun removeFrontStatuses()


    /**
     * @return progress bar value
     */
    fun getProgress(): Int


    /**
     * Disposing lifecycle subscriptions
     */
    fun disposeLifecycle()


    /**
     * Setting progress bar percent value
     */
    fun setProgress(progress: Int)


    /**
     * Observes processing trigger and starts processing when it is set
     */
    fun observeProcessingTrigger()


    /**
     * @return angle detection Live Data
     */
    fun getResultLiveData(): MutableLiveData<Event<JalsaRelAction>>


    /**
     * Clearing step statuses
     */
    fun clearStepStatuses()


    /**
     * @return document analysis status Live Data
     */
    fun analysisStatusEvent(): MutableLiveData<Event<AnalysisStatus>>
}
