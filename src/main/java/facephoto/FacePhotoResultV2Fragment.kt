/*
 * Shows the selfie that the face camera's cropping produced and lets the user send it or take
 * another. onViewCreated wires everything. It takes the main view model from the hosting
 * GallazaActivity, keeps the bitmap in a fragment-scoped CroppingPhotoState, and fills the image
 * view from the SDK view model's cropping result. Next runs onNextButtonClicked, which uploads
 * through the main view model. Retake, the on-screen back button and the system back all end in
 * retakePhoto, which clears the bitmap and removes this screen through the activity's router. The
 * host must be a GallazaActivity, or the casts throw.
 */
package facephoto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import app.camera.result.CameraSessionResult
import app.R
import app.gallaza.main.GallazaMainViewModel
import app.result.Result2
import base.BaseSdkFragment
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import com.gallaza.gallazaSdk.core.domain.models.GallazaUploadItem
import com.gallaza.gallazaSdk.core.presentation.view.GallazaActivity
import cropping.CroppingPhotoState
import gallaza.documentflow.Step2

/**
 * Shows the captured selfie with retake and next buttons. Next uploads the photo for the current
 * step; subclasses change what next, back and clearing the capture do.
 */
open class FacePhotoResultV2Fragment : BaseSdkFragment() {

    /**
     * Assigned in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var mainViewModel: GallazaMainViewModel

    /**
     * Scoped to this fragment, so the photo survives configuration changes but not removal.
     */
    internal lateinit var photoResult: CroppingPhotoState

    /**
     * Stays null until setCurrentStep is called. onNextButtonClicked then falls back to the main
     * view model's current step.
     */
    private var currentStep: Step2? = null

    /**
     * Enabled from the start. It is registered against the view lifecycle in onViewCreated, so it
     * stops catching back presses once the view is destroyed.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

    fun setCurrentStep(step: Step2) {
        currentStep = step
    }

    /**
     * Uploads the shown photo for the step set, else the flow's current step, and routes on as a
     * document photo's review does; without a photo nothing is sent.
     */
    open fun onNextButtonClicked() {
        val bitmap = photoResult.bitmap ?: return
        // Example: with no step set and getCurrentStep() returning null, the click returns here
        // and nothing is uploaded.
        val step = currentStep?.name ?: mainViewModel.getCurrentStep() ?: return
        val item = GallazaUploadItem.BitmapUpload(bitmap, false)
        mainViewModel.uploadPhoto(item, step, SkipAnalysisEnum.NotUsing)
        mainViewModel.handleUploadedItem(item)
    }

    /**
     * Drops the shown photo and leaves the result screen so the camera can take a new one.
     */
    fun retakePhoto(reason: String?) {
        // Once this is cleared, a next click returns at once until a new cropping result sets a
        // bitmap again.
        photoResult.bitmap = null
        clearCaptureState()
    }

    /**
     * The on-screen back button and the system back both call this, so an override changes both.
     */
    open fun onBackPressed() {
        retakePhoto(null)
    }

    /**
     * Removes this result screen; the face camera below it is shown again.
     */
    open fun clearCaptureState() {
        (activity as GallazaActivity).router.removeFaceCameraResult(parentFragmentManager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_document_photo_result_v2, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainViewModel = (activity as GallazaActivity).mainViewModel
        photoResult = ViewModelProvider(this)[CroppingPhotoState::class.java]
        // The face camera's photo as its cropping made it (the cropping's result, which opens this
        // screen or, in face authentication, arrives once it is open) is shown and kept.
        (activity as GallazaActivity).sdkViewModel.getCroppingResultLiveData().observe(viewLifecycleOwner) { cropped ->
            ((cropped as? Result2.Success)?.data as? CameraSessionResult.CameraSessionImageResult)?.documentImage?.let { photoResult.bitmap = it }
            // A failed or non-image result leaves the earlier bitmap in place, and that bitmap is
            // shown again.
            photoResult.bitmap?.let {
                view.findViewById<ImageView>(R.id.document_photo_result_image).setImageBitmap(it)
            }
        }
        view.findViewById<View>(R.id.photo_result_next_step).setOnClickListener { onNextButtonClicked() }
        view.findViewById<View>(R.id.photo_result_retake_photo).setOnClickListener { retakePhoto(null) }
        view.findViewById<View>(R.id.common_back_button).setOnClickListener { onBackPressed() }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }
}
