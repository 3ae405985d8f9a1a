/*
 * Reacts when the camera preview becomes inactive: it logs, decrements a step counter and, once
 * the remaining value reaches zero or less, decides where the flow goes. No navigation happens
 * while an authentication or face authentication results fragment is present. Face authentication
 * resets the session and posts a retry event; other flows either navigate back or set the resume
 * flag to false.
 */
package gallaza.flow

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.faceauth.FaceAuthViewModel
import app.gallaza.main.GallazaMainViewModel
import app.logging2.Logger
import com.gallaza.gallazaSdk.core.presentation.view.GallazaActivity
import livedata.event.Event2

class ResumeFlowObserver(private val activity: AppCompatActivity, private val viewModel: GallazaMainViewModel, private val fragmentManager: FragmentManager, private val removeFragmentsUseCase: SessionResetAction, private val faceAuthViewModel: FaceAuthViewModel, private val navigateAfterBackgroundUseCase: BackNavigationUseCase) : LifecycleObserver {
    override fun startObserving() {
        viewModel.cameraPreviewVisibility().observe(activity) { isCameraPreviewActive ->
            handleCameraPreviewState(isCameraPreviewActive)
        }
    }

    private fun handleCameraPreviewState(isCameraPreviewActive: Boolean?) {
        // Only an explicit false acts; null and true are ignored.
        if (isCameraPreviewActive != null && !isCameraPreviewActive) {
            onResumeCameraPreviewActivityFromLifecycleOwner()
            checkPreviewTimeout()
        }
    }

    private fun checkPreviewTimeout() {
        // The counter is decremented before it is read, so this call's own decrement counts toward
        // the timeout.
        viewModel.nfcStepsLiveData.decrement()
        val stepTime: Long = viewModel.nfcStepsLiveData.remaining()
        // Zero and negative values both count as a timeout.
        val timeoutOccurred: Boolean = stepTime <= 0L

        if (timeoutOccurred) {
            navigateAfterResume()
        }
    }

    private fun navigateAfterResume() {
        val isInAuthentication: Boolean = fragmentManager.findFragmentByTag("AuthenticationFragment") != null
        val isFaceAuthenticationActive: Boolean = fragmentManager.findFragmentByTag("FaceAuthenticationResultsFragment") != null

        val shouldNavigate: Boolean = !isInAuthentication && !isFaceAuthenticationActive
        if (shouldNavigate) {
            val isFaceAuth: Boolean = viewModel.gallazaSettings.faceAuthenticationInitialization.isFaceAuthentication
            if (isFaceAuth) {
                // The session is reset before the retry event is posted.
                removeFragmentsUseCase.reset()
                faceAuthViewModel.retryState.setValue(Event2(true))
            } else {
                // Navigates back only when the resume flag is exactly false and the activity is
                // not initialized; a null resume value takes the else branch.
                val shouldNavigateAfterBackground: Boolean = viewModel.resumeFlowState.value == false && !(activity as GallazaActivity).initialized

                if (shouldNavigateAfterBackground) {
                    navigateAfterBackgroundUseCase.navigateBack()
                } else {
                    viewModel.updateResumeFlowState(false)
                }
            }
        }
    }

    private fun onResumeCameraPreviewActivityFromLifecycleOwner() {
        Logger.logInfo("onResumeCameraPreviewActivityFromLifecycleOwner")
    }
}
