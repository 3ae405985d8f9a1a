/*
 * Wires the SDK's services for one session view model: each lazy property reads the constructor's
 * disposables, logging and routing, plus other lazy properties, so reading one member builds its
 * whole dependency chain on demand. Network services each call
 * apiServiceProvider.createApiService() themselves, and settings come from the controller
 * singleton at first read. Many services receive flowState, which unwraps flowDataProvider's
 * session config with !!, so reading them before a config is set throws. Upload members also need
 * the upload session. Kotlin's default lazy is synchronized, so concurrent first reads still build
 * one instance.
 */
package app.di

import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import android.app.Application
import app.camera.BitmapCompressor
import app.camera.BitmapResizer
import app.camera.PhotoUploadHandler
import app.camera.PhotoUploader
import app.camera.PrepareDataForUploadingUseCase
import app.camera.PrepareDataForUploadingUseCaseImpl
import app.camera.PresignedUploadUseCaseImpl
import app.camera.UploadPhotoToLegacyUseCaseImpl
import app.data.BitmapProcessor
import app.data.BitmapProcessorImpl
import app.data.PdfUploader
import app.data.PdfUploaderImpl
import app.data.SdkVersionRepository
import app.identification3.AnalysisStateSource
import app.identification3.DocumentAnalysisFetcher
import app.identification3.DocumentAnalysisSource
import app.identification3.DocumentAnalysisStateObserver
import app.identification3.GetDocumentInformationAfterAnalyzationUseCase
import app.liveness.FaceTecLivenessHandler
import app.liveness.PrepareImageForFaceAuthenticationUseCaseImpl
import app.liveness.PrepareImageUseCase
import app.liveness.ui.LivenessCheckCallback
import app.liveness.ui.LivenessEnrollmentService
import app.liveness.ui.LivenessLicenseFetcher
import app.liveness.ui.LivenessLicenseSource
import app.liveness.ui.LivenessSessionHandler
import app.mfa.ProviderLoginController
import app.mfa.UrjanetLoginFlow
import app.storage.FileStore
import app.storage.FileStoreImpl
import app.upload.BackgroundPhotosZippingUseCaseImpl
import app.upload.PhotoUploadDelegate
import app.upload.PhotoUploadListener
import app.upload.PrepareBackgroundZipForUploadingUseCaseImpl
import app.upload.ZoomSessionResultUploader
import app.flow.DependencyContainer
import com.gallaza.gallazaSdk.networking.domain.utils.factories.RetrofitFactoryKotlinOptional
import com.gallaza.gallazaSdk.nfcreading.domain.usecases.GetNFCKeyValuesUseCase
import com.gallaza.gallazaSdk.nfcreading.domain.usecases.GetNFCKeyValuesUseCaseImpl
import com.gallaza.gallazaSdk.nfcreading.domain.usecases.SendNFCDataUseCase
import com.gallaza.gallazaSdk.nfcreading.domain.usecases.SendNFCDataUseCaseImpl
import com.gallaza.gallazaSdk.nfcreading.domain.usecases.SendNFCReadingFailedUseCase
import com.gallaza.gallazaSdk.nfcreading.domain.usecases.SendNFCReadingFailedUseCaseImpl
import sdk.core.PresignedUrlModelFormatter
import session.CancelIdentificationUseCase
import session.CancelIdentificationUseCaseImpl
import session.SessionStarter
import session.SessionStarterImpl
import session.SetSdkInfoUseCaseImpl
import app.camera.BackActionResolver
import app.camera.BackActionResolverImpl
import app.confirmation.BackNavigationPolicy
import app.confirmation.BackNavigationSource
import app.confirmation.DocumentAwareBackNavigation
import app.confirmation.UserDetailsBackNavigation
import app.data.CancelIdentificationRepository
import app.document2.DocumentConfigProvider
import app.errormapping.HttpErrorMapper
import app.flow2.GallazaFlowState
import app.identification2.BackActionHandler
import app.identification2.IdentificationResultsBackHandler
import app.identification2.IdentificationResultsListener
import app.identification2.IdentificationResultsPoller
import app.identification2.IdentificationStatusAutoHandler
import app.identification2.ManualResultsContract
import app.identification2.ManualResultsPoller
import app.identification2.ProcessingStarter
import app.identification2.RedirectUrlRepositoryImpl
import app.identification3.ObserveWhenToCreateDocumentAnalysisRequestUseCase
import app.mfa.MfaSubmitter
import app.mfa.MfaSubmitterImpl
import app.navigation.CountrySkippingNavigator
import app.questionnaire.QuestionnaireSubmitter
import app.questionnaire.QuestionnaireSubmitterImpl
import app.results.AuthenticationResultStore
import app.results.AuthenticationResultStoreImpl
import app.results.IdentificationResultsUploadsController
import app.results.IdentificationResultsUploadsControllerImpl
import app.results.SingleAuthenticationResultHolderImpl
import app.status.RetakeStepsMapper
import gallaza.document.DocumentTypeSubmitter
import gallaza.session.DocumentSessionController
import gallaza.session.DocumentSessionPresenter
import identification.country.SetIssuingCountryUseCase
import app.sdk.init.SessionDataHolder
import auth.SettingsAuthTokenSource
import camera2.CameraEventSource
import camera2.CameraEventSubject
import cameraui.CameraUIParametersStore
import face.FaceDetector
import flowextras.AdditionalFlowHandler
import identification.errors.ErrorNavigationMapper
import identification.flow.ApiErrorReporter
import identification.flow.IdentificationFlow
import identificationsteps.FlowDataSyncUseCase
import identificationsteps.RetakeLoginUseCase
import initialloading.StepsUseCase
import issuingcountry.IssuingCountryStore
import sessionflow.FlowEventsHandler
import sessionflow.FlowStateHandler
import app.faceauth.state.FaceAuthState
import app.angle.DocumentAngleDetector
import app.identifier.DefaultIdentifierStream
import app.privacypolicy.data.PrivacyPolicyRepository
import app.privacypolicy.data.PrivacyPolicyRepositoryImpl
import app.questionnaire.QuestionnaireFetcher
import app.questionnaire.QuestionnaireFetcherImpl
import app.session.SessionState
import app.session.SessionStateImpl
import gallaza.flow.GarreTecBundleLoader
import identification.flow.ErrorStateHolder
import app.gallaza.main.GallazaRoutingImpl
import app.logging.LogBuffer
import app.mfa.ProviderListService
import app.sdk.init.SdkComponents
import app.session.DocumentController
import app.session.DocumentControllerImpl
import app.state4.IdentificationState
import app.state4.IdentificationStateStore
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import com.gallaza.gallazaSdk.di.NFCDIProvider
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.nfcreading.domain.usecases.NFCReadingUseCase
import io.reactivex.disposables.CompositeDisposable
import sdk.core.DefaultRxSchedulerProvider
import sdk.core.RxSchedulerProvider

/**
 * Holds the SDK's shared dependencies for one main view model. Every dependency is created lazily
 * on first read and then shared, so each exists at most once per provider.
 */
internal class DIProvider(
    private val application: Application,
    private val loggingUtil: LogBuffer,
    private val localRepository: LocalRepository,
    private val nfcDIProvider: NFCDIProvider,
    private val sessionDisposables: CompositeDisposable,
    private val requestDisposables: CompositeDisposable,
    val compositeDisposable: CompositeDisposable,
    private val internalLoggingHandler: GallazaInternalLoggingHandlerUseCase,
    private val gallazaRoutingImpl: GallazaRoutingImpl,
) {

    /**
     * Every Rx service below gets this one scheduler provider, so subscribe and observe threads
     * are chosen in a single place.
     */
    val schedulers: RxSchedulerProvider by lazy { DefaultRxSchedulerProvider() }

    /**
     * Builds its services from the settings GallazaController holds when first read.
     */
    val apiServiceProvider: SdkComponents by lazy { SdkComponents(GallazaController.getInstance().settings) }

    /**
     * Supplies coreConfig, network, preferences, repository, cache and profile to the services
     * below; it is built from the application on first read of any of them.
     */
    val identificationStatusUseCases: ServiceLocator by lazy { ServiceLocator(application) }

    val faceAuthenticationInfoStore: FaceAuthState by lazy { FaceAuthState() }

    val currentDocumentStore: DocumentController by lazy { DocumentControllerImpl() }

    val storeDocumentAnalyzationData: IdentificationState by lazy { IdentificationStateStore() }

    /**
     * Needs neither flowState nor the session controller, so it can be read before the session
     * config exists.
     */
    val getProviderListUseCase: ProviderListService by lazy {
        ProviderListService(apiServiceProvider.createApiService(), internalLoggingHandler)
    }

    /**
     * Creation is delegated to the NFC provider passed in; the result is cached here after the
     * first read.
     */
    val nfcReadingUseCase: NFCReadingUseCase by lazy { nfcDIProvider.providerNFCReadingUseCase() }

    /**
     * Shared user details read by the questionnaire, privacy policy, NFC key, upload, login and
     * analysis services, so they all see one state.
     */
    val storeUserDetailsDetails: SessionState by lazy { SessionStateImpl() }

    /**
     * Shows SDK errors through one identifier stream shared by every reader of this provider.
     */
    val errorHandler: ErrorStateHolder by lazy { ErrorStateHolder(DefaultIdentifierStream()) }

    val fetchQuestionnaireUseCase: QuestionnaireFetcher by lazy {
        QuestionnaireFetcherImpl(apiServiceProvider.createApiService(), storeUserDetailsDetails, internalLoggingHandler)
    }

    val submitPrivacyPolicyUseCase: PrivacyPolicyRepository by lazy {
        PrivacyPolicyRepositoryImpl(apiServiceProvider.createApiService(), storeUserDetailsDetails, internalLoggingHandler)
    }

    /**
     * Holds the flow state; members below that read flowState may only be read after
     * flowDataProvider.initSessionConfig has run.
     */
    val flowDataProvider: SessionDataHolder by lazy { SessionDataHolder() }

    /**
     * The getter runs on each access, but each lazy service keeps the object it got at its own
     * first read, so a config replaced later does not reach services already built. With no
     * session config set, the !! throws NullPointerException.
     */
    private val flowState: GallazaFlowState
        get() = flowDataProvider.getSessionConfig()!!

    val identificationCallbackStatusStore: AuthenticationResultStore by lazy { AuthenticationResultStoreImpl() }

    /**
     * The regular callback status store is the same store the slices read.
     */
    val storeIdentificationCallbackStatusRegular: AuthenticationResultStore
        get() = identificationCallbackStatusStore

    /**
     * Handed to the session controller, login, NFC, liveness and background upload services, so
     * they all work on one uploads state.
     */
    val getIdentificationStepsStateUIUseCase: IdentificationResultsUploadsController by lazy {
        IdentificationResultsUploadsControllerImpl()
    }

    val identificationResultsService: ErrorNavigationMapper by lazy { ErrorNavigationMapper() }

    val livenessSessionStore: LivenessSessionStore by lazy { LivenessSessionStore() }

    val idCheckAttemptStore: IdCheckAttemptStore by lazy { IdCheckAttemptStore() }

    /**
     * One handler per provider, so start and stop called from different screens act on the same
     * pending timeout.
     */
    val timeoutHandler: CaptureTimeoutHandler by lazy { CaptureTimeoutHandler() }

    /**
     * Works on currentDocumentStore, the same document controller every other reader of this
     * provider sees.
     */
    val documentRepository: DocumentStepsRepository by lazy { DocumentStepsRepository(currentDocumentStore) }

    /**
     * Reading this also builds identificationStatusUseCases if it does not exist yet.
     */
    val flowDataSyncUseCase: FlowDataSyncUseCase by lazy { FlowDataSyncUseCase(identificationStatusUseCases.coreConfig) }

    val stepsUseCase: StepsUseCase by lazy { StepsUseCase() }

    val cameraUIParametersStore: CameraUIParametersStore by lazy { CameraUIParametersStore() }

    val issuingCountryStore: IssuingCountryStore by lazy { IssuingCountryStore() }

    val flowStateHandler: FlowStateHandler by lazy { FlowStateHandler() }

    val flowEventsHandler: FlowEventsHandler by lazy { FlowEventsHandler() }

    val additionalFlowHandler: AdditionalFlowHandler by lazy { AdditionalFlowHandler() }

    val defaultDocumentProvider: DocumentConfigProvider by lazy { DocumentConfigProvider() }

    /**
     * Shares faceAuthenticationInfoStore with every other reader of the face authentication state.
     */
    val faceDetectionUseCase: FaceDetector by lazy {
        FaceDetector(internalLoggingHandler, GallazaController.getInstance().settings, faceAuthenticationInfoStore)
    }

    /**
     * Built from the settings GallazaController holds when first read; errors are shown through
     * the identifier stream of errorHandler.
     */
    val handleErrorUseCase: IdentificationFlow by lazy {
        // Almost every network service below takes this flow as its error handler, so reading any
        // of them builds it first. It takes no flowState, so it can be built before the session
        // config is set.
        val settings = GallazaController.getInstance().settings
        // One API service serves the redirect, error reporting and cancel repositories created in
        // this block.
        val apiService = apiServiceProvider.createApiService()
        IdentificationFlow(
            settings,
            compositeDisposable,
            errorHandler.storeGallazaError,
            RedirectUrlRepositoryImpl(apiService, schedulers, internalLoggingHandler, SettingsAuthTokenSource(settings)),
            schedulers,
            IdentificationStatusAutoHandler(identificationStatusUseCases.network),
            identificationStatusUseCases.preferences,
            ApiErrorReporter(apiService, internalLoggingHandler, settings),
            HttpErrorMapper(),
            internalLoggingHandler,
            CancelIdentificationRepository(apiService)
        )
    }

    val submitMFAResponseUseCase: MfaSubmitter by lazy {
        // Needs no flowState, so it can be read before the session config is set.
        MfaSubmitterImpl(apiServiceProvider.createApiService(), schedulers, compositeDisposable, internalLoggingHandler, handleErrorUseCase)
    }

    val submitQuestionnaireUseCase: QuestionnaireSubmitter by lazy {
        // Keeps the flowState object present at its first read; replacing the session config
        // afterwards does not reach an already built submitter.
        QuestionnaireSubmitterImpl(apiServiceProvider.createApiService(), storeUserDetailsDetails, internalLoggingHandler, flowState)
    }

    /**
     * Like the back navigation services below, receives the current flowState object once, at
     * construction.
     */
    val documentJalsaRelUseCase: DocumentAngleDetector by lazy { DocumentAngleDetector(flowState, internalLoggingHandler) }

    val getIssuingCountryNavigationDestinationUseCase: CountrySkippingNavigator by lazy { CountrySkippingNavigator(flowState) }

    val handleBackActionFromConfirmationViewUseCase: BackNavigationSource by lazy { UserDetailsBackNavigation(flowState) }

    val handleBackActionFromOnBoardingViewUseCase: BackNavigationPolicy by lazy {
        // Also gets storeDocumentAnalyzationData, the same instance that the analysis state
        // observer and the analysis fetcher receive.
        DocumentAwareBackNavigation(flowState, storeDocumentAnalyzationData)
    }

    val handleCameraSessionBackActionUseCase: BackActionResolver by lazy { BackActionResolverImpl(flowState) }

    val navigateFromIdentificationResultsUseCase: BackActionHandler by lazy { IdentificationResultsBackHandler(flowState) }

    /**
     * The one results poller of this provider, shared by the session controller and the
     * identification results screen.
     */
    val identificationResultsPoller: IdentificationResultsListener by lazy {
        // Unlike the services that capture flowState, this poller gets a lambda, so it reads the
        // current session config on each call and can see null instead of throwing.
        val settings = GallazaController.getInstance().settings
        val apiService = apiServiceProvider.createApiService()
        IdentificationResultsPoller(
            { flowDataProvider.getSessionConfig() },
            apiService,
            handleErrorUseCase,
            schedulers,
            compositeDisposable,
            RedirectUrlRepositoryImpl(apiService, schedulers, internalLoggingHandler, SettingsAuthTokenSource(settings)),
            IdentificationStatusAutoHandler(identificationStatusUseCases.network),
            SingleAuthenticationResultHolderImpl(),
            internalLoggingHandler,
            errorHandler.storeGallazaError
        )
    }

    /**
     * The session controller of this provider; trigger subscriptions go into requestDisposables
     * and the processing subscription into sessionDisposables.
     */
    val identificationRegistrator: DocumentSessionController by lazy {
        // The document type, issuing country, NFC, PDF, photo upload, liveness, analysis, session
        // start and login services all receive this controller. Because it captures flowState,
        // reading any of them requires the session config.
        DocumentSessionPresenter(
            compositeDisposable,
            sessionDisposables,
            requestDisposables,
            flowState,
            getIdentificationStepsStateUIUseCase,
            ProcessingStarter(apiServiceProvider.createApiService()),
            identificationResultsPoller,
            RetakeStepsMapper(),
            handleErrorUseCase,
            schedulers,
            identificationStatusUseCases.repository,
            identificationStatusUseCases.cache
        )
    }

    val documentAnalysisRepository: ObserveWhenToCreateDocumentAnalysisRequestUseCase by lazy {
        // Wraps the session controller, so reading it builds identificationRegistrator and needs
        // the session config.
        ObserveWhenToCreateDocumentAnalysisRequestUseCase(identificationRegistrator)
    }

    val retakeLoginUseCase: RetakeLoginUseCase by lazy {
        // Shares the session controller and the uploads state with the other step services.
        RetakeLoginUseCase(identificationRegistrator, getIdentificationStepsStateUIUseCase)
    }

    val setDocumentTypeToAPIUseCase: DocumentTypeSubmitter by lazy {
        DocumentTypeSubmitter(apiServiceProvider.createApiService(), handleErrorUseCase, identificationRegistrator, internalLoggingHandler, schedulers)
    }

    val setIssuingCountryToAPIUseCase: SetIssuingCountryUseCase by lazy {
        SetIssuingCountryUseCase(apiServiceProvider.createApiService(), handleErrorUseCase, identificationRegistrator, internalLoggingHandler, schedulers)
    }

    /**
     * Reports errors through errorHandler directly rather than through handleErrorUseCase, and
     * needs no flowState.
     */
    val getGarreTecFileUseCase: GarreTecBundleLoader by lazy {
        GarreTecBundleLoader(
            compositeDisposable,
            application,
            schedulers,
            GallazaController.getInstance().settings,
            internalLoggingHandler,
            errorHandler,
            apiServiceProvider.createApiService()
        )
    }

    val getNFCKeyValuesUseCase: GetNFCKeyValuesUseCase by lazy {
        // Needs no session controller; the two NFC services below do use handleErrorUseCase.
        GetNFCKeyValuesUseCaseImpl(apiServiceProvider.createApiService(), storeUserDetailsDetails, internalLoggingHandler)
    }

    val setNFCReadingFailedUseCase: SendNFCReadingFailedUseCase by lazy {
        SendNFCReadingFailedUseCaseImpl(apiServiceProvider.createApiService(), compositeDisposable, schedulers, handleErrorUseCase, internalLoggingHandler)
    }

    val sendNFCDataGroupsUseCase: SendNFCDataUseCase by lazy {
        // Unlike the key values use case, sending data also reaches the session controller and the
        // shared uploads state.
        SendNFCDataUseCaseImpl(
            apiServiceProvider.createApiService(),
            compositeDisposable,
            schedulers,
            handleErrorUseCase,
            identificationRegistrator,
            internalLoggingHandler,
            getIdentificationStepsStateUIUseCase
        )
    }

    /**
     * Backs the upload session that flowDataProvider.initUploadSession creates.
     */
    val uploadQueue: FileStore by lazy { FileStoreImpl(application) }

    /**
     * Private and shared by the resizer, the face photo preparer and the background upload
     * preparer, so one processor handles all their bitmaps.
     */
    private val bitmapProcessor: BitmapProcessor by lazy { BitmapProcessorImpl(application) }

    val getResizedBitmapUseCase: BitmapCompressor by lazy { BitmapResizer(bitmapProcessor) }

    val uploadPdfUseCase: PdfUploader by lazy {
        PdfUploaderImpl(
            apiServiceProvider.createApiService(),
            schedulers,
            compositeDisposable,
            identificationRegistrator,
            internalLoggingHandler,
            handleErrorUseCase
        )
    }

    val facePhotoPreparer: PrepareImageUseCase by lazy {
        // Resizes through getResizedBitmapUseCase, which wraps the same bitmapProcessor it is
        // given directly.
        PrepareImageForFaceAuthenticationUseCaseImpl(getResizedBitmapUseCase, bitmapProcessor)
    }

    /**
     * The main view model takes this when it is created, before the partner information sets the
     * flow state that the uploader's parts read: they are built on the first upload.
     */
    val photoUploadUseCase: PhotoUploader = object : PhotoUploader {
        // The wrapper object is created with the provider, but the delegate behind it is resolved
        // on every call. All four arguments pass through unchanged.
        override fun uploadPhoto(step: String, base64: String, isImageUploaded: Boolean, skipAnalysisEnum: SkipAnalysisEnum) =
            photoUploader.uploadPhoto(step, base64, isImageUploaded, skipAnalysisEnum)
    }

    private val photoUploader: PhotoUploader by lazy {
        val apiService = apiServiceProvider.createApiService()
        // This one legacy uploader goes both to the presigned path and to the handler, so both
        // upload paths share one instance and one API service.
        val uploadPhotoToLegacyUseCase = UploadPhotoToLegacyUseCaseImpl(
            apiService,
            compositeDisposable,
            handleErrorUseCase,
            identificationRegistrator,
            flowState,
            internalLoggingHandler,
            schedulers
        )
        PhotoUploadHandler(
            compositeDisposable,
            PresignedUploadUseCaseImpl(apiService, uploadPhotoToLegacyUseCase, PresignedUrlModelFormatter(), identificationRegistrator, schedulers),
            uploadPhotoToLegacyUseCase,
            storeUserDetailsDetails
        )
    }

    /**
     * Collects background photos into the upload session; may only be read after
     * flowDataProvider.initUploadSession has run.
     */
    val photoUploadCoordinator: PhotoUploadListener by lazy {
        // getUploadSession() is read once, at construction; an upload session created afterwards
        // does not reach a delegate already built.
        PhotoUploadDelegate(
            BackgroundPhotosZippingUseCaseImpl(internalLoggingHandler, flowState),
            flowDataProvider.getUploadSession(),
            storeUserDetailsDetails,
            internalLoggingHandler,
            application
        )
    }

    val backgroundPhotosUploadUseCase: PrepareDataForUploadingUseCase by lazy {
        // Reading this builds photoUploadCoordinator through the zip preparer, so it also needs
        // the upload session. Its photo uploads go through the photoUploadUseCase wrapper.
        PrepareDataForUploadingUseCaseImpl(
            getIdentificationStepsStateUIUseCase,
            bitmapProcessor,
            PrepareBackgroundZipForUploadingUseCaseImpl(flowState, photoUploadCoordinator, compositeDisposable),
            photoUploadUseCase
        )
    }

    val startSessionUseCase: SessionStarter by lazy {
        val settings = GallazaController.getInstance().settings
        // One API service is shared by the session starter, the SDK version repository and the SDK
        // info use case.
        val apiService = apiServiceProvider.createApiService()
        SessionStarterImpl(
            apiService,
            flowState,
            handleErrorUseCase,
            identificationRegistrator,
            internalLoggingHandler,
            SetSdkInfoUseCaseImpl(
                compositeDisposable,
                SdkVersionRepository(apiService, settings, internalLoggingHandler),
                flowState,
                schedulers,
                internalLoggingHandler,
                apiService
            ),
            schedulers
        )
    }

    val livenessStepUseCase: LivenessCheckCallback by lazy {
        LivenessEnrollmentService(
            identificationRegistrator,
            getIdentificationStepsStateUIUseCase,
            handleErrorUseCase,
            compositeDisposable,
            schedulers,
            internalLoggingHandler,
            RetrofitFactoryKotlinOptional.makeRetrofitService(GallazaController.getInstance().settings)
        )
    }

    /**
     * Private and shared by the analysis state observer and the analysis fetcher, so both fetch
     * document information through one instance.
     */
    private val getDocumentInformationAfterAnalyzationUseCase: GetDocumentInformationAfterAnalyzationUseCase by lazy {
        GetDocumentInformationAfterAnalyzationUseCase(apiServiceProvider.createApiService(), internalLoggingHandler, flowState)
    }

    val analysisSettingsUseCase: AnalysisStateSource by lazy {
        // Combines user details, analysis state, the information fetcher and the request trigger
        // of documentAnalysisRepository. Reading it builds the session controller.
        DocumentAnalysisStateObserver(
            storeUserDetailsDetails,
            storeDocumentAnalyzationData,
            getDocumentInformationAfterAnalyzationUseCase,
            documentAnalysisRepository,
            internalLoggingHandler,
            schedulers
        )
    }

    val analysisResultsUseCase: DocumentAnalysisSource by lazy {
        // Its subscriptions go into sessionDisposables, the same container the session controller
        // receives.
        DocumentAnalysisFetcher(
            sessionDisposables,
            getDocumentInformationAfterAnalyzationUseCase,
            storeDocumentAnalyzationData,
            identificationRegistrator,
            flowState,
            internalLoggingHandler,
            handleErrorUseCase,
            schedulers,
            application
        )
    }

    val sdkCloseHandler: CancelIdentificationUseCase by lazy {
        val settings = GallazaController.getInstance().settings
        val apiService = apiServiceProvider.createApiService()
        // Gets identificationStatusUseCases.repository, the same repository the session controller
        // receives.
        CancelIdentificationUseCaseImpl(
            apiService,
            flowState,
            RedirectUrlRepositoryImpl(apiService, schedulers, internalLoggingHandler, SettingsAuthTokenSource(settings)),
            compositeDisposable,
            schedulers,
            handleErrorUseCase,
            internalLoggingHandler,
            IdentificationStatusAutoHandler(identificationStatusUseCases.network),
            identificationStatusUseCases.repository
        )
    }

    /**
     * Login responses reach the routing slice, whose urjanetLoginResponse() the activity observes.
     */
    val checkProviderCredentialsUseCase: ProviderLoginController by lazy {
        // Also gets the uploads state controller shared with the session controller and the other
        // step services.
        UrjanetLoginFlow(
            apiServiceProvider.createApiService(),
            schedulers,
            compositeDisposable,
            handleErrorUseCase,
            identificationRegistrator,
            internalLoggingHandler,
            storeUserDetailsDetails,
            gallazaRoutingImpl,
            getIdentificationStepsStateUIUseCase
        )
    }

    /**
     * Polls for the manual review result of this session's flow state.
     */
    val manualResultsContract: ManualResultsContract by lazy {
        ManualResultsPoller(
            identificationStatusUseCases.profile,
            HttpErrorMapper(),
            apiServiceProvider.createApiService(),
            internalLoggingHandler,
            schedulers
        ).apply { setUserDetailsService(flowState) }
    }

    val faceTecLivenessHandler: FaceTecLivenessHandler by lazy {
        // Needs neither flowState nor the session controller, so it can be read before the session
        // config is set.
        FaceTecLivenessHandler(compositeDisposable, schedulers, handleErrorUseCase)
    }

    /**
     * Liveness processor of every flow but face authentication, which uses faceTecLivenessHandler.
     */
    val livenessProcessor: LivenessSessionHandler by lazy {
        // Gets flowDataProvider itself rather than flowState, so it can be built before a session
        // config exists.
        LivenessSessionHandler(internalLoggingHandler, compositeDisposable, flowDataProvider, schedulers, handleErrorUseCase)
    }

    val zoomLicense: LivenessLicenseSource by lazy {
        // Needs no flowState, so it can be read before the session config is set.
        LivenessLicenseFetcher(
            compositeDisposable,
            apiServiceProvider.createApiService(),
            schedulers,
            handleErrorUseCase,
            internalLoggingHandler
        )
    }

    /**
     * Dependencies of the liveness ID check; the face scans it reports go to photoUploadCoordinator,
     * so its upload use cases may only be read after flowDataProvider.initUploadSession has run
     * (face authentication reads only the session-token use case).
     */
    val livenessComponent: DependencyContainer by lazy {
        val settings = GallazaController.getInstance().settings
        DependencyContainer(
            apiServiceProvider.createApiService(),
            settings,
            lazy { ZoomSessionResultUploader(photoUploadCoordinator, compositeDisposable, settings) },
            storeUserDetailsDetails,
            internalLoggingHandler,
            apiServiceProvider
        )
    }

    /**
     * One camera button state stream shared by the cropping view model and the liveness flow.
     */
    val livenessRepository: CameraEventSource by lazy { CameraEventSubject() }
}
