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
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import cropping.CameraCroppingViewModel
import gallaza.flow.ActivityBinder
import gallaza.flow.ActivityRequestHandler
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
    var session: LivenessView? = null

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

    val activityHolder: ActivityBinder by lazy { GallazaDialogController(mainViewModel) }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
