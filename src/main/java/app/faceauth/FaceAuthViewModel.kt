/*
 * Runs the face authentication flow: it looks up what a token is for, then sends liveness
 * authentication, enrollment or face matching as RxJava requests, and turns each response into
 * stored state and LiveData events. fetchTokenInfo has to finish before startFaceAuthByType,
 * because the dispatch reads the authentication type that fetchTokenInfo stores. Every request
 * runs on the IO scheduler, is observed on the main scheduler and is held in one
 * CompositeDisposable, which onCleared disposes. Responses go through handleAuthResult. It records
 * the outcome in the result store and then either delivers the result at once or emits result or
 * retry events. A missing type or a reported error ends in resetOnError.
 */
package app.faceauth

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.faceauth.state.FaceAuthResultStore
import app.faceauth.state.FaceAuthState
import app.ids.StringResources
import app.liveness.FaceTecLivenessHandler
import app.liveness2.LivenessSessionState
import app.network.ApiService
import app.network2.GallazaApiService
import sdk.core.RxSchedulerProvider
import app.session2.UuidGenerator
import app.ui.model.CurrentStepUIViewModel
import app.ui.model.PhotoResultDetailsCardTitlesViewModel
import app.ui.model.StepTextViewModel
import app.ui.model.UploadStepTextViewModel
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaActivity
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthToken
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthenticationMethod
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthenticationRequestBody
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthenticationType
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceMatchingRequestBody
import com.gallaza.gallazaSdk.faceauthentication.domain.models.LivenessAuthenticationResponse
import com.gallaza.gallazaSdk.features.confirmation.ui.state.CameraOnBoardingScreenButtonState
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.liveness.idcheck.data.models.LivenessEnrollmentModel
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import gallaza.documentflow.DocumentTypeData
import gallaza.documentflow.FlowState
import gallaza.documentflow.Step2
import gallaza.documentflow.UploadState
import io.reactivex.disposables.CompositeDisposable
import livedata.event.Event2
import navigation.DocumentName
import retry.retryFlowable

/**
 * Two API services are injected: apiService carries the authentication and token-info calls, and
 * apiServiceEnrollment carries only enrollment. The two state objects are public, so other code
 * can read what the requests stored.
 */
class FaceAuthViewModel internal constructor(
    private val apiService: ApiService,
    private val apiServiceEnrollment: GallazaApiService,
    private val rxJavaUtils: RxSchedulerProvider,
    private val gallazaSettings: GallazaSettingsV2,
    private val gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    private val handleAuthenticationCallbackUseCase: FaceTecLivenessHandler,
    val faceAuthenticationInfoStore: FaceAuthState,
    val storeFaceAuthenticationCallbackStatusImpl: FaceAuthResultStore,
    private val compositeDisposable: CompositeDisposable
) : ViewModel() {

    /**
     * Set only in handleAuthResult, together with retryState, when a failed result still allows a
     * retry.
     */
    val retryAvailableState = MutableLiveData<Event2<Boolean>>()

    /**
     * Receives the throwable from a failed authentication, face-matching, token-info or enrollment
     * request. resetOnError does not post here.
     */
    val errorState = MutableLiveData<Event2<Throwable>>()
    /**
     * Regenerated at the start of each authentication and enrollment. Of the request bodies shown,
     * only the enrollment body carries it.
     */
    private var requestId = UuidGenerator.generateUuid()

    val retryState = MutableLiveData<Event2<Boolean>>()

    /**
     * Posted as true both for a success and for a final failure when immediate redirect is off.
     * The value alone does not say which, but the result store does.
     */
    val resultState = MutableLiveData<Event2<Boolean>>()

    val faceMatchState = MutableLiveData<Event2<Boolean>>()
    val tokenState = MutableLiveData<Event2<Boolean>>()
    val livenessState = MutableLiveData<Event2<Boolean>>()

    /**
     * True once the camera permission screen of the face authentication flow sees the permission
     * granted.
     */
    val cameraPermissionEvent = MutableLiveData<Event2<Boolean>>()
    val cameraButtonState = MutableLiveData<Event2<CameraOnBoardingScreenButtonState>>()

    /**
     * Compose state, so assigning a new value recomposes the composables that read it. It starts
     * as the not-defined text variant.
     */
    val uiState: MutableState<StepTextViewModel> = mutableStateOf(StepTextViewModel.IdentificationStepTextViewModelStepIsNotDefined("", 0))

    /**
     * Maps a finished request to the flow's outcome. For example, success=false and canRetry=true
     * marks a failure and emits both retry events, with no result delivered. success=false and
     * canRetry=false marks a failure and delivers the result just as a success would.
     */
    private fun handleAuthResult(activity: AppCompatActivity, success: Boolean, canRetry: Boolean) {
        if (success) {
            storeFaceAuthenticationCallbackStatusImpl.markSuccess()
            // The activity must be an GallazaActivity, or this cast throws ClassCastException.
            val gallazaActivity = activity as GallazaActivity
            // With immediate redirect on, the result goes straight to the payload builder, and
            // resultState is not posted.
            if (gallazaActivity.mainViewModel.gallazaSettings.faceAuthenticationInitialization.withImmediateRedirect)
                gallazaActivity.payloadBuilder.deliverResult()
            else
                resultState.value = Event2(true)
        } else {
            // The failure is recorded before the retry decision, so the store reads failed even
            // while a retry is offered.
            storeFaceAuthenticationCallbackStatusImpl.markFailed()
            if (canRetry) {
                retryState.value = Event2(true)
                retryAvailableState.value = Event2(true)
            } else {
                // No retry is left, so the failure leaves the flow the same way a success does: by
                // redirect or by resultState.
                val gallazaActivity = activity as GallazaActivity
                if (gallazaActivity.mainViewModel.gallazaSettings.faceAuthenticationInitialization.withImmediateRedirect)
                    gallazaActivity.payloadBuilder.deliverResult()
                else
                    resultState.value = Event2(true)
            }
        }
    }

    /**
     * Builds a fixed single-step flow: a passport document type, with the face step as the only
     * entry in each step list and the upload list, and 0 as the last argument.
     */
    fun createSdkConfig(): FlowState {
        val docType = DocumentTypeEnum.PASSPORT
        val step = Step.FACE
        return FlowState(
            DocumentTypeData(docType, DocumentName.DocumentNameKnown(docType.name)),
            listOf(Step2.SimpleStep(step.name)),
            listOf(Step2.SimpleStep(step.name)),
            listOf(UploadState.WaitingToUpload(Step2.SimpleStep(step.name))),
            0
        )
    }

    /**
     * Builds the face-step UI text from string resources. Every upload option and the camera
     * rectangle are turned off, and the second card title is null, so the card has only one title.
     */
    internal fun createStepState(currentStep: Step2): CurrentStepUIViewModel {
        return CurrentStepUIViewModel(
            currentStep = currentStep.name,
            cameraSessionTitleV2 = StepTextViewModel.IdentificationStepTextViewModelStepIsDefined(
                StringResources.faceStepDescription, StringResources.faceStepHint
            ),
            documentResultTitleV2 = StepTextViewModel.IdentificationStepTextViewModelStepIsDefined(
                StringResources.faceStepUploadIntro, StringResources.faceStepHint
            ),
            uploadSessionTitleV2 = UploadStepTextViewModel.IdentificationStepUploadTextViewModelStepIsDefined(
                StringResources.faceStepUploading
            ),
            photoResultDetailsCardTitles = PhotoResultDetailsCardTitlesViewModel(
                photoResultCardTitle = StringResources.faceStepResultTitle,
                photoResultCardTitleSecond = null
            ),
            shouldShowUploadButton = false,
            isRectangleVisibleInCamera = false,
            canUploadPDFAdditionalStep = false,
            canUploadPictureAdditionalStep = false
        )
    }

    fun startFaceAuthentication(
        activity: AppCompatActivity,
        response: LivenessSessionState.SuccessfulSession,
        token: String
    ) {
        requestId = UuidGenerator.generateUuid()
        val body = FaceAuthenticationRequestBody(
            token,
            response.sessionToken,
            response.livenessCheck.faceScan,
            response.livenessCheck.auditTrail,
            response.livenessCheck.lowQualityAuditTrailImage
        )

        gallazaInternalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "started - liveliness/authenticate/v3"
        )
        // observeOn the main scheduler is needed because the LiveData value setter must run on the
        // main thread, and the callbacks below set it.
        compositeDisposable.add(apiService.authenticateFace(body).subscribeOn(rxJavaUtils.ioScheduler)
            .retryFlowable(5, 5L, false)
            .observeOn(rxJavaUtils.mainScheduler)
            .subscribe({ authResponse ->
                gallazaInternalLoggingHandlerUseCase.logEvent(
                    GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                    "finished - liveliness/authenticate/v3"
                )
                // A null attemptsLeft is stored as 0.
                faceAuthenticationInfoStore.retryCount = authResponse.attemptsLeft ?: 0
                faceAuthenticationInfoStore.livenessResponse = authResponse
                // True is sent on both the success and the error path, so anything waiting on the
                // upload hears back whatever the outcome.
                handleAuthenticationCallbackUseCase.uploadResultSubject.onNext(true)
                // A pass needs both success and matchLevel to be exactly true. For example,
                // success=true with matchLevel=null goes down the failure path, and canRetry=null
                // counts as no retry.
                handleAuthResult(activity, authResponse.success == true && authResponse.matchLevel == true, authResponse.canRetry == true)
            }, { throwable ->
                handleAuthenticationCallbackUseCase.uploadResultSubject.onNext(true)
                // The error path neither calls handleAuthResult nor marks the result store. It
                // only posts the throwable.
                errorState.value = Event2(throwable)
            }))
    }

    /**
     * Sends only the photo. Unlike authentication and enrollment, it does not emit on
     * uploadResultSubject and does not regenerate requestId, and the token parameter is not placed
     * in the body.
     */
    fun startFaceMatching(activity: GallazaActivity, photo: String, token: String) {
        val body = FaceMatchingRequestBody(photo)

        gallazaInternalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "started - liveliness/authenticate/face-matching"
        )
        // Face matching uses the activity's own API rather than the injected services, so it needs
        // an GallazaActivity.
        compositeDisposable.add(activity.faceMatchAuthenticationApi.matchFace(body)
            .subscribeOn(rxJavaUtils.ioScheduler)
            .retryFlowable(5, 5L, false)
            .observeOn(rxJavaUtils.mainScheduler)
            .subscribe({ response ->
                gallazaInternalLoggingHandlerUseCase.logEvent(
                    GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                    "finished - liveliness/authenticate/face-matching"
                )
                // As in authentication, a null attemptsLeft is stored as 0.
                faceAuthenticationInfoStore.retryCount = response.attemptsLeft ?: 0
                faceAuthenticationInfoStore.matchingResponse = response
                // As with authentication, both flags must be exactly true, so a null or false in
                // either counts as a failed match.
                handleAuthResult(activity, response.livenessSuccess == true && response.success == true, response.canRetry == true)
            }, { error -> errorState.value = Event2(error) }))
    }

    /**
     * Logs the error, reports it with the settings' auth token, and then ends the flow as failed.
     */
    fun resetOnError(activity: GallazaActivity, throwable: Throwable) {
        gallazaInternalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.ERROREVENT.tag,
            "errorMessage:${throwable.message}, " + "errorStackTrace:${throwable.stackTraceToString()}, " + "errorToString: $throwable",
            throwable
        )

        // The report uses the auth token from the activity's settings, not a token passed by the
        // caller. It is not retried.
        compositeDisposable.add(activity.cameraSession.errorFaceAuthentication(activity.mainViewModel.gallazaSettings.authToken)
            .subscribeOn(rxJavaUtils.ioScheduler)
            .observeOn(rxJavaUtils.mainScheduler)
            .subscribe({
                // Both callbacks do the same thing, so the flow ends as failed and delivers its
                // result whether or not the error report succeeds.
                storeFaceAuthenticationCallbackStatusImpl.markFailed()
                activity.payloadBuilder.deliverResult()
            }, {
                storeFaceAuthenticationCallbackStatusImpl.markFailed()
                activity.payloadBuilder.deliverResult()
            }))
    }

    /**
     * completion is invoked only on success. On error it is never called, and only errorState is
     * posted.
     */
    fun fetchTokenInfo(token: String, completion: () -> Unit) {
        gallazaInternalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "started - facial-authentication/token-info"
        )
        compositeDisposable.add(apiService.checkForTokenType(FaceAuthToken(token))
            .subscribeOn(rxJavaUtils.ioScheduler)
            .retryFlowable(5, 5L, false)
            .observeOn(rxJavaUtils.mainScheduler)
            .subscribe({ response ->
                gallazaInternalLoggingHandlerUseCase.logEvent(
                    GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                    "finished - facial-authentication/token-info"
                )

                // A null type or method leaves the earlier stored value unchanged. Enum valueOf
                // throws IllegalArgumentException for a name that matches no constant.
                response.type?.let { faceAuthenticationInfoStore.authenticationType = FaceAuthenticationType.valueOf(it) }
                response.method?.let { faceAuthenticationInfoStore.authenticationMethod = FaceAuthenticationMethod.valueOf(it) }
                // A null detectionTypes list sets both flags to false. "FACE" sets isCompleted,
                // and "EYES" sets isRetryAllowed.
                faceAuthenticationInfoStore.isCompleted = response.detectionTypes?.contains("FACE") == true
                faceAuthenticationInfoStore.isRetryAllowed = response.detectionTypes?.contains("EYES") == true

                // Invoked after the store is updated, so the callback can read the new
                // authentication type, as startFaceAuthByType does.
                completion.invoke()
            }, { error -> errorState.value = Event2(error) }))
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels requests still in flight, so their callbacks no longer fire after the
        // ViewModel is cleared. A disposed CompositeDisposable also disposes anything added to it
        // later straight away.
        compositeDisposable.dispose()
    }

    fun startFaceAuthByType(
        activity: AppCompatActivity,
        response: LivenessSessionState.SuccessfulSession,
        token: String
    ) {
        // Reads the type stored by fetchTokenInfo. It is null if that call has not finished or if
        // the response carried no type, and then the flow ends through resetOnError.
        when (faceAuthenticationInfoStore.authenticationType) {
            FaceAuthenticationType.ENROLLMENT -> startFaceEnrollment(activity, response, token)
            FaceAuthenticationType.AUTHENTICATION -> startFaceAuthentication(activity, response, token)
            else -> {
                gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.FACEAUTHENTICATION.tag, "faceAuthenticationType null")
                // The cast requires an GallazaActivity, just as in handleAuthResult.
                resetOnError(activity as GallazaActivity, Throwable("faceAuthenticationType null"))
            }
        }
    }

    /**
     * Enrolls the liveness scan. Unlike authentication, this request body also carries the freshly
     * generated requestId.
     */
    fun startFaceEnrollment(
        activity: AppCompatActivity,
        response: LivenessSessionState.SuccessfulSession,
        token: String
    ) {
        requestId = UuidGenerator.generateUuid()
        val enrollmentBody = LivenessEnrollmentModel(
            token,
            response.sessionToken,
            response.livenessCheck.faceScan,
            response.livenessCheck.auditTrail,
            response.livenessCheck.lowQualityAuditTrailImage,
            requestId
        )
        gallazaInternalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "started - liveliness/enrollment/v3"
        )
        compositeDisposable.add(apiServiceEnrollment.enrollUserLiveness(enrollmentBody)
            .subscribeOn(rxJavaUtils.ioScheduler)
            .retryFlowable(5, 5L, false)
            .observeOn(rxJavaUtils.mainScheduler)
            .subscribe({ enrollmentResponse ->
                gallazaInternalLoggingHandlerUseCase.logEvent(
                    GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                    "finished - liveliness/enrollment/v3"
                )
                // The enrollment response has no attempt count, so one attempt is used up here
                faceAuthenticationInfoStore.retryCount = faceAuthenticationInfoStore.retryCount - 1

                // The store's response is rebuilt from the enrollment flags, with null counted as
                // false, and from the new count. Retry stays allowed only while the count is above
                // zero: 3 becomes 2 and allows a retry, 1 becomes 0 and does not, and 0 becomes -1
                // and does not.
                faceAuthenticationInfoStore.livenessResponse = LivenessAuthenticationResponse(
                    enrollmentResponse.wasProcessed == true,
                    enrollmentResponse.success == true,
                    faceAuthenticationInfoStore.retryCount,
                    faceAuthenticationInfoStore.retryCount > 0
                )
                handleAuthenticationCallbackUseCase.uploadResultSubject.onNext(true)
                // Read back from the store, whose property is nullable, so a null response or a
                // null flag counts as false below.
                val authResponse = faceAuthenticationInfoStore.livenessResponse

                handleAuthResult(
                    activity,
                    authResponse?.success == true && authResponse?.matchLevel == true,
                    authResponse?.canRetry == true
                )
            }, { error ->
                errorState.value = Event2(error)
                // As in authentication, the upload subject is signalled on failure too, but here
                // only after errorState is posted.
                handleAuthenticationCallbackUseCase.uploadResultSubject.onNext(true)
            })
        )
    }
}
