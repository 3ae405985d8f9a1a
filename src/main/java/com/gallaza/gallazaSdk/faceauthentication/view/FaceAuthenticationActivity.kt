/*
 * Runs the face authentication screen flow. onCreate passes the SDK settings to the main view
 * model and creates the liveness presenter once. It then registers observers and, on first
 * creation only, posts a loading resource so the splash screen shows. Each observed event stream
 * maps to one FragmentNavigator call that swaps the visible screen. A SUCCESS resource fires a
 * retry event that leads to the face authentication screen.
 */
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

class FaceAuthenticationActivity : GallazaActivity() {

    /**
     * One navigator per activity, shared by every observer, so all screen swaps go through the
     * same supportFragmentManager.
     */
    private val fragmentNavigator = FragmentNavigator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.faceAuthentication)

        val settings = GallazaController.getInstance().settings
        mainViewModel.onActivityCreated(settings, SessionState(), false, navigationHelper)

        // Runs before the observers exist; the guard in setUpFragment makes the later call on
        // SUCCESS do nothing once a session is set.
        setUpFragment()

        observeViewModel()
        // The token check starts: the splash shows while it checks the token's type.
        if (savedInstanceState == null) mainViewModel.authenticationResultLiveData.value = Resource.loading(null)
        // Runs after observers are registered, so the liveness errors it routes to errorState reach
        // them.
        livenessErrorObserver.onCancelled()

        lifecycleBinder.bindLifecycleOwner(this)

        livenessFlow.notifyReady()

        fileStore.initialize()
    }

    /**
     * A null resource is ignored, and any status other than SUCCESS or LOADING, such as an error,
     * changes no screen here.
     */
    private fun handleResource(resource: Resource<*>?) {
        resource ?: return
        when (resource.status) {
            Status.SUCCESS -> {
                setUpFragment()
                // Posting true here reaches the retryState observer below, which shows the face
                // authentication screen.
                this.faceCaptureState.retryState.value = Event2(true)
            }
            Status.LOADING -> {
                fragmentNavigator.showSplashScreen(this.supportFragmentManager)
            }
            else -> {}
        }
    }

    private fun observeViewModel() {
        this.mainViewModel.authenticationResultLiveData.observe(this) { resource ->
            handleResource(resource)
        }

        // Only a true value navigates; false is received but leaves the current screen in place.
        this.faceCaptureState.retryState.observe(this, EventObserver2 { value ->
            if (value) {
                fragmentNavigator.showFaceAuthentication(this.supportFragmentManager)
            }
        })

        this.faceCaptureState.resultState.observe(this, EventObserver2 { value ->
            if (value) {
                fragmentNavigator.showResults(this.supportFragmentManager)
            }
        })

        this.faceCaptureState.errorState.observe(this, EventObserver2 { response ->
            this.faceCaptureState.resetOnError(this, response)
        })

        // The event's value is not read, so any emission opens language selection.
        this.faceCaptureState.faceMatchState.observe(this, EventObserver2 { value ->
            fragmentNavigator.showLanguageSelection(this.supportFragmentManager)
        })

        this.faceCaptureState.tokenState.observe(this, EventObserver2 { value ->
            fragmentNavigator.showFaceCamera(this.supportFragmentManager)
        })

        this.mainViewModel.cameraPermissionState.observe(this, EventObserver2 { value ->
            if (value) {
                fragmentNavigator.showCameraPermission(this.supportFragmentManager)
            } else {
                fragmentNavigator.hideCameraPermission(this.supportFragmentManager)
            }
        })

        // The timeout handler is started and stopped together with the photo result screen, so it
        // runs only while that screen is meant to be shown.
        this.faceCaptureState.livenessState.observe(this, EventObserver2 { value ->
            if (value) {
                fragmentNavigator.showFacePhotoResult(this.supportFragmentManager)
                this.mainViewModel.diProvider.timeoutHandler.start()
            } else {
                fragmentNavigator.hideFacePhotoResult(this.supportFragmentManager)
                this.mainViewModel.diProvider.timeoutHandler.stop()
            }
        })
    }

    private fun setUpFragment() {
        // Keeps a single LivenessFlowPresenter per activity instance, even though both onCreate
        // and the SUCCESS branch call this method.
        if (session != null) return

        session = LivenessFlowPresenter(
            activity = this@FaceAuthenticationActivity,
            livenessesViewModel = flowRepository,
            gallazaMainViewModel = mainViewModel,
            faceAuthenticationViewModel = faceCaptureState,
            handleZoomSDKCallbackUseCase = mainViewModel.diProvider.faceTecLivenessHandler,
            layoutInflater = layoutInflater
        )
    }
}
