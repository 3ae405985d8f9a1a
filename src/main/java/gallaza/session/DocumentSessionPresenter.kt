/*
 * Coordinates a document capture session. Starting a regular, retake or analysis session resets
 * the result check, disposes the previous trigger subscription, rebuilds per-session subjects and
 * step lists, and zips four Boolean triggers: document type chosen, issuing country chosen, face
 * capture ready and all photos uploaded. When the zipped values are all true, processingTrigger is
 * set, its subscriber clears it and calls the start-processing API, and the response either
 * finishes the flow as unverified or starts the results check. Upload results feed
 * uploadResultSubject, resultsTrigger and the per-step upload state, while step loading statuses
 * drive allStepsLoaded.
 */
package gallaza.session

import analysisstatus.AnalysisStatus
import androidx.lifecycle.MutableLiveData
import jalsarel.JalsaRelAction
import app.callback.CallbackHandler
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaUserFlowController
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.RetakeSteps
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.api.response.AutoIdentificationStatus
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.PhotoUploadResultModel
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import com.gallaza.gallazaSdk.camerasession.documentscamerasession.ui.utils.ObservingIdentificationSessionEnum
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.idenfycore.networking.Status
import com.gallaza.gallazaSdk.identificationresults.domain.models.StartProcessingResponseModel
import com.gallaza.gallazaSdk.identificationresults.presentation.state.IdentificationResultsUploadedPhotosState
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.providerselection.domain.models.UrjanetLoginResponse
import country.CountryInfo
import gallaza.documentflow.Step2 as DocumentStep
import gallaza.documentflow.FlowState
import gallaza.documentflow.UploadState
import identification.flow.IdentificationFlow
import livedata.event.Event2 as Event
import app.flow2.GallazaFlowState as SessionConfig
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.identification2.IdentificationResultsListener
import app.identification2.ProcessingStarter
import app.status.RetakeStepsMapper
import retry.retryObservable
import sdk.core.RxSchedulerProvider
import app.results3.AutoIdentificationStatusListener
import app.upload2.BackgroundPhotosUploadingStatus
import app.results.IdentificationResultsUploadsController

/**
 * The three disposables have separate scopes: identificationSessionDisposable holds the trigger
 * zip and is cleared by disposeSession, lifecycleAwareCompositeDisposable holds the
 * processingTrigger subscriber, and libraryLifecycleCompositeDisposable holds the start-processing
 * request, which neither disposeSession nor disposeLifecycle clears.
 */
@Suppress("TooManyFunctions", "LongParameterList")
internal class DocumentSessionPresenter(
    private val libraryLifecycleCompositeDisposable: CompositeDisposable,
    private var lifecycleAwareCompositeDisposable: CompositeDisposable,
    private var identificationSessionDisposable: CompositeDisposable,
    private val config: SessionConfig?,
    private val storeUploadedPhotosStateUseCase: IdentificationResultsUploadsController,
    private val startProcessingIdentificationAPIUseCase: ProcessingStarter,
    private val checkingIdentificationResultsUseCase: IdentificationResultsListener,
    private val identificationResultsManager: RetakeStepsMapper,
    private val handleErrorUseCase: IdentificationFlow,
    private val rxJavaUtils: RxSchedulerProvider,
    private val callbacksHandlingUseCase: CallbackHandler,
    private val updateIdentificationStatusAutoAfterResultsUseCase: AutoIdentificationStatusListener
) : DocumentSessionController {

    private val tag = "gallazaSDKLog"
    /**
     * Reset to 0 by prepareSession at each session start; otherwise it is only stored and returned
     * here.
     */
    private var progress = 0

    // max number of retries
    private var maxRetries = 5

    private var loggingHandler: GallazaInternalLoggingHandlerUseCase? = null
    private var sessionListener: CountryInfo? = null
    private var loginResponse: UrjanetLoginResponse? = null

    /**
     * Set by the start methods and read with !! in onPhotoUploadResult, which throws if no
     * document type has been set.
     */
    private var documentType: FlowState? = null

    /**
     * Replaced by resetUploadResultSubject; callers that fetched it earlier through
     * getUploadResultSubject keep the old subject and stop receiving results.
     */
    private var uploadResultSubject: PublishSubject<PhotoUploadResultModel> = PublishSubject.create()
    /**
     * Set in prepareSession to the same list instance passed to the results store, so a LIVENESS
     * step appended there also appears here.
     */
    private var steps: MutableList<DocumentStep> = arrayListOf()

    // trigger which is set when document type has been selected
    private var documentTypeSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    // trigger which is set when face capture can be triggered
    lateinit var zoomSDKSubjectTrigger: BehaviorSubject<Boolean>

    // trigger which is set when all photos has been uploaded.
    // Used to start processing call if needed
    lateinit var allPhotosUploadedTrigger: BehaviorSubject<Boolean>

    // trigger set to true when document type has been selected
    private var setDocumentTypeSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    // trigger set to true when issuing country has been selected
    private var setIssuingCountryTrigger: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * Carries true when all zipped triggers are met and false once its subscriber has acted; as a
     * BehaviorSubject it replays its last value to any new subscriber.
     */
    private var processingTrigger: BehaviorSubject<Boolean> = BehaviorSubject.create()

    // trigger set to true when a photo upload result has been handled
    private var resultsTrigger: BehaviorSubject<Boolean> = BehaviorSubject.create()

    // trigger set to true when all steps finished loading.
    private var allStepsLoaded: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    // statuses of steps that are being processed. It is used to determine when all steps finished loading
    private var stepStatuses: MutableList<BackgroundPhotosUploadingStatus> = arrayListOf()

    private var resultLiveData: MutableLiveData<Event<JalsaRelAction>> = MutableLiveData()

    private val analysisStatusLiveData: MutableLiveData<Event<AnalysisStatus>> = MutableLiveData()

    /**
     * Checks if all trigger values are true
     */
    private fun allTriggersMet(
        trigger1: Boolean,
        trigger2: Boolean,
        trigger3: Boolean,
        trigger4: Boolean
    ) = trigger1 && trigger2 && trigger3 && trigger4

    /**
     * Handles start processing response
     */
    private fun onStartProcessingResponse(model: StartProcessingResponseModel) {
        handleStartProcessingResponse(model)
    }

    /**
     * Sets processing trigger when all triggers are met
     */
    private fun onProcessingReady(b: Boolean) {
        // False results from the zip are dropped, so processingTrigger only receives true from
        // here.
        if (b) {
            processingTrigger.onNext(true)
        }
    }

    /**
     * @param t occurred exception
     */
    private fun handleProcessingError(t: Throwable) {
        handleErrorUseCase.onError(t)
    }

    /**
     * Updating status and calling callback, or starting results check
     */
    private fun handleStartProcessingResponse(model: StartProcessingResponseModel) {
        getLoggingHandler()?.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - start-process")

        // When the backend says not to wait, the status is reported as UNVERIFIED and the finish
        // callback runs; the early return keeps the results check from starting.
        if (model.skipWaitingForResults) {
            updateIdentificationStatusAutoAfterResultsUseCase.onAutoIdentificationStatus(AutoIdentificationStatus.UNVERIFIED)
            callbacksHandlingUseCase.onFinished()
            return
        }
        // Otherwise processing is marked as started and the results check begins with the current
        // document type, which may be null if none was set.
        GallazaUserFlowController.onProcessingStarted(true)
        checkingIdentificationResultsUseCase.onStatusUpdate(getDocumentType())
    }

    /**
     * Setting all step status values to loading
     */
    private fun initStepStatuses(stepsToUpload: List<DocumentStep>) {
        // A fresh subject is made so a true from an earlier session is not replayed; statuses are
        // appended to the existing list, which only a REGULAR session empties first.
        allStepsLoaded = BehaviorSubject.createDefault(false)
        for (step in stepsToUpload) {
            // Only steps whose name matches some Step's jsonName get a LOADING status, so a step
            // with any other name is not tracked and cannot hold allStepsLoaded back.
            if (Step.values().find { it.jsonName == step.name } != null) {
                stepStatuses.add(BackgroundPhotosUploadingStatus(step.name, Status.LOADING))
            }
        }
    }

    /**
     * Prepares session and starts observing triggers
     */
    private fun startSession(stepsToUpload: List<DocumentStep>, currentState: ObservingIdentificationSessionEnum) {
        // The result check is reset (its last result with it, so a retake's results screen waits
        // for the new one) and old trigger subscriptions are disposed before new subjects are
        // created. Without this, a stale subscription could start processing twice.
        checkingIdentificationResultsUseCase.onDismiss()
        checkingIdentificationResultsUseCase.onFinished()
        disposeSession()
        // prepareSession must run before the zip is built, because it assigns the lateinit
        // zoomSDKSubjectTrigger and allPhotosUploadedTrigger, and reading them earlier throws.
        prepareSession(stepsToUpload, currentState)
        // Re-subscribing to processingTrigger replays its last value; because onResultsReady
        // resets it to false after use, a finished session does not start processing again here.
        observeProcessingTrigger()
        // The zip captures the subject instances current at this point; reset methods called later
        // replace the fields, but this subscription keeps listening to the old subjects until the
        // next session starts.
        identificationSessionDisposable.add(
            observeTriggers().subscribeOn(rxJavaUtils.ioScheduler).observeOn(rxJavaUtils.mainScheduler)
                .subscribe { onProcessingReady(it) }
        )
    }


    /**
     * Starts processing when processing trigger is set
     */
    private fun onResultsReady(b: Boolean) {
        if (b) {
            // Resetting to false first means a later observeProcessingTrigger subscription gets
            // false replayed instead of true, so the request is not sent twice; this emission
            // re-enters the method with false and does nothing.
            processingTrigger.onNext(false)

            startProcessing()
        }
    }

    /**
     * @param t occurred exception
     */
    private fun handleResultsError(t: Throwable) {
        handleErrorUseCase.onError(t)
    }

    /**
     * Setting screen status values and triggers
     */
    private fun prepareSession(stepsToUpload: List<DocumentStep>, currentState: ObservingIdentificationSessionEnum) {
        // setting progress for progress bar
        setProgress(0)

        // zeroing results trigger
        resultsTrigger = BehaviorSubject.create()

        // trigger for Zoom SDK
        val zoomTrigger = BehaviorSubject.create<Boolean>()
        // A new subject per session keeps a true from the previous session out of the new zip.
        zoomSDKSubjectTrigger = zoomTrigger

        // zeroing photos uploaded trigger
        val allPhotosUploadedTrigger = BehaviorSubject.create<Boolean>()
        // Fresh per session for the same reason; onPhotosUploaded pushes true into it.
        this.allPhotosUploadedTrigger = allPhotosUploadedTrigger

        // resetting step statuses for a regular session
        when (currentState) {
            // RETAKE and ANALYZATION keep their existing step statuses, so initStepStatuses
            // appends the new steps to them.
            ObservingIdentificationSessionEnum.REGULAR -> {
                stepStatuses = arrayListOf()

                allStepsLoaded = BehaviorSubject.createDefault(false)
            }
            else -> Unit
        }

        resetResultsTrigger()

        // Throws if config is null. Without record identification no statuses are tracked, and
        // allStepsLoaded is set true at once.
        if (config!!.isRecordIdentification()) {
            initStepStatuses(stepsToUpload)
        } else {
            allStepsLoaded.onNext(true)
        }

        val allStepsForSession = stepsToUpload.toMutableList()

        steps = allStepsForSession

        // With liveness enabled and a FACE step present, a LIVENESS step is added and face-capture
        // readiness must come later through triggerZoomSdk; otherwise the trigger is set now, so a
        // session of only FRONT and BACK has this trigger met immediately.
        if (requiresFaceStep(stepsToUpload)) {
            allStepsForSession.add(DocumentStep.SimpleStep(Step.LIVENESS.toString()))
        } else {
            triggerZoomSdk()
        }
        storeUploadedPhotosStateUseCase.setUploadedPhotos(allStepsForSession)
    }

    /**
     * @param stepsToUpload holds steps to upload
     * @return if liveness step must be added to the session steps
     */
    private fun requiresFaceStep(stepsToUpload: List<DocumentStep>): Boolean {
        // Returns false when liveness is disabled, whatever the steps are; also throws if config
        // is null.
        if (!config!!.isZoomLivenessEnabled()) return false

        return stepsToUpload.any { step -> step.name == Step.FACE.name }
    }

    /**
     * Observe set triggers
     * @return current triggers status
     */
    private fun observeTriggers(): Observable<Boolean> {
        // Zip pairs the nth value of each subject, so each combined emission needs one new value
        // from all four. The two selection triggers survive across sessions unless reset, so their
        // last true is replayed and reused. This class pushes only true into these four subjects,
        // so the result is true once each has emitted.
        return Observable.zip(
            setDocumentTypeSubject,
            setIssuingCountryTrigger,
            zoomSDKSubjectTrigger,
            allPhotosUploadedTrigger,
            { setDocumentTypeSubjectTrigger: Boolean,
              setDocumentIssuingCountryTrigger: Boolean,
              zoomSDKSubjectTrigger: Boolean,
              allPhotosUploadedTrigger: Boolean ->
                allTriggersMet(
                    setDocumentTypeSubjectTrigger,
                    setDocumentIssuingCountryTrigger,
                    zoomSDKSubjectTrigger,
                    allPhotosUploadedTrigger
                )
            }
        )
    }

    /**
     * Setting all photos uploaded trigger to true
     */
    private fun onPhotosUploaded() {
        GallazaUserFlowController.onPhotosUploaded(true)
        // Feeds the fourth zipped trigger; onPhotoUploadResult calls this once no non-Urjanet step
        // is still waiting.
        allPhotosUploadedTrigger.onNext(true)
    }

    /**
     * Start processing documents
     */
    fun startProcessing() {
        getLoggingHandler()?.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - start-process")

        // Throws if config is null.
        val authToken = config!!.gallazaSettings.authToken
        val startProcessingSingle =
            startProcessingIdentificationAPIUseCase.startProcessing(authToken).subscribeOn(rxJavaUtils.ioScheduler)

        // The request goes through retryObservable with these arguments and is tracked in the
        // library-lifecycle disposable, so disposeSession and disposeLifecycle do not cancel it;
        // failures that remain are passed to the flow's error handler.
        libraryLifecycleCompositeDisposable.add(startProcessingSingle.retryObservable(5, 5L, false).observeOn(rxJavaUtils.mainScheduler).subscribe({
            onStartProcessingResponse(it)
        }, {
            handleResultsError(it)
        })
        )
    }

    /**
     * Sets document type
     */
    fun setDocumentType(documentType: FlowState?) {
        this.documentType = documentType
    }

    /**
     * @return logging handler
     */
    fun getLoggingHandler(): GallazaInternalLoggingHandlerUseCase? = loggingHandler

    override fun getLoginResponse(): UrjanetLoginResponse? = loginResponse

    override fun setSessionListener(listener: CountryInfo?) {
        sessionListener = listener
    }

    override fun onDocumentTypeSelected() {
        getLoggingHandler()?.logEvent(GallazaLoggingTypeEnum.DOCUMENTSELECTION.tag, "DocumentTypeItemSet")
        // Feeds setDocumentTypeSubject, one of the zipped triggers; the subject returned by
        // getDocumentTypeSubject is a separate subject and is not part of the zip.
        setDocumentTypeSubject.onNext(true)
    }

    override fun disposeLifecycle() {
        // This also drops the processingTrigger subscriber, so a met set of triggers is not acted
        // on until observeProcessingTrigger runs again.
        lifecycleAwareCompositeDisposable.clear()
    }

    override fun getDocumentTypeSubject(): BehaviorSubject<Boolean> = documentTypeSubject

    override fun triggerZoomSdk() {
        zoomSDKSubjectTrigger.onNext(true)
    }

    override fun observeProcessingTrigger() {
        // Clearing first keeps a single processingTrigger subscriber, so one true starts
        // processing only once.
        lifecycleAwareCompositeDisposable.clear()
        lifecycleAwareCompositeDisposable.add(
            processingTrigger.subscribeOn(rxJavaUtils.ioScheduler).observeOn(rxJavaUtils.mainScheduler)
                .subscribe({ onResultsReady(it) }, { handleProcessingError(it) })
        )
    }

    override fun getDocumentType(): FlowState? = documentType

    override fun getSessionListener(): CountryInfo? = sessionListener

    override fun getResultLiveData(): MutableLiveData<Event<JalsaRelAction>> = resultLiveData

    override fun analysisStatusEvent(): MutableLiveData<Event<AnalysisStatus>> = analysisStatusLiveData

    override fun markDocumentTypeSet() {
        // Emits only while the subject holds no value yet.
        if (!documentTypeSubject.hasValue()) {
            documentTypeSubject.onNext(true)
        }
    }

    override fun resetIssuingCountryTrigger() {
        // The running zip keeps the old subject until startSession builds a new zip.
        setIssuingCountryTrigger = BehaviorSubject.create()
    }

    override fun getMaxRetries(): Int = maxRetries

    override fun getCurrentDocumentType(): FlowState? = getDocumentType()

    override fun disposeSession() {
        // Stops only the current trigger zip; the processingTrigger subscriber and any running
        // start-processing request are kept.
        identificationSessionDisposable.clear()
    }

    override fun clearStepStatuses() {
        stepStatuses.clear()
    }

    override fun getUploadResultSubject(): PublishSubject<PhotoUploadResultModel> = uploadResultSubject

    override fun removeFrontStatuses() {
        // Keeps only statuses whose step equals FRONT's jsonName; for example, FRONT and BACK
        // entries leave just FRONT.
        stepStatuses.removeAll { it.step != Step.FRONT.jsonName }
    }

    override fun setLoginResponse(loginResponse: UrjanetLoginResponse?) {
        this.loginResponse = loginResponse
    }

    override fun resetDocumentTypeTrigger() {
        // The running zip keeps the old subject until startSession builds a new zip.
        setDocumentTypeSubject = BehaviorSubject.create()
    }

    override fun setLoggingHandler(loggingHandler: GallazaInternalLoggingHandlerUseCase?) {
        this.loggingHandler = loggingHandler
    }

    override fun resetResultsTrigger() {
        // Holders of the previous subject from getResultsTrigger see no further values.
        resultsTrigger = BehaviorSubject.create()
    }

    override fun getProgress(): Int = progress

    override fun onCountrySelected() {
        getLoggingHandler()?.logEvent(GallazaLoggingTypeEnum.COUNTRYSELECTION.tag, "CountrySet")
        setIssuingCountryTrigger.onNext(true)
    }

    override fun setMaxRetries(numberOfRetries: Int) {
        maxRetries = numberOfRetries
    }

    override fun getResultsTrigger(): BehaviorSubject<Boolean> = resultsTrigger

    override fun setProgress(progress: Int) {
        this.progress = progress
    }

    override fun updateStepStatus(step: String, status: Status) {
        // Only the first entry for this step that is still LOADING changes, so duplicate entries
        // for a step are resolved one call at a time.
        stepStatuses.find { it.step == step && it.status == Status.LOADING }?.status = status
        // For example, with FRONT and BACK both LOADING, updating FRONT leaves BACK loading and
        // nothing is emitted, and updating BACK then emits true. An empty list, or an unknown step
        // when nothing is loading, also emits true.
        if (stepStatuses.find { it.status == Status.LOADING } == null) {
            allStepsLoaded.onNext(true)
        }
    }

    override fun onPhotoUploadResult(
        response: PhotoUploadResultModel,
        step: String,
        skipAnalysis: SkipAnalysisEnum
    ) {
        when (skipAnalysis) {
            // NotSkip only forwards the result; the step stays waiting and no trigger moves. Enum
            // values not listed here fall to the else branch and are ignored.
            SkipAnalysisEnum.NotSkip -> uploadResultSubject.onNext(response)
            SkipAnalysisEnum.Skip, SkipAnalysisEnum.NotUsing, SkipAnalysisEnum.Success -> {
                // This assumes a document type is set and the step is in imageUploadSteps. A missing
                // step gives index -1, and the lookup on the next line then throws.
                val stepIndex = getDocumentType()!!.imageUploadSteps.indexOfFirst { it.step.name == step }
                val uploadedStep = getDocumentType()!!.imageUploadSteps[stepIndex].step
                // The list is copied, changed and assigned back instead of being edited in place.
                getDocumentType()!!.imageUploadSteps = getDocumentType()!!.imageUploadSteps.toMutableList()
                    .also { it[stepIndex] = UploadState.FinishedUploading(uploadedStep) }
                // Urjanet steps are not counted when checking if all photos were uploaded
                val hasNotUploadedSteps = getDocumentType()!!.imageUploadSteps
                    .filter { it.step.name != Step.URJANET.name }
                    .any { it is UploadState.WaitingToUpload }
                // For example, with FRONT, BACK and URJANET waiting, BACK still waits after FRONT
                // finishes; after BACK only URJANET waits, and it is excluded, so the photos count
                // as uploaded.
                if (!hasNotUploadedSteps) {
                    onPhotosUploaded()
                }
                // resultsTrigger is set for every handled result, whether or not all uploads are
                // complete.
                resultsTrigger.onNext(true)
                uploadResultSubject.onNext(response)
                storeUploadedPhotosStateUseCase.updateStepStatus(
                    step,
                    IdentificationResultsUploadedPhotosState.IdentificationResultsStatus.SUCCESS
                )
            }
            else -> Unit
        }
    }

    override fun resetUploadResultSubject() {
        uploadResultSubject = PublishSubject.create()
    }

    /**
     * ANALYZATION keeps the existing step statuses and uses the document's combined step list as
     * the session steps.
     */
    override fun restartAnalysis(updatedDocument: FlowState) {
        setDocumentType(updatedDocument)
        startSession(updatedDocument.combinedStepList, ObservingIdentificationSessionEnum.ANALYZATION)
    }

    /**
     * REGULAR clears the step statuses and allStepsLoaded before the session starts.
     */
    override fun startDocumentSession(documentTypeClass: FlowState) {
        setDocumentType(documentTypeClass)
        startSession(documentTypeClass.combinedStepList, ObservingIdentificationSessionEnum.REGULAR)
    }

    override fun startRetakeSession(retakeSteps: RetakeSteps) {
        val stepsToRetake = ArrayList<DocumentStep>()
        // Mapped retake steps become SimpleSteps named by their toString; the stored document type
        // is left unchanged.
        for (step in identificationResultsManager.mapRetakeSteps(retakeSteps)) {
            stepsToRetake.add(DocumentStep.SimpleStep(step.toString()))
        }
        startSession(stepsToRetake, ObservingIdentificationSessionEnum.RETAKE)
    }
}
