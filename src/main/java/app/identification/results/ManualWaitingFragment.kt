/*
 * Shows a waiting screen while a manual identification review runs and turns the review outcome
 * into events on the shared main view model. A timer view model feeds the Compose screen its
 * waiting state and time text, and it also exposes a results state that this fragment observes. A
 * success result stops the wait and, one second later, posts either an approved event or a failed
 * event. A failed or suspected result posts its event at once. The system back press and the
 * on-screen stop-waiting button both go through handleBackPress. onCreate must assign the main
 * view model before either lazy view model is first read.
 */
package app.identification.results

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.lifecycle.ViewModelProvider
import app.identification.CallbacksViewModel
import app.identification.ManualIdentificationResultsViewModel
import app.gallaza.main.GallazaMainViewModel
import app.gallaza.suspectedresults.ManualReviewingWaitingScreen
import app.results.SessionTokenHolder
import app.viewmodel.BaseViewModelFactory
import app.backnav.BaseFragment2
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import com.gallaza.gallazaSdk.CoreSdkInitialization.models.GallazaDeviceTypeEnum
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.api.ui.GallazaComposeBases
import com.gallaza.gallazaSdk.api.ui.GallazaManualReviewingIdentificationResultsStatusWaitingComposeViewData
import com.gallaza.gallazaSdk.api.ui.ManualReviewingIdentificationResultsStatusWaitingComposeViewResources
import com.gallaza.gallazaSdk.core.domain.utils.DeviceType
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.identificationresults.presentation.state.BackToAccountButtonResources
import com.gallaza.gallazaSdk.identificationresults.presentation.state.ManualIdentificationResultsState
import livedata.event.Event2
import resources.R
import identification.results.ui.ManualIdentificationResultsUIViewModel
import util.view.onSingleClick
import sdk.core.toDeviceType
import sdk.core.Navigator

class ManualWaitingFragment : BaseFragment2() {

    private lateinit var gallazaMainViewModel: GallazaMainViewModel
    private lateinit var backButton: ImageView
    private lateinit var languageSelectionButton: AppCompatImageView
    /**
     * Bound to the main looper, so delayed work runs on the UI thread; onDestroy drops every
     * pending post through this handler.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Created on first use, which must come after onCreate has assigned gallazaMainViewModel, or
     * the lateinit read throws.
     */
    private val backViewModel by lazy {
        val vm = ViewModelProvider(
            this,
            BaseViewModelFactory {
                CallbacksViewModel(gallazaMainViewModel.callbacksHandlingUseCase)
            }
        )[CallbacksViewModel::class.java]
        vm
    }

    /**
     * The factory runs only when this fragment has no stored instance yet; at that moment
     * manualResultsContract must be non-null, or the !! throws. getString also needs the fragment
     * attached. It is first read in setupComposeContent, from onViewCreated.
     */
    private val timerViewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory {
                val contract = gallazaMainViewModel.manualResultsContract!!
                val schedulers = gallazaMainViewModel.diProvider.schedulers
                val timeLeftTitle = getString(R.string.manual_review_time_left_title)
                ManualIdentificationResultsViewModel(contract, schedulers, timeLeftTitle)
            }
        )[ManualIdentificationResultsViewModel::class.java]
    }

    /**
     * Enabled from construction. Its handler only logs and may clear callbacks; it neither pops
     * the fragment nor finishes the activity.
     */
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            @SuppressLint("LongLogTag")
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        }

    override val backCallback: OnBackPressedCallback
        get() = onBackPressedCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assumes the host activity is GallazaMainActivity; any other host fails the cast here.
        gallazaMainViewModel = (activity as GallazaMainActivity).mainViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val fragmentLayoutRes = R.layout.fragment_manual_waiting
        val fragmentRootView = inflater.inflate(fragmentLayoutRes, container, false)
        return fragmentRootView
    }

    override fun onDestroy() {
        // Removing with a null token clears all pending callbacks and messages, so a delayed
        // navigation queued by a success result cannot fire after destruction.
        handler.removeCallbacksAndMessages(null)
        gallazaMainViewModel.internalLoggingHandler.logEvent(
            GallazaLoggingTypeEnum.IDENTIFICATIONRESULTS.tag,
            " - onDestroy, ManualWaiting"
        )
        // super.onDestroy runs last, after the handler is cleared and the event is logged.
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        gallazaMainViewModel.internalLoggingHandler.logEvent(
            GallazaLoggingTypeEnum.IDENTIFICATIONRESULTS.tag,
            " - onResume, ManualWaiting"
        )
    }

    /**
     * The opt-in is needed because setupComposeContent carries the same experimental annotation.
     */
    @ExperimentalUnitApi
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews(view)

        setupComposeContent(view)

        // The observer is tied to the view lifecycle. When the view is recreated, it is attached
        // again and receives the latest state again, so a stored success state would call
        // finishWaiting and queue a new delayed post.
        observeResultsState()

        val partnerInfo = gallazaMainViewModel.flowState?.partnerInfo

        applyFreemiumLogo(partnerInfo, view)

        // Keeps the display awake for as long as this view is attached, so the screen does not
        // sleep during the wait.
        view.keepScreenOn = true
    }

    private fun bindViews(view: View) {
        backButton = view.findViewById(R.id.back_button)
        // The layout's back arrow is always hidden. Leaving this screen is handled only by the
        // Compose stop-waiting button or the system back press.
        backButton.visibility = View.GONE
        languageSelectionButton = view.findViewById(R.id.language_selection_button)
        // When selection is disabled, the button keeps whatever visibility the layout gives it.
        if (gallazaMainViewModel.isLanguageSelectionEnabled) {
            languageSelectionButton.visibility = View.VISIBLE
        }
        languageSelectionButton.onSingleClick {
            gallazaMainViewModel.openLanguageSelection(tag)
            gallazaMainViewModel.setLanguageSelectionVisible(true)
        }
    }

    private fun handleIdentificationSuccess(identificationResults: ManualIdentificationResultsUIViewModel) {
        // The wait is finished right away, and navigation follows 1000 ms later. For example, a
        // success seen at time t posts its event at t + 1 s.
        timerViewModel.finishWaiting()

        handler.postDelayed(
            {
                navigateAfterDelay(identificationResults, this)
            },
            1000
        )
    }

    private fun handleResultsState(state: ManualIdentificationResultsState) {
        when (state) {
            // NotStartedChecking, WaitingForResults and any other state do nothing, so the screen
            // keeps showing the timer.
            ManualIdentificationResultsState.NotStartedChecking -> {
            }

            is ManualIdentificationResultsState.WaitingForResults -> {
            }

            is ManualIdentificationResultsState.ManualIdentificationResultSuccess -> {
                handleIdentificationSuccess(state.identificationResults)
            }

            is ManualIdentificationResultsState.ManualIdentificationResultFailed -> {
                showFailedResults()
            }

            // This state is matched by equality, not by type, so it is a single object with no
            // payload.
            ManualIdentificationResultsState.ManualIdentificationResultSuspected -> {
                showSuspectedResults()
            }

            else -> {
            }
        }
    }

    @ExperimentalUnitApi
    private fun setupComposeContent(view: View) {
        val title = getString(R.string.manual_review_information_title)
        val topDescription = getString(R.string.manual_review_top_description)
        val description = getString(R.string.manual_review_information_description)
        val autoCompletedTitle = getString(R.string.manual_review_auto_completed_title)
        val manualCompletedTitle = getString(R.string.manual_review_manual_completed_title)

        // The flow and the time text are handed to the screen itself, so timer updates reach the
        // UI without going through this fragment.
        val waitingStateFlow = timerViewModel.waitingStateFlow
        val timeText = timerViewModel.timeTextState

        val backButtonResources = createBackButtonResources()

        val resources = ManualReviewingIdentificationResultsStatusWaitingComposeViewResources(
            title,
            topDescription,
            description,
            autoCompletedTitle,
            manualCompletedTitle,
            waitingStateFlow,
            timeText,
            backButtonResources
        )

        val composeBases = GallazaComposeBases()

        val data = GallazaManualReviewingIdentificationResultsStatusWaitingComposeViewData(composeBases, resources)

        // Read once when the content is set; a composable registered later does not replace this
        // screen.
        val customComposable = GallazaController.getInstance().gallazaComposableViews?.manualReviewingIdentificationResultsStatusWaitingComposable

        val composeView = view.findViewById<ComposeView>(R.id.compose_view)
        composeView.setContent {
            MaterialTheme {
                // A composable set by the integrator replaces the default screen
                if (customComposable != null) {
                    customComposable.invoke(data)
                } else {
                    ManualReviewingWaitingScreen.Content(data)
                }
            }
        }
    }

    private fun handleBackPress() {
        gallazaMainViewModel.internalLoggingHandler.logEvent(
            GallazaLoggingTypeEnum.IDENTIFICATIONRESULTS.tag,
            " - onBackPressed, ManualWaiting"
        )

        val deviceType = DeviceType.toDeviceType()

        // MOBILE_SDK always clears the callbacks, and MOBILE_APP clears them only while a session
        // token is held. Neither branch navigates.
        when (deviceType) {
            GallazaDeviceTypeEnum.MOBILE_SDK -> {
                backViewModel.clearCallbacks()
            }

            GallazaDeviceTypeEnum.MOBILE_APP -> {
                if (SessionTokenHolder.token != null) {
                    backViewModel.clearCallbacks()
                }
            }
        }
    }

    private fun showFailedResults() {
        gallazaMainViewModel.failedLiveData.value = (Event2(true))
    }

    private fun showSuspectedResults() {
        gallazaMainViewModel.suspectedLiveData.value = (Event2(true))
    }

    private fun observeResultsState() {
        timerViewModel.resultsStateState.observe(viewLifecycleOwner) { state ->
            handleResultsState(state)
        }
    }

    /**
     * The button is visible exactly when handleBackPress would clear callbacks: always for
     * MOBILE_SDK, and for MOBILE_APP only with a session token. Otherwise it is Hidden.
     */
    private fun createBackButtonResources(): BackToAccountButtonResources {
        val deviceType = DeviceType.toDeviceType()

        val resources =
            when (deviceType) {
                GallazaDeviceTypeEnum.MOBILE_SDK -> {
                    val backButtonText = getString(R.string.manual_review_stop_waiting_button)
                    val backButtonListener = { handleBackPress() }
                    BackToAccountButtonResources.Visible(backButtonText, backButtonListener)
                }

                GallazaDeviceTypeEnum.MOBILE_APP -> {
                    if (SessionTokenHolder.token != null) {
                        val backButtonText = getString(R.string.manual_review_stop_waiting_button)
                        val backButtonListener = { handleBackPress() }
                        BackToAccountButtonResources.Visible(backButtonText, backButtonListener)
                    } else {
                        BackToAccountButtonResources.Hidden
                    }
                }
            }

        // The chosen resources go through Navigator.toBackToAccountButton, and its result is what
        // the screen receives.
        return Navigator.toBackToAccountButton(resources)
    }

    companion object {
        /**
         * Being in the companion lets it reach the fragment's private view model through the
         * passed instance. If manualApproved is false, it posts the same failed event as a
         * ManualIdentificationResultFailed state.
         */
        private fun navigateAfterDelay(identificationResults: ManualIdentificationResultsUIViewModel, fragment: ManualWaitingFragment) {
            if (identificationResults.manualApproved) {
                fragment.gallazaMainViewModel.approvedLiveData.value = (Event2(true))
            } else {
                fragment.gallazaMainViewModel.failedLiveData.value = (Event2(true))
            }
        }
    }
}
