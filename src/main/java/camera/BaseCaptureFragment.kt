/*
 * Shared base for capture screens that wires the main, cropping, camera-session and instruction
 * view models, tracks camera permission and decodes picked images into bitmaps. onCreate takes the
 * main view model and its logging handler from the host activity, which must be a
 * DIProvidingBaseActivity or the cast throws. onViewCreated then builds the permission helper and
 * the other view models. The permission flag is refreshed in onViewCreated and on every onStart,
 * so a grant made while the fragment was stopped shows up in isReady.
 */
package camera

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import base.BaseSdkFragment
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import cropping.CameraCroppingViewModel
import gallaza.documentflow.Step2 as Step
import livedata.event.Event2 as Event
import app.instruction.InstructionViewModel
import app.gallaza.main.GallazaMainViewModel as MainViewModel
import app.permission.CameraPermissionHelper
import app.camera3.CameraViewModel
import java.io.IOException

open class BaseCaptureFragment : BaseSdkFragment() {

    lateinit var permissionsDelegateUtil: CameraPermissionHelper

    /**
     * Only written by updatePermissionState, and read from outside through isReady.
     */
    private var ready = false
    val isReady: Boolean
        get() = ready

    internal lateinit var cameraCroppingViewModel: CameraCroppingViewModel

    protected lateinit var gallazaMainViewModel: MainViewModel

    protected lateinit var instructionViewModel: InstructionViewModel

    protected lateinit var cameraSessionViewModel: CameraViewModel

    protected lateinit var currentStep: Step

    protected val handler = Handler(Looper.getMainLooper())

    protected var loggingHandler: GallazaInternalLoggingHandlerUseCase? = null

    /**
     * Reads permissionsDelegateUtil, so it must run after onViewCreated has created the helper;
     * onStart comes after onViewCreated, so it meets this.
     */
    private fun updatePermissionState() {
        ready = permissionsDelegateUtil.hasCameraPermission()
    }

    /**
     * Resets the helper's retry count first, so the permission screen opened by the Event posted
     * to the main view model starts from a fresh count.
     */
    protected fun requestPermissionsAgain() {
        permissionsDelegateUtil.resetRetryCount()
        gallazaMainViewModel.permissionsScreenEvent().setValue(Event(true))
    }

    @Throws(IOException::class)
    protected fun decodeBitmap(selectedPhotoUri: Uri): Bitmap {
        // Below API 28 the older MediaStore getBitmap is used and ImageDecoder from API 28 on;
        // either path may throw IOException, which the annotation declares for Java callers.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            MediaStore.Images.Media.getBitmap(requireContext().contentResolver, selectedPhotoUri)
        } else {
            val source = ImageDecoder.createSource(requireContext().contentResolver, selectedPhotoUri)
            ImageDecoder.decodeBitmap(source)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so vector support is on before any of this fragment's layouts
        // are inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        super.onCreate(savedInstanceState)
        gallazaMainViewModel = (activity as DIProvidingBaseActivity).mainViewModel
        loggingHandler = gallazaMainViewModel.internalLoggingHandler
    }

    override fun onStart() {
        super.onStart()
        updatePermissionState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        permissionsDelegateUtil = CameraPermissionHelper(this)
        cameraCroppingViewModel = (activity as DIProvidingBaseActivity).sdkViewModel
        // The camera session model is scoped to this fragment, while the instruction model is
        // scoped to the activity and so is shared with other fragments of that activity.
        cameraSessionViewModel = ViewModelProvider(this).get(CameraViewModel::class.java)
        instructionViewModel = ViewModelProvider(requireActivity()).get(InstructionViewModel::class.java)
        updatePermissionState()
    }
}
