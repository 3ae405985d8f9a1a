/*
 * Turns a camera permission result into a UI state for a fragment and limits how often the request
 * is retried. requestCameraPermission uses up one of three retries per launch,
 * resolveCameraPermission reads the retries left, and resetRetryCount restores all three.
 */
package app.permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import ui.state.UiState

class CameraPermissionHelper(private val fragment: Fragment) {
    /**
     * Starts at 3 and drops by one before each launch, so after three requests a further denial
     * resolves to Success.
     */
    private var retryCount = 3

    /**
     * Granted gives Idle. On M and above with no rationale to show, it gives Success. Otherwise it
     * gives Loading while retries remain, and Success once none are left.
     */
    fun resolveCameraPermission(isGranted: Boolean): UiState =
        if (isGranted) {
            UiState.Idle
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                if (retryCount > 0) UiState.Loading else UiState.Success
            } else {
                UiState.Success
            }
        } else {
            // Below M there is no rationale check, so only the retry count decides.
            if (retryCount > 0) UiState.Loading else UiState.Success
        }

    fun requestCameraPermission(requestMultiplePermissions: ActivityResultLauncher<String>) {
        retryCount--
        requestMultiplePermissions.launch(Manifest.permission.CAMERA)
    }

    /**
     * The visibility and activity checks run first and short-circuit, so requireContext is reached
     * only while the fragment is attached.
     */
    fun hasCameraPermission(): Boolean =
        fragment.isVisible && fragment.activity != null && (ContextCompat.checkSelfPermission(
            fragment.requireContext(),
            Manifest.permission.CAMERA,
        ) == PackageManager.PERMISSION_GRANTED)

    fun resetRetryCount() {
        retryCount = 3
    }
}
