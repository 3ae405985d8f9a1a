package upload.result

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.event.GallazaCameraViewTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.idenfycore.ui.customviews.CustomViewHolder
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.uicomponents.GallaZaButton
import com.gallaza.gallazaSdk.uicomponents.uploadviewcropping.InstaCropperView
import app.gallaza.main.GallazaMainViewModel
import app.buttons.RectangleCoordinates
import app.logging2.Logger
import app.ui.model.CurrentStepUIViewModel
import app.ui.model.UploadStepTextViewModel
import cropping.CameraCroppingViewModel
import geometry2.DensityUtils
import livedata.event.Event2
import app.backnav.BaseFragment2
import sdk.R
import util.view.doOnGlobalLayout

/**
 * Shows the selected image in a cropper, optionally with a document frame drawn over it, and lets
 * the user confirm, re-pick or leave. View fields are bound in onCreateView and cleared in
 * onDestroyView, while the view models are only assigned in onViewCreated, so nothing may touch
 * them before that callback.
 */
class UploadPhotoResultFragment : BaseFragment2() {

	// region Views
	private var rootView: View? = null
	private var pickButton: ImageView? = null
	private var titleText: TextView? = null
	private var cameraButton: AppCompatImageView? = null
	private var confirmButton: GallaZaButton? = null
	private var cropperView: InstaCropperView? = null
	private var rectangleImage: ImageView? = null
	/**
	 * Set in onViewCreated before updateRectangleLayout reads it, since reading a lateinit too
	 * early throws.
	 */
	private lateinit var rectangleCoordinates: RectangleCoordinates
	private var rectangleHolder: CustomViewHolder? = null
	// endregion

	// region ViewModel
	lateinit var gallazaMainViewModel: GallazaMainViewModel
	/**
	 * Taken from the host activity in onViewCreated; cropImage relies on it for both the reset and
	 * the bitmap callback.
	 */
	internal lateinit var cameraCroppingViewModel: CameraCroppingViewModel
	private var loggingHandler: GallazaInternalLoggingHandlerUseCase? = null
	// endregion
	
	private val backPressedCallback = object : OnBackPressedCallback(true) {
		@SuppressLint("LongLogTag")
		override fun handleOnBackPressed() {
			onBackPressed()
		}
	}


	// region Listeners and Observers
	private fun setupClickListeners() {
		// The camera button opens the image picker, and the pick button closes this screen; the
		// names are the reverse of the actions.
		cameraButton?.setOnClickListener {
			onPickImageClick()
		}

		pickButton?.setOnClickListener {
			onLaunchPickerClick()
		}
		confirmButton?.setOnClickListener {
			onConfirmClick()
		}
	}

	private fun observeStatus() {
		// Observing with viewLifecycleOwner stops delivery once the view is destroyed, so
		// callbacks never write into view fields that onDestroyView has already nulled.
		gallazaMainViewModel.instructionsData().observe(viewLifecycleOwner) { mainStatus ->
			onStatusUpdate(mainStatus)
		}
	}

	private fun observeImageUri() {
		gallazaMainViewModel.selectedFileUri().observe(viewLifecycleOwner) { imageUri ->
			onImageUriChanged(imageUri)
		}
	}
	// endregion

	private fun updateRectangleLayout() {
		// The frame is shown only for non-face steps whose camera view type keeps a rectangle;
		// face steps or WithoutRectangle leave the holder with its layout visibility.
		val shouldShowRectangle = gallazaMainViewModel.currentDocumentType != Step.FACE.name &&
			gallazaMainViewModel.getCameraViewType() != GallazaCameraViewTypeEnum.WithoutRectangle

		if (shouldShowRectangle) {
			rectangleHolder?.setVisibility(View.VISIBLE)
		}

		if (gallazaMainViewModel.currentDocumentType != Step.FACE.name &&
			gallazaMainViewModel.getCameraViewType() != GallazaCameraViewTypeEnum.WithoutRectangle) {

			rectangleHolder?.let { holder ->
				holder.doOnGlobalLayout {
					rectangleImage?.apply {
						val params = layoutParams?.apply {
							// The image takes its size straight from the stored rectangle; for
							// example, left 100 and right 500 give a width of 400 px.
							width = rectangleCoordinates.rectangleRight - rectangleCoordinates.rectangleLeft
							height = rectangleCoordinates.rectangleBottom - rectangleCoordinates.rectangleTop
						}
						layoutParams = params
						scaleType = ImageView.ScaleType.FIT_XY
					}

					rectangleHolder?.let { customViewHolder ->
						val holderLeft = customViewHolder.left
						// This is the holder's distance from the fragment view's right edge, not
						// its right coordinate.
						val holderRight = requireView().right - customViewHolder.right
						val holderTop = customViewHolder.top
						val strokeWidth = DensityUtils.dpToPx(2)

						// Moves the rectangle into the holder's own coordinates and insets it by
						// the stroke on each side. For example, with rectangleLeft 100, holder
						// left 20 and a stroke of 4 px, the result is 84.
						val left = rectangleCoordinates.rectangleLeft - holderLeft + strokeWidth
						val top = rectangleCoordinates.rectangleTop - holderTop + strokeWidth
						val right = rectangleCoordinates.rectangleRight - holderRight - strokeWidth
						val bottom = rectangleCoordinates.rectangleBottom - holderTop - strokeWidth

						customViewHolder.setValuesForRectangle(left, top, right, bottom)
						// Forces a redraw so the new rectangle values show without waiting for
						// another layout pass.
						customViewHolder.invalidate()
					}
				}
			}
		}
	}

	/**
	 * The host must be a GallazaMainActivity, or the cast throws. This removes the upload screen
	 * and marks it dismissed, which is the inverse of the flag that onPickImageClick sets.
	 */
	private fun launchPicker() {
		(activity as GallazaMainActivity).let {activity ->
			activity.router.removeUploadPhoto(activity.supportFragmentManager)
			gallazaMainViewModel.setUploadPhotoDismissed(true)
		}
	}



	// region View Binding
	private fun bindViews(view: View) {
		titleText = view.findViewById(R.id.upload_title_text)

		cameraButton = view.findViewById(R.id.upload_camera_button)

		confirmButton = view.findViewById(R.id.upload_confirm_button)

		cropperView = view.findViewById(R.id.upload_cropper_view)

		pickButton = view.findViewById(R.id.upload_pick_button)

		rectangleImage = view.findViewById(R.id.upload_rectangle_image)

		rectangleHolder = view.findViewById(R.id.upload_rectangle_holder)
	}
	// endregion

	// region UI Updates
	private fun showMessage(title: UploadStepTextViewModel) {
		// The defined branch resolves a string resource, and the undefined branch uses text that
		// is already formatted.
		when (title) {
			is UploadStepTextViewModel.IdentificationStepUploadTextViewModelStepIsDefined -> {
				titleText?.text = getString(title.resTitle)
			}

			is UploadStepTextViewModel.IdentificationStepUploadTextViewModelStepIsNotDefined -> {
				titleText?.text = title.customFormattedUnknownStepTitle
			}
		}
	}
	// endregion

	// region Event Handlers
	private fun onImageUriChanged(imageUri: Uri?) {
		// A null URI leaves the cropper showing whatever image it had and only logs the event.
		if (imageUri != null) {
			cropperView?.setImageUri(imageUri)

			// Uses the same frame condition as updateRectangleLayout, so the frame image appears
			// only together with a loaded picture.
			if (gallazaMainViewModel.currentDocumentType != Step.FACE.name &&
				gallazaMainViewModel.getCameraViewType() != GallazaCameraViewTypeEnum.WithoutRectangle) { rectangleImage?.visibility = View.VISIBLE
			}
			loggingHandler?.logEvent(GallazaLoggingTypeEnum.UPLOADSESSION.tag, "imageURIisSet")
		} else {
			// The Throwable is passed so the log carries a stack trace for the null case.
			loggingHandler?.logEvent(
				GallazaLoggingTypeEnum.UPLOADSESSION.tag,
				"imageURIisNull",
				Throwable("imageURIisNull")
			)
		}
	}

	private fun onPickImageClick() {
		// Does nothing if the fragment is detached, because the picker needs an activity to launch
		// from.
		activity?.let {
			// Clears dismissal and marks the picker as open before launching it, so observers of
			// these flags see the state before any result arrives.
			gallazaMainViewModel.setUploadPhotoDismissed(false)
			gallazaMainViewModel.setImagePickerOpened(true)
			// 103 is the request code for the picked media result
			gallazaMainViewModel.documentPicker.pickImage(it, 103)
		}
	}

	private fun onStatusUpdate(status: CurrentStepUIViewModel?) {
		// A null status or a null title leaves the current title text as it is.
		status?.uploadSessionTitleV2?.let { title ->
			showMessage(title)
		}
	}

	private fun onLaunchPickerClick() {
		launchPicker()
	}

	private fun onConfirmClick() {
		cropImage()
	}

	private fun onBackPressed() {
		launchPicker()
	}
	// endregion

	// region Image Processing
	private fun cropImage() {
		// Clears any earlier result first, so whatever reads the cropping view model does not pick
		// up a stale bitmap from a previous crop.
		cameraCroppingViewModel.resetCroppingResult()
		// The width spec caps the output at 1024 px, and the UNSPECIFIED height lets the height
		// follow from the crop.
		cropperView?.crop(
			View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.AT_MOST),
			View.MeasureSpec.makeMeasureSpec(0,  View.MeasureSpec.UNSPECIFIED),
			cameraCroppingViewModel.createBitmapCallback()
		)

		// Face steps confirm through a setter, while every other step posts a one-shot Event2 on
		// the document confirmation LiveData. Both happen in the same call that requests the crop.
		if(gallazaMainViewModel.currentDocumentType == Step.FACE.name) {
			gallazaMainViewModel.setFaceUploadConfirmed(true)
		} else {
			// Setting value directly means this must run on the main thread.
			gallazaMainViewModel.documentUploadConfirmedEvent().value = Event2(true)
		}
	}
	// endregion

	// region Lifecycle Callbacks
	override val backCallback: OnBackPressedCallback get() = backPressedCallback

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Inflated without attaching, because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.fragment_upload_photo_result, container, false)
		bindViews(rootView!!)
		return rootView
	}

	override fun onDestroy() {
		super.onDestroy()
		Logger.logInfo("onDestroyUploadPhotoResultFragment")
		loggingHandler?.logEvent(GallazaLoggingTypeEnum.UPLOADSESSION.tag, "onDestroy")
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Drops every view reference, so a fragment kept on the back stack does not hold on to a
		// destroyed hierarchy. The lateinit view models are not cleared here.
		rootView = null
		rectangleHolder = null
		rectangleImage = null
		cropperView = null
		cameraButton = null
		confirmButton = null
		titleText = null
		pickButton = null
	}

	override fun onPause() {
		super.onPause()
		Logger.logInfo("onPauseUploadPhotoResultFragment")
	}

	override fun onResume() {
		super.onResume()
		Logger.logInfo("onResumeUploadPhotoResultFragment")
		loggingHandler?.logEvent(GallazaLoggingTypeEnum.UPLOADSESSION.tag, "onResume")
	}

	override fun onStart() {
		super.onStart()
		Logger.logInfo("onStartUploadPhotoResultFragment")
	}

	override fun onStop() {
		super.onStop()
		Logger.logInfo("onStopUploadPhotoResultFragment")
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		Logger.logInfo("onViewCreatedUploadPhotoResultFragment")

		(activity as GallazaMainActivity).let {
			// The main view model has to be assigned first, since the logging handler and every
			// observer below read it.
			gallazaMainViewModel = it.mainViewModel
		}

		(activity as DIProvidingBaseActivity).let {
			cameraCroppingViewModel = it.sdkViewModel
		}

		loggingHandler = gallazaMainViewModel.internalLoggingHandler
		// Fetched before updateRectangleLayout, whose layout callback reads these coordinates.
		rectangleCoordinates = cameraCroppingViewModel.getRectangleCoordinates()

		setupClickListeners()
		observeStatus()
		// Runs before observeImageUri, so the holder's frame values are set up before an already
		// available URI makes the frame image visible.
		updateRectangleLayout()
		observeImageUri()
		applyFreemiumLogo(gallazaMainViewModel.initialLoadingData?.partnerInfo, view)
	}
}
