package com.gallaza.gallazaSdk.core.presentation.view

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.callback.GallazaResultDelivery
import app.callback.ResultCallback
import app.camera.CroppingAreaHolder
import app.camera.PhotoCropper
import app.faceauth.FaceAuthViewModel
import app.faceauth.state.FaceAuthResultStore
import app.faceauth.state.FaceAuthState
import app.gallaza.main.GallazaMainViewModel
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
import app.flow.GallazaFlowController
import app.sdk.init.LivenessFlowHolder
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import cropping.CameraCroppingViewModel
import gallaza.flow.ActivityBinder
import gallaza.flow.ActivityRequestHandler
import gallaza.flow.ActivityResultHandler
import gallaza.flow.AuthenticationResultListener
import gallaza.flow.BackActionNavigationUseCaseImpl
import gallaza.flow.BackNavigationHandler
import gallaza.flow.BackNavigationUseCase
import gallaza.flow.BundleSaver
import gallaza.flow.DocumentSelectionNavigationHandler
import gallaza.flow.DocumentSelectionNavigationUseCase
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
import io.reactivex.disposables.CompositeDisposable
import liveness.LivenessViewModel
import sdk.core.DefaultDispatcherProvider
import sdk.core.DefaultRxSchedulerProvider
import sdk.core.SdkViewModelFactory

typealias DIProvidingBaseActivity = GallazaActivity

typealias DiProvidingBaseActivity = GallazaActivity

typealias GallazaBaseActivity = GallazaActivity

/**
 * Base of the SDK's host activities. Holds the activity-scoped view models and the collaborators
 * the screens reach through their host; all are created on first use, after onCreate.
 */
open class GallazaActivity : AppCompatActivity() {

    private val rxSchedulers = DefaultRxSchedulerProvider()

    private val disposables = CompositeDisposable()

    private val apiService: ApiService by lazy {
        ApiServiceFactory.createApiService(GallazaController.getInstance().settings)
    }

    val mainViewModel: GallazaMainViewModel by lazy {
        ViewModelProvider(this, SdkViewModelFactory<GallazaMainViewModel>(application, this))[GallazaMainViewModel::class.java]
    }

    val flowRepository: LivenessViewModel by lazy {
        ViewModelProvider(this)[LivenessViewModel::class.java]
    }

    val faceCaptureState: FaceAuthViewModel by lazy {
        val settings = GallazaController.getInstance().settings
        ViewModelProvider(this, viewModelFactory {
            initializer {
                FaceAuthViewModel(
                    apiService,
                    NetworkModule.createApiService(settings),
                    rxSchedulers,
                    settings,
                    mainViewModel.internalLoggingHandler,
                    mainViewModel.diProvider.faceTecLivenessHandler,
                    FaceAuthState(),
                    FaceAuthResultStore(),
                    CompositeDisposable()
                )
            }
        })[FaceAuthViewModel::class.java]
    }

    internal val sdkViewModel: CameraCroppingViewModel by lazy {
        ViewModelProvider(this, viewModelFactory {
            initializer {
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

    lateinit var router: IdentificationNavigator

    /**
     * Delivers the identification result to the caller and finishes.
     */
    val navigationHelper: ResultCallback by lazy { GallazaResultDelivery(this, mainViewModel) }

    /**
     * Delivers the face authentication result to the caller and finishes.
     */
    val payloadBuilder: FaceAuthenticationResultHandler by lazy {
        FaceAuthenticationResultHandler(
            this,
            GallazaController.getInstance().settings,
            rxSchedulers,
            disposables,
            faceCaptureState.storeFaceAuthenticationCallbackStatusImpl,
            CancelFaceAuthenticationRepositoryImpl(apiService)
        )
    }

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

    val livenessController: SessionResetAction by lazy { SessionResetter(mainViewModel) }

    val noInternetDialogHandler: NetworkMonitor2 by lazy { NetworkMonitor2(this, mainViewModel) }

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
        GallazaResultObserver(mainViewModel, GallazaSuccessHandler(mainViewModel), GallazaErrorHandler(mainViewModel))
    }

    /**
     * Restarts navigation when the activity is recreated from a saved bundle.
     */
    val stateRestorer: BundleSaver by lazy {
        SdkViewRestoreHandler(RestartNavigationUseCaseImpl(livenessController, router, supportFragmentManager))
    }

    private val zoomIdCheckUseCaseProvider: GallazaFlowController by lazy { GallazaFlowController(this, mainViewModel) }

    /**
     * Checks picked files, forwards camera results to their fragments and any other result to the
     * FaceTec session result handling.
     */
    val activityResultHandler: ActivityResultHandler by lazy {
        UploadResultHandler(
            this,
            mainViewModel,
            zoomIdCheckUseCaseProvider,
            CameraPermissionResultHandler(
                this,
                ZoomResultDialogPresenter(this, mainViewModel, zoomIdCheckUseCaseProvider),
                zoomIdCheckUseCaseProvider
            ),
            mainViewModel.internalLoggingHandler
        )
    }

    /**
     * Rebuilds the SDK state from the view model's saved handle, or starts a new session.
     */
    val eventTracker: StateRestorer by lazy {
        StateRestorerImpl(mainViewModel, activityResultHandler, LocaleConfigurator(this), navigationHelper)
    }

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
        IdentificationResultHandler(this, mainViewModel, LivenessFlowHolder(this, mainViewModel, flowRepository))
    }

    /**
     * Decides between the restart dialog, the close-app dialog and navigating back when the user
     * asks to close.
     */
    val closeRequestHandler: DocumentSelectionNavigationUseCase by lazy {
        DocumentSelectionNavigationHandler(
            mainViewModel,
            supportFragmentManager,
            RestartDialogPresenter(this, BackActionNavigationUseCaseImpl(mainViewModel)),
            dialogHelper
        )
    }

    val sessionFragmentHelper: FragmentNavigator by lazy { GallazaStepNavigator(mainViewModel) }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
