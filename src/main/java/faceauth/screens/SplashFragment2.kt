/*
 * Opens face authentication from a splash screen. onCreate takes the main view model, the flow
 * host and the face view model from the hosting activity. After the view is created and a
 * DelayConfig.delayMs wait on the main looper, it replaces the settings' auth token with the face
 * authentication token and calls fetchTokenInfo with it. When fetchTokenInfo invokes its callback,
 * a Resource.success(null) is posted to authenticationResultLiveData. Back presses do nothing
 * while the splash is shown.
 */
package faceauth.screens

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.OnBackPressedCallback
import app.ids.LayoutRes
import app.backnav.BaseFragment2
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity
import com.gallaza.gallazaSdk.idenfycore.networking.Resource
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import app.faceauth.FaceAuthViewModel
import liveness.LivenessViewModel
import app.gallaza.main.GallazaMainViewModel
import timing.DelayConfig

class SplashFragment2 : BaseFragment2() {
    /**
     * Assigned in onCreate from mainViewModel.internalLoggingHandler; the lifecycle logs use ?.
     * and skip when it is null.
     */
    private var loggingUseCase :GallazaInternalLoggingHandlerUseCase?=null
    /*
     * VM
     */
    private lateinit var mainViewModel: GallazaMainViewModel
    private lateinit var flowHost: LivenessViewModel
    private lateinit var viewModel: FaceAuthViewModel

    class SplashBackCallback : OnBackPressedCallback (true) {
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            // Do nothing
        }
    }

    private val splashOnBackPressedCallback  = SplashBackCallback()

    override val backCallback: OnBackPressedCallback
        get() = splashOnBackPressedCallback




    private fun startFaceAuthentication() {
        // Uses whatever token the settings hold at call time, so it must run after the token swap
        // in the delayed runnable.
        viewModel.fetchTokenInfo(mainViewModel.gallazaSettings.authToken) {
            // Posts a success with no payload; observers of authenticationResultLiveData get only
            // the signal that the token step finished.
            mainViewModel.authenticationResultLiveData.value = Resource.success(null)
        }
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(
            savedInstanceState
        )
        // Resolved in onCreate, before the view exists, so the view models are ready for the
        // delayed runnable and the lifecycle logging; each cast throws if the host is a different
        // activity.
        mainViewModel =
            (activity as FaceAuthenticationActivity).mainViewModel
        flowHost =
            (activity as FaceAuthenticationActivity).flowRepository
        viewModel =
            (activity as FaceAuthenticationActivity).faceCaptureState
        loggingUseCase = mainViewModel.internalLoggingHandler

    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        return inflater.inflate(
            LayoutRes.faceAuthenticationSplash,
            container,
            false
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Logs the lifecycle event under the face-authentication tag.
        loggingUseCase?.logEvent(
            GallazaLoggingTypeEnum.FACEAUTHENTICATION.tag,
            "Splash - onDestroy"
        )    }

    override fun onResume() {
        super.onResume()
        loggingUseCase?.logEvent(
            GallazaLoggingTypeEnum.FACEAUTHENTICATION.tag,
            "Splash - onResume"
        )
    }

    override fun onViewCreated(
        view: android.view.View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        /*
          Switch to the face authentication token before starting
         */
        Handler(
            Looper.getMainLooper()
        ).postDelayed(
            {

                // Overwrites the shared settings token, so any later read of
                // gallazaSettings.authToken sees the face authentication token; the swap happens
                // only after the delay, not at view creation.
                mainViewModel.gallazaSettings.authToken =
                    mainViewModel.gallazaSettings.faceAuthenticationInitialization.faceAuthenticationToken
                startFaceAuthentication()
            },
            DelayConfig.delayMs
            )
    }
}
