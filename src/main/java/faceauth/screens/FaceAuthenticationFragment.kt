/*
 * Shows the instruction screen that comes before face capture. It has a looping instruction video
 * on a TextureView, a title and description, either a timed hint or a fixed list of instruction
 * steps, and a continue button that stays disabled during a countdown. View models and the
 * liveness session come from the hosting FaceAuthenticationActivity, so the fragment only works
 * inside it. onViewCreated wires the observers, then setupView picks the texts, starts the
 * countdown and instructions, and registers for the video surface. The player is built only once
 * that surface exists. Continue either binds the liveness session, whose outcomes return through
 * onResult, or emits a token request.
 */
package faceauth.screens

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MotionEvent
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
import androidx.cardview.widget.CardView
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.api.models.GallazaOnBoardingViewTypeEnum
import com.gallaza.gallazaSdk.api.response.FaceAuthenticationStatus
import com.gallaza.gallazaSdk.api.ui.StaticCameraOnBoardingComposeViewResources
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthenticationMethod
import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity
import com.gallaza.gallazaSdk.features.confirmation.consts.ConstsOnBoardingView
import com.gallaza.gallazaSdk.features.confirmation.ui.state.CameraOnBoardingScreenButtonState
import com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel.OnBoardingButtonTitles
import com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel.OnBoardingCenterImageUIViewModel
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase

import app.ids.ColorIds
import app.ids.ColorRes
import app.ids.DrawableResourceIds
import app.ids.LayoutRes
import app.ids.RawResources
import app.ids.StringResources

import app.camera2.InstructionTextProvider
import app.faceauth.FaceAuthViewModel
import app.gallaza.main.GallazaMainViewModel
import app.liveness2.LivenessSessionState
import app.listeners.ResultListener
import app.ui.adapter.InstructionStepsAdapter
import app.ui.model.StepTextViewModel
import livedata.event.Event2
import livedata.event.EventObserver2
import app.backnav.BaseFragment2
import text.digits.maskDigits
import util.view.setOnSingleClickListener

import java.io.IOException

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Acts as the TextureView's surface listener, so the instruction video's lifecycle follows the
 * texture. It also acts as the ResultListener the liveness session reports to once
 * bindLivenessSession has run.
 */
class FaceAuthenticationFragment : BaseFragment2(), ResultListener, TextureView.SurfaceTextureListener {
    private lateinit var titleView: TextView
    private lateinit var descriptionView: TextView
    private var instructionTitleView: TextView? = null
    private var instructionsList: RecyclerView? = null
    private lateinit var continueButton: Button
    private lateinit var backButton: ImageView
    private var retryButton: ImageView? = null
    private lateinit var adapter: InstructionStepsAdapter
    /**
     * Created in onSurfaceTextureAvailable and released in onDestroy. It stays null until the
     * texture is ready, so the position poller and onVideoPrepared check it before use.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var videoSurface: Surface? = null
    private var videoView: TextureView? = null
    private var placeholderImage: ImageView? = null
    private var contentLayout: ConstraintLayout? = null
    private var timerText: TextView? = null
    private var timerCard: CardView? = null
    private var progressBar: android.widget.ProgressBar? = null
    /**
     * Kept so onDestroy can cancel the infinitely repeating progress animation.
     */
    private var progressAnimator: ObjectAnimator? = null

    /**
     * Carries the video playback position in whole seconds from the main-thread poller to the
     * timer text observer.
     */
    private val countdownLiveData = MutableLiveData<Event2<Int>>()
    /**
     * Bound to the main looper, so the posted position poller may set LiveData values and touch
     * views. onDestroy clears every callback on it.
     */
    val handler = Handler(Looper.getMainLooper())
    private lateinit var mainViewModel: GallazaMainViewModel
    private lateinit var faceAuthViewModel: FaceAuthViewModel

    /**
     * Enabled from creation and exposed through backCallback, so a system back press goes to the
     * same cancel path as the back button.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

    private var loggingHandler: GallazaInternalLoggingHandlerUseCase? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(LayoutRes.fragment_face_authentication, container, false)
    }

    @ExperimentalUnitApi
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view models must be fetched before anything else here, because every observer and
        // setup step below reads them. The cast throws if the fragment is hosted by any other
        // activity.
        mainViewModel = (activity as FaceAuthenticationActivity).mainViewModel
        faceAuthViewModel = (activity as FaceAuthenticationActivity).faceCaptureState
        loggingHandler = mainViewModel.internalLoggingHandler
        // Registered before the views are looked up. This is safe because LiveData delivers to an
        // observer only once its owner is started, which is after this method returns and the
        // lateinit views are set.
        observeFailureFlag()

        retryButton = view.findViewById(ColorIds.retry_button)
        backButton = view.findViewById(ColorIds.common_back_button)
        titleView = view.findViewById(ColorIds.common_information_title)
        descriptionView = view.findViewById(ColorIds.common_information_description)
        instructionsList = view.findViewById(ColorIds.instructions_recycler_view)
        continueButton = view.findViewById(ColorIds.begin_identification)
        videoView = view.findViewById(ColorIds.instruction_video_view)
        instructionTitleView = view.findViewById(ColorIds.instruction_descriptions_title)
        placeholderImage = view.findViewById(ColorIds.instruction_placeholder_image)
        progressBar = view.findViewById(ColorIds.instruction_progress_bar)
        timerText = view.findViewById(ColorIds.instruction_timer_text)
        timerCard = view.findViewById(ColorIds.instruction_timer_card)
        contentLayout = view.findViewById(ColorIds.instruction_content_layout)

        // When retry is not allowed, the button keeps whatever visibility the layout gives it.
        if (mainViewModel.faceAuthenticationInfoStore.isRetryAllowed) {
            retryButton?.visibility = View.VISIBLE
        }

        // Shows the disabled title with the placeholder removed until the countdown in setupView
        // publishes its first Disabled state.
        continueButton.text =
            getString(StringResources.disabled_button_title_v2).replace("**x**", "")

        setupClickListeners()
        observeCountdown()
        observeButtonState()
        setupView()

        backButton.setImageResource(DrawableResourceIds.back_button_icon)
    }

    private fun setupClickListeners() {
        backButton.setOnSingleClickListener {
            onBackPressed()
        }
        continueButton.setOnSingleClickListener {
            onContinueClicked()
        }
        retryButton?.setOnSingleClickListener {
            // Retry does not reload this screen. It only signals the view model through
            // faceMatchState, and other code reacts to it.
            faceAuthViewModel.faceMatchState.value = Event2(true)
        }
    }

    private fun onContinueClicked() {
        handleContinue()
    }

    private fun observeButtonState() {
        // Applies each button state that updateButtonCountdown publishes. Disabled replaces the
        // background with a plain color, so Enabled must set the drawable again rather than just
        // re-enabling the button.
        faceAuthViewModel.cameraButtonState.observe(viewLifecycleOwner, EventObserver2 { state ->
            when (state) {
                is CameraOnBoardingScreenButtonState.Disabled -> {
                    continueButton.isEnabled = false
                    continueButton.text = state.timeLeftTitle
                    continueButton.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.button_disabled_text))
                    continueButton.setBackgroundColor(ContextCompat.getColor(requireContext(), ColorRes.button_disabled_background))
                }

                is CameraOnBoardingScreenButtonState.Enabled -> {
                    continueButton.text = getString(StringResources.continue_button_title_v2)
                    continueButton.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.button_enabled_text))
                    continueButton.isEnabled = true
                    continueButton.background = ContextCompat.getDrawable(requireContext(), DrawableResourceIds.button_enabled_background)
                }
            }
        })
    }

    private fun observeCountdown() {
        // Turns the polled video second into the timer hint. The liveness wording is used for
        // ACTIVE_LIVENESS and the face wording for every other method.
        countdownLiveData.observe(viewLifecycleOwner, EventObserver2 { seconds ->
            val step: Step =
                if (faceAuthViewModel.faceAuthenticationInfoStore.authenticationMethod == FaceAuthenticationMethod.ACTIVE_LIVENESS)
                    Step.LIVENESS
                else
                    Step.FACE

            timerText?.text = InstructionTextProvider
                .getInstructionText(requireContext(), step.jsonName, seconds, false)
        })
    }

    private fun finishFlow() {
        (activity as FaceAuthenticationActivity).payloadBuilder.subscribeToCancel()
    }

    /**
     * Builds "part 1 + space + retry count + space + part 3". For example, a retryCount of 2 gives
     * the text of failed_title_part_1, then " 2 ", then failed_title_part_3.
     */
    private fun buildTitle(): String {
        val titleText = SpannableStringBuilder()
            .append(getString(StringResources.failed_title_part_1))
            .append(" ")

        val color = ContextCompat.getColor(requireContext(), ColorRes.title_highlight)
        val spanSettings = ForegroundColorSpan(color)

        // Both spans start right after the first part and its trailing space, and end after the
        // count digits, so they cover only the number.
        val spanSettingsStart = titleText.length

        val spanStyles = StyleSpan(Typeface.BOLD)
        val spanStylesStart = titleText.length
        titleText.append(mainViewModel.faceAuthenticationInfoStore.retryCount.toString())
        titleText.setSpan(spanStyles, spanStylesStart, titleText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        titleText.setSpan(spanSettings, spanSettingsStart, titleText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        titleText.append(" ").append(getString(StringResources.failed_title_part_3))

        return titleText.toString()
    }

    private fun setupInstructions() {
        // Only MULTIPLE_DYNAMIC shows the timer card fed by the video position. Every other view
        // type gets the static step list instead, so adapter is assigned only in that branch.
        if (mainViewModel.gallazaSettings.gallazaUISettingsV2.gallazaOnBoardingViewTypeEnum == GallazaOnBoardingViewTypeEnum.MULTIPLE_DYNAMIC) {
            timerCard?.visibility = View.VISIBLE
            val positionUpdater = object : Runnable {
                // Reschedules itself every second whether or not the player exists yet. The
                // player's currentPosition is in milliseconds, so 2500 ms publishes 2. The loop
                // stops only when onDestroy clears the handler.
                override fun run() {
                    mediaPlayer?.let { player ->
                        val seconds = player.currentPosition / 1000
                        countdownLiveData.value = Event2(seconds)
                    }
                    handler.postDelayed(this, 1000)
                }
            }
            handler.post(positionUpdater)
        } else {
            // Hide timerCard for non-dynamic on-boarding views
            timerCard?.visibility = View.INVISIBLE

            val isLiveness = faceAuthViewModel.faceAuthenticationInfoStore.authenticationMethod == FaceAuthenticationMethod.ACTIVE_LIVENESS
            // The FACE step name is passed in both cases. The liveness variant is chosen through
            // the isLiveness flag instead.
            val step = InstructionTextProvider.getDescriptionParts(requireContext(),
                Step.FACE.jsonName,
                isLiveness,
                false)
            adapter = InstructionStepsAdapter(step)
            val layoutManager = LinearLayoutManager(activity)
            instructionsList?.adapter = adapter
            instructionsList?.layoutManager = layoutManager
            // Turning off nested scrolling and swallowing every touch keeps the list fixed inside
            // its parent.
            instructionsList?.isNestedScrollingEnabled = false
            instructionsList?.setOnTouchListener { view, event -> consumeTouch(view, event) }
        }
    }

    override val backCallback: OnBackPressedCallback
        get() = backPressedCallback

    private fun showFailedState() {
        // Stores the failed texts in the shared uiState as well as setting the views, so other
        // readers of uiState see the failed title too.
        faceAuthViewModel.uiState.value =
            StepTextViewModel.IdentificationAdditionalStepTextViewModelStepIsDefined(buildTitle(), getString(StringResources.results_failed_description))

        titleView.text = buildTitle()
        descriptionView.text = getString(StringResources.results_failed_description)
    }

    private fun setupView() {
        // Seeds both the button countdown and the disabled title's placeholder with the same
        // number of seconds.
        var autoRecordSeconds = ConstsOnBoardingView.cameraOnBoardingLivenessWaitingDuration
        val liveCheckText = getString(StringResources.face_instructions_title)

        val isLiveness =
            faceAuthViewModel.faceAuthenticationInfoStore.authenticationMethod == FaceAuthenticationMethod.ACTIVE_LIVENESS

        // A previous attempt result means this is a repeat visit, so the retry-count title
        // replaces the normal step title ids.
        if (faceAuthViewModel.faceAuthenticationInfoStore.lastAttemptResult() != null) {
            faceAuthViewModel.uiState.value =
                StepTextViewModel.IdentificationAdditionalStepTextViewModelStepIsDefined(buildTitle(), getString(StringResources.results_failed_description))
        } else {
            faceAuthViewModel.uiState.value =
                StepTextViewModel.IdentificationStepTextViewModelStepIsDefined(StringResources.step_title, StringResources.step_description)
        }

        // Of this bundle, only instructionDescriptionsTitle is read below. The video Uri uses the
        // same raw resource the MediaPlayer plays, so both point at one clip.
        val resources: StaticCameraOnBoardingComposeViewResources =
            StaticCameraOnBoardingComposeViewResources(
                faceAuthViewModel.uiState,
                documentCenterImageUiViewModel = OnBoardingCenterImageUIViewModel.DocumentVideo(
                    Uri.parse("android.resource://" + requireContext().packageName + "/" + getInstructionVideoId()),
                    ConstsOnBoardingView.cameraOnBoardingLivenessWaitingDuration,
                    if (isLiveness) Step.LIVENESS.jsonName else Step.FACE.name,
                    false),
                liveCheckText,
                InstructionTextProvider.getDescriptionParts(requireContext(),
                    Step.FACE.jsonName,
                    isLiveness,
                    false),
                OnBoardingButtonTitles(
                    disabledButtonTitle = getString(StringResources.disabled_button_title_v2).replace("**x**",
                        autoRecordSeconds.toString()),
                    enabledButtonTitle = getString(StringResources.continue_button_title_v2)),
                {
                    onContinueClicked()
                }
            )

        // A FAILED callback status overrides whatever uiState holds. Otherwise uiState decides the
        // texts.
        if (faceAuthViewModel.storeFaceAuthenticationCallbackStatusImpl.result.faceAuthenticationStatus == FaceAuthenticationStatus.FAILED) {
            showFailedState()
        } else {
            faceAuthViewModel.uiState.value?.let {
                when (it) {
                    is StepTextViewModel.IdentificationAdditionalStepTextViewModelStepIsDefined -> {
                        // This variant already holds built strings, while the next one holds
                        // resource ids that must go through getString.
                        titleView.text = it.resTitle
                        descriptionView.text = it.resDescriptionFullPart
                    }

                    is StepTextViewModel.IdentificationStepTextViewModelStepIsDefined -> {
                        titleView.text = getString(it.resTitle)
                        descriptionView.text = getString(it.resDescriptionFullPart)
                    }

                    is StepTextViewModel.IdentificationStepTextViewModelStepIsNotDefined -> {
                        //If not defined, do nothing
                    }
                }
            }
            // Set only on the non-failed path, so a failed screen keeps the layout's instruction
            // title.
            instructionTitleView?.text = resources.instructionDescriptionsTitle
        }

        // Launched on the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed rather than when the view is.
        lifecycleScope.launch {
            updateButtonCountdown(autoRecordSeconds,
                getString(StringResources.disabled_button_title_v2).replace("**x**", autoRecordSeconds.toString()))
        }

        // The listener is registered after the texts are set. The player is created only when the
        // texture reports itself available.
        setupInstructions()
        videoView?.surfaceTextureListener = this
        placeholderImage?.visibility = View.INVISIBLE
        contentLayout?.visibility = View.VISIBLE
    }

    private fun handleContinue() {
        // ACTIVE_LIVENESS starts observing the liveness session. FACE_MATCHING emits a token
        // request. Any other method makes continue a no-op.
        when (faceAuthViewModel.faceAuthenticationInfoStore.authenticationMethod) {
            FaceAuthenticationMethod.ACTIVE_LIVENESS -> {
                bindLivenessSession()
            }

            FaceAuthenticationMethod.FACE_MATCHING -> {
                faceAuthViewModel.tokenState.value = Event2(true)
            }

            else -> {}
        }
    }

    // Counts down to zero, keeping the continue button disabled until the count reaches zero
    private suspend fun updateButtonCountdown(lifeCheckSeconds: Int, updateMsg: String) {
        (lifeCheckSeconds downTo 0)
            .asFlow()
            .onEach { delay(ConstsOnBoardingView.cameraOnBoardingDescriptionUpdateDelay) }
            .collect { seconds ->
                if (seconds > 0) {
                    // Counting from N produces N+1 values, each delayed by
                    // cameraOnBoardingDescriptionUpdateDelay. For example, 3 publishes Disabled
                    // for 3, 2 and 1, then Enabled at 0. The first Disabled arrives only after one
                    // delay.
                    faceAuthViewModel.cameraButtonState.value = Event2(
                        CameraOnBoardingScreenButtonState.Disabled(
                            updateMsg.maskDigits(
                                seconds.toString().toCharArray()[0]))
                    )
                } else {
                    faceAuthViewModel.cameraButtonState.value =
                        Event2(CameraOnBoardingScreenButtonState.Enabled)
                }
            }
    }

    private fun startProgressAnimation(progressBar: android.widget.ProgressBar) {
        // Reads the system animator duration scale, defaulting to 1. Dividing by it offsets the
        // scaling the animator applies anyway, so a scale of 0.5 sets 13000 ms, which plays as
        // about 6500 ms.
        val scaleValue = Settings.Global.getFloat(
            requireContext().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)

        progressAnimator =
            ObjectAnimator.ofInt(progressBar, "progress", 0, 10000).apply {
                duration = (6500 / scaleValue).toLong()
                interpolator = LinearInterpolator()
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    // With infinite repeats this fires only after a cancel, such as the one in
                    // onDestroy. It resets the bar, with animation on API 24 and up.
                    override fun onAnimationEnd(animation: Animator) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            progressBar.setProgress(0, true)
                        } else {
                            progressBar.progress = 0
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                start()
            }
    }

    /**
     * Starts the player held in the field rather than the callback argument, then begins the
     * progress sweep alongside playback.
     */
    private fun onVideoPrepared(
        mediaPlayer: MediaPlayer,
    ) {
        this.mediaPlayer?.start()
        progressBar?.let { startProgressAnimation(it) }
    }

    override fun onSurfaceTextureAvailable(
        surfaceTexture: SurfaceTexture,
        width: Int,
        height: Int,
    ) {
        try {
            // Releases any earlier player and surface first, so a texture that becomes available
            // again does not leave the old player running.
            mediaPlayer?.release()
            videoSurface?.release()
            mediaPlayer = MediaPlayer()
            videoSurface = Surface(surfaceTexture)
            mediaPlayer?.apply {
                setDataSource(requireContext(),
                    Uri.parse("android.resource://" + requireContext().packageName + "/" + getInstructionVideoId()))
                setSurface(videoSurface)
                isLooping = true
                // Preparation is asynchronous. Playback and the progress animation begin only in
                // onVideoPrepared.
                prepareAsync()
                setOnPreparedListener { mediaPlayer ->
                    onVideoPrepared(mediaPlayer)
                }
            }
        } catch (activityNotFoundException: IllegalArgumentException) {
            // Each failure from setting up the player is logged as a message and a stack trace
            // under the camera session tag. The screen then stays without video, and the error is
            // not rethrown.
            loggingHandler?.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag,
                "instructionError - ${activityNotFoundException.message}")
            loggingHandler?.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag,
                "instructionTrace - ${activityNotFoundException.stackTrace}")
        } catch (activityNotFoundException: SecurityException) {
            loggingHandler?.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag,
                "instructionError - ${activityNotFoundException.message}")
            loggingHandler?.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag,
                "instructionTrace - ${activityNotFoundException.stackTrace}")
        } catch (activityNotFoundException: IllegalStateException) {
            loggingHandler?.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag,
                "instructionError - ${activityNotFoundException.message}")
            loggingHandler?.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag,
                "instructionTrace - ${activityNotFoundException.stackTrace}")
        } catch (activityNotFoundException: IOException) {
            loggingHandler?.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag,
                "instructionError - ${activityNotFoundException.message}")
            loggingHandler?.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag,
                "instructionTrace - ${activityNotFoundException.stackTrace}")
        }
    }

    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture,
        width: Int,
        height: Int,
    ) {
    }

    /**
     * Returning false tells the TextureView not to release the SurfaceTexture itself when it is
     * destroyed.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = false

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}


    // Swallows every touch so the instruction list cannot be scrolled
    private fun consumeTouch(view: View, event: MotionEvent) = true

    private fun bindLivenessSession() {
        (activity as FaceAuthenticationActivity).session?.observeState(viewLifecycleOwner, this)
    }

    /**
     * Picks the liveness clip for ACTIVE_LIVENESS and the face clip for any other method. It is
     * used for both the player source and the onboarding Uri.
     */
    private fun getInstructionVideoId(): Int {
        return if (faceAuthViewModel.faceAuthenticationInfoStore.authenticationMethod == FaceAuthenticationMethod.ACTIVE_LIVENESS) {
            RawResources.liveness_instruction_video
        } else {
            RawResources.face_instruction_video
        }
    }

    private fun onBackPressed() {
        finishFlow()
    }

    @ExperimentalUnitApi
    private fun observeFailureFlag() {
        // Only a true value switches to the failed texts. A false value leaves the screen
        // unchanged.
        faceAuthViewModel.retryAvailableState.observe(viewLifecycleOwner, EventObserver2 { showErrorState ->
            if (showErrorState) {
                onFailureFlagSet()
            }
        })
    }

    private fun onFailureFlagSet() {
        showFailedState()
    }

    override fun onResult(livenessSessionResponseState: LivenessSessionState) {
        // Only two states act here: a user retry shows the session's message by id, and success
        // hides the session's progress. The auto-retry, no-retry and not-initialized states are
        // ignored.
        when (livenessSessionResponseState) {
            is LivenessSessionState.NotSuccessfulNeedsUserRetry -> {
                (activity as? FaceAuthenticationActivity)?.session?.showMessage(livenessSessionResponseState.errorMessageId)
            }

            is LivenessSessionState.NotSuccessfulNeedsAutoRetry -> {
                // do nothing
            }

            is LivenessSessionState.NotSuccessfulWithoutRetries -> {
                // do nothing
            }

            is LivenessSessionState.SuccessfulSession -> {
                (activity as? FaceAuthenticationActivity)?.session?.hideProgress()
            }

            is LivenessSessionState.NotInitialized -> {
                // do nothing
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as FaceAuthenticationActivity).session?.showProgress()
    }

    override fun onResume() {
        super.onResume()
        loggingHandler?.logEvent(GallazaLoggingTypeEnum.FACEAUTHENTICATION.tag, "Initial - onResume")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the animation and clears every queued handler callback before the player is
        // released, so the position poller cannot read a released player.
        progressAnimator?.cancel()
        handler.removeCallbacksAndMessages(null)
        mediaPlayer?.release()
        loggingHandler?.logEvent(GallazaLoggingTypeEnum.FACEAUTHENTICATION.tag, "Intial - onDestroy")
    }
}
