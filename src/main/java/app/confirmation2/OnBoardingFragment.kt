/*
 * Runs the onboarding screen shown before a capture step: a title, a description, an instruction
 * list, and either a static document picture or a looping instruction video with a progress bar
 * and status text updated each second. onViewCreated gets the view models, binds the views and
 * registers the observers; the main view model's instructions data then drives setupView, which
 * picks the picture or the video branch. In the video branch a countdown coroutine keeps the
 * continue button disabled, and this fragment becomes the TextureView listener, so playback and
 * the progress loop start only once a surface exists. The continue button either starts the camera
 * session or, for a face step with zoom liveness, waits for a liveness result and then listens to
 * the session through onResult. The player, handler and animator are shared mutable state and are
 * torn down together in onDestroy.
 */
package app.confirmation2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gallaza.gallazaSdk.SdkResponseModels.GallazaError
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaErrorResponse
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.api.models.GallazaOnBoardingViewTypeEnum
import com.gallaza.gallazaSdk.api.ui.StaticCameraOnBoardingComposeViewResources
import com.gallaza.gallazaSdk.core.presentation.view.GallazaActivity
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.features.confirmation.consts.ConstsOnBoardingView
import com.gallaza.gallazaSdk.features.confirmation.domain.models.BackNavigationFromConfirmationViewEnum
import com.gallaza.gallazaSdk.features.confirmation.ui.state.CameraOnBoardingScreenButtonState
import com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel.OnBoardingButtonTitles
import com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel.OnBoardingCenterImageUIViewModel
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase

import sdk.resources.R

import app.camera2.InstructionTextProvider
import app.gallaza.main.GallazaMainViewModel
import app.liveness2.FaceScanResult
import app.liveness2.LivenessSessionState
import app.listeners.ResultListener
import app.onboarding.OnBoardingViewModel
import app.ui.adapter.InstructionStepsAdapter
import app.ui.model.CurrentStepUIViewModel
import app.ui.model.StepTextViewModel
import cropping.CameraCroppingViewModel
import error.messages.ErrorMessageProvider
import liveness.LivenessViewModel
import livedata.event.Event2
import livedata.event.EventObserver2
import livedata.event.observeOnce
import text.digits.maskDigits
import util.view.setOnSingleClickListener
import sdk.core.exhaustive

import app.backnav.BaseFragment2

import java.io.IOException

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class OnBoardingFragment : BaseFragment2(), ResultListener, TextureView.SurfaceTextureListener {
    /**
     * Fed by the runnable in setupVideoInstructions with the player position in whole seconds, and
     * read by observeTimer to pick the status text.
     */
    private val stepTimerLiveData = MutableLiveData<Event2<Int>>() // in seconds

    /**
     * Runs on the main thread, which is where the polling runnable has to touch the player and the
     * LiveData; onDestroy clears every pending post.
     */
    val handler = Handler(Looper.getMainLooper())

    private lateinit var onBoardingInstructionRecyclerViewAdapter: InstructionStepsAdapter

    private lateinit var gallazaMainViewModel: GallazaMainViewModel
    private lateinit var confirmationViewModel: OnBoardingViewModel
    private lateinit var cameraCroppingViewModel: CameraCroppingViewModel
    private lateinit var livenessesViewModel: LivenessViewModel

    /**
     * Nullable so that lifecycle logging before onViewCreated assigns it is silently skipped
     * through the safe calls.
     */
    private var loggingHandler: GallazaInternalLoggingHandlerUseCase? = null

    private lateinit var backButton: ImageView
    private var infoButton: AppCompatImageView? = null
    private lateinit var onBoardingTitle: TextView
    private lateinit var onBoardingDescription: TextView
    private var instructionsTitle: TextView? = null
    private var instructionRecyclerView: RecyclerView? = null
    private lateinit var onBoardingContinueButton: Button
    /**
     * Replaced each time a surface becomes available and released in onDestroy; stays null until
     * the first surface callback.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var documentImage: ImageView? = null
    private var contentLayout: ConstraintLayout? = null
    private var videoCard: CardView? = null
    private var statusText: TextView? = null
    private var videoView: TextureView? = null
    private var progressBar: ProgressBar? = null
    /**
     * Kept so onDestroy can cancel the infinitely repeating progress loop.
     */
    private var progressAnimator: ObjectAnimator? = null

    /**
     * Routes the system back press through handleBackNavigation.
     */
    override val backCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true /* enabled by default */) {
            @SuppressLint("LongLogTag")
            override fun handleOnBackPressed() {
                handleBackNavigation()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_on_boarding, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Order matters here: the animator and the polling runnable are stopped before the player
        // is released, so no pending callback reads the position of a released player.
        progressAnimator?.cancel()
        handler.removeCallbacksAndMessages(null)
        mediaPlayer?.release()

        loggingHandler?.logEvent(GallazaLoggingTypeEnum.ONBOARDING.tag, "onDestroy")
    }

    override fun onResume() {
        super.onResume()
        loggingHandler?.logEvent(GallazaLoggingTypeEnum.ONBOARDING.tag, "onResume")
    }

    @ExperimentalUnitApi
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Activity-scoped, so this fragment sees the same liveness state as the rest of the
        // activity.
        livenessesViewModel = ViewModelProvider(requireActivity())[LivenessViewModel::class.java]

        // Fragment-scoped; it holds the button and screen state used only by this screen.
        confirmationViewModel = ViewModelProvider(this)[OnBoardingViewModel::class.java]
        // Assumes the host is GallazaMainActivity. The cast below also assumes it is an
        // GallazaActivity; either cast throws otherwise.
        gallazaMainViewModel = (activity as GallazaMainActivity).mainViewModel

        cameraCroppingViewModel = (activity as GallazaActivity).sdkViewModel

        // Must be assigned before bindViews and the observers run, because all of them read the
        // main view model.
        loggingHandler = gallazaMainViewModel.internalLoggingHandler

        // bindViews reads gallazaMainViewModel (info flag, current step), so it cannot move above
        // the assignments.
        bindViews(view)

        // The button and timer observers are registered before observeViewState because LiveData
        // delivers its current value on observe; setupView may therefore run at once and post
        // button state, which an observer must already be listening for.
        observeTimer()
        observeButtonState()
        observeViewState()

        // Passes the partner info, which may be null, and the root view so the helper can work on
        // this layout.
        applyFreemiumLogo(gallazaMainViewModel.flowState?.partnerInfo, view)
    }

    @Suppress("TooGenericExceptionCaught")
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // Chooses the raw video from the current step: a face step uses liveness with zoom
        // liveness and face_v2 without it; any other step uses secure_v2 for a secure partner and
        // nonsecure_v2 otherwise.
        try {
            // A surface can become available more than once, so any earlier player is released
            // before a new one is created.
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer()
            val uri: Uri =
                if (gallazaMainViewModel.getCurrentStep() == Step.FACE.jsonName) {
                    if ((gallazaMainViewModel.flowState?.isZoomLivenessEnabled() == true)) {
                        Uri.parse("android.resource://${requireContext().packageName}/${R.raw.liveness}")
                    } else {
                        Uri.parse("android.resource://${requireContext().packageName}/${R.raw.face_v2}")
                    }
                } else {
                    if (gallazaMainViewModel.flowState?.partnerInfo?.isPartnerSecure == true) {
                        Uri.parse("android.resource://${requireContext().packageName}/${R.raw.secure_v2}")
                    } else {
                        Uri.parse("android.resource://${requireContext().packageName}/${R.raw.nonsecure_v2}")
                    }
                }

            // Calling prepareAsync before registering the listener still works, because the
            // prepared callback is posted to this main-thread looper and cannot run until this
            // method returns.
            mediaPlayer?.apply {
                setDataSource(requireContext(), uri)
                setSurface(Surface(surface))
                // Looping keeps the video in step with the infinitely repeating progress
                // animation.
                isLooping = true
                prepareAsync() // Prepare asynchronously
                setOnPreparedListener { mp -> onVideoPrepared(mp) }
            }
        } catch (e: IllegalArgumentException) {
            loggingHandler?.logEvent(
                GallazaLoggingTypeEnum.CAMERASESSION.tag,
                "instructionError - ${e.message}"
            )
            loggingHandler?.logEvent(
                GallazaLoggingTypeEnum.CAMERASESSION.tag,
                "instructionTrace - ${e.stackTrace}"
            )
        } catch (e: SecurityException) {
            loggingHandler?.logEvent(
                GallazaLoggingTypeEnum.CAMERASESSION.tag,
                "instructionError - ${e.message}"
            )
            loggingHandler?.logEvent(
                GallazaLoggingTypeEnum.CAMERASESSION.tag,
                "instructionTrace - ${e.stackTrace}"
            )
        } catch (e: IllegalStateException) {
            loggingHandler?.logEvent(
                GallazaLoggingTypeEnum.CAMERASESSION.tag,
                "instructionError - ${e.message}"
            )
            loggingHandler?.logEvent(
                GallazaLoggingTypeEnum.CAMERASESSION.tag,
                "instructionTrace - ${e.stackTrace}"
            )
        } catch (e: IOException) {
            loggingHandler?.logEvent(
                GallazaLoggingTypeEnum.CAMERASESSION.tag,
                "instructionError - ${e.message}"
            )
            loggingHandler?.logEvent(
                GallazaLoggingTypeEnum.CAMERASESSION.tag,
                "instructionTrace - ${e.stackTrace}"
            )
        }
    }

    /**
     * Size changes need no handling, since the player keeps drawing to the same Surface.
     */
    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Returning false tells TextureView not to release the SurfaceTexture itself when it is
        // destroyed.
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    /**
     * The lateinit views must exist in fragment_on_boarding, otherwise later access throws; the
     * nullable ones may be absent and are used only through safe calls.
     */
    private fun bindViews(view: View) {
        backButton = view.findViewById(R.id.backButton)
        onBoardingTitle = view.findViewById(R.id.onBoardingTitle)
        onBoardingDescription = view.findViewById(R.id.onBoardingDescription)
        instructionRecyclerView = view.findViewById(R.id.instructionRecyclerView)
        onBoardingContinueButton = view.findViewById(R.id.onBoardingContinueButton)
        videoView = view.findViewById(R.id.videoView)
        instructionsTitle = view.findViewById(R.id.instructionsTitle)
        documentImage = view.findViewById(R.id.documentImage)
        progressBar = view.findViewById(R.id.progressBar)
        statusText = view.findViewById(R.id.statusText)
        videoCard = view.findViewById(R.id.videoCard)
        contentLayout = view.findViewById(R.id.contentLayout)

        // A single-click listener stops a double tap from running the navigation twice.
        backButton.setOnSingleClickListener {
            handleBackNavigation()
        }

        onBoardingContinueButton.setOnSingleClickListener {
            proceedWithCapture()
        }

        infoButton = view.findViewById(R.id.buttonInfo)

        // Only ever shows the button; when info is disabled, the visibility comes from the layout.
        if (gallazaMainViewModel.isInfoEnabled) {
            infoButton?.visibility = View.VISIBLE
        }

        infoButton?.setOnSingleClickListener {
            gallazaMainViewModel.openInformation(this.tag)
            gallazaMainViewModel.setInformationShown(true)
        }

        // Only on the front step can back leave this flow, so the icon becomes a close icon when
        // the resolved back action would close the SDK.
        if (gallazaMainViewModel.getCurrentStep() == Step.FRONT.jsonName) {
            if (gallazaMainViewModel.handleBackActionFromOnBoardingViewUseCase.resolveBackNavigation() == BackNavigationFromConfirmationViewEnum.CloseSDK) {
                backButton.setImageResource(R.drawable.ic_close)
            }
        }

        // Until the button state observer sets a countdown title, the button shows the explanation
        // text with its **x** placeholder removed.
        onBoardingContinueButton.text =
            getString(R.string.onboarding_view_explanation_message).replace(
                oldValue = "**x**",
                newValue = "",
            )
    }

    private fun observeViewState() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed; a null state is
        // ignored in onDocumentStateChanged.
        gallazaMainViewModel.instructionsData().observe(viewLifecycleOwner) {
            onDocumentStateChanged(it)
        }
    }

    /**
     * Playback and the progress loop start together, so the bar begins at the first frame of the
     * video.
     */
    private fun onVideoPrepared(mp: MediaPlayer) {
        mediaPlayer?.start()
        progressBar?.let { startProgressAnimation(it) }
    }

    @SuppressLint("SetTextI18n", "RestrictedApi")
    private fun onDocumentStateChanged(viewState: CurrentStepUIViewModel?) {
        viewState ?: return

        setupView(viewState)
    }

    /**
     * The loop duration follows the video chosen in onSurfaceTextureAvailable: 6500 ms for face
     * with zoom liveness, 8000 ms for face, 12000 ms for a secure partner and 16000 ms otherwise.
     */
    private fun startProgressAnimation(progressBar: ProgressBar) {
        // The system animator scale stretches every animator, so the duration is divided by it to
        // keep real time equal to the video length; with scale 0.5, 12000 / 0.5 = 24000 ms is set
        // and plays as 12000 ms.
        val animatorDurationScale = Settings.Global.getFloat(
            requireContext().contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE,
            1.0f
        )

        // Animating from 0 to 10000 rather than 0 to 100 gives a smooth bar over long durations.
        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, 10000).apply {
            duration = ((if (gallazaMainViewModel.getCurrentStep() == Step.FACE.jsonName) {
                if ((gallazaMainViewModel.flowState?.isZoomLivenessEnabled() == true)) {
                    6500L
                } else {
                    8000L
                }
            } else {
                val isPartnerSecure =
                    gallazaMainViewModel.flowState?.partnerInfo?.isPartnerSecure == true
                if (isPartnerSecure) {
                    12000L
                } else {
                    16000L
                }
            }) / animatorDurationScale).toLong()
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                // With INFINITE repeats, this fires only after cancel(), as in onDestroy, and puts
                // the bar back to 0; the animated overload exists only on API 24 and newer.
                override fun onAnimationEnd(animation: Animator) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        progressBar.setProgress(0, true)
                    } else {
                        progressBar.setProgress(0)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })

            start()
        }
    }

    /**
     * MULTIPLE_DYNAMIC shows the video card and polls the player; any other type hides the card
     * but keeps its space (INVISIBLE) and shows a static list.
     */
    private fun setupVideoInstructions(currentStep: CurrentStepUIViewModel) {
        if (gallazaMainViewModel.gallazaSettings.gallazaUISettingsV2.gallazaOnBoardingViewTypeEnum == GallazaOnBoardingViewTypeEnum.MULTIPLE_DYNAMIC) {
            videoCard?.visibility = View.VISIBLE
            val runnable = object : Runnable {
                override fun run() {
                    // The loop repeats only while a player exists; if mediaPlayer is null when the
                    // runnable runs, it is not posted again. Position 4700 ms becomes 4 seconds
                    // through integer division.
                    mediaPlayer?.let { player ->
                        val elapsedTimeSeconds = player.currentPosition / 1000
                        stepTimerLiveData.value = Event2(elapsedTimeSeconds)
                        handler.postDelayed(this, 1000L) // Update every second
                    }
                }
            }
            handler.post(runnable)
        } else {
            videoCard?.visibility = View.INVISIBLE
            // flowState and partnerInfo must be non-null here; the !! operators throw otherwise.
            val descriptionParts = InstructionTextProvider.getDescriptionParts(
                requireContext(),
                currentStep.currentStep,
                isAutomatic = gallazaMainViewModel.flowState!!.partnerInfo!!.zoomLiveliness,
                isDocumentStep = gallazaMainViewModel.flowState?.partnerInfo?.isPartnerSecure == true
            )

            onBoardingInstructionRecyclerViewAdapter = InstructionStepsAdapter(descriptionParts)
            val layoutManager = LinearLayoutManager(activity)
            instructionRecyclerView?.adapter = onBoardingInstructionRecyclerViewAdapter
            instructionRecyclerView?.layoutManager = layoutManager
            instructionRecyclerView?.isNestedScrollingEnabled = false
            // Returning true consumes every touch, so the list never scrolls or reacts to taps.
            instructionRecyclerView?.setOnTouchListener { _, _ ->
                // Disable touch events to prevent scrolling
                true
            }
        }
    }

    private fun handleBackNavigation() {
        // Only the front step asks the use case where back leads; every later step just steps back
        // through the activity's navigation handler.
        if (gallazaMainViewModel.getCurrentStep() == Step.FRONT.jsonName) {
            when (gallazaMainViewModel.handleBackActionFromOnBoardingViewUseCase.resolveBackNavigation()) {
                BackNavigationFromConfirmationViewEnum.NavigateToProviderSelection -> {
                    // Each navigation target is raised by posting a fresh Event2(true) on the
                    // matching main view model event.
                    gallazaMainViewModel.providerSelectionScreenEvent().setValue(Event2(true))
                }

                BackNavigationFromConfirmationViewEnum.NavigateToQuestionnaire -> {
                    gallazaMainViewModel.questionnaireScreenEvent().setValue(Event2(true))
                }

                BackNavigationFromConfirmationViewEnum.NavigateToCountrySelection -> {
                    gallazaMainViewModel.openCountrySelection(true)
                }

                BackNavigationFromConfirmationViewEnum.NavigateToDocumentSelection -> {
                    gallazaMainViewModel.openDocumentSelection(true)
                }

                BackNavigationFromConfirmationViewEnum.CloseSDK -> {
                    gallazaMainViewModel.closeSdk()
                }
            }.exhaustive
        } else {
            (activity as GallazaMainActivity).getNavigationHandler().navigateBack()
        }
    }

    private fun observeTimer() {
        // A face step with zoom liveness is mapped to the liveness texts, because it plays the
        // liveness video rather than face_v2.
        stepTimerLiveData.observe(viewLifecycleOwner, EventObserver2 { time ->
            val currentDocType =
                if (gallazaMainViewModel.getCurrentStep() == Step.FACE.jsonName && (gallazaMainViewModel.flowState?.isZoomLivenessEnabled() == true)) {
                    Step.LIVENESS.jsonName
                } else {
                    gallazaMainViewModel.getCurrentStep()
                }

            // The text depends on the elapsed second, so the status line follows what the looping
            // video is showing.
            statusText?.text = InstructionTextProvider.getInstructionText(
                requireContext(),
                currentDocType,
                time,
                trustedPartner = gallazaMainViewModel.flowState?.partnerInfo?.isPartnerSecure == true
            )
        })
    }

    /**
     * Counts from waitingDuration down to 0 and waits the configured delay before each value; with
     * 3, the button shows a disabled countdown for 3, 2 and 1 and becomes enabled on 0.
     */
    private suspend fun setupButtonTimer(
        waitingDuration: Int,
        text: String,
    ) {
        (waitingDuration downTo 0).toList().asFlow()
            .onEach {
                delay(ConstsOnBoardingView.cameraOnBoardingDescriptionUpdateDelay)
            }
            .collect { timeLeft ->
                if (timeLeft > 0) {
                    // Only the first character of the number is passed: for 12 it is '1', and for
                    // 5 it is '5'.
                    val modifiedTitle: String = text.maskDigits(timeLeft.toString().toCharArray()[0])

                    // Each tick posts a new Event2, so the button observer redraws the title on
                    // every second.
                    confirmationViewModel.getButtonState().value = Event2(
                        CameraOnBoardingScreenButtonState.Disabled(
                            timeLeftTitle = modifiedTitle,
                        ),

                        )
                } else {
                    confirmationViewModel.getButtonState().value =
                        Event2(CameraOnBoardingScreenButtonState.Enabled)
                }
            }
    }

    private fun observeButtonState() {
        // Disabled replaces the background with a flat color; Enabled puts back the drawable, so
        // both branches have to set the background.
        confirmationViewModel.getButtonState().observe(viewLifecycleOwner, EventObserver2 { state ->
            when (state) {
                is CameraOnBoardingScreenButtonState.Disabled -> {
                    onBoardingContinueButton.isEnabled = false
                    onBoardingContinueButton.text = state.timeLeftTitle
                    onBoardingContinueButton.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.gallaza_color_on_boarding_button_disabled
                        )
                    )
                    onBoardingContinueButton.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.gallaza_color_on_boarding_button_disabled_bg
                        )
                    )
                }

                CameraOnBoardingScreenButtonState.Enabled -> {
                    onBoardingContinueButton.text =
                        getString(R.string.take_photo_button_text)
                    onBoardingContinueButton.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.gallaza_color_white
                        )
                    )
                    onBoardingContinueButton.isEnabled = true
                    onBoardingContinueButton.background =
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.gallaza_drawable_on_boarding_button_enabled
                        )
                }
            }
        })
    }

    private fun proceedWithCapture() {
        // This reads partnerInfo.zoomLiveliness, whereas other checks in this fragment use
        // flowState.isZoomLivenessEnabled().
        val isZoomLiveness =
            gallazaMainViewModel.flowState?.partnerInfo?.zoomLiveliness == true

        // A face step with zoom liveness waits for the liveness view model instead of starting the
        // camera session.
        if (isZoomLiveness &&
            gallazaMainViewModel.getCurrentStep() == Step.FACE.jsonName
        ) {
            observeLiveness()
        } else {
            gallazaMainViewModel.startCameraSession()
        }
    }

    /**
     * Fills the screen from one step state: it adjusts the description resource, publishes the
     * title, works out the countdown length and texts, then chooses the picture or the video
     * branch.
     */
    private fun setupView(viewState: CurrentStepUIViewModel) {
        val viewStepText = viewState.cameraSessionTitleV2

        when (viewStepText) {
            is StepTextViewModel.IdentificationStepTextViewModelStepIsDefined -> {
                when (viewState.currentStep) {
                    Step.FRONT.jsonName, Step.BACK.jsonName -> {
                        // For the front and back steps the description depends on whether the
                        // cropping view model allows capture for the stored document's current
                        // step; getDocumentClass() must return non-null.
                        val isCaptureAllowed =
                            cameraCroppingViewModel.isCaptureAllowed(gallazaMainViewModel.currentDocumentStore.getDocumentClass()!!.currentStep)

                        if (isCaptureAllowed) {
                            viewStepText.resDescriptionFullPart = R.string.desc_document_default
                        } else {
                            viewStepText.resDescriptionFullPart = R.string.desc_document_portrait
                        }
                    }

                    Step.FACE.jsonName -> {
                        viewStepText.resDescriptionFullPart = R.string.desc_face
                    }

                    else -> {}
                }
            }

            is StepTextViewModel.IdentificationAdditionalStepTextViewModelStepIsDefined -> {
                // Additional steps take their title model from the main view model, not from the
                // state passed in.
                viewState.cameraSessionTitleV2 =
                    gallazaMainViewModel.getInstructionsData().cameraSessionTitleV2
            }

            else -> {}
        }.exhaustive

        // Published before the resources object is built, because data.title is this same LiveData
        // and is read back below.
        confirmationViewModel.getScreenState().value = viewState.cameraSessionTitleV2

        // This number is both the countdown length and the value put into the disabled button
        // title.
        val waitingDuration =
            confirmationViewModel.getWaitingDuration(
                viewState.currentStep,
                gallazaMainViewModel.flowState!!.partnerInfo
            )

        var descriptionFullPart: String

        // Face and liveness steps share the selfie title; document steps choose theirs by the
        // partner's secure flag.
        if (viewState.currentStep == Step.FACE.jsonName ||
            viewState.currentStep == Step.LIVENESS.jsonName
        ) {
            descriptionFullPart = getString(R.string.onboarding_view_1_selfie_capture)
        } else {
            descriptionFullPart =
                if (gallazaMainViewModel.flowState?.partnerInfo?.isPartnerSecure == true) {
                    getString(R.string.onboarding_desc_secure)
                } else {
                    getString(R.string.onboarding_desc_nonsecure)
                }
        }

        // flowState, partnerInfo and the document class are all required non-null here through !!.
        val data = StaticCameraOnBoardingComposeViewResources(
            title = confirmationViewModel.getScreenState(),
            documentCenterImageUiViewModel = confirmationViewModel.createCenterImage(
                step = viewState.currentStep,
                context = requireContext(),
                partnerInfo = gallazaMainViewModel.flowState!!.partnerInfo,
                documentTypeClass = gallazaMainViewModel.currentDocumentStore.getDocumentClass()!!
            ),
            instructionDescriptionsTitle = descriptionFullPart,
            instructionDescriptionsList = InstructionTextProvider.getDescriptionParts(
                requireContext(),
                viewState.currentStep,
                isAutomatic = gallazaMainViewModel.flowState!!.partnerInfo!!.zoomLiveliness,
                isDocumentStep = gallazaMainViewModel.flowState?.partnerInfo?.isPartnerSecure == true
            ),
            buttonTitle = OnBoardingButtonTitles(
                disabledButtonTitle = getString(R.string.onboarding_view_explanation_message).replace(
                    oldValue = "**x**",
                    newValue = waitingDuration.toString(),
                ),
                enabledButtonTitle = getString(R.string.take_photo_button_text)
            ),
            buttonAction = {
                proceedWithCapture()
            }
        )

        // Defined steps carry resource ids that are resolved with getString; additional steps are
        // passed to setText as they are.
        when (val viewStepText = data.title.value) {
            is StepTextViewModel.IdentificationStepTextViewModelStepIsDefined -> {
                onBoardingTitle.setText(getString(viewStepText.resTitle))
                onBoardingDescription.setText(getString(viewStepText.resDescriptionFullPart))
            }

            is StepTextViewModel.IdentificationAdditionalStepTextViewModelStepIsDefined -> {
                onBoardingTitle.setText(viewStepText.resTitle)
                onBoardingDescription.setText(viewStepText.resDescriptionFullPart)
            }

            else -> {}
        }

        instructionsTitle?.text = data.instructionDescriptionsTitle

        // The picture branch enables the button at once, with no countdown; the video branch
        // starts the countdown and waits for a surface.
        when (val viewStepText = data.documentCenterImageUiViewModel) {
            is OnBoardingCenterImageUIViewModel.DocumentImage -> {
                documentImage?.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        viewStepText.resId
                    )
                )

                // No countdown runs for a still picture, so the button becomes usable straight
                // away.
                confirmationViewModel.getButtonState().value =
                    Event2(CameraOnBoardingScreenButtonState.Enabled)

                documentImage?.visibility = View.VISIBLE
                contentLayout?.visibility = View.INVISIBLE
                // The picture's instructions list under their title, as the video's static list does.
                instructionRecyclerView?.adapter = InstructionStepsAdapter(data.instructionDescriptionsList)
            }

            is OnBoardingCenterImageUIViewModel.DocumentVideo -> {
                // lifecycleScope cancels the countdown along with the fragment, so it cannot post
                // button state after destruction.
                lifecycleScope.launch {
                    setupButtonTimer(
                        waitingDuration,
                        getString(R.string.onboarding_view_explanation_message).replace(
                            oldValue = "**x**",
                            newValue = waitingDuration.toString(),
                        )
                    )
                }
                setupVideoInstructions(currentStep = viewState)

                // Playback starts only when TextureView reports an available surface to this
                // listener.
                videoView?.surfaceTextureListener = this
                // The picture and the video content occupy the same area, so the one not in use is
                // made invisible.
                documentImage?.visibility = View.INVISIBLE
                contentLayout?.visibility = View.VISIBLE
            }

            else -> {}
        }
    }

    /**
     * Called with session states once handleNavigationEvent has subscribed this fragment after a
     * successful face scan.
     */
    override fun onResult(livenessSessionResponseState: LivenessSessionState) {
        when (livenessSessionResponseState) {
            is LivenessSessionState.NotSuccessfulNeedsUserRetry -> {
                // The retry message is shown only where the partner uses zoom liveness (this
                // screen starts it for the face step itself). A null flowState counts as not zoom.
                val isZoomLiveness =
                    gallazaMainViewModel.flowState?.isZoomLivenessEnabled()
                        ?: false

                // If the host is not GallazaMainActivity or has no session, the safe calls drop
                // the message.
                if (isZoomLiveness) {
                    (activity as? GallazaMainActivity)?.session
                        ?.showMessage(livenessSessionResponseState.errorMessageId)
                }
            }

            is LivenessSessionState.SuccessfulSession -> {
                (activity as? GallazaMainActivity)?.session
                    ?.hideProgress()
            }

            else -> {}
        }
    }

    /**
     * The navigating-to-liveness flag is reset before the result is observed.
     */
    private fun observeLiveness() {
        gallazaMainViewModel.setNavigatingToLiveness(false)

        // handleNavigationEvent receives the value delivered through observeOnce for the view
        // lifecycle.
        livenessesViewModel.uiState
            .observeOnce(viewLifecycleOwner) {
                handleNavigationEvent(it)
            }
    }

    /**
     * Success subscribes this fragment to the session so onResult receives its states; Failed
     * posts a liveness error; Cancelled closes the session screen.
     */
    private fun handleNavigationEvent(event: FaceScanResult?) {
        if (event == null) return

        when (event) {
            is FaceScanResult.Success -> {
                (activity as? GallazaMainActivity)?.session
                    ?.observeState(viewLifecycleOwner, this)
            }

            is FaceScanResult.Failed -> {
                // Checked first because requireActivity throws once the fragment is detached.
                if (activity != null) {
                    gallazaMainViewModel.postGallazaError(
                        GallazaError(
                            GallazaErrorResponse(
                                ErrorMessageProvider.faceLivenessError,
                                ErrorMessageProvider.getErrorMessage(
                                    requireActivity(),
                                    ErrorMessageProvider.faceLivenessError
                                )
                            ),
                            true,
                            1200
                        )
                    )
                }
            }

            // Unlike the other branches, this cast is not safe and throws if the host is not
            // GallazaMainActivity.
            FaceScanResult.Cancelled -> {
                (activity as GallazaMainActivity).session
                    ?.closeScreen()
            }
        }
    }
}
