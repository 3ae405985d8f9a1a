/*
 * Coordinates photo cropping for a document camera session and publishes the outcomes through
 * LiveData. Button enablement comes from an Rx event stream subscribed at construction and from
 * the show*State methods, and both write the same croppingState value. A crop runs either through
 * cropPhoto, which bundles the crop-area holder and flow state into a CroppingModel and crops on a
 * background dispatcher, or through a view callback that hands over an already cropped bitmap.
 * Both paths post a Success image result, while showPhotoUri posts a PDF result. Rectangle
 * coordinates are shared state: they are set from outside and read whenever a result is built.
 */
package cropping

import android.graphics.Bitmap
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.buttons.ButtonsEnabledState
import app.buttons.CroppingArea
import app.buttons.CroppingModel
import app.buttons.RectangleCoordinates
import app.camera.CroppingAreaHolder
import app.camera.PhotoCropper
import app.camera.result.CameraSessionResult
import app.camera.result.CameraSessionResult.CameraSessionImageResult
import app.camera.result.CameraSessionResult.CameraSessionPdfResult
import app.camera2.PhotoTakingType
import app.capture.CaptureResult
import app.gallaza.main.GallazaMainViewModel
import app.photo.BitmapPhoto
import app.result.Result2
import app.result.Result2.Loading
import app.result.Result2.Success
import camera2.CameraEventSource
import capture.ui.DocumentCameraController
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.presentation.model.PhotoToCroppingType
import com.gallaza.gallazaSdk.camerasession.documentscamerasession.smartidautocapture.utils.GarreTecKeys
import com.gallaza.gallazaSdk.uicomponents.uploadviewcropping.InstaCropperView
import geometry2.ViewSize
import gallaza.documentflow.Step2
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import livedata.event.Event2
import sdk.core.DispatcherProvider
import sdk.core.RxSchedulerProvider

internal class CameraCroppingViewModel(
    private val kotlinCoroutinesDispatchers: DispatcherProvider,
    val croppingPhotosCroppingAreaStore: CroppingAreaHolder,
    private val gallazaMainViewModel: GallazaMainViewModel,
    private val cameraDataStateStore: CameraEventSource,
    private val rxJavaUtils: RxSchedulerProvider,
    private val croppingPhotosUseCase: PhotoCropper,
    val smartIDCaptureFeature: DocumentCameraController = DocumentCameraController()
) : ViewModel() {

    /**
     * Holds the single event-stream subscription so onCleared can release it with the ViewModel.
     */
    private val disposables = CompositeDisposable()

    init {
        subscribeToCropResults()
    }

    /**
     * Observers see Loading while a crop is running, then Success holding either an image or a PDF
     * result.
     */
    private val croppingResult = MutableLiveData<Result2<CameraSessionResult>>()
    private val croppingState = MutableLiveData<ButtonsEnabledState>()
    /**
     * Replaced only through setRectangleCoordinates and copied into every image result.
     */
    private var rectangleCoordinates = RectangleCoordinates(0, 0, 0, 0)

    private fun subscribeToCropResults() {
        // Events are read on the io scheduler but delivered on the main scheduler, because
        // LiveData.setValue must run on the main thread.
        disposables.add(cameraDataStateStore.getEvents()
            .subscribeOn(rxJavaUtils.ioScheduler)
            .observeOn(rxJavaUtils.mainScheduler)
            .subscribe(
                { buttonsEnabledState -> onCroppingStateChanged(buttonsEnabledState) },
                { throwable -> ignoreError(throwable) }
            ))
    }


    private fun cropImage(
        croppingModel: CroppingModel
    ) {
        // Loading is posted synchronously before the coroutine starts, so observers never see the
        // previous Success while the new crop is pending.
        resetCroppingResult()

        viewModelScope.launch {

            // Cropping runs on the injected dispatcher, and the await below resumes on
            // viewModelScope, so the LiveData is written back on the main thread.
            val croppedPhotoDeferred = async(kotlinCoroutinesDispatchers.dispatcher) {
                croppingPhotosUseCase.cropPhoto(
                    croppingArea = croppingModel.croppingArea,
                    bitmapPhoto = croppingModel.bitmapPhoto,
                    cameraPreviewSize = croppingModel.cameraPreviewSize,
                    photoToCroppingType = croppingModel.photoToCroppingType,
                    rotationDegrees = croppingModel.ratio,
                    cameraLibraryEnum = croppingModel.cameraLibraryEnum
                )
            }

            val croppedPhoto = croppedPhotoDeferred.await()
            croppingResult.setValue(
                Success(
                    CameraSessionImageResult(
                        documentImage = croppedPhoto,
                        currentDocumentStep = croppingModel.currentDocumentStep,
                        croppingArea = croppingModel.croppingArea,
                        rectangleCoordinates = getRectangleCoordinates(),
                        cameraLibraryEnum = croppingModel.cameraLibraryEnum,
                        isImageUploaded = croppingModel.isImageUploaded
                    )
                )
            )
        }
    }

    /**
     * Builds the model from the caller's arguments plus current shared state. For example, with
     * currentDocumentStep left null and a document class whose currentStepName is set, that step
     * name is used, and zoom counts as disabled when flowState is null.
     */
    fun cropPhoto(
        bitmapPhoto: BitmapPhoto,
        cameraPreviewSize: ViewSize,
        photoToCroppingType: PhotoToCroppingType,
        isImageUploaded: Boolean,
        ratio: Double = -0.0,
        currentDocumentStep: String? = null,
        cameraLibraryEnum: PhotoTakingType
    ) {

        cropImage(
            CroppingModel(
                gallazaSettings = gallazaMainViewModel.gallazaSettings,
                hasPartnerEnabledZoom = gallazaMainViewModel.flowState?.isZoomLivenessEnabled()
                    ?: false,
                croppingArea = croppingPhotosCroppingAreaStore.croppingArea,
                rectangleCoordinates = rectangleCoordinates,
                bitmapPhoto = bitmapPhoto,
                cameraPreviewSize = cameraPreviewSize,
                photoToCroppingType = photoToCroppingType,
                isImageUploaded = isImageUploaded,
                ratio = ratio,
                currentDocumentStep = currentDocumentStep
                    ?: gallazaMainViewModel.currentDocumentStore.getDocumentClass()?.currentStepName,
                cameraLibraryEnum = cameraLibraryEnum
            )
        )
    }

    fun setRectangleCoordinates(rectangleCoordinates: RectangleCoordinates) {
        this.rectangleCoordinates = rectangleCoordinates
    }

    fun submitPhotoBytes(bitmap: ByteArray) {
        val gallazaFlowState = gallazaMainViewModel.flowState!!
        // Bytes are queued only when the partner records identification or the current step is a
        // secure front or back step; otherwise nothing happens. The !! calls throw if flowState or
        // the current step is null.
        if (!(gallazaFlowState.partnerInfo.recordIdentification
                    || gallazaMainViewModel.flowState!!.isSecureFrontOrBackStep(
                gallazaMainViewModel.getCurrentStep()!!
            ))
        ) return

        val currentStepInteger = gallazaMainViewModel.currentDocumentStore.getDocumentClass()
            ?.currentStepPosition ?: -1
        // A missing document class gives -1, so the photo is not queued and an error event is
        // logged instead.
        if (currentStepInteger != -1) {
            gallazaMainViewModel.getPhotoUploadDelegate()!!.addPhoto(
                bitmap,
                gallazaMainViewModel.currentDocumentStore.getDocumentClass()!!.currentStepName
            )
        } else {
            gallazaMainViewModel.internalLoggingHandler.logEvent(
                GallazaLoggingTypeEnum.ERROREVENT.tag,
                "currentStepInteger = - 1",
                Throwable("currentStepInteger = - 1")
            )
        }
    }

    fun isCaptureAllowed(currentStep: Step2): Boolean {
        // All four conditions must hold, for example a registrator reporting 0 max retries blocks
        // capture. Because && short-circuits, the registrator is only dereferenced when the first
        // three conditions pass.
        return gallazaMainViewModel.flowState!!.usesGarreTec() && smartIDCaptureFeature.ready && currentStep is Step2.SimpleStep && gallazaMainViewModel.identificationRegistrator!!
            .getMaxRetries() > 0
    }

    fun createBitmapCallback(): InstaCropperView.BitmapCallback {
        // Coordinates and step name are taken when the callback is created, not when it fires
        val rectangleCoordinates = rectangleCoordinates
        val currentStep = gallazaMainViewModel.currentDocumentStore.getDocumentClass()?.currentStepName
        return InstaCropperView.BitmapCallback { croppedBitmap ->
            onBitmapCropped(
                currentStep,
                rectangleCoordinates,
                croppedBitmap
            )
        }
    }

    /**
     * Results from the cropping view are always marked as uploaded ManualType captures with an
     * empty CroppingArea, whatever the crop-area holder holds.
     */
    private fun onBitmapCropped(
        currentStep: String?,
        rectangleCoordinates: RectangleCoordinates,
        croppedBitmap: Bitmap
    ) {
        gallazaMainViewModel.internalLoggingHandler.logEvent(
            GallazaLoggingTypeEnum.UPLOADSESSION.tag,
            "PhotoCropped"
        )
        // Unlike cropImage, no Loading is posted first, so observers go straight to Success.
        croppingResult.setValue(
            Success(
                CameraSessionImageResult(
                    documentImage = croppedBitmap,
                    currentDocumentStep = currentStep,
                    croppingArea = CroppingArea(),
                    rectangleCoordinates = rectangleCoordinates,
                    cameraLibraryEnum = PhotoTakingType.ManualType,
                    isImageUploaded = true
                )
            )
        )
    }

    private fun onCroppingStateChanged(buttonsEnabledState: ButtonsEnabledState?) {
        // A null state from the stream is passed on as is.
        croppingState.setValue(buttonsEnabledState)
    }

    private fun ignoreError(throwable: Throwable) {
    }

    fun clearResult() {
        // Sends an event holding null so capture observers treat it as an empty result instead of
        // re-reading the last document.
        smartIDCaptureFeature.documentLiveData.setValue(Event2(null))
    }

    /**
     * The crop-area setters change the holder that cropPhoto reads, so they must run before
     * cropPhoto for the new bounds to apply.
     */
    fun setCropAreaTop(value: Float) = croppingPhotosCroppingAreaStore.setTop(value)

    fun setCropAreaBottom(value: Float) = croppingPhotosCroppingAreaStore.setBottom(value)

    fun setCropAreaLeft(value: Float) = croppingPhotosCroppingAreaStore.setLeft(value)

    fun setCropAreaRight(value: Float) = croppingPhotosCroppingAreaStore.setRight(value)

    fun setCropAreaHeight(value: Float) = croppingPhotosCroppingAreaStore.setHeight(value)

    fun showPhotoUri(uri: Uri) {
        // Posts a PDF result directly with no Loading step and no crop.
        croppingResult.setValue(Success(CameraSessionPdfResult(uri)))
    }

    fun startSmartIdCapture(activity: AppCompatActivity, path: String) =
        smartIDCaptureFeature.start(activity, path, GarreTecKeys.apiKey())

    fun getCroppingState(): LiveData<ButtonsEnabledState> = croppingState

    /**
     * All buttons are disabled.
     */
    fun showDefaultState() {
        croppingState.setValue(
            ButtonsEnabledState.AllButtonsDisabled()
        )
    }

    /**
     * All buttons are enabled.
     */
    fun showIdleState() {
        croppingState.setValue(
            ButtonsEnabledState.AllButtonsEnabled()
        )
    }

    /**
     * Only the camera session buttons are enabled.
     */
    fun showSubmitState() {
        croppingState.setValue(
            ButtonsEnabledState.CameraSessionButtonsEnabled()
        )
    }

    fun resetCroppingResult() {
        croppingResult.setValue(Loading())
    }

    /**
     * Exposes the controller's mutable LiveData directly, so callers can also write to it, as
     * clearResult does.
     */
    fun getCaptureResultLiveData(): MutableLiveData<Event2<CaptureResult?>> =
        smartIDCaptureFeature.documentLiveData

    fun getCroppingResultLiveData(): LiveData<Result2<CameraSessionResult>> = croppingResult

    fun getRectangleCoordinates(): RectangleCoordinates = rectangleCoordinates

    override fun onCleared() {
        // The subscription is disposed before the base cleanup so no stream event can reach the
        // LiveData after clearing.
        disposables.dispose()
        super.onCleared()
    }
}
