package com.gallaza.gallazaSdk.faceauthentication.view

import android.os.Bundle
import app.ids.LayoutRes
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import com.gallaza.gallazaSdk.core.presentation.view.GallazaActivity
import com.gallaza.gallazaSdk.idenfycore.networking.Resource
import com.gallaza.gallazaSdk.idenfycore.networking.Status
import livedata.event.Event2
import livedata.event.EventObserver2
import app.liveness.LivenessFlowPresenter
import app.navigation2.FragmentNavigator
import app.session3.SessionState

/**
 * Hosts the face authentication flow, switching fragments in response to view model and face
 * capture state events.
 */
class FaceAuthenticationActivity : GallazaActivity() {

    private val dialogHelper = FragmentNavigator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.faceAuthentication)

        val settings = GallazaController.getInstance().settings
        // Must run before setUpFragment, which passes mainViewModel into the presenter.
        mainViewModel.initialize(settings, SessionState(), false, navigationHelper)

        setUpFragment()

        observeViewModel()
        // Runs after observers are registered, so events raised from here on reach them.
        releaseResources()

        lifecycleBinder.bind()

        // Starts only after the lifecycle binding and observers are in place.
        livenessFlow.start()

        fileStore.initialize()
    }

    private fun handleResource(resource: Resource<*>?) {
        // A null resource is ignored, leaving the current screen as it is.
        resource ?: return
        when (resource.status) {
            Status.SUCCESS -> {
                setUpFragment()
                // Raising a retry event after success shows the face authentication screen through
                // the retryState observer.
                this.faceCaptureState.retryState.value = Event2(true)
            }
            Status.LOADING -> {
                dialogHelper.showSplashScreen(this.supportFragmentManager)
            }
            else -> {}
        }
    }

    private fun observeViewModel() {
        this.mainViewModel.authenticationResultLiveData.observe(this) { resource ->
            handleResource(resource)
        }

        // EventObserver2 wraps each event so a repeated delivery, such as after rotation, does not
        // show the screen twice.
        this.faceCaptureState.retryState.observe(this, EventObserver2 { value ->
            if (value) {
                dialogHelper.showFaceAuthentication(this.supportFragmentManager)
            }
        })

        this.faceCaptureState.resultState.observe(this, EventObserver2 { value ->
            if (value) {
                dialogHelper.showResults(this.supportFragmentManager)
            }
        })

        this.faceCaptureState.errorState.observe(this, EventObserver2 { response ->
            this.faceCaptureState.resetOnError(this, response)
        })

        this.faceCaptureState.faceMatchState.observe(this, EventObserver2 { value ->
            dialogHelper.showLanguageSelection(this.supportFragmentManager)
        })

        this.faceCaptureState.tokenState.observe(this, EventObserver2 { value ->
            dialogHelper.showFaceCamera(this.supportFragmentManager)
        })

        this.mainViewModel.cameraPermissionState.observe(this, EventObserver2 { value ->
            if (value) {
                dialogHelper.showCameraPermission(this.supportFragmentManager)
            } else {
                dialogHelper.hideCameraPermission(this.supportFragmentManager)
            }
        })

        this.faceCaptureState.livenessState.observe(this, EventObserver2 { value ->
            if (value) {
                dialogHelper.showFacePhotoResult(this.supportFragmentManager)
                // The timeout runs only while the photo result is shown and stops when it is
                // hidden.
                this.mainViewModel.diProvider.timeoutHandler.start()
            } else {
                dialogHelper.hideFacePhotoResult(this.supportFragmentManager)
                this.mainViewModel.diProvider.timeoutHandler.stop()
            }
        })
    }

    private fun setUpFragment() {
        // Returns early once a session token exists, so a SUCCESS result does not replace the
        // running presenter.
        if (sessionToken != null) return

        session = LivenessFlowPresenter(
            context = this@FaceAuthenticationActivity,
            livenessViewModel = flowRepository,
            mainViewModel = mainViewModel,
            faceCaptureState = faceCaptureState,
            faceTecLivenessHandler = mainViewModel.diProvider.faceTecLivenessHandler,
            layoutInflater = layoutInflater
        )
    }
}
