/*
 * Base host activity that wires the SDK together: an activity-scoped GallazaMainViewModel and the
 * other view models, plus many small collaborators, each built lazily from the main view model,
 * the shared Retrofit ApiService or one another. Screens reach these collaborators through the
 * host, so the first access decides when each is built, and some, such as stateRestorer, need
 * router assigned first. Several collaborators wrap the same instance, for example sessionLoader
 * or zoomIdCheckComponent, so they act on shared state. On destroy the host releases its
 * controllers and clears its own disposables, while pending uploads and crash reports are handled
 * only when the activity is finishing.
 */
package com.gallaza.gallazaSdk.core.presentation.view

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.callback.GallazaResultDelivery
import app.callback.ResultCallback
import app.camera.CroppingAreaHolder
import app.camera.PhotoCropper
import app.faceauth.FaceAuthViewModel
import app.faceauth.state.FaceAuthResultStore
import app.gallaza.main.GallazaMainViewModel
import app.identification.IdentificationResultsViewModel
import app.identification2.UploadedPhotosStateProvider
import app.identification.navigation.IdentificationNavigator
import app.liveness.CancelFaceAuthenticationRepositoryImpl
import app.liveness.ErrorFaceAuthenticationRepository
import app.liveness.ErrorFaceAuthenticationRepositoryImpl
import app.liveness.FaceAuthenticationResultHandler
import app.liveness.FaceMatchingRepository
import app.liveness.FaceMatchingRepositoryImpl
import app.liveness.ui.LivenessView
import app.network.ApiService
import app.network.ApiServiceFactory
import app.network2.NetworkModule
import app.storage.FileStore
import app.flow.GallazaFlowController
import app.sdk.init.LivenessFlowHolder
import com.gallaza.gallazaSdk.BuildConfig
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import com.gallaza.gallazaSdk.core.presentation.CameraSessionController
import com.gallaza.gallazaSdk.core.presentation.ConnectionTimerController
import com.gallaza.gallazaSdk.core.presentation.CrashReportController
import com.gallaza.gallazaSdk.core.presentation.FrameProcessingController
import com.gallaza.gallazaSdk.core.presentation.PendingUploadsController
import com.gallaza.gallazaSdk.core.presentation.ProcessingLoaderController
import cropping.CameraCroppingViewModel
import gallaza.document.DocumentReadyListener
import gallaza.document.DocumentResultHandler
import gallaza.flow.ActivityBinder
import gallaza.flow.ActivityRequestHandler
import gallaza.flow.ActivityResultHandler
import gallaza.flow.AuthenticationResultListener
import gallaza.flow.AuthenticationStatusChecker
import gallaza.flow.BackActionNavigationUseCase
import gallaza.flow.BackActionNavigationUseCaseImpl
import gallaza.flow.BackNavigationHandler
import gallaza.flow.BackNavigationUseCase
import gallaza.flow.BundleSaver
import gallaza.flow.DocumentSelectionNavigationHandler
import gallaza.flow.DocumentSelectionNavigationUseCase
import gallaza.flow.DocumentSelectionNavigator
import gallaza.flow.ExecutableAction
import gallaza.flow.ErrorObserverContract
import gallaza.flow.FragmentNavigator
import gallaza.flow.GallazaErrorHandler
import gallaza.flow.GallazaResultObserver
import gallaza.flow.GallazaStepNavigator
import gallaza.flow.GallazaSuccessHandler
import gallaza.flow.IdentificationResultHandler
import gallaza.flow.LifecycleObserver
import gallaza.flow.LifecycleObserverRegistrar
import gallaza.flow.LifecycleResultBinder
import gallaza.flow.LocaleConfigurator
import gallaza.flow.ProcessLifecycleObserverRegistrar
import gallaza.flow.RestartDialogPresenter
import gallaza.flow.RestartNavigationUseCaseImpl
import gallaza.flow.RetakeStepsController
import gallaza.flow.RetakeStepsListener
import gallaza.flow.ResumeFlowObserver
import gallaza.flow.SdkErrorObserver
import gallaza.flow.SdkViewRestoreHandler
import gallaza.flow.StateRestorer
import gallaza.flow.StateRestorerImpl
import gallaza.flow.UploadResultHandler
import gallaza.flow.ZoomResultDialogPresenter
import gallaza.flow.AuthenticationFragmentChecker
import gallaza.flow.CloseAppAlertDialogUseCase
import gallaza.flow.CloseAppAlertDialogUseCaseImpl
import gallaza.flow.ConfigurationChangeListener
import gallaza.flow.FragmentManagerHandler
import gallaza.flow.GallazaDialogController
import gallaza.flow.LivenessStarter
import gallaza.flow.LocaleConfigurationHandler
import gallaza.flow.NetworkMonitor2
import gallaza.flow.ReadyNotifier
import gallaza.flow.RequestCodeHandler
import gallaza.flow.SessionResetAction
import gallaza.flow.SessionResetter
import idcheck.flow.CameraPermissionResultHandler
import app.data.UrjanetLoginObservable
import app.data.UrjanetLoginObserver
import app.identification3.MainNavigationObserver
import app.identification3.MainViewModelNavigationObserver
import app.identification3.RestartNavigationObserver
import app.identification3.RestartViewModelNavigationObserver
import app.liveness.ui.FaceAuthCallbackHandler
import app.liveness.ui.LivenessCancelListener
import gallaza.document.DocumentListObserver
import gallaza.document.DocumentObserver
import gallaza.flow.ErrorDialogPresenter
import gallaza.flow.FlowStateSaver
import gallaza.flow.GallazaEventListener
import idcheck.flow.AlertEventBinder
import idcheck.flow.AlertEventSource
import idcheck.flow.GenericErrorHandler
import idcheck.flow.LivenessFailureHandler
import idcheck.flow.LoadingDialogController
import idcheck.flow.LoadingDialogControllerImpl
import io.reactivex.disposables.CompositeDisposable
import liveness.LivenessViewModel
import sdk.core.DefaultDispatcherProvider
import sdk.core.DefaultRxSchedulerProvider
import sdk.core.SdkViewModelFactory
import session.RetakeStepsHandler

/**
 * Three other names for GallazaActivity; code written against any of them gets this same class, so
 * changes here apply to all of them.
 */
typealias DIProvidingBaseActivity = GallazaActivity

typealias DiProvidingBaseActivity = GallazaActivity

typealias GallazaBaseActivity = GallazaActivity

/**
 * Base of the SDK's host activities. Holds the activity-scoped view models and the collaborators
 * the screens reach through their host; all are created on first use, after onCreate.
 */
open class GallazaActivity : AppCompatActivity() {

    /**
     * One scheduler provider shared by the face authentication view model, the face result handler
     * and the results view model.
     */
    private val rxSchedulers = DefaultRxSchedulerProvider()

    /**
     * Holds the subscriptions made by payloadBuilder; onDestroy clears it, which disposes them and
     * leaves the container usable.
     */
    private val disposables = CompositeDisposable()

    /**
     * Built from the SDK settings on first use and shared by the face view model and every face
     * repository below, so all of them use one Retrofit service.
     */
    private val apiService: ApiService by lazy {
        ApiServiceFactory.createApiService(GallazaController.getInstance().settings)
    }

    /**
     * Activity-scoped and created through SdkViewModelFactory, which also receives the activity;
     * nearly every other member reads it, so touching any of them creates it first.
     */
    val mainViewModel: GallazaMainViewModel by lazy {
        ViewModelProvider(this, SdkViewModelFactory<GallazaMainViewModel>(application, this))[GallazaMainViewModel::class.java]
    }

    /**
     * Uses the activity's default factory, so it survives recreation like the other view models.
     */
    val flowRepository: LivenessViewModel by lazy {
        ViewModelProvider(this)[LivenessViewModel::class.java]
    }

    /**
     * The factory block runs only when the ViewModelProvider holds no FaceAuthViewModel yet, so
     * after recreation the existing instance, with its result store and disposables, comes back
     * unchanged.
     */
    val faceCaptureState: FaceAuthViewModel by lazy {
        val settings = GallazaController.getInstance().settings
        ViewModelProvider(this, viewModelFactory {
            initializer {
                // Gets two services: the Retrofit ApiService above and one from NetworkModule,
                // both built from the same settings.
                FaceAuthViewModel(
                    apiService,
                    NetworkModule.createApiService(settings),
                    rxSchedulers,
                    settings,
                    mainViewModel.internalLoggingHandler,
                    mainViewModel.diProvider.faceTecLivenessHandler,
                    // The session's one store, which the face camera and the results screen read.
                    mainViewModel.diProvider.faceAuthenticationInfoStore,
                    FaceAuthResultStore(),
                    CompositeDisposable()
                )
            }
        })[FaceAuthViewModel::class.java]
    }

    /**
     * Reads mainViewModel while being built, so the main view model is created first; being
     * internal, it is reachable only from this module's code.
     */
    internal val sdkViewModel: CameraCroppingViewModel by lazy {
        ViewModelProvider(this, viewModelFactory {
            initializer {
                // Gets its own CroppingAreaHolder and PhotoCropper, plus the main view model and
                // that view model's liveness repository.
                CameraCroppingViewModel(
                    DefaultDispatcherProvider(),
                    CroppingAreaHolder(),
                    mainViewModel,
                    mainViewModel.diProvider.livenessRepository,
                    rxSchedulers,
                    PhotoCropper()
                )
            }
        })[CameraCroppingViewModel::class.java]
    }

    /**
     * The liveness screen presenter currently shown, if any.
     */
    internal var session: LivenessView? = null

    var initialized: Boolean = false

    /**
     * lateinit: stateRestorer passes it to the restart navigation use case when first built, so
     * reading stateRestorer before this is set throws UninitializedPropertyAccessException.
     */
    lateinit var router: IdentificationNavigator

    /**
     * Delivers the identification result to the caller and finishes.
     */
    val navigationHelper: ResultCallback by lazy { GallazaResultDelivery(this, mainViewModel) }

    /**
     * Delivers the face authentication result to the caller and finishes.
     */
    val payloadBuilder: FaceAuthenticationResultHandler by lazy {
        // Uses the activity's disposables and a cancel repository on the shared apiService; its
        // subscriptions end when onDestroy clears the container.
        FaceAuthenticationResultHandler(
            this,
            GallazaController.getInstance().settings,
            rxSchedulers,
            disposables,
            faceCaptureState.storeFaceAuthenticationCallbackStatusImpl,
            CancelFaceAuthenticationRepositoryImpl(apiService)
        )
    }

    /**
     * Matching requests combine the shared apiService with the user details held by the main view
     * model.
     */
    val faceMatchAuthenticationApi: FaceMatchingRepository by lazy {
        FaceMatchingRepositoryImpl(apiService, mainViewModel.userDetailsStore)
    }

    /**
     * Reports a failed face authentication to the server.
     */
    val cameraSession: ErrorFaceAuthenticationRepository by lazy { ErrorFaceAuthenticationRepositoryImpl(apiService) }

    /**
     * Starts the liveness session once the host is ready.
     */
    val livenessFlow: ReadyNotifier by lazy { LivenessStarter(this, flowRepository, mainViewModel) }

    /**
     * One SessionResetter shared by stateRestorer, stepObserver and backNavigationHandler.
     */
    val livenessController: SessionResetAction by lazy { SessionResetter(mainViewModel) }

    /**
     * Also wrapped by timerController, whose release stops its count.
     */
    val noInternetDialogHandler: NetworkMonitor2 by lazy { NetworkMonitor2(this, mainViewModel) }

    /**
     * Also handed to closeRequestHandler as its close-app dialog.
     */
    val dialogHelper: CloseAppAlertDialogUseCase by lazy { CloseAppAlertDialogUseCaseImpl(this, mainViewModel) }

    val settingsStore: ConfigurationChangeListener by lazy { LocaleConfigurationHandler(this, mainViewModel) }

    val fragmentHandler: FragmentManagerHandler by lazy { AuthenticationFragmentChecker(this) }

    val cancelledResultHandler: ActivityRequestHandler by lazy { RequestCodeHandler(mainViewModel) }

    val activityHolder: LifecycleObserverRegistrar by lazy { ProcessLifecycleObserverRegistrar(mainViewModel) }

    /**
     * Shows the idle-state dialog while attached; detaching cancels it.
     */
    val lifecycleObserver: ActivityBinder by lazy { GallazaDialogController(mainViewModel) }

    /**
     * Forwards the view model's error and success events while the given owner is active.
     */
    val lifecycleBinder: LifecycleResultBinder by lazy {
        // The success and error handlers are built here on the same view model and are used only
        // by this observer.
        GallazaResultObserver(mainViewModel, GallazaSuccessHandler(mainViewModel), GallazaErrorHandler(mainViewModel))
    }

    /**
     * Restarts navigation when the activity is recreated from a saved bundle.
     */
    val stateRestorer: BundleSaver by lazy {
        // Restart navigation combines the shared reset action, router and this activity's fragment
        // manager.
        SdkViewRestoreHandler(RestartNavigationUseCaseImpl(livenessController, router, supportFragmentManager))
    }

    /**
     * Starts the FaceTec ID check over the given screen.
     */
    val zoomIdCheckComponent: GallazaFlowController by lazy { GallazaFlowController(this, mainViewModel) }

    /**
     * Checks picked files, forwards camera results to their fragments and any other result to the
     * FaceTec session result handling.
     */
    val activityResultHandler: ActivityResultHandler by lazy {
        // zoomIdCheckComponent is passed three times, once directly and twice through the
        // permission handler and the dialog presenter, so all of them act on one controller.
        UploadResultHandler(
            this,
            mainViewModel,
            zoomIdCheckComponent,
            CameraPermissionResultHandler(
                this,
                ZoomResultDialogPresenter(this, mainViewModel, zoomIdCheckComponent),
                zoomIdCheckComponent
            ),
            mainViewModel.internalLoggingHandler
        )
    }

    /**
     * Rebuilds the SDK state from the view model's saved handle, or starts a new session.
     */
    val eventTracker: StateRestorer by lazy {
        // First access also builds activityResultHandler and navigationHelper, since this restorer
        // needs both.
        StateRestorerImpl(mainViewModel, activityResultHandler, LocaleConfigurator(this), navigationHelper)
    }

    /**
     * backNavigationHandler is declared below but is lazy, so declaration order does not matter;
     * it is built when this observer is.
     */
    val stepObserver: LifecycleObserver by lazy {
        ResumeFlowObserver(
            this,
            mainViewModel,
            supportFragmentManager,
            livenessController,
            faceCaptureState,
            backNavigationHandler
        )
    }

    /**
     * Makes its own BackActionNavigationUseCaseImpl, a separate instance from configLoader's,
     * built on the same main view model.
     */
    private val backNavigationHandler: BackNavigationUseCase by lazy {
        BackNavigationHandler(mainViewModel, supportFragmentManager, BackActionNavigationUseCaseImpl(mainViewModel), livenessController)
    }

    /**
     * Handles the back action of the SDK screens.
     */
    fun getNavigationHandler(): BackNavigationUseCase = backNavigationHandler

    /**
     * Starts the retake flow for the steps the result asks to retake.
     */
    val retakeStepsListener: RetakeStepsListener by lazy { RetakeStepsController(mainViewModel) }

    val errorObserver: ErrorObserverContract by lazy { SdkErrorObserver(this, mainViewModel) }

    /**
     * Starts liveness once the initial loading succeeds.
     */
    val loadingObserver: AuthenticationResultListener by lazy {
        // A new LivenessFlowHolder is made for this handler, on the same flowRepository that
        // livenessFlow uses.
        IdentificationResultHandler(this, mainViewModel, LivenessFlowHolder(this, mainViewModel, flowRepository))
    }

    /**
     * Decides between the restart dialog, the close-app dialog and navigating back when the user
     * asks to close.
     */
    val closeRequestHandler: DocumentSelectionNavigationUseCase by lazy {
        // RestartDialogPresenter gets its own back action instance; dialogHelper is the same
        // close-app dialog exposed above.
        DocumentSelectionNavigationHandler(
            mainViewModel,
            supportFragmentManager,
            RestartDialogPresenter(this, BackActionNavigationUseCaseImpl(mainViewModel)),
            dialogHelper
        )
    }

    val sessionFragmentHelper: FragmentNavigator by lazy { GallazaStepNavigator(mainViewModel) }

    /**
     * Moves on from country selection once document types are there: selects the only document
     * when document selection is skipped, otherwise opens document selection.
     */
    val audioRecorder: ExecutableAction by lazy {
        // The AuthenticationStatusChecker is created here and is used only by this navigator.
        DocumentSelectionNavigator(mainViewModel, AuthenticationStatusChecker(mainViewModel))
    }

    /**
     * Routes a camera-session back action to the screen it resolves to.
     */
    val configLoader: BackActionNavigationUseCase by lazy { BackActionNavigationUseCaseImpl(mainViewModel) }

    /**
     * The document camera screen currently shown, if any; it clears this when its view goes away.
     */
    var cameraSessionFragment: Fragment? = null

    /**
     * Controllers whose release() the host calls when it is destroyed.
     */
    val cameraController: CameraSessionController by lazy { CameraSessionController(this) }

    /**
     * Switches the face detection run on the camera frames, e.g. off while the user picks an image
     * instead of capturing.
     */
    val imageProcessor: FrameProcessingController by lazy {
        // Wraps the face detection use case held by the main view model, so the switch acts on
        // that shared instance.
        FrameProcessingController(mainViewModel.faceDetectionUseCase)
    }

    /**
     * Release clears pending uploads only while the activity is finishing, so recreation keeps
     * them.
     */
    val uploadController: PendingUploadsController by lazy { PendingUploadsController(this, mainViewModel) }

    /**
     * Shares noInternetDialogHandler, so release stops the same monitor the screens use.
     */
    val timerController: ConnectionTimerController by lazy { ConnectionTimerController(noInternetDialogHandler) }

    /**
     * Wraps sessionLoader, the same dialog that dialogObserver and livenessFailureHandler drive.
     */
    val soundController: ProcessingLoaderController by lazy { ProcessingLoaderController(sessionLoader) }

    val analyticsController: CrashReportController by lazy {
        // Given the main view model's logging repository, the same one checkReleaseBuild
        // initializes.
        CrashReportController(this, mainViewModel.loggingRepository)
    }

    /**
     * Keeps the background photos of each step until they are zipped for upload.
     */
    val fileStore: FileStore
        get() = mainViewModel.diProvider.uploadQueue

    /**
     * View model of the identification results screen; results come from the session's results
     * poller.
     */
    val verificationViewModel: IdentificationResultsViewModel by lazy {
        // As with faceCaptureState, the factory block runs only when no instance is held, so its
        // arguments are captured at first creation and kept across recreation.
        ViewModelProvider(this, viewModelFactory {
            initializer {
                // The retake handler is built from the session's results poller and registrator,
                // and retakeStepsListener is handed in too.
                IdentificationResultsViewModel(
                    mainViewModel.flowState,
                    UploadedPhotosStateProvider(mainViewModel.diProvider.getIdentificationStepsStateUIUseCase),
                    mainViewModel.identificationRegistrator,
                    mainViewModel.diProvider.identificationResultsService,
                    RetakeStepsHandler(
                        mainViewModel.diProvider.identificationResultsPoller,
                        mainViewModel.diProvider.identificationRegistrator
                    ),
                    mainViewModel.diProvider.storeIdentificationCallbackStatusRegular,
                    mainViewModel.diProvider.getIdentificationStepsStateUIUseCase,
                    rxSchedulers,
                    retakeStepsListener,
                    mainViewModel
                )
            }
        })[IdentificationResultsViewModel::class.java]
    }

    /**
     * Built on both the main view model and the cropping view model, so its first use also creates
     * sdkViewModel if needed.
     */
    private val documentReadyListener: DocumentReadyListener by lazy { DocumentResultHandler(mainViewModel, sdkViewModel) }

    /**
     * Selects the document the user picked on document selection.
     */
    fun getDocumentSelectionHandler(): DocumentReadyListener = documentReadyListener

    /**
     * Starts Sentry crash reporting; only release builds report.
     */
    fun checkReleaseBuild() {
        // BUILD_TYPE is a compile-time constant from the generated BuildConfig; init receives the
        // application context, not the activity.
        if (BuildConfig.BUILD_TYPE == "release") mainViewModel.loggingRepository.init(applicationContext)
    }

    /**
     * The loading dialog shown while the liveness ID check is processing.
     */
    val sessionLoader: LoadingDialogController by lazy { LoadingDialogControllerImpl(this, layoutInflater) }

    /**
     * Shows or hides the loading dialog as the liveness processing state changes.
     */
    val dialogObserver: AlertEventSource by lazy { AlertEventBinder(this, mainViewModel, sessionLoader) }

    /**
     * Ends the liveness ID check with the too-many-attempts error, its loading dialog dismissed.
     */
    val livenessFailureHandler: GenericErrorHandler by lazy { LivenessFailureHandler(this, mainViewModel, sessionLoader) }

    /**
     * Applies or cancels document updates that follow a document analysis.
     */
    val documentUpdatesObserver: MainNavigationObserver by lazy { MainViewModelNavigationObserver(this, mainViewModel) }

    /**
     * Restarts the session when an analysis result is accepted.
     */
    val importOutcomeObserver: RestartNavigationObserver by lazy {
        // Gets its own BackActionNavigationUseCaseImpl, as errorDialogPresenter does below.
        RestartViewModelNavigationObserver(this, mainViewModel, BackActionNavigationUseCaseImpl(mainViewModel))
    }

    val urjanetLoginObserver: UrjanetLoginObservable by lazy { UrjanetLoginObserver(this, mainViewModel) }

    /**
     * Acts on the navigation destinations the screens post.
     */
    val navigator: DocumentObserver by lazy { DocumentListObserver(this, mainViewModel, zoomIdCheckComponent) }

    /**
     * Routes liveness errors to the face authentication view model in face authentication, otherwise
     * to the main error handling.
     */
    val livenessErrorObserver: LivenessCancelListener by lazy {
        // Built on the same faceCaptureState and flowRepository instances held above.
        FaceAuthCallbackHandler(this, mainViewModel, faceCaptureState, flowRepository)
    }

    /**
     * Shows the error dialog whose OK restarts the flow.
     */
    val errorDialogPresenter: GallazaEventListener by lazy {
        ErrorDialogPresenter(this, BackActionNavigationUseCaseImpl(mainViewModel))
    }

    /**
     * Writes the result or error and the settings into the view model's saved state, which
     * eventTracker reads back when the activity is recreated.
     */
    val flowStateSaver: FlowStateSaver by lazy { FlowStateSaver(mainViewModel) }

    /**
     * Each controller is a lazy property, so any that was never used is built here just to be
     * released, together with what it wraps, such as the loading dialog controller or the network
     * monitor.
     */
    override fun onDestroy() {
        cameraController.release()
        uploadController.release()
        timerController.release()
        soundController.release()
        analyticsController.release()
        // Clearing after the releases and before super.onDestroy disposes payloadBuilder's pending
        // calls while the activity still exists.
        disposables.clear()
        super.onDestroy()
    }
}
