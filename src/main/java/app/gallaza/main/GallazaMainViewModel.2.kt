/*
 * Runs the main activity of the identification SDK: it builds its use cases from a DI provider on
 * the first activity creation, loads partner info, countries and document types, and moves the
 * user between screens by posting one-shot events to LiveData. Most screen events and UI state
 * belong to the slice objects passed to the constructor (routing, visibility, errors, upload,
 * analysis, NFC), and this class mostly puts their calls in order. onActivityCreated runs
 * initialize and then injectDependencies, and onInitialDataLoaded runs setupPartnerDependencies;
 * only after both do flowState, identificationRegistrator and most lateinit fields hold values,
 * which later methods read with !!. Network work runs on the IO scheduler and is delivered on the
 * main scheduler, with errors passed to handleErrorUseCase. Subscriptions are held in several
 * CompositeDisposables and coroutines in a SupervisorJob-backed scope, and onCleared releases
 * them.
 */
package app.gallaza.main

import app.document.outcome.DocumentUpdateOutcome
import app.document.state.DocumentUpdateState
import app.document.state.ImportOutcome
import analysisstatus.AnalysisStatus
import app.state4.IdentificationState as StoreDocumentAnalyzationData
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.angle.DocumentAngleDetector
import app.config.types.ConfigValue
import app.confirmation.BackNavigationSource as HandleBackActionFromConfirmationViewUseCase
import app.confirmation.BackNavigationPolicy as HandleBackActionFromOnBoardingViewUseCase
import app.state3.SessionResultHolder
import app.callback.ResultCallback as CallbacksDeliveryUseCase
import app.callback.CallbackHandler as CallbacksHandlingUseCase
import app.results.AuthenticationResultStore as IdentificationCallbackStatusStore
import app.results.AuthenticationResultStore as StoreIdentificationCallbackStatusRegular
import cameraui.CameraUIParametersStore
import app.camera.PrepareDataForUploadingUseCase
import app.camera.BackActionResolver as HandleCameraSessionBackActionUseCase
import app.camera.PhotoUploader as PhotoUploadUseCase
import captureconfig.DefaultDocumentCaptureConfig
import captureconfig.DocumentCaptureConfig
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaCallbackController
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaUserFlowController
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.RetakeSteps
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaError
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingHandlerUseCase
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.api.models.CustomWaitingFragment
import com.gallaza.gallazaSdk.api.models.GallazaFlowSettings
import com.gallaza.gallazaSdk.api.versioning.SdkVersionManager
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.event.GallazaCameraViewTypeEnum
import com.gallaza.gallazaSdk.core.domain.models.GallazaUploadItem
import com.gallaza.gallazaSdk.core.presentation.view.GallazaBaseActivity
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.di.NFCDIProviderInjector
import com.gallaza.gallazaSdk.features.privacypolicy.domain.models.SubmitPrivacyPolicy
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireModel
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireSubmissionModel
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.ForegroundBackgroundListener
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.CountrySetRequest
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.DocumentTypeRequest
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.LivenessCheck
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.IssuingCountryInPartnerInfo
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PartnerInfo
import com.gallaza.gallazaSdk.idenfycore.presentation.models.InstructionEnum
import com.gallaza.gallazaSdk.identificationresults.data.models.InternalManualIdentificationStatus
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.navigation.domain.models.GallazaFlowType
import com.gallaza.gallazaSdk.networking.domain.models.Resource
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCKeyValuesResponseStatus
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCReadingKeyValuesModel
import com.gallaza.gallazaSdk.nfcreading.domain.usecases.GetNFCKeyValuesUseCase
import com.gallaza.gallazaSdk.nfcreading.domain.usecases.NFCReadingUseCase
import com.gallaza.gallazaSdk.nfcreading.domain.usecases.SendNFCDataUseCase
import com.gallaza.gallazaSdk.nfcreading.domain.usecases.SendNFCReadingFailedUseCase
import com.gallaza.gallazaSdk.nfcreading.ui.uiviewmodel.NFCReadingResult
import com.gallaza.gallazaSdk.providerselection.domain.models.MFAMethodEnum
import com.gallaza.gallazaSdk.providerselection.domain.models.MFASubmissionModel
import com.gallaza.gallazaSdk.providerselection.domain.models.Provider
import com.gallaza.gallazaSdk.providerselection.domain.models.UrjanetLoggedIn
import com.gallaza.gallazaSdk.providerselection.domain.models.UrjanetLoginResponse
import com.gallaza.gallazaSdk.providerselection.domain.models.UrjanetMFARequired
import com.gallaza.gallazaSdk.providerselection.ui.models.UrjanetFlowTypeEnum
import identification.country.GetCountryByIpUseCase as CountriesRepository
import identification.country.CountriesRepositoryImpl as CountriesResourcesProvider
import identification.country.CountryListFormatter
import identification.country.SetIssuingCountryUseCase
import country.CountryInfo
import app.di.DIProvider
import app.di.LocalRepository
import app.logging.LogBuffer as LoggingUtil
import dialogs.DialogEvent
import app.identification3.AnalysisStateSource
import app.identification3.DocumentAnalysisSource
import app.identification3.ObserveWhenToCreateDocumentAnalysisRequestUseCase as DocumentAnalysisRepository
import gallaza.documentflow.FlowState as Document
import gallaza.documentflow.Step2 as DocumentStep
import gallaza.document.DocumentTypeSubmitter as SetDocumentTypeToAPIUseCase
import navigation.DocumentName
import documenttypes.DocumentTypeSelectionEvent
import identification.flow.ErrorStateHolder
import identification.flow.IdentificationFlow
import error.messages.ErrorMessageProvider
import livedata.event.Event2 as Event
import app.faceauth.state.FaceAuthState as FaceAuthenticationInfoStore
import face.FaceDetector as FaceDetectionUseCase
import app.liveness.PrepareImageUseCase
import app.flow2.GallazaFlowState as IdenfyFlowDataStore
import flowextras.AdditionalFlowHandler
import session.IdentificationResultMarker as SetIdentificationStatusAfterStateRestorationUseCase
import app.results3.SavedStateResultSaver as SetIdentificationStatusOnSavedInstanceUseCase
import app.results3.SuspectedIdentificationHandler as UpdateIdentificationWithSuspectedStatus
import identificationsteps.FlowDataSyncUseCase
import app.results.IdentificationResultsUploadsController as GetIdentificationStepsStateUIUseCase
import app.identification2.BackActionHandler as NavigateFromIdentificationResultsUseCase
import identificationsteps.RetakeLoginUseCase
import app.model.InitialLoadingData
import app.data.DocumentStepProvider as CameraSessionConfigurator
import app.data.DocumentTypesRepository as GetDocumentTypesUseCase
import app.data.InitialDataLoader as InitialLoadingUseCase
import app.data.PartnerInfoRepository
import app.upload.PhotoUploadListener as PhotoUploadCoordinator
import initialloading.StepsUseCase
import app.ui.model.CurrentStepUIViewModel as InstructionsData
import app.session3.SessionState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.navigation.CountrySkippingNavigator as GetIssuingCountryNavigationDestinationUseCase
import issuingcountry.IssuingCountryStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.liveness.ui.LivenessCheckCallback as LivenessStepUseCase
import app.logging2.Logger
import questionnaire.mapping.DocumentStepsMapper as DocumentTypesMapper
import app.nfc2.NfcKeyValuesMapper
import photoupload.PhotoUploadErrorState
import photoupload.PhotoUploadResult
import app.privacypolicy.data.PrivacyPolicyRepository as SubmitPrivacyPolicyUseCase
import app.mfa.ProviderLoginController as CheckProviderCredentialsUseCase
import app.mfa.ProviderListService
import app.identification2.ManualResultsContract
import com.gallaza.gallazaSdk.nfcreading.utils.ConstsNFCReading
import app.mfa.MfaSubmitter as SubmitMFAResponseUseCase
import app.questionnaire.QuestionnaireFetcher as FetchQuestionnaireUseCase
import app.questionnaire.QuestionnaireSubmitter as SubmitQuestionnaireUseCase
import gallaza.session.DocumentSessionController as IdentificationRegistrator
import identification.errors.ErrorNavigationMapper as IdentificationResultsService
import retry.retryFlowable
import retry.retryObservable
import app.state2.ScreenState
import app.logging.SentryReporter
import app.logging.LogBuffer
import sessionflow.FlowEventsHandler
import sessionflow.FlowStateHandler
import sessionflow.FlowStateHolder
import session.CancelIdentificationUseCase
import session.SessionStarter
import app.status.StepListMapper
import sdk.core.UploadFileHelper as InternalStorageManager
import storage.toServerDocumentType
import app.session.DocumentController as CurrentDocumentStore
import app.session.SessionState as StoreUserDetailsDetails
import gallaza.flow.GarreTecBundleLoader as GetSmartEnginesFileUseCase
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import com.gallaza.gallazaSdk.idenfycore.networking.Resource as CoreResource

/**
 * ViewModel for gallaZa's main activity
 */
class GallazaMainViewModel internal constructor(
    private val application: Application,
    private val gallazaFlowCheckingImpl: GallazaFlowCheckingImpl,
    private val gallazaRoutingImpl: GallazaRoutingImpl,
    private val gallazaUIVisibilityImpl: GallazaUIVisibilityImpl,
    private val handleOnSDKCloseSliceImpl: UserExitViewModel,
    private val identificationResultsHandlerSliceImpl: RetakeStepsStore,
    private val identificationUserDetailsSliceImpl: DocumentFlowViewModel,
    private val observeGallazaErrorSliceImpl: ErrorViewModel,
    private val observeAppInBackgroundSliceImpl: ForegroundStateViewModel,
    private val livenessCheckSliceImpl: FaceTecAvailabilityChecker,
    private val gallazaSettingsCheckingImpl: GallazaSettingsHolder,
    private val startSessionSliceImpl: SessionViewModel,
    private val documentAnalyzationSliceImpl: DocumentAnalysisViewModel,
    private val photoUploadSliceImpl: PhotoUploadSlice,
    private val nfcFlowSliceImpl: NfcReadingState,
    val savedStateHandle: SavedStateHandle,
) : ViewModel(), CoroutineScope, UrjanetLoginSlice {

    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling its siblings; onCleared
     * cancels this job, which ends everything launched on flowScope and on the view model's own
     * scope.
     */
    private var logWaitingCompletableJob: Job = SupervisorJob()
    /**
     * flowScope uses the same job as coroutineContext below, so launches on either are cancelled
     * together; Dispatchers.Main means their bodies start on the UI thread unless they switch
     * context.
     */
    private var flowScope: CoroutineScope = CoroutineScope(logWaitingCompletableJob + Dispatchers.Main)

    /**
     * The view model is itself a CoroutineScope, so the bare launch calls in launchNFCReading and
     * startInternetConnectionCounting run here; each read builds a new context but always with the
     * same job.
     */
    override val coroutineContext: CoroutineContext
        get() = logWaitingCompletableJob + Dispatchers.Main

    /**
     * Created on first access; its only shown user is internalLoggingHandler.
     */
    private val loggingHandler: GallazaLoggingHandlerUseCase by lazy { GallazaLoggingHandlerUseCase() }
    /**
     * Also created lazily, and handed with loggingHandler to internalLoggingHandler.
     */
    val loggingRepository: SentryReporter by lazy { SentryReporter() }

    /**
     * Internal logger
     */
    val internalLoggingHandler: GallazaInternalLoggingHandlerUseCase by lazy {
        // The first access builds both dependencies; initialize already reads this before the DI
        // provider exists, so it cannot come from the provider.
        GallazaInternalLoggingHandlerUseCase(loggingRepository, loggingHandler)
    }

    /**
     * The lateinit fields in this block are assigned either in injectDependencies or in
     * setupPartnerDependencies; reading one before its method has run throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var updateIdentificationWithSuspectedStatus: UpdateIdentificationWithSuspectedStatus
    internal lateinit var initialLoadingUseCase: InitialLoadingUseCase
    private lateinit var getFormatedCountriesUseCase: CountryListFormatter
    lateinit var handleErrorUseCase: IdentificationFlow
    internal lateinit var identificationResultsService: IdentificationResultsService
    internal lateinit var storeIdentificationCallbackStatusRegular: StoreIdentificationCallbackStatusRegular
    lateinit var callbacksHandlingUseCase: CallbacksHandlingUseCase
    internal lateinit var setIdentificationStatusAfterStateRestorationUseCase: SetIdentificationStatusAfterStateRestorationUseCase
    internal lateinit var setIdentificationStatusOnSavedInstanceUseCase: SetIdentificationStatusOnSavedInstanceUseCase
    private lateinit var getDocumentTypesUseCase: GetDocumentTypesUseCase
    lateinit var currentDocumentStore: CurrentDocumentStore
    lateinit var cameraUIParametersStore: CameraUIParametersStore
    private lateinit var getNFCKeyValuesUseCase: GetNFCKeyValuesUseCase
    private lateinit var getProviderListUseCase: ProviderListService
    lateinit var checkProviderCredentialsUseCase: CheckProviderCredentialsUseCase
    lateinit var faceDetectionUseCase: FaceDetectionUseCase
    internal lateinit var documentJalsaRelUseCase: DocumentAngleDetector
    lateinit var getGarreTecFileUseCase: GetSmartEnginesFileUseCase
    lateinit var faceAuthenticationInfoStore: FaceAuthenticationInfoStore

    /**
     * Null until setupPartnerDependencies; flowState, flowStateHandler, flowEventsHandler,
     * identificationRegistrator, retakeLoginUseCase, additionalFlowHandler and issuingCountryStore
     * are all filled in that same pass.
     */
    var flowState: IdenfyFlowDataStore? = null
        private set
    private var stepsUseCase: StepsUseCase? = null
    private lateinit var setDocumentTypeToAPIUseCase: SetDocumentTypeToAPIUseCase
    private lateinit var setIssuingCountryToAPIUseCase: SetIssuingCountryUseCase
    var flowStateHandler: FlowStateHandler? = null
        private set
    var flowEventsHandler: FlowEventsHandler? = null
        private set
    lateinit var getIdentificationStepsStateUIUseCase: GetIdentificationStepsStateUIUseCase
    lateinit var storeUserDetailsDetails: StoreUserDetailsDetails
    var identificationRegistrator: IdentificationRegistrator? = null
        private set
    private var documentAnalysisRepository: DocumentAnalysisRepository? = null
    private lateinit var storeDocumentAnalyzationData: StoreDocumentAnalyzationData
    /**
     * Assigned in injectDependencies; setupPartnerDependencies dereferences it with !!, so
     * injection has to come first.
     */
    var flowDataSyncUseCase: FlowDataSyncUseCase? = null
        private set
    var retakeLoginUseCase: RetakeLoginUseCase? = null
        private set
    var additionalFlowHandler: AdditionalFlowHandler? = null
        private set
    lateinit var getIssuingCountryNavigationDestinationUseCase: GetIssuingCountryNavigationDestinationUseCase
    var issuingCountryStore: IssuingCountryStore? = null
        private set
    internal lateinit var handleBackActionFromConfirmationViewUseCase: HandleBackActionFromConfirmationViewUseCase
    internal lateinit var handleBackActionFromOnBoardingViewUseCase: HandleBackActionFromOnBoardingViewUseCase
    internal lateinit var handleCameraSessionBackActionUseCase: HandleCameraSessionBackActionUseCase
    internal lateinit var nfcReadingUseCase: NFCReadingUseCase
    internal lateinit var setNFCReadingFailedUseCase: SendNFCReadingFailedUseCase
    internal lateinit var sendNFCDataGroupsUseCase: SendNFCDataUseCase
    lateinit var navigateFromIdentificationResultsUseCase: NavigateFromIdentificationResultsUseCase
    private lateinit var submitMFAResponseUseCase: SubmitMFAResponseUseCase
    private lateinit var fetchQuestionnaireUseCase: FetchQuestionnaireUseCase
    private lateinit var submitQuestionnaireUseCase: SubmitQuestionnaireUseCase
    private lateinit var submitPrivacyPolicyUseCase: SubmitPrivacyPolicyUseCase
    internal lateinit var diProvider: DIProvider
    lateinit var internalStorageManager: InternalStorageManager
    /**
     * Set by onInitialDataLoaded; loadDocumentTypes writes the mapped types into it and
     * clearDocumentTypes empties that list.
     */
    var initialLoadingData: InitialLoadingData? = null
    /**
     * Replaced by a DefaultDocumentCaptureConfig each time injectDependencies runs.
     */
    var documentCaptureConfig: DocumentCaptureConfig? = null
        private set
    var flowStateHolder: FlowStateHolder = FlowStateHolder()
        private set
    /**
     * Overwritten from paramsUpdatedLowResponse on every onActivityCreated, including recreations.
     */
    private var javaCodeUsed: Boolean = false
    lateinit var gallazaSettings: GallazaSettingsV2
    /**
     * Only used as a marker: it is null until the first onActivityCreated sets it to a new object,
     * after which a recreated activity skips initialization and only rebinds its callback.
     */
    private var cameraViewModelExists: Any? = null
    /**
     * Replaced in initialize by the caller's SessionState before injectDependencies restores the
     * user details from it.
     */
    var internalSettings: SessionState = SessionState()
        private set

    private var providerList: MutableLiveData<List<Provider>> = MutableLiveData()
    private var questionnaire: MutableLiveData<QuestionnaireModel> = MutableLiveData()
    private var questionnaireSubmitted: MutableLiveData<Event<Boolean>> = MutableLiveData()
    var documentRetakeRequested: Boolean = false
    /**
     * Holds null after clearDocumentTypes; documentTypesLiveData turns that null into an empty
     * list.
     */
    private var documentTypes: MutableLiveData<List<Document>?> = MutableLiveData()
    /**
     * Gets nothing until requestDocumentTypes attaches documentTypesLiveData as its source.
     */
    val documentTypesEvent: MediatorLiveData<Event<List<Document>>> = MediatorLiveData()
    private val countries: MutableLiveData<Resource<List<CountryInfo>>> = MutableLiveData()
    /**
     * Set to loading on the first creation; it becomes success either after loadDocumentTypes
     * finishes or at once in onPartnerInfoLoaded when no types are loaded, both through postValue.
     */
    var initialLoadingResource: MediatorLiveData<CoreResource<InitialLoadingData>> = MediatorLiveData()
        private set
    lateinit var apiService: APIService
    /**
     * Passed to the session and photo-upload slices and to the DI provider, and used for document
     * type, country and NFC key requests; disposed only in onCleared.
     */
    var sessionDisposables: CompositeDisposable = CompositeDisposable()
        private set
    /**
     * clearPendingRequests only clears this composite, so later requests can still be added to it;
     * onCleared disposes it, and after that any added disposable is disposed at once.
     */
    private var requestDisposables: CompositeDisposable = CompositeDisposable()
    /**
     * Handed to the DI provider, which owns what goes into it; disposed in onCleared.
     */
    private val diProviderDisposables: CompositeDisposable = CompositeDisposable()
    private val extraDisposables: CompositeDisposable = CompositeDisposable()
    val sharedDisposables: CompositeDisposable = CompositeDisposable()
    /**
     * Set to true by stopNfcReading before it routes on.
     */
    var nfcStepCompleted: Boolean = false
    /**
     * Fires true when updateDocument stores a document that flowState treats as a liveness
     * document.
     */
    var additionalVerificationEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()
        private set
    var dialogEvent: MutableLiveData<Event<DialogEvent>> = MutableLiveData()
        private set
    private val noConnectionEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()
    private val urjanetUserErrorEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val timeOutLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData()
    var manualResultsContract: ManualResultsContract? = null
        private set
    private var livenessSessionStarted: Boolean = false
    private var resultsScreenDetached: Boolean = false
    private var captureEnabled: Boolean = true
    private var livenessPending: Boolean = false
    private var retakeStarted: Boolean = false

    /**
     * Dependency injections for View Model
     */
    private fun injectDependencies(
        application: Application,
        gallazaSettings: GallazaSettingsV2,
        callbacksDeliveryUseCase: CallbacksDeliveryUseCase
    ) {
        // Must be set here because initialize passes it to the details slice right after this
        // method returns.
        faceAuthenticationInfoStore = diProvider.faceAuthenticationInfoStore
        faceDetectionUseCase = diProvider.faceDetectionUseCase
        // This is a property that writes through to the user-details slice, so the store lands in
        // the slice and not in a field here.
        identificationCallbackStatusStore = diProvider.identificationCallbackStatusStore
        handleErrorUseCase = diProvider.handleErrorUseCase
        storeUserDetailsDetails = diProvider.storeUserDetailsDetails
        currentDocumentStore = diProvider.currentDocumentStore
        // The store is restored from the host settings and the saved internal settings before the
        // two use cases below, which both receive it, are built.
        storeUserDetailsDetails.restore(gallazaSettings, internalSettings)
        // apiService must already exist; initialize creates it just before calling this method.
        getDocumentTypesUseCase = GetDocumentTypesUseCase(
            application,
            apiService,
            storeUserDetailsDetails,
            internalLoggingHandler
        )
        // The initial loading use case combines the country resources, the partner info request
        // and the IP-based country lookup, all sharing the same store and logger.
        initialLoadingUseCase = InitialLoadingUseCase(
            CountriesResourcesProvider(application),
            PartnerInfoRepository(apiService, storeUserDetailsDetails, internalLoggingHandler),
            CountriesRepository(apiService, internalLoggingHandler, storeUserDetailsDetails),
            internalLoggingHandler,
            storeUserDetailsDetails
        )
        updateIdentificationWithSuspectedStatus =
            diProvider.identificationStatusUseCases.report
        stepsUseCase = diProvider.stepsUseCase
        // errorHandler is backed by the error slice, so this sets the slice's error UI use case;
        // launchNFCReading and onInitialDataLoaded push messages into its stream.
        errorHandler = diProvider.errorHandler
        getIdentificationStepsStateUIUseCase = diProvider.getIdentificationStepsStateUIUseCase
        // The details slice gets the same steps-state instance, so both see the same
        // uploaded-photo state.
        identificationUserDetailsSliceImpl.storeUploadedPhotosStateUseCase = getIdentificationStepsStateUIUseCase
        storeIdentificationCallbackStatusRegular = diProvider.storeIdentificationCallbackStatusRegular
        flowDataSyncUseCase = diProvider.flowDataSyncUseCase
        callbacksHandlingUseCase = diProvider.identificationStatusUseCases.repository
        // Binds the host's delivery object; on an activity recreation onActivityCreated binds the
        // new one without repeating this method.
        callbacksHandlingUseCase.setCallback(callbacksDeliveryUseCase)
        identificationResultsService = diProvider.identificationResultsService
        setIdentificationStatusAfterStateRestorationUseCase =
            diProvider.identificationStatusUseCases.preferences
        setIdentificationStatusOnSavedInstanceUseCase =
            diProvider.identificationStatusUseCases.tracker
        cameraUIParametersStore = diProvider.cameraUIParametersStore
        // The slices get this view model's composites, so their subscriptions end when onCleared
        // disposes those composites.
        startSessionSliceImpl.initialize(gallazaSettings, sessionDisposables)
        gallazaSettingsCheckingImpl.setSettings(gallazaSettings, internalSettings)
        documentAnalyzationSliceImpl.initialize(requestDisposables, diProvider.schedulers)
        // The photo upload slice receives handleErrorUseCase, which is assigned earlier in this
        // method, so that line must stay above this one.
        photoUploadSliceImpl.init(sessionDisposables, handleErrorUseCase)
        nfcReadingUseCase = diProvider.nfcReadingUseCase
        getNFCKeyValuesUseCase = diProvider.getNFCKeyValuesUseCase
        getProviderListUseCase = diProvider.getProviderListUseCase
        documentCaptureConfig = DefaultDocumentCaptureConfig()
        getGarreTecFileUseCase = diProvider.getGarreTecFileUseCase
        // The upload use case is stored in the photo upload slice, not here.
        setPhotoUploadUseCase(diProvider.photoUploadUseCase)
        // facePhotoPreparer is a slice-backed property, so this writes into the photo upload slice
        // as well.
        facePhotoPreparer = diProvider.facePhotoPreparer
    }

    /**
     * Subscribes on the main thread to the registrator's upload results: a success posts a Success
     * result event, a failure posts an error state carrying the message and whether the user can
     * continue. identificationRegistrator must be set, so this runs only after partner info has
     * loaded. Each call adds its own subscription to requestDisposables, which
     * clearPendingRequests drops.
     */
    private fun observePhotoUploadResults() {
        requestDisposables.add(
            identificationRegistrator!!.getUploadResultSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { model ->
                        Log.d("gallazaSDKLog", "navigateFromPhotoResultsIntent delivered: $model")
                        if (model.success) {
                            photoUploadResultEvent().value = Event(PhotoUploadResult.Success)
                        } else {
                            photoUploadErrorState().value =
                                PhotoUploadErrorState.Error(model.errorMessage, model.canContinue)
                        }
                        // The subject is reset after every delivery, on success and on failure
                        // alike.
                        identificationRegistrator!!.resetUploadResultSubject()
                    },
                    { error -> handleErrorUseCase.onError(error) }
                )
        )
    }

    /**
     * Stores the document first and then derives its type name: a known name is used as it stands,
     * an unknown one falls back to the name of the type's enum constant, and toServerDocumentType
     * converts that string for the request.
     */
    private fun setDocumentType(document: Document, completion: () -> Unit) {
        currentDocumentStore.setDocumentClass(document)
        // The !! relies on setDocumentClass just above having stored the document.
        val typeData = currentDocumentStore.getDocumentClass()!!.documentTypeData
        val documentTypeName = when (val kind = typeData.nameUIViewModel) {
            is DocumentName.DocumentNameUnknown -> currentDocumentStore.getDocumentClass()!!.documentTypeData.enum.name
            is DocumentName.DocumentNameKnown -> kind.name
        }
        val serverCompliantDocumentType = toServerDocumentType(documentTypeName)
        // The token is read from the controller singleton here, not from gallazaSettings.
        val documentTypeRequest = DocumentTypeRequest(
            GallazaController.getInstance().settings.authToken,
            serverCompliantDocumentType
        )
        // The document type is sent to the API when uploads are deferred, once the session has
        // started (at once when it already has, as after a predefined country's confirmation); in
        // that case the use case calls completion and the registrator is not updated here.
        if (!shouldUploadImmediately()) {
            setDocumentTypeToAPIUseCase.submitDocumentType(document, documentTypeRequest, sessionDisposables, completion)
            return
        }
        // Only the immediate-upload path opens a document session on the registrator.
        identificationRegistrator!!.startDocumentSession(document)
        // A partner whose photos are analysed as they are sent sets no type on the service (its
        // analysis names the document): the type counts as set, as the processing waits for it.
        if (shouldUploadImmediately()) identificationRegistrator!!.onDocumentTypeSelected()
        // The upload result subject is reset before completion runs, so the routing that
        // completion starts does not meet a previous upload result.
        identificationRegistrator!!.resetUploadResultSubject()
        completion()
    }

    /**
     * A locale the host has chosen wins; otherwise the partner locale is written back into the
     * settings so later reads such as getInstructionsData see it. For example, with no selected
     * locale and a partner locale "de", the settings become "de" and the event fires; when both
     * are null, no event fires.
     */
    private fun applyLocale(gallazaSettings: GallazaSettingsV2, partnerInfo: PartnerInfo) {
        var locale = partnerInfo.locale
        if (gallazaSettings.selectedLocale != null) {
            locale = gallazaSettings.selectedLocale!!
        } else {
            gallazaSettings.selectedLocale = partnerInfo.locale
        }
        if (locale != null) {
            localeAppliedEvent().value = Event(true)
        }
    }

    /**
     * Steps run in a fixed order: keep the settings, build the storage manager and the DI
     * provider, take the internal settings and the API service, bind the scope and then inject,
     * since injectDependencies reads diProvider, apiService and internalSettings.
     */
    private fun initialize(
        gallazaSettings: GallazaSettingsV2,
        gallazaSettingsInternal: SessionState,
        callbacksDeliveryUseCase: CallbacksDeliveryUseCase,
    ) {
        this.gallazaSettings = gallazaSettings
        identificationUserDetailsSliceImpl.initSettings(gallazaSettings)
        // onCleared clears this manager's SDK directory.
        internalStorageManager = InternalStorageManager(application, internalLoggingHandler)
        // DI provider shared across modules
        diProvider = DIProvider(
            application,
            LoggingUtil.getInstance(),
            LocalRepository.getInstance(),
            NFCDIProviderInjector.getNFCDIProvider(),
            sessionDisposables,
            requestDisposables,
            diProviderDisposables,
            internalLoggingHandler,
            gallazaRoutingImpl
        )
        // Must come before injectDependencies, which restores the user details from these
        // settings.
        internalSettings = gallazaSettingsInternal
        // Created before injection because the use cases built there receive apiService.
        apiService = diProvider.apiServiceProvider.createApiService()
        // Binding flowScope ties the slice's coroutines to this view model's job.
        photoUploadSliceImpl.bindScope(flowScope)
        injectDependencies(application, gallazaSettings, callbacksDeliveryUseCase)
        // Placed after injection because faceAuthenticationInfoStore is assigned there.
        identificationUserDetailsSliceImpl.initFaceAuthentication(faceAuthenticationInfoStore)
    }

    /**
     * loadingData may be null; nfcRequired then falls back to the partner info in flowState,
     * which must already be set.
     */
    private fun loadDocumentTypes(loadingData: InitialLoadingData?) {
        // Fetches the types on the IO scheduler, maps them with the NFC requirement, stores them
        // on flowState, in the documentTypes LiveData and in initialLoadingData, then posts
        // success; any error goes to handleErrorUseCase and posts nothing.
        requestDisposables.add(
            getDocumentTypesUseCase.getDocumentTypes()
                .subscribeOn(diProvider.schedulers.ioScheduler)
                .observeOn(diProvider.schedulers.mainScheduler)
                .subscribe(
                    { documentTypeList ->
                        val nfcRequired = loadingData?.partnerInfo?.nfcRequired
                            ?: flowState!!.partnerInfo.nfcRequired
                        val mappedDocuments = DocumentTypesMapper.toDocumentSteps(documentTypeList, nfcRequired)
                        flowState!!.availableDocuments = mappedDocuments
                        setDocumentTypes(mappedDocuments)
                        // This writes to the field, which may differ from the loadingData
                        // parameter.
                        initialLoadingData?.documentTypes = mappedDocuments
                        // Posts the parameter, which is null when the call came through
                        // onCountrySelected.
                        initialLoadingResource.postValue(CoreResource.success(loadingData))
                    },
                    { error -> handleErrorUseCase.onError(error) }
                )
        )
    }

    /**
     * Chooses the next step by the type getUrjanetFlowType derives from the flow and the current
     * document's steps.
     */
    private fun continueAfterUrjanetLogin(gallazaMainActivity: GallazaMainActivity) {
        when (getUrjanetFlowType()) {
            UrjanetFlowTypeEnum.REGULAR -> gallazaMainActivity.continueGallazaFlow()
            // A retake resets the current document, marks the provider retake active
            // (isUrjanetRetake reads this) and closes the login screen with a false event.
            UrjanetFlowTypeEnum.RETAKE -> {
                currentDocumentStore.reset()
                urjanetRetakeActive().value = true
                providerLoginScreenEvent().value = Event(false)
            }
            UrjanetFlowTypeEnum.RETAKE_ONLY_LOGIN -> {
                // When the host registered an in-process results handler, its waiting fragment is
                // built from the document's combined steps; otherwise authentication is marked
                // finished. Either way the retake login use case then gets the stored login
                // response.
                val controller = GallazaCallbackController
                if (controller.gallazaInProcessIdentificationResultsHandler != null) {
                    customWaitingFragmentEvent().value = Event(
                        controller.onGallazaFlowFinished(
                            GallazaFlowSettings(
                                StepListMapper.mapSteps(currentDocumentStore.getDocumentClass()!!.combinedStepList)
                            )
                        )
                    )
                } else {
                    authenticationFinishedEvent().value = Event(true)
                }
                retakeLoginUseCase?.onLoginCompleted(identificationRegistrator!!.getLoginResponse())
            }
        }
    }

    /**
     * Must run after injectDependencies, because it reads diProvider, flowDataSyncUseCase,
     * faceDetectionUseCase and storeUserDetailsDetails; it wires every use case that depends on
     * partner info and ends by assigning flowState and initializing the details slice.
     */
    private fun setupPartnerDependencies(partnerInfo: PartnerInfo, gallazaSettings: GallazaSettingsV2) {
        internalLoggingHandler.setPartnerInfo(partnerInfo)
        // A fragment recorded before partner info existed is logged now under the error event tag.
        if (internalLoggingHandler.lastOpenedFragment != null) {
            internalLoggingHandler.logEvent(
                GallazaLoggingTypeEnum.ERROREVENT.tag,
                internalLoggingHandler.lastOpenedFragment!!
            )
        }
        // The flow data provider must be initialized and attached before its flowState is read
        // below for syncing and for the flowState field.
        diProvider.flowDataProvider.initSessionConfig(gallazaSettings, partnerInfo, storeUserDetailsDetails)
        diProvider.flowDataProvider.initUploadSession(
            diProvider.identificationRegistrator,
            diProvider.uploadQueue,
            internalLoggingHandler,
            diProvider.apiServiceProvider,
            diProvider.schedulers
        )
        // Read only after initUploadSession so the registrator has its upload setup.
        identificationRegistrator = diProvider.identificationRegistrator
        identificationRegistrator?.setLoggingHandler(internalLoggingHandler)
        // The country formatter is built here because it needs the registrator;
        // onInitialDataLoaded calls it right after this method.
        getFormatedCountriesUseCase = CountryListFormatter(SessionResultHolder, diProvider.identificationRegistrator)
        getIssuingCountryNavigationDestinationUseCase = diProvider.getIssuingCountryNavigationDestinationUseCase
        issuingCountryStore = diProvider.issuingCountryStore
        // Syncs against the provider's store directly, because the flowState field is only
        // assigned further down.
        flowDataSyncUseCase!!.sync(diProvider.flowDataProvider.getSessionConfig()!!)
        backgroundPhotosUploadUseCase = diProvider.backgroundPhotosUploadUseCase
        setStartSessionUseCase(diProvider.startSessionUseCase)
        setDocumentTypeToAPIUseCase = diProvider.setDocumentTypeToAPIUseCase
        setIssuingCountryToAPIUseCase = diProvider.setIssuingCountryToAPIUseCase
        flowStateHandler = diProvider.flowStateHandler
        flowEventsHandler = diProvider.flowEventsHandler
        setLivenessStepUseCase(diProvider.livenessStepUseCase)
        documentAnalysisRepository = diProvider.documentAnalysisRepository
        storeDocumentAnalyzationData = diProvider.storeDocumentAnalyzationData
        retakeLoginUseCase = diProvider.retakeLoginUseCase
        // From here on flowState is non-null; methods that use flowState!! rely on partner
        // info having been loaded.
        flowState = diProvider.flowDataProvider.getSessionConfig()
        setAnalysisSettingsUseCase(diProvider.analysisSettingsUseCase)
        setAnalysisResultsUseCase(diProvider.analysisResultsUseCase)
        setSdkCloseHandler(diProvider.sdkCloseHandler)
        handleBackActionFromConfirmationViewUseCase = diProvider.handleBackActionFromConfirmationViewUseCase
        handleBackActionFromOnBoardingViewUseCase = diProvider.handleBackActionFromOnBoardingViewUseCase
        handleCameraSessionBackActionUseCase = diProvider.handleCameraSessionBackActionUseCase
        additionalFlowHandler = diProvider.additionalFlowHandler
        setNFCReadingFailedUseCase = diProvider.setNFCReadingFailedUseCase
        sendNFCDataGroupsUseCase = diProvider.sendNFCDataGroupsUseCase
        navigateFromIdentificationResultsUseCase = diProvider.navigateFromIdentificationResultsUseCase
        manualResultsContract = diProvider.manualResultsContract
        setPhotoUploadCoordinator(diProvider.photoUploadCoordinator)
        photoUploadSliceImpl.getResizedBitmapUseCase = diProvider.getResizedBitmapUseCase
        photoUploadSliceImpl.uploadPdfUseCase = diProvider.uploadPdfUseCase
        checkProviderCredentialsUseCase = diProvider.checkProviderCredentialsUseCase
        documentJalsaRelUseCase = diProvider.documentJalsaRelUseCase
        submitMFAResponseUseCase = diProvider.submitMFAResponseUseCase
        fetchQuestionnaireUseCase = diProvider.fetchQuestionnaireUseCase
        submitQuestionnaireUseCase = diProvider.submitQuestionnaireUseCase
        submitPrivacyPolicyUseCase = diProvider.submitPrivacyPolicyUseCase
        // Needs the flowState assigned just above; moving this line earlier would pass null.
        faceDetectionUseCase.setPartnerInfoSource(flowState)

        // A partner-provided country is selected in the flow controller and reported to the
        // registrator; when none is provided, nothing happens here.
        when (val country = partnerInfo.country) {
            is IssuingCountryInPartnerInfo.IssuingCountryProvided -> {
                // Default country from partner config
                GallazaUserFlowController.onIssuingCountrySelected(country.country)
                identificationRegistrator?.onCountrySelected()
            }
            IssuingCountryInPartnerInfo.IssuingCountryNotProvided -> Unit
        }
        // cameraSessionConfigurator writes through to the details slice; at this point flowState
        // and identificationRegistrator are both non-null.
        cameraSessionConfigurator = CameraSessionConfigurator(gallazaSettings, flowState!!, identificationRegistrator!!)
        identificationUserDetailsSliceImpl.init(
            flowState!!,
            currentDocumentStore,
            storeDocumentAnalyzationData,
            internalSettings
        )
    }

    private fun logSdkVersion() {
        LogBuffer.getInstance().setVersionInfo(SdkVersionManager.versionAndFlavor)
    }

    /**
     * Sends the ISO3 code to the API; once that completes, a partner with the bundle flag first
     * gets the bundle path for this code and posts it, then the document types load. The flag is
     * read from the initialLoadingData field, not from the loadingData parameter.
     */
    private fun setIssuingCountry(iso3Code: String, loadingData: InitialLoadingData? = null) {
        val countrySetRequest = CountrySetRequest(iso3Code, gallazaSettings.authToken)
        setIssuingCountryToAPIUseCase.setIssuingCountry(countrySetRequest, sessionDisposables) {
            val garreTecEnabled = initialLoadingData?.partnerInfo?.garreTec == true
            if (garreTecEnabled) {
                getGarreTecFileUseCase.provide(iso3Code) { path ->
                    garreTecPathEvent().value = Event(path)
                    loadDocumentTypes(loadingData)
                }
            } else {
                loadDocumentTypes(loadingData)
            }
        }
    }

    /**
     * Matches the current step by its JSON name: the face step opens the face camera, every other
     * step the document camera.
     */
    fun startCameraSession() {
        if (getCurrentStep() == Step.FACE.jsonName) {
            navigateToFaceCamera(true)
        } else {
            navigateToDocumentCamera(true)
        }
    }

    /**
     * User answers win, saved answers come second, and an empty map is returned otherwise. For
     * example, when the user entry for section "a" has no keys but the saved one has {"q1": …},
     * the saved map is returned; a missing section counts as empty too.
     */
    fun getQuestionnaireAnswers(section: String): Map<String, Map<String, ConfigValue>> {
        val userAnswers = storeUserDetailsDetails.questionnaireAnswers
        val savedAnswers = internalSettings.questionnaireAnswers
        return if (!userAnswers[section]?.keys.isNullOrEmpty()) {
            userAnswers[section] ?: LinkedHashMap()
        } else if (!savedAnswers[section]?.keys.isNullOrEmpty()) {
            savedAnswers[section] ?: LinkedHashMap()
        } else {
            LinkedHashMap()
        }
    }

    /**
     * Runs on flowScope, so the zip work is cancelled with the view model.
     */
    fun uploadBackgroundPhotosSeparately(step: String) {
        flowScope.launch {
            backgroundPhotosUploadUseCase.prepareBackgroundZip(step)
        }
    }

    /**
     * The provider builds a default document from the context, which then goes through the normal
     * selectDocument path.
     */
    fun selectDefaultDocument(context: Context) {
        selectDocument(diProvider.defaultDocumentProvider.createDocumentConfig(context))
    }

    /**
     * The preparer receives flowScope too, so work it launches stays tied to the view model.
     */
    fun preparePhotoForFaceAuthentication(bitmap: Bitmap, callback: (String) -> Unit) {
        flowScope.launch {
            facePhotoPreparer.execute(flowScope, bitmap, callback)
        }
    }

    /**
     * The read runs on the IO dispatcher because reading over IsoDep blocks; its result goes to the
     * reading screen on the main thread (without the NFC reading module, the error that says so).
     */
    internal fun launchNFCReading(isoDep: IsoDep, readingValues: NFCReadingKeyValuesModel) {
        launch {
            val result = withContext(Dispatchers.IO) {
                // The view model is passed to the reading use case as well as the token, tag and
                // key values.
                nfcReadingUseCase.execute(gallazaSettings.authToken, isoDep, readingValues, internalLoggingHandler, this@GallazaMainViewModel)
            }
            // Only the not-implemented result becomes an error message; every other result is
            // posted to the reading screen.
            if (result == NFCReadingResult.NFCReadingNotImplemented) errorHandler.errorMessages.onNext(ErrorMessageProvider.nfcReadingNotIntegrated)
            else nfcReadingResultEvent().value = Event(result)
        }
    }

    /**
     * A null country is ignored; no loading data is passed, so loadDocumentTypes falls back to the
     * NFC flag in flowState.
     */
    fun onCountrySelected(country: CountryInfo?) {
        if (country != null) {
            setIssuingCountry(country.countryIso3)
        }
    }

    /**
     * Replaces the document after analysis has named it: the session is disposed, the front
     * statuses removed, the analysis restarted and the new document's combined steps stored before
     * routing on.
     */
    fun updateDocument(updatedDocument: Document) {
        identificationRegistrator?.disposeSession()
        // Marking the analysis as reset makes analyzeUploadedPhoto route straight on for later
        // photos.
        storeDocumentAnalyzationData.setAnalysisReset(true)
        identificationRegistrator!!.removeFrontStatuses()
        identificationRegistrator!!.restartAnalysis(updatedDocument)
        currentDocumentStore.setDocumentClass(updatedDocument)
        setSteps(updatedDocument.combinedStepList.toMutableList())
        // A Success state makes isDocumentAnalyzed return true, so startAnalysisIfNotAnalyzed does
        // not start another analysis.
        documentAnalysisState().value = DocumentUpdateState.Success(updatedDocument)
        if (flowState?.isZoomLivenessDocument(updatedDocument) == true) {
            additionalVerificationEvent.value = Event(true)
        }
        navigate()
    }

    /**
     * Fetches the providers with retries, stores them and hides the loading screen; providers!!
     * requires the response to carry a list.
     */
    fun fetchProviders() {
        requestDisposables.add(
            getProviderListUseCase.getProviders(AuthTokenRequest(gallazaSettings.authToken))
                .retryFlowable(5, 5L, false)
                .subscribeOn(diProvider.schedulers.ioScheduler)
                .observeOn(diProvider.schedulers.mainScheduler)
                .subscribe(
                    { providerListDTO ->
                        internalLoggingHandler.logEvent(
                            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                            "finished - identification/get-providers"
                        )
                        providerList.value = providerListDTO.providers!!
                        loadingScreenEvent().value = Event(false)
                    },
                    { error -> handleErrorUseCase.onError(error) }
                )
        )
    }

    fun resetUploads() {
        identificationRegistrator!!.resetUploadResultSubject()
    }

    /**
     * Called on every activity creation; the flow is initialized only once per view model
     */
    fun onActivityCreated(
        gallazaSettings: GallazaSettingsV2,
        gallazaInternalSettings: SessionState,
        paramsUpdatedLowResponse: Boolean,
        callbacksDeliveryUseCase: CallbacksDeliveryUseCase,
    ) {
        // Settings reach the logger on every creation, before the recreation check.
        internalLoggingHandler.setGallazaSettings(gallazaSettings)
        javaCodeUsed = paramsUpdatedLowResponse
        // A recreated activity only rebinds its callback, keeping the existing state and
        // subscriptions.
        if (cameraViewModelExists != null) {
            callbacksHandlingUseCase.setCallback(callbacksDeliveryUseCase)
            Logger.logDebug("cameraactivity recreated, cameraviewmodel not")
            return
        }
        Logger.logDebug("cameraactivity recreated, cameraviewmodel also")
        cameraViewModelExists = Any()
        initialize(gallazaSettings, gallazaInternalSettings, callbacksDeliveryUseCase)
        // Loading is posted before the app-state observation starts.
        initialLoadingResource.value = CoreResource.loading(null)
        observeAppState()
    }

    /**
     * Handle upload (Routing)
     */
    fun handleUploadedItem(gallazaUploadItem: GallazaUploadItem) {
        // Marks the upload in progress and the photo taken, and clears the retake request before
        // routing.
        setUploadInProgress(true)
        setPhotoTaken(true)
        setRetakeRequested(false)
        when (gallazaUploadItem) {
            is GallazaUploadItem.BitmapUpload -> {
                // A bitmap goes to analysis when photos are sent at once; otherwise routing
                // continues.
                if (shouldUploadImmediately()) {
                    analyzeUploadedPhoto()
                } else {
                    navigate()
                }
            }
            is GallazaUploadItem.PdfUpload, GallazaUploadItem.AngleVideo -> navigate()
        }
    }

    /**
     * Example: a retake whose combined steps are only [URJANET] gives RETAKE_ONLY_LOGIN, a retake
     * with [URJANET, FACE] gives RETAKE, and any other flow type, including a null flowState,
     * gives REGULAR.
     */
    internal fun getUrjanetFlowType(): UrjanetFlowTypeEnum {
        val flowType = flowState?.flowType
        return if (flowType == GallazaFlowType.RETAKE) {
            if (currentDocumentStore.getDocumentClass()!!.combinedStepList.size == 1) {
                val urjanetStep = currentDocumentStore.getDocumentClass()!!.combinedStepList.firstOrNull {
                    it.name == Step.URJANET.jsonName
                }
                if (urjanetStep != null) {
                    return UrjanetFlowTypeEnum.RETAKE_ONLY_LOGIN
                }
            }
            UrjanetFlowTypeEnum.RETAKE
        } else {
            UrjanetFlowTypeEnum.REGULAR
        }
    }

    /**
     * Handles the result of the document camera session
     */
    fun onPhotoAnalysisFinished(gallazaUploadItem: GallazaUploadItem, skipAnalysisEnum: SkipAnalysisEnum) {
        // With Success nothing is uploaded here; it takes the same flags and routing as the bitmap
        // branch of handleUploadedItem.
        if (skipAnalysisEnum == SkipAnalysisEnum.Success) {
            setUploadInProgress(true)
            setPhotoTaken(true)
            setRetakeRequested(false)
            if (shouldUploadImmediately()) {
                analyzeUploadedPhoto()
            } else {
                navigate()
            }
            return
        }
        // Every other value uploads the item for the current step with that value.
        uploadPhoto(gallazaUploadItem, currentDocumentStore.getDocumentClass()!!.currentStepName, skipAnalysisEnum)
        // A photo sent for analysis is sent without its step's frames (only NotUsing zips them
        // with it): they follow apart.
        if (skipAnalysisEnum == SkipAnalysisEnum.NotSkip) uploadBackgroundPhotosSeparately(currentDocumentStore.getDocumentClass()!!.currentStepName)
        // When the flow waits for each upload, routing stops here and continues from the upload
        // result events.
        if (flowState?.isWaitForStepUpload() == true && skipAnalysisEnum == SkipAnalysisEnum.NotSkip) {
            observePhotoUploadResults()
            photoUploadResultEvent().value = Event(PhotoUploadResult.Loading)
            return
        }
        // When analysis retry is required (the analysis flagged the document and attempts remain)
        // the flow stops here and shows retry, without routing on.
        if (flowState != null && storeDocumentAnalyzationData.isFlagged && !storeDocumentAnalyzationData.isAttemptLimitReached) {
            identificationRegistrator!!.analysisStatusEvent().value = Event(AnalysisStatus.RetryAllowed)
            return
        }
        // Otherwise the item is routed like any uploaded item.
        handleUploadedItem(gallazaUploadItem)
    }

    /**
     * A logged-in response continues the flow; an MFA response raises the event for its challenge
     * type; any other response, or an unlisted challenge, does nothing.
     */
    fun handleUrjanetLoginResponse(activity: GallazaMainActivity, response: UrjanetLoginResponse) {
        if (response == UrjanetLoggedIn) {
            continueAfterUrjanetLogin(activity)
        } else if (response is UrjanetMFARequired) {
            when (response.method.challenge) {
                MFAMethodEnum.CAPTCHA.value -> captchaRequiredEvent().value = Event(true)
                MFAMethodEnum.MFA_RESPONSE_CODE_METHOD.value -> mfaResponseCodeRequiredEvent().value = Event(true)
                MFAMethodEnum.ONE_TIME_CODE.value,
                MFAMethodEnum.QUESTION.value,
                MFAMethodEnum.NOTIFICATION.value,
                MFAMethodEnum.PASS_CODE.value -> mfaInputRequiredEvent().value = Event(true)
            }
        }
    }

    fun getDocumentTypes(): LiveData<List<Document>?> = documentTypes

    /**
     * True while the network is lost; NetworkMonitor2 posts it from network callbacks.
     */
    fun noConnectionEvent(): MutableLiveData<Event<Boolean>> = noConnectionEvent

    /**
     * Raised by the results screens when the provider (Urjanet) login ended in a user error.
     */
    fun urjanetUserErrorEvent(): MutableLiveData<Event<Boolean>> = urjanetUserErrorEvent

    fun setLivenessSessionStarted(started: Boolean) {
        livenessSessionStarted = started
    }

    fun setResultsScreenDetached(detached: Boolean) {
        resultsScreenDetached = detached
    }

    /**
     * Flags set by the document result screens around a retake and a pending liveness check.
     */
    fun setCaptureEnabled(enabled: Boolean) {
        captureEnabled = enabled
    }

    fun setLivenessPending(pending: Boolean) {
        livenessPending = pending
    }

    fun setRetakeStarted(started: Boolean) {
        retakeStarted = started
    }

    /**
     * The reading fragment resets nfcReadingUseCase.retryCount for each new view.
     */
    fun hasRetriesLeft(): Boolean = nfcReadingUseCase.retryCount < ConstsNFCReading.nfcMaxRetryCount

    /**
     * Ends the NFC step; the reading fragment has already moved the document past it, so routing
     * continues with the next step.
     */
    fun stopNfcReading() {
        // The flag is set before navigate runs.
        nfcStepCompleted = true
        navigate()
    }

    /**
     * Counting starts only when the dialog handler can show; it then runs on the IO dispatcher
     * within the view model scope.
     */
    fun startInternetConnectionCounting(activity: GallazaBaseActivity) {
        val noInternetDialogHandler = activity.noInternetDialogHandler
        val supportFragmentManager = activity.supportFragmentManager
        if (noInternetDialogHandler.canShow(supportFragmentManager)) {
            launch {
                withContext(Dispatchers.IO) {
                    noInternetDialogHandler.startCounting(activity)
                }
            }
        }
    }

    /**
     * On success the policy is marked done in the internal settings before completion runs; on
     * error completion is not called.
     */
    fun submitPrivacyPolicy(submitPrivacyPolicy: SubmitPrivacyPolicy, completion: () -> Unit) {
        requestDisposables.add(
            submitPrivacyPolicyUseCase.submitPrivacyPolicy(submitPrivacyPolicy)
                .subscribeOn(diProvider.schedulers.ioScheduler)
                .observeOn(diProvider.schedulers.mainScheduler)
                .subscribe(
                    {
                        internalSettings.isPrivacyPolicyDone = true
                        internalLoggingHandler.logEvent(
                            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                            "finished - identification/submit-privacy-policy"
                        )
                        completion()
                    },
                    { error -> handleErrorUseCase.onError(error) }
                )
        )
    }

    /**
     * clear, unlike dispose, keeps requestDisposables usable for later requests; with immediate
     * uploads the cancellation is also posted, and step statuses are cleared when a registrator
     * exists.
     */
    fun clearPendingRequests() {
        requestDisposables.clear()
        if (shouldUploadImmediately()) {
            uploadCancelledEvent().value = Event(true)
        }
        identificationRegistrator?.clearStepStatuses()
    }

    /**
     * Posting Cancelled makes isDocumentAnalyzed return false, so a later
     * startAnalysisIfNotAnalyzed starts the analysis again.
     */
    fun resetDocumentAnalysis() {
        identificationRegistrator?.disposeSession()
        storeDocumentAnalyzationData.setAnalysisReset(true)
        setDocumentReset(false)
        documentAnalysisState().value = DocumentUpdateState.Cancelled
    }

    /**
     * On success only the submitted event fires; errors go to handleErrorUseCase.
     */
    fun submitQuestionnaire(questionnaireSubmissionModel: QuestionnaireSubmissionModel) {
        requestDisposables.add(
            submitQuestionnaireUseCase.submitQuestionnaire(questionnaireSubmissionModel)
                .subscribeOn(diProvider.schedulers.ioScheduler)
                .observeOn(diProvider.schedulers.mainScheduler)
                .subscribe(
                    {
                        internalLoggingHandler.logEvent(
                            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                            "finishedPost - identification/identifications"
                        )
                        questionnaireSubmitted.value = Event(true)
                    },
                    { error -> handleErrorUseCase.onError(error) }
                )
        )
    }

    /**
     * documentTypesLiveData then delivers an empty list.
     */
    fun clearDocumentTypes() {
        initialLoadingData?.documentTypes = ArrayList()
        documentTypes.value = null
    }

    fun getCountries(): LiveData<Resource<List<CountryInfo>>> = countries

    /**
     * The rectangle frame appears only off the face step and only when the configurator says the
     * current step shows a frame; this check compares against the step's enum name.
     */
    fun getCameraViewType(): GallazaCameraViewTypeEnum {
        if (getCurrentStep() != Step.FACE.name) {
            if (cameraSessionConfigurator.isFrameVisible(currentDocumentStore.getDocumentClass()?.currentStep)) {
                return GallazaCameraViewTypeEnum.WithRectangle
            }
        }
        return GallazaCameraViewTypeEnum.WithoutRectangle
    }

    fun getCurrentStep(): String? = currentDocumentStore.getDocumentClass()?.currentStepName

    fun getQuestionnaireSubmitted(): LiveData<Event<Boolean>> = questionnaireSubmitted

    fun startAnalysisIfNotAnalyzed() {
        // isDocumentAnalyzed is three-valued: with no state yet it returns null and nothing
        // starts; after Cancelled it returns false and the analysis starts; after Success it
        // returns true.
        if (isDocumentAnalyzed() == false) {
            startDocumentAnalysis()
        }
    }

    /**
     * Releases all composites first, then the storage directory, then the coroutine job, and
     * finally resets the shared result holder.
     */
    override fun onCleared() {
        diProviderDisposables.dispose()
        requestDisposables.dispose()
        sessionDisposables.dispose()
        extraDisposables.dispose()
        sharedDisposables.dispose()
        errorsDisposables().dispose()
        diProvider.compositeDisposable.dispose()
        super.onCleared()
        internalStorageManager.clearSdkDir()
        // Children are cancelled before the job itself.
        logWaitingCompletableJob.cancelChildren()
        logWaitingCompletableJob.cancel()
        // SessionResultHolder is shared, so its result is reset when this view model goes away.
        SessionResultHolder.resetResult()
    }

    /**
     * The stored login response must be an MFA request; a null or other response fails the cast.
     * The request id comes from that response.
     */
    fun submitMFAResponse(email: String?, password: String?, gallazaMainActivity: GallazaMainActivity) {
        val authToken = gallazaSettings.authToken
        val response = identificationRegistrator?.getLoginResponse()
        val requestId = (response as UrjanetMFARequired).method.requestId
        val mfaSubmissionModel = MFASubmissionModel(authToken, email, password, requestId)
        // Once the answer is accepted, the login is checked again; its response reaches
        // handleUrjanetLoginResponse through urjanetLoginResponse().
        submitMFAResponseUseCase.submitMfa(mfaSubmissionModel) {
            // The stored credentials must be present for the repeated login.
            checkProviderCredentialsUseCase.login(storeUserDetailsDetails.getCredentials()!!, gallazaMainActivity)
        }
    }

    /**
     * The selected type is stored in flowState before setDocumentType, which can call the API;
     * the steps are taken from the current document only once completion runs, and routing goes
     * on to the document's first step. The session starts once the type waits to be sent: the
     * type is sent when the session has started.
     */
    fun selectDocument(document: Document) {
        flowState!!.documentType = document.documentTypeData.enum
        setDocumentType(document) {
            setSteps(currentDocumentStore.getDocumentClass()!!.remainingSteps)
            // Archives of earlier steps are deleted once the new document's steps are set.
            internalStorageManager.deleteStepArchives()
            updateIdentificationSteps()
            showOnboarding()
        }
        // The document type is sent once the session has started (at once when it already has).
        startSession()
    }

    fun getQuestionnaire(): LiveData<QuestionnaireModel> = questionnaire

    fun saveQuestionnaireAnswers(
        section: String,
        imageFileAnswerKeys: List<String>,
        answers: Map<String, Map<String, ConfigValue>>
    ) {
        // The user store keeps every answer. Example: with image keys ["photo"] and answers for
        // "photo" and "name", the internal settings keep only "name".
        storeUserDetailsDetails.questionnaireAnswers[section] = answers
        // Image answers are not kept in the internal settings
        internalSettings.questionnaireAnswers[section] =
            answers.filter { !imageFileAnswerKeys.contains(it.key) }.mapValues { it.value.toMutableMap() }.toMutableMap()
    }

    fun onPartnerInfoLoaded(partnerInfo: PartnerInfo) {
        // Types load here only when the partner gives a country and the stored result is neither
        // auto- nor manually suspected and manual identification is inactive.
        val result = diProvider.identificationStatusUseCases.coreConfig.result
        if (partnerInfo.country is IssuingCountryInPartnerInfo.IssuingCountryProvided &&
            !result.suspectedIdentificationStatus.autoSuspected &&
            !result.suspectedIdentificationStatus.manualSuspected &&
            result.manualIdentificationStatus == InternalManualIdentificationStatus.INACTIVE
        ) {
            // With the bundle flag, the bundle for the partner's country is fetched and its path
            // posted before the types load.
            if (partnerInfo.garreTec) {
                getGarreTecFileUseCase.provide(
                    (partnerInfo.country as IssuingCountryInPartnerInfo.IssuingCountryProvided).country
                ) { path ->
                    garreTecPathEvent().value = Event(path)
                    loadDocumentTypes(initialLoadingData)
                }
            } else {
                loadDocumentTypes(initialLoadingData)
            }
        } else {
            // Here no types are loaded and success is posted at once; setIssuingCountry is the
            // other path that loads them.
            initialLoadingResource.postValue(CoreResource.success(initialLoadingData))
        }
    }

    fun setDocumentTypes(documentTypes: List<Document>) {
        this.documentTypes.value = documentTypes
    }

    /**
     * Requests the questionnaire for the partner's scan reference; both !! in the success branch
     * require a questionnaire in the response.
     */
    fun fetchQuestionnaire() {
        requestDisposables.add(
            fetchQuestionnaireUseCase.fetchQuestionnaire(flowState!!.partnerInfo.scanRef)
                .subscribeOn(diProvider.schedulers.ioScheduler)
                .observeOn(diProvider.schedulers.mainScheduler)
                .subscribe(
                    { questionnaireList ->
                        internalLoggingHandler.logEvent(
                            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                            "finished - identification/identifications"
                        )
                        questionnaire.value = questionnaireList!!.questionnaire!!
                        // With provider selection the loading screen stays until fetchProviders
                        // has loaded the providers.
                        if (flowState!!.partnerInfo.providerSelectionRequired) {
                            fetchProviders()
                        } else {
                            loadingScreenEvent().value = Event(false)
                        }
                    },
                    { error -> handleErrorUseCase.onError(error) }
                )
        )
    }

    /**
     * The device language is used unless the settings select a locale; for example, a device in
     * "en" with a selected "de" asks the configurator for "de" instructions.
     */
    internal fun getInstructionsData(): InstructionsData {
        var locale = Locale.getDefault().language
        val selectedLocale = gallazaSettings.selectedLocale
        if (selectedLocale != null) {
            locale = selectedLocale
        }
        return cameraSessionConfigurator.selectStep(
            currentDocumentStore.getDocumentClass()!!.currentStepName,
            currentDocumentStore.getDocumentClass()!!.documentTypeData.enum,
            locale
        )
    }

    /**
     * Partner dependencies are set up before the countries are formatted, because the formatter is
     * created there.
     */
    fun onInitialDataLoaded(initialLoadingDataViewModel: InitialLoadingData) {
        logSdkVersion()
        applyLocale(gallazaSettings, initialLoadingDataViewModel.partnerInfo)
        initialLoadingData = initialLoadingDataViewModel
        val partnerInfo = initialLoadingDataViewModel.partnerInfo
        setupPartnerDependencies(partnerInfo, gallazaSettings)
        countries.value = Resource.success(
            getFormatedCountriesUseCase.formatCountries(
                partnerInfo.countriesBlacklist,
                initialLoadingDataViewModel.countriesList.toMutableList(),
                initialLoadingDataViewModel.countyCodeFromIP.country,
                partnerInfo.country
            ).countriesList
        )
        // A partner needing a liveness check that is not available gets an error message, but
        // loading is not stopped.
        if (!isLivenessCheckSupported(partnerInfo)) {
            errorHandler.errorMessages.onNext(ErrorMessageProvider.livenessSdkNotIntegrated)
        }
    }

    /**
     * Retries the request, drops responses still processing and maps the first usable one; held in
     * sessionDisposables.
     */
    fun fetchNFCKeyValues() {
        sessionDisposables.add(
            getNFCKeyValuesUseCase.fetchKeyValues(gallazaSettings.authToken)
                .retryObservable(5, 5L, false)
                .filter { it.status != NFCKeyValuesResponseStatus.Processing.rawValue }
                .map { values -> NfcKeyValuesMapper.map(values) }
                .subscribeOn(diProvider.schedulers.ioScheduler)
                .observeOn(diProvider.schedulers.mainScheduler)
                .subscribe(
                    { model ->
                        internalLoggingHandler.logEvent(
                            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                            "finished - nfc/init"
                        )
                        nfcKeyValuesEvent().value = Event(model)
                    },
                    { error -> handleErrorUseCase.onError(error) }
                )
        )
    }

    /**
     * Routes to the next screen of the flow
     */
    fun navigate() {
        // Branches are checked in order: finish, results, NFC, document camera, face camera; when
        // none matches, nothing is routed.
        Log.d("gallazaSDKLog", "navigate called")
        // The current document must be set; a document that should finish ends the flow before any
        // other branch.
        if (currentDocumentStore.getDocumentClass()!!.shouldFinishFlow()) {
            flowFinishedEvent().value = Event(true)
            return
        }
        if (currentDocumentStore.isAvailable) {
            // A host that handles in-process results gets its waiting fragment built from the
            // combined steps; otherwise the results screen opens.
            if (flowState!!.canHandleInProcessResults(currentDocumentStore.getDocumentClass()!!)) {
                customWaitingFragmentEvent().value = Event(
                    GallazaCallbackController.onGallazaFlowFinished(
                        GallazaFlowSettings(
                            StepListMapper.mapSteps(currentDocumentStore.getDocumentClass()!!.combinedStepList)
                        )
                    )
                )
            } else {
                navigateToIdentificationResults(true)
                Logger.logInfo("navigates to identification results fragment")
            }
        } else if (currentDocumentStore.getDocumentClass()!!.isNextNfc()) {
            // The chip's step: its reading screen, which moves the document past it when done.
            nfcScreenEvent().value = Event(true)
        } else if (currentDocumentStore.isDone) {
            // Clears the previous upload error before the camera reopens.
            photoUploadErrorState().value = null
            if (currentDocumentStore.isRequired) {
                Logger.logInfo("navigates to document camera session fragment")
                // The camera navigation is first posted false and progress updated; unless manual
                // review is required, it is then posted true again.
                navigateToDocumentCamera(false)
                updateStepsProgress()
                // Manual review takes precedence and stops before the camera navigation is posted
                // true.
                if (flowState?.isManualReviewRequired() == true) {
                    manualReviewScreenEvent().value = Event(true)
                    return
                }
                navigateToDocumentCamera(true)
                documentCameraEvent().value = Event(false)
            } else {
                if (flowState?.isManualReviewRequired() == true) {
                    manualReviewScreenEvent().value = Event(true)
                } else {
                    documentCameraEvent().value = Event(false)
                }
                updateStepsProgress()
            }
        } else if (currentDocumentStore.isComplete) {
            photoUploadErrorState().value = null
            if (currentDocumentStore.isSupported) {
                // A liveness document without manual review skips the face step and returns
                // without routing further.
                if (flowState?.isZoomLivenessDocument(currentDocumentStore.getDocumentClass()) == true) {
                    if (flowState?.isManualReviewRequired() == false) {
                        currentDocumentStore.getDocumentClass()?.skipFaceStep()
                        return
                    }
                }
                if (flowState?.isManualReviewRequired() == true) {
                    updateStepsProgress()
                    manualReviewScreenEvent().value = Event(true)
                    return
                }
                Logger.logInfo("navigates to face camera session fragment")
                updateStepsProgress()
                navigateToFaceCamera(true)
            } else {
                // An unsupported face step is reported as skipped with false.
                faceStepSkippedEvent().value = Event(false)
                updateStepsProgress()
            }
        }
    }

    fun getProviders(): LiveData<List<Provider>> = providerList

    /**
     * Backed by the details slice; this class keeps no field of its own for it.
     */
    internal var identificationCallbackStatusStore: IdentificationCallbackStatusStore
        get() = identificationUserDetailsSliceImpl.identificationCallbackStatusStore
        set(value) {
            identificationUserDetailsSliceImpl.identificationCallbackStatusStore = value
        }

    /**
     * Backed by the details slice as well; it is assigned in setupPartnerDependencies.
     */
    internal var cameraSessionConfigurator: CameraSessionConfigurator
        get() = identificationUserDetailsSliceImpl.getCurrentDocumentStepsManager
        set(value) {
            identificationUserDetailsSliceImpl.getCurrentDocumentStepsManager = value
        }

    /**
     * Reads and writes the error slice's use case.
     */
    var errorHandler: ErrorStateHolder
        get() = observeGallazaErrorSliceImpl.gallazaErrorUiUseCase
        set(value) {
            observeGallazaErrorSliceImpl.gallazaErrorUiUseCase = value
        }

    /**
     * This property and facePhotoPreparer below are both stored in the photo upload slice.
     */
    internal var backgroundPhotosUploadUseCase: PrepareDataForUploadingUseCase
        get() = photoUploadSliceImpl.prepareDataForUploadingUseCase
        set(value) {
            photoUploadSliceImpl.prepareDataForUploadingUseCase = value
        }

    var facePhotoPreparer: PrepareImageUseCase
        get() = photoUploadSliceImpl.prepareImageForFaceAuthenticationUseCase
        set(value) {
            photoUploadSliceImpl.prepareImageForFaceAuthenticationUseCase = value
        }

    /**
     * From here on most accessors return LiveData owned by the constructor slices, so observers
     * attach to the slice's instance and this view model keeps no copy.
     */
    fun loadingVisibility(): LiveData<Boolean> = gallazaUIVisibilityImpl.loadingVisibility()

    fun issuingCountryScreenEvent(): MutableLiveData<Event<Boolean>> = gallazaRoutingImpl.issuingCountryScreenEvent()

    /**
     * The service's analysis names the document from its first photo; once the document was
     * updated from it (the analysis marked reset), later photos route on.
     */
    fun analyzeUploadedPhoto() {
        // Before the reset the analysis slice continues from the initial analysis instead of
        // routing.
        if (storeDocumentAnalyzationData.isAnalysisReset) navigate() else documentAnalyzationSliceImpl.runAfterInitialAnalysis()
    }

    fun isFaceAuthenticationFlow(): Boolean = identificationUserDetailsSliceImpl.isFaceAuthenticationFlow()

    fun closeButtonEvent(): MutableLiveData<Event<Boolean>> = gallazaUIVisibilityImpl.closeButtonEvent()

    fun getRetakeSteps(retakeSteps: RetakeSteps): List<Step> =
        identificationResultsHandlerSliceImpl.getRetakeSteps(retakeSteps)

    fun setLivenessStepUseCase(livenessStepUseCase: LivenessStepUseCase) {
        identificationUserDetailsSliceImpl.checkLivelinessUseCase = livenessStepUseCase
    }

    fun setLoadingVisible(visible: Boolean?) {
        gallazaUIVisibilityImpl.setLoadingVisible(visible)
    }

    fun documentSelectionScreenEvent(): MutableLiveData<Event<Boolean>> =
        gallazaRoutingImpl.documentSelectionScreenEvent()

    fun onboardingScreenEvent(): MutableLiveData<Event<Boolean>> = gallazaRoutingImpl.onboardingScreenEvent()

    fun authenticationResult(): MutableLiveData<AuthenticationResultResponseInternal?> =
        identificationResultsHandlerSliceImpl.authenticationResultState

    fun analysisResultEvent(): MutableLiveData<Event<ImportOutcome>> =
        documentAnalyzationSliceImpl.analysisStatusLiveData

    internal fun foregroundBackgroundListener(): ForegroundBackgroundListener =
        observeAppInBackgroundSliceImpl.foregroundListener

    fun toolbarVisibility(): LiveData<Boolean> = gallazaUIVisibilityImpl.toolbarVisibility()

    fun customWaitingFragmentEvent(): MutableLiveData<Event<CustomWaitingFragment>> =
        gallazaRoutingImpl.customWaitingFragmentEvent()

    fun flowFinishedEvent(): MutableLiveData<Event<Boolean>> = gallazaRoutingImpl.flowFinishedEvent()

    /**
     * The chosen document's instructions before its first capture: the onboarding of its first
     * step, or the confirmation of all steps, as the settings choose; without either the capture
     * begins ([navigate] moves to the first step).
     */
    private fun showOnboarding() {
        // Multi-view onboarding updates the step progress before its screen opens.
        when {
            flowState?.isMultipleViewOnboarding() == true -> {
                updateStepsProgress()
                onboardingScreenEvent().value = Event(true)
            }
            flowState?.isSingleViewOnboarding() == true -> confirmationScreenEvent().value = Event(true)
            else -> navigate()
        }
    }

    fun documentCameraNavigation(): MutableLiveData<Event<Boolean>> = gallazaRoutingImpl.documentCameraNavigation()

    fun faceCameraNavigation(): MutableLiveData<Event<Boolean>> = gallazaRoutingImpl.faceCameraNavigation()

    fun navigateToDocumentCamera(navigate: Boolean) {
        gallazaRoutingImpl.navigateToDocumentCamera(navigate)
    }

    /**
     * Starting the session also lets the deferred document type be sent.
     */
    fun startSession() {
        startSessionSliceImpl.startSession()
    }

    fun confirmationScreenEvent(): MutableLiveData<Event<Boolean>> = gallazaRoutingImpl.confirmationScreenEvent()

    fun setSelectedFileUri(uri: Uri?) {
        gallazaUIVisibilityImpl.setSelectedFileUri(uri)
    }

    fun isIdentificationFlow(): Boolean = gallazaFlowCheckingImpl.isIdentificationFlow()

    fun questionnaireScreenEvent(): MutableLiveData<Event<Boolean>> = gallazaRoutingImpl.questionnaireScreenEvent()

    fun providerSelectionScreenEvent(): MutableLiveData<Event<Boolean>> =
        gallazaRoutingImpl.providerSelectionScreenEvent()

    fun documentAnalysisState(): MutableLiveData<DocumentUpdateState> =
        documentAnalyzationSliceImpl.uiEventLiveData

    fun setQuestionnaireShown(shown: Boolean) {
        gallazaRoutingImpl.setQuestionnaireShown(shown)
    }

    fun nfcScreenEvent(): MutableLiveData<Event<Boolean>> = gallazaRoutingImpl.nfcScreenEvent()

    fun backButtonVisibility(): LiveData<Boolean> = gallazaUIVisibilityImpl.backButtonVisibility()

    internal fun nfcKeyValues(): LiveData<Event<NFCReadingKeyValuesModel>> = nfcFlowSliceImpl.nfcKeyValues

    fun progressVisibility(): LiveData<Boolean> = gallazaUIVisibilityImpl.progressVisibility()

    fun setUploadInProgress(inProgress: Boolean?) {
        gallazaUIVisibilityImpl.setUploadInProgress(inProgress)
    }

    fun privacyPolicyScreenEvent(): MutableLiveData<Event<Boolean>> = gallazaRoutingImpl.privacyPolicyScreenEvent()

    fun documentAnalysisEvent(): MutableLiveData<Event<DocumentUpdateOutcome>> =
        documentAnalyzationSliceImpl.analyzationStateLiveData

    fun setAuthenticationResult(authenticationResultResponse: AuthenticationResultResponseInternal) {
        identificationResultsHandlerSliceImpl.setAuthenticationResult(authenticationResultResponse)
    }

    fun sdkCloseState(): LiveData<ScreenState> = handleOnSDKCloseSliceImpl.exitStateLiveData

    fun postGallazaError(gallazaError: GallazaError) {
        observeGallazaErrorSliceImpl.postError(gallazaError)
    }

    fun navigateToFaceCamera(navigate: Boolean) {
        gallazaRoutingImpl.navigateToFaceCamera(navigate)
    }

    fun instructionsScreenEvent(): MutableLiveData<Event<Boolean>> = gallazaRoutingImpl.instructionsScreenEvent()

    fun setPhotoUploadCoordinator(photoUploadCoordinator: PhotoUploadCoordinator) {
        photoUploadSliceImpl.photoUploadCoordinator = photoUploadCoordinator
    }

    /**
     * Read by setDocumentType, handleUploadedItem, onPhotoAnalysisFinished and
     * clearPendingRequests to choose between sending photos at once and deferring them.
     */
    fun shouldUploadImmediately(): Boolean = identificationUserDetailsSliceImpl.shouldUploadImmediately()

    fun manualReviewScreenEvent(): MutableLiveData<Event<Boolean>> = gallazaRoutingImpl.manualReviewScreenEvent()

    fun setAnalysisResultsUseCase(analysisResultsUseCase: DocumentAnalysisSource) {
        documentAnalyzationSliceImpl.getDocumentAnalysisAfterInitialUseCase = analysisResultsUseCase
    }

    fun nfcReadingResultEvent(): MutableLiveData<Event<NFCReadingResult>> = nfcFlowSliceImpl.nfcResultLiveData

    fun setAnalysisSettingsUseCase(analysisSettingsUseCase: AnalysisStateSource) {
        documentAnalyzationSliceImpl.getDocumentAnalysisInitiallyUseCase = analysisSettingsUseCase
    }

    fun gallazaErrorLiveData(): LiveData<GallazaError> = observeGallazaErrorSliceImpl.observeErrors()

    fun faceAuthenticationScreenEvent(): MutableLiveData<Event<Boolean>> =
        gallazaRoutingImpl.faceAuthenticationScreenEvent()

    fun gallazaError(): MutableLiveData<GallazaError> = observeGallazaErrorSliceImpl.asyncErrorLiveData

    fun uploadProgressVisibility(): LiveData<Boolean> = gallazaUIVisibilityImpl.uploadProgressVisibility()

    fun setToolbarVisible(visible: Boolean?) {
        gallazaUIVisibilityImpl.setToolbarVisible(visible)
    }

    fun uploadPhoto(gallazaUploadItem: GallazaUploadItem, step: String, skipAnalysisEnum: SkipAnalysisEnum) {
        photoUploadSliceImpl.uploadPhoto(gallazaUploadItem, step, skipAnalysisEnum)
    }

    fun setProviderSelectionShown(shown: Boolean) {
        gallazaRoutingImpl.setProviderSelectionShown(shown)
    }

    internal fun nfcKeyValuesEvent(): MutableLiveData<Event<NFCReadingKeyValuesModel>> = nfcFlowSliceImpl.nfcKeyValuesLiveData

    override fun urjanetLoginResponse(): MutableLiveData<Event<UrjanetLoginResponse>> =
        gallazaRoutingImpl.urjanetLoginResponse()

    fun checkLiveness(livenessCheck: LivenessCheck, token: String?, attempt: Int, callback: (Boolean) -> Unit) {
        identificationUserDetailsSliceImpl.performLivenessCheck(livenessCheck, token, attempt, callback)
    }

    fun setBackButtonVisible(visible: Boolean?) {
        gallazaUIVisibilityImpl.setBackButtonVisible(visible)
    }

    fun additionalStepScreenEvent(): MutableLiveData<Event<Boolean>> = gallazaRoutingImpl.additionalStepScreenEvent()

    fun hideKeyboardEvent(): MutableLiveData<Event<Boolean>> = gallazaUIVisibilityImpl.hideKeyboardEvent()

    fun errorsDisposables(): CompositeDisposable = observeGallazaErrorSliceImpl.disposables

    fun updateIdentificationSteps() {
        identificationUserDetailsSliceImpl.updateIdentificationSteps()
    }

    fun setRetakeRequested(requested: Boolean) {
        gallazaRoutingImpl.setRetakeRequested(requested)
    }

    fun faceStepSkippedEvent(): MutableLiveData<Event<Boolean>> = gallazaRoutingImpl.faceStepSkippedEvent()

    fun documentTypeSelectionEvent(): MutableLiveData<Event<DocumentTypeSelectionEvent>> =
        identificationUserDetailsSliceImpl.documentTypeSelectionEvent()

    fun setPhotoTaken(taken: Boolean) {
        gallazaUIVisibilityImpl.setPhotoTaken(taken)
    }

    fun videoScreenEvent(): MutableLiveData<Event<Boolean>> = gallazaRoutingImpl.videoScreenEvent()

    fun nfcTagEvent(): MutableLiveData<Event<Tag>> = nfcFlowSliceImpl.nfcTagLiveData

    fun updateStepsProgress() {
        // navigate calls this in every camera and face branch except the liveness skip.
        identificationUserDetailsSliceImpl.restartDocumentFlow()
    }

    fun restartFlow() {
        gallazaRoutingImpl.restartFlow()
    }

    fun cameraPreviewVisibility(): LiveData<Boolean> = gallazaUIVisibilityImpl.cameraPreviewVisibility()

    fun closeSdk() {
        handleOnSDKCloseSliceImpl.exitSession()
    }

    fun documentCameraEvent(): MutableLiveData<Event<Boolean>> = gallazaRoutingImpl.documentCameraEvent()

    fun webViewScreenEvent(): MutableLiveData<Event<Boolean>> = gallazaRoutingImpl.webViewScreenEvent()

    fun setSdkCloseHandler(sdkCloseHandler: CancelIdentificationUseCase) {
        handleOnSDKCloseSliceImpl.handleOnUserExitEventUseCase = sdkCloseHandler
    }

    fun setOnboardingShown(shown: Boolean) {
        gallazaRoutingImpl.setOnboardingShown(shown)
    }

    fun setProgressVisible(visible: Boolean?) {
        gallazaUIVisibilityImpl.setProgressVisible(visible)
    }

    fun setNfcShown(shown: Boolean) {
        gallazaRoutingImpl.setNfcShown(shown)
    }

    fun appInBackground(): MediatorLiveData<Boolean> = observeAppInBackgroundSliceImpl.foregroundState

    fun setStartSessionUseCase(startSessionUseCase: SessionStarter) {
        startSessionSliceImpl.startIdentificationSessionToAPIUseCase = startSessionUseCase
    }

    fun isLivenessCheckSupported(partnerInfo: PartnerInfo): Boolean =
        livenessCheckSliceImpl.isFaceTecAvailable(partnerInfo)

    fun setCameraPreviewVisible(visible: Boolean) {
        gallazaUIVisibilityImpl.setCameraPreviewVisible(visible)
    }

    fun urjanetRetakeActive(): MutableLiveData<Boolean> = gallazaRoutingImpl.urjanetRetakeActive()

    fun providerLoginScreenEvent(): MutableLiveData<Event<Boolean>> = gallazaRoutingImpl.providerLoginScreenEvent()

    fun documentUploadScreenEvent(): MutableLiveData<Event<Boolean>> = gallazaRoutingImpl.documentUploadScreenEvent()

    fun isRetakeFlow(): Boolean = identificationUserDetailsSliceImpl.isRetakeFlow()

    fun analysisLoadingEvent(): MutableLiveData<Event<Boolean>> = documentAnalyzationSliceImpl.loadingLiveData

    fun selectedFileUri(): LiveData<Uri> = gallazaUIVisibilityImpl.selectedFileUri()

    fun observeAppState() {
        observeAppInBackgroundSliceImpl.observeForeground()
    }

    fun loadingScreenEvent(): MutableLiveData<Event<Boolean>> = gallazaRoutingImpl.loadingScreenEvent()

    fun captchaRequiredEvent(): MutableLiveData<Event<Boolean>> = gallazaRoutingImpl.captchaRequiredEvent()

    fun helpScreenEvent(): MutableLiveData<Event<Boolean>> = gallazaRoutingImpl.helpScreenEvent()

    /**
     * A null value counts as false.
     */
    fun isUrjanetRetake(): Boolean = urjanetRetakeActive().value == true

    fun setDocumentReset(reset: Boolean?) {
        gallazaRoutingImpl.setDocumentReset(reset)
    }

    fun setPrivacyPolicyShown(shown: Boolean) {
        gallazaRoutingImpl.setPrivacyPolicyShown(shown)
    }

    fun photoUploadErrorState(): MutableLiveData<PhotoUploadErrorState?> = gallazaUIVisibilityImpl.photoUploadErrorState()

    /**
     * applyLocale fires this event when a locale applies.
     */
    fun localeAppliedEvent(): MutableLiveData<Event<Boolean>> = gallazaSettingsCheckingImpl.settingsState

    fun mfaScreenEvent(): MutableLiveData<Event<Boolean>> = gallazaRoutingImpl.mfaScreenEvent()

    fun exitDialogEvent(): MutableLiveData<Event<Boolean>> = gallazaRoutingImpl.exitDialogEvent()

    fun mfaInputRequiredEvent(): MutableLiveData<Event<Boolean>> = gallazaRoutingImpl.mfaInputRequiredEvent()

    fun handleGallazaError(gallazaError: GallazaError) {
        observeGallazaErrorSliceImpl.emitSyncError(gallazaError)
    }

    fun successScreenEvent(): MutableLiveData<Event<Boolean>> = gallazaRoutingImpl.successScreenEvent()

    fun isNfcEnabled(): Boolean = identificationUserDetailsSliceImpl.isNfcEnabled()

    internal fun getInstruction(): InstructionEnum = identificationUserDetailsSliceImpl.getInstruction()

    fun photoUploadResultEvent(): MutableLiveData<Event<PhotoUploadResult>> =
        gallazaUIVisibilityImpl.photoUploadResultEvent()

    fun garreTecPathEvent(): MutableLiveData<Event<String>> = gallazaFlowCheckingImpl.garreTecPathEvent()

    fun currentStepLiveData(): LiveData<DocumentStep> = identificationUserDetailsSliceImpl.stepsLiveData

    fun navigateToIdentificationResults(navigate: Boolean?) {
        gallazaRoutingImpl.navigateToIdentificationResults(navigate)
    }

    fun identificationResultsNavigation(): MutableLiveData<Event<Boolean?>> = gallazaRoutingImpl.identificationResultsNavigation()

    fun authenticationFinishedEvent(): MutableLiveData<Event<Boolean>> =
        gallazaRoutingImpl.authenticationFinishedEvent()

    fun retakeScreenEvent(): MutableLiveData<Event<Boolean>> = gallazaRoutingImpl.retakeScreenEvent()

    fun mfaResponseCodeRequiredEvent(): MutableLiveData<Event<Boolean>> =
        gallazaRoutingImpl.mfaResponseCodeRequiredEvent()

    fun setPhotoUploadUseCase(photoUploadUseCase: PhotoUploadUseCase) {
        photoUploadSliceImpl.photoUploadUseCase = photoUploadUseCase
    }

    fun setCurrentScreen(screenName: String?) {
        gallazaRoutingImpl.setCurrentScreen(screenName)
    }

    fun uploadCancelledEvent(): MutableLiveData<Event<Boolean>> = gallazaRoutingImpl.uploadCancelledEvent()

    /**
     * Returns null with no state, true for Success and false for any other state.
     */
    fun isDocumentAnalyzed(): Boolean? = documentAnalysisState().value?.let { it is DocumentUpdateState.Success }

    /**
     * updateDocument passes the combined steps, selectDocument the remaining ones.
     */
    fun setSteps(steps: List<DocumentStep>) {
        identificationUserDetailsSliceImpl.saveDocumentSteps(steps)
    }

    fun livenessScreenEvent(): MutableLiveData<Event<Boolean>> = gallazaRoutingImpl.livenessScreenEvent()

    /**
     * The settings slice got the settings in injectDependencies.
     */
    fun areSettingsValid(): Boolean = gallazaSettingsCheckingImpl.areSettingsValid()

    fun permissionsScreenEvent(): MutableLiveData<Event<Boolean>> = gallazaRoutingImpl.permissionsScreenEvent()

    fun setFaceAuthenticationShown(shown: Boolean) {
        gallazaRoutingImpl.setFaceAuthenticationShown(shown)
    }

    fun documentPreviewScreenEvent(): MutableLiveData<Event<Boolean>> =
        gallazaRoutingImpl.documentPreviewScreenEvent()

    internal fun instructionsData(): MutableLiveData<InstructionsData> = identificationUserDetailsSliceImpl.instructionLiveData

    fun isAuthenticationFlow(): Boolean = gallazaFlowCheckingImpl.isAuthenticationFlow()

    fun setCameraSessionShown(shown: Boolean) {
        gallazaRoutingImpl.setCameraSessionShown(shown)
    }

    fun languageSelectionScreenEvent(): MutableLiveData<Event<Boolean>> =
        gallazaRoutingImpl.languageSelectionScreenEvent()

    fun closeSdkEvent(): MutableLiveData<Event<Boolean>> = gallazaRoutingImpl.closeSdkEvent()

    fun startDocumentAnalysis() {
        documentAnalyzationSliceImpl.observeDocumentAnalysis()
    }

    /**
     * The session slice owns this result event.
     */
    fun sessionStartedEvent(): MutableLiveData<Event<Boolean>> = startSessionSliceImpl.sessionResult

    fun manualPhotoUploadScreenEvent(): MutableLiveData<Event<Boolean>> =
        gallazaRoutingImpl.manualPhotoUploadScreenEvent()

    /**
     * Both navigation helpers fire the routing event the activity observes for that screen.
     */
    fun openCountrySelection(navigate: Boolean) {
        issuingCountryScreenEvent().value = Event(navigate)
    }

    fun openDocumentSelection(navigate: Boolean) {
        documentSelectionScreenEvent().value = Event(navigate)
    }

    /**
     * Destinations posted by screens such as confirmation; DocumentListObserver handles them.
     */
    val navigationLiveData: MutableLiveData<Event<navigation.NavigationDestination>> = MutableLiveData()

    /**
     * Non-null view of the loaded document types; a cleared list is delivered as empty.
     */
    val documentTypesLiveData: LiveData<List<Document>> = MediatorLiveData<List<Document>>().apply {
        addSource(documentTypes) { list -> value = list.orEmpty() }
    }

    /**
     * Forwards every document type list into documentTypesEvent; removing the source first keeps
     * repeated calls from adding it twice.
     */
    fun requestDocumentTypes() {
        documentTypesEvent.removeSource(documentTypesLiveData)
        documentTypesEvent.addSource(documentTypesLiveData) { list -> documentTypesEvent.value = Event(list) }
    }

    /**
     * Info is offered when the partner shows instructions or the settings choose an instructions
     * type.
     */
    val isInfoEnabled: Boolean
        get() = flowState?.partnerInfo?.showInstruction == true ||
            gallazaSettings.gallazaUISettingsV2.gallazaInstructionsType !=
            com.gallaza.gallazaSdk.camerasession.commoncamerasession.presentation.model.GallazaInstructionsType.NONE

    var informationShown: Boolean = false
        private set

    /**
     * The caller's tag is kept as the current screen so the flow can return to it.
     */
    fun openInformation(callerTag: String?) {
        setCurrentScreen(callerTag)
        instructionsScreenEvent().value = Event(true)
    }

    fun setInformationShown(shown: Boolean) {
        informationShown = shown
    }

    val isLanguageSelectionEnabled: Boolean
        get() = gallazaSettings.gallazaUISettingsV2.isLanguageSelectionNeeded

    var languageSelectionVisible: Boolean = false
        private set

    /**
     * The caller's tag is kept as the current screen so onLanguageSelectionFinished returns to it.
     */
    fun openLanguageSelection(callerTag: String?) {
        setCurrentScreen(callerTag)
        languageSelectionScreenEvent().value = Event(true)
    }

    fun setLanguageSelectionVisible(visible: Boolean) {
        languageSelectionVisible = visible
    }

    fun onLanguageSelectionFinished() {
        // Clears the flag and posts false to close the screen.
        languageSelectionVisible = false
        languageSelectionScreenEvent().value = Event(false)
    }

    var countrySelectionInProgress: Boolean = false
        private set

    fun setSelectionInProgress(inProgress: Boolean) {
        countrySelectionInProgress = inProgress
    }

    fun onCountryConfirmed() {
        // Confirming a country clears the in-progress flag.
        countrySelectionInProgress = false
    }

    var closeRequested: Boolean = false
        private set

    /**
     * Closing from a screen asks for the exit dialog; the caller's tag is kept as the current
     * screen.
     */
    fun onCloseClicked(callerTag: String?) {
        setCurrentScreen(callerTag)
        exitDialogEvent().value = Event(true)
    }

    fun setCloseRequested(requested: Boolean) {
        closeRequested = requested
    }

    /**
     * The close button shows once closeButtonEvent has asked for it.
     */
    fun isCloseButtonEnabled(): Boolean = closeButtonEvent().value?.getContent() == true

    /**
     * Skipping document onboarding also skips listing the document's steps.
     */
    fun shouldSkipDocumentSteps(): Boolean = flowState?.partnerInfo?.skipDocumentOnboarding == true

    var navigatingToLiveness: Boolean = false
        private set

    fun setNavigatingToLiveness(navigating: Boolean) {
        navigatingToLiveness = navigating
    }

    private var cameraStarted: Boolean = false
    private var analysisStarted: Boolean = false
    private var uploadFromGallery: Boolean = false
    private var sessionTimedOut: Boolean = false

    fun setCameraStarted(started: Boolean) {
        cameraStarted = started
    }

    fun setAnalysisStarted(started: Boolean) {
        analysisStarted = started
    }

    fun setUploadFromGallery(fromGallery: Boolean) {
        uploadFromGallery = fromGallery
    }

    fun setSessionTimedOut(timedOut: Boolean) {
        sessionTimedOut = timedOut
    }

    /**
     * Upload is enabled when the current step's UI model offers the upload button.
     */
    val uploadEnabled: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // A null UI state gives a null value.
        addSource(instructionsData()) { uiState -> value = uiState?.shouldShowUploadButton }
    }

    /**
     * Picks images and PDFs; UploadResultHandler posts the picked Uri to its results.
     */
    val documentPicker: app.pdf.picker.DocumentPicker = app.pdf.picker.DocumentPickerImpl()

    private val mediaPlayerRetained: MutableLiveData<Boolean> = MutableLiveData()

    fun isMediaPlayerRetained(): LiveData<Boolean> = mediaPlayerRetained

    fun getPhotoUploadDelegate(): PhotoUploadCoordinator = photoUploadSliceImpl.photoUploadCoordinator

    /**
     * Only the regular flow clears the previous login response before a new login.
     */
    fun resetLoginState() {
        identificationRegistrator?.setLoginResponse(null)
    }

    /**
     * Back from the provider login or MFA screens.
     */
    val backPressedEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()

    /**
     * Adapter answers may hold null values for unanswered questions; those are dropped before the
     * answers are saved.
     */
    @JvmName("saveQuestionnaireAdapterAnswers")
    fun saveQuestionnaireAnswers(
        section: String,
        imageFileAnswerKeys: List<String>,
        answers: MutableMap<String, MutableMap<String, ConfigValue?>>
    ) {
        // Delegates to the non-null overload after dropping null answers, for example {"s": {"a":
        // null, "b": v}} becomes {"s": {"b": v}}; the JVM name is needed because both overloads
        // erase to the same signature.
        saveQuestionnaireAnswers(
            section,
            imageFileAnswerKeys,
            answers.mapValues { (_, values) ->
                values.filterValues { it != null }.mapValues { it.value!! }
            }
        )
    }


    /**
     * The name of the current step, which screens compare with the step names; null until a
     * document is selected.
     */
    val currentDocumentType: String?
        get() = getCurrentStep()

    /**
     * The user details store under the name the screens use.
     */
    val userDetailsStore: StoreUserDetailsDetails
        get() = storeUserDetailsDetails

    /**
     * Set to false before a camera-session back action is routed.
     */
    val backActionHandledEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()

    /**
     * True asks AuthenticationResultHandler to move on to the next step; it clears the value back
     * to null.
     */
    val finishRequested: MutableLiveData<Boolean?> = MutableLiveData()

    /**
     * One-shot guard shared by the success and error handlers, so the host gets a single response.
     */
    var responseEventOccurred: Boolean = false

    var finishWithoutResult: Boolean = false
        private set

    fun setFinishWithoutResult(finish: Boolean) {
        finishWithoutResult = finish
    }

    /**
     * Keeps a result that arrived before an error as the authentication result and asks the flow to
     * finish with it.
     */
    fun saveIdentificationResult(result: AuthenticationResultResponseInternal) {
        // The result goes to the status store, which writes through to the details slice, before
        // the finish is requested.
        identificationCallbackStatusStore.setResult(result)
        finishRequested.value = true
    }

    /**
     * Result screens raised by GallazaStepNavigator from the stored identification result.
     */
    val suspectedLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val waitingLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val approvedLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val failedLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData()

    var isLivenessEnabled: Boolean = false
        private set

    /**
     * The flag is only stored here.
     */
    fun enableZoomLiveness(enabled: Boolean) {
        isLivenessEnabled = enabled
    }

    var permissionResult: Boolean = false
        private set

    fun setPermissionResult(granted: Boolean) {
        permissionResult = granted
    }

    /**
     * Session flags cleared together by SessionResetter.
     */
    val sessionResetState: MutableLiveData<Event<Boolean>> = MutableLiveData()
    private var sessionActive: Boolean = false
    private var navigationLocked: Boolean = false
    private var statusVisible: Boolean = false
    private var documentFlowEnabled: Boolean = false

    fun setSessionActive(active: Boolean) {
        sessionActive = active
    }

    fun setNavigationLocked(locked: Boolean) {
        navigationLocked = locked
    }

    fun setStatusVisible(visible: Boolean) {
        statusVisible = visible
    }

    fun setDocumentFlowEnabled(enabled: Boolean) {
        documentFlowEnabled = enabled
    }

    /**
     * Counts down the steps left before a stopped camera preview counts as timed out.
     */
    class StepCountdown(private var steps: Long = 0L) {
        /**
         * Nothing stops the count below zero: a fresh countdown at 0 gives -1 after one decrement.
         */
        fun decrement() {
            steps--
        }

        fun remaining(): Long = steps
    }

    /**
     * Starts at 0 steps.
     */
    val nfcStepsLiveData: StepCountdown = StepCountdown()

    /**
     * Whether the flow resumes in place after the app returns from the background.
     */
    val resumeFlowState: MutableLiveData<Boolean> = MutableLiveData()

    fun updateResumeFlowState(resume: Boolean) {
        // setValue must be called on the main thread.
        resumeFlowState.value = resume
    }

    /**
     * Upload screen state: picker, dismissal, failure and confirmation.
     */
    private var uploadFailed: Boolean = false
    private var uploadPhotoDismissed: Boolean = false
    private var imagePickerOpened: Boolean = false
    private var faceUploadConfirmed: Boolean = false
    private val documentUploadConfirmedEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()
    private val pdfSelectedEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()

    fun setUploadFailed(failed: Boolean) {
        uploadFailed = failed
    }

    fun setUploadPhotoDismissed(dismissed: Boolean) {
        uploadPhotoDismissed = dismissed
    }

    fun setImagePickerOpened(opened: Boolean) {
        imagePickerOpened = opened
    }

    fun setFaceUploadConfirmed(confirmed: Boolean) {
        faceUploadConfirmed = confirmed
    }

    fun documentUploadConfirmedEvent(): MutableLiveData<Event<Boolean>> = documentUploadConfirmedEvent

    fun pdfSelectedEvent(): MutableLiveData<Event<Boolean>> = pdfSelectedEvent

    /**
     * Drives the blur result dialogs: Idle shows loading, Cancelled continues.
     */
    val photoState: MutableLiveData<Event<app.photo.PhotoState>> = MutableLiveData()

    /**
     * Active while a liveness session is processing and Idle once its result is back; the loading
     * dialog follows it.
     */
    val privacyPolicyLiveData: MutableLiveData<Event<app.state.SessionState>> = MutableLiveData()

    /**
     * Work of the liveness ID check; disposed when the view model is cleared.
     */
    val disposableOnBackground: CompositeDisposable = CompositeDisposable()

    init {
        // Init blocks run in text order with the initializers, so this one comes after
        // disposableOnBackground; the closeable disposes it when the view model is cleared.
        addCloseable { disposableOnBackground.dispose() }
    }

    /**
     * Resolves where leaving document selection leads; null until partner info has loaded.
     */
    val documentSelectionNavigator: app.navigation.DocumentSelectionNavigator?
        get() = flowState?.let { app.navigation.DocumentSelectionNavigator(it) }


    /**
     * Background frames of the face camera are compressed like the liveness audit-trail images:
     * JPEG quality 20 at 480 by 640.
     */
    val frameAnalysisConfig: app.image.FrameAnalysisConfig = app.image.FrameAnalysisConfig(20, 480F, 640F)

    /**
     * The last face photo and the camera settings it was taken with; the face photo result screen
     * reads the photo back.
     */
    val cameraCaptureState: camera2.CameraCaptureState = camera2.CameraCaptureStateHolder()

    /**
     * A face camera that fails to start is reopened; the sixth failure in a row starts the face
     * detector instead and the count starts again.
     */
    private val cameraSessionAttempts: AttemptTracker = AttemptTracker()

    /**
     * Each call counts one attempt and returns the tracker's answer.
     */
    fun shouldRetryCameraSession(): Boolean = cameraSessionAttempts.incrementPrimaryAttempts()

    fun retryCameraSession(retry: Boolean) {
        navigateToFaceCamera(retry)
    }

    /**
     * Set by the FaceTec launchers; sessionFinishedLiveData gets true each time a session ends, so
     * the face camera restarts its frame capture.
     */
    val faceTecSessionState: liveness2.FaceTecSessionState = liveness2.FaceTecSessionState()
    val sessionFinishedLiveData: MutableLiveData<Boolean?> = MutableLiveData()

    init {
        // Needs both properties declared above; postValue lets the subscription deliver from any
        // thread.
        disposableOnBackground.add(
            faceTecSessionState.sessionFinished.subscribe { sessionFinishedLiveData.postValue(it) }
        )
    }

    /**
     * The lens toggle is hidden while a FaceTec session takes the face.
     */
    val isFaceFlowActive: Boolean
        get() = faceTecSessionState.sessionInProgress

    /**
     * True once the face step's capture is complete, so the face camera finishes the step's
     * background frames and starts over.
     */
    val captureCompletedLiveData: MutableLiveData<Boolean?> = MutableLiveData()

    /**
     * Shows (true) or hides (false) the face camera's photo view; null leaves it as it is.
     */
    val viewVisibilityLiveData: MutableLiveData<Boolean?> = MutableLiveData()

    /**
     * Face camera flags: an image picked for upload instead of a capture, a capture running, the
     * session paused.
     */
    private var uploadRequested: Boolean = false
    private var capturing: Boolean = false
    private var paused: Boolean = false

    fun setUploadRequested(requested: Boolean) {
        uploadRequested = requested
    }

    fun setCapturing(capturing: Boolean) {
        this.capturing = capturing
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    /**
     * While a capture is running the take-photo button stays disabled.
     */
    val isCaptureRestricted: Boolean
        get() = capturing

    /**
     * Shows (true) or hides (false) the camera permission screen of the face authentication flow.
     */
    val cameraPermissionState: MutableLiveData<Event<Boolean>> = MutableLiveData()

    /**
     * The face authentication token check: loading shows the splash screen, success the face
     * authentication screen.
     */
    val authenticationResultLiveData: MutableLiveData<CoreResource<*>?> = MutableLiveData()

    /**
     * The foreground state of the provider-selection and camera flow, set by the host activity.
     */
    internal val providerSelectionOrCameraState: ForegroundStateViewModel?
        get() = observeAppInBackgroundSliceImpl

    /**
     * Gets true each time the liveness check is answered.
     */
    val livenessResponseEvent: LiveData<livedata.event.Event2<Boolean>> by lazy {
        // Lazy, so diProvider is read only on first access; reading this before onActivityCreated
        // throws.
        MutableLiveData<livedata.event.Event2<Boolean>>().also { event ->
            disposableOnBackground.add(
                diProvider.livenessProcessor.successSubject.subscribe { event.postValue(livedata.event.Event2(it)) }
            )
        }
    }

    /**
     * The answered liveness session is no longer stored, so the host does not reattach to it.
     */
    fun handleLivenessResponse() {
        // Clears the stored session in the DI provider.
        diProvider.livenessSessionStore.clear()
    }

    /**
     * The document whose next upload skips analysis, set when the blur dialog's retake reports it.
     */
    var skipAnalysisDocument: gallaza.documentflow.FlowState? = null
        private set

    /**
     * Passing null clears the document.
     */
    fun setSkipAnalysis(document: gallaza.documentflow.FlowState?) {
        skipAnalysisDocument = document
    }

}
