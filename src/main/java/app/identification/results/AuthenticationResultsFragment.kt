/*
 * Shows the results screen after an identification attempt: a list of result steps with progress,
 * an animated title and a retake button, followed by the choice of where the flow goes next.
 * onViewCreated picks up the activity's view models, loads the localized steps and registers
 * LiveData observers on the view lifecycle, then builds the adapter and ResultStepsController from
 * the same step list. Server results reach resourceObserver, errors reach errorObserver, and error
 * messages reach showResults. The user's button or dialog choice goes through onContinueClicked or
 * handleBackAction. Both check the attempts left before navigating, starting an ID check or a
 * liveness session, or posting an error.
 */
package app.identification.results

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ids.R
import app.liveness2.LivenessSessionState
import app.logging2.Logger
import app.results.ui.ErrorDialogManager
import app.results.ui.ResultStepsController
import app.results.ui.TextFadeAnimator
import app.results.ui.showWithFade
import app.results2.ResultsStepAdapter
import app.status.ProcessingStatusParser
import app.listeners.ResultListener
import sdk.core.exhaustive
import error.messages.ErrorMessageProvider
import identification.results.IdentificationStepResult
import identification.results.ui.IdentificationResultsStepUIViewModel
import identification.results.ui.IdentificationResultsUIViewModel
import livedata.event.Event2
import livedata.event.EventObserver2

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaError
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaErrorResponse
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.api.ui.GallazaUISettingsV2
import com.gallaza.gallazaSdk.core.domain.models.GallazaProcessingStatus
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.idenfycore.networking.Status
import com.gallaza.gallazaSdk.identificationresults.domain.models.HandleBackActionFromIdentificationResultsEnum
import com.gallaza.gallazaSdk.identificationresults.domain.models.UrjanetStatus
import com.gallaza.gallazaSdk.identificationresults.presentation.state.IdentificationResultsUIViewModelState
import com.gallaza.gallazaSdk.identificationresults.presentation.state.IdentificationResultsUploadedPhotosState
import com.gallaza.gallazaSdk.liveness.idcheck.presentation.models.ZoomIdCheckInitializationParentVC
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.navigation.domain.models.GallazaFlowType
import com.gallaza.gallazaSdk.networking.domain.models.Resource

import java.util.Locale

/**
 * Fragment that receives liveness session outcomes through onResult, which navigateAfterCheck
 * registers by passing this fragment as the listener to observeState.
 */
class AuthenticationResultsFragment : RetakeBaseFragment(), ResultListener {


    /**
     * Bound in bindViews, then given its adapter, layout manager and scroll listener in
     * onViewCreated.
     */
    private lateinit var resultsRecyclerView: RecyclerView
    /**
     * Created in onViewCreated from resultSteps. showResults marks it finished once an error
     * message arrives.
     */
    private lateinit var resultsAdapter: ResultsStepAdapter
    /**
     * Bound in bindViews but not read anywhere else in this class.
     */
    private var rootLayout: ConstraintLayout? = null
    /**
     * Overlay that setupScrollMask shows while the list can still scroll down.
     */
    private lateinit var resultsRecyclerViewMask: ImageView
    /**
     * Built last in onViewCreated. The observers that call it only receive values once the view
     * lifecycle is at least STARTED, which comes after onViewCreated returns.
     */
    private lateinit var spinnersFeature: ResultStepsController
    private lateinit var backButton: ImageView
    /**
     * Starts GONE and is revealed only by the last branch of showResults. Its click always goes
     * through onContinueClicked.
     */
    private lateinit var retakeButton: Button
    private lateinit var resultsTitle: TextView
    /**
     * Null until onViewCreated assigns it, so any logEvent call made before that is silently
     * skipped by the safe call.
     */
    private var loggingUseCase: GallazaInternalLoggingHandlerUseCase? = null
    /**
     * Set only in onAttach and cleared in both onStop and onDetach, so after a stop and restart it
     * stays null until the fragment is attached again.
     */
    private var host: Host? = null
    private lateinit var uiSettings: GallazaUISettingsV2
    private lateinit var resultsDescription: TextView
    /**
     * Set in onAttach only when the activity implements Listener; otherwise onContinueClicked
     * skips the callback.
     */
    private var listener: Listener? = null
    /**
     * Filled by loadResultSteps. The same list is passed to both the adapter and
     * ResultStepsController so they track the same steps.
     */
    private lateinit var resultSteps: List<IdentificationResultsStepUIViewModel>
    /**
     * Created once per fragment instance in init. The same object is registered again with each
     * new viewLifecycleOwner when the view is recreated.
     */
    private lateinit var resourceObserver: Observer<Resource<AuthenticationResultResponseInternal>?>
    private lateinit var errorObserver: Observer<GallazaError?>
    /**
     * Created in onViewCreated and nullable, so onDestroy and showResults reach the dialogs
     * through safe calls.
     */
    private var mrzFeature: ErrorDialogManager? = null

    init {
        // Acts only on a SUCCESS resource that carries data. Failed requests are left to
        // errorObserver, and processing statuses other than the three below are ignored.
        resourceObserver = Observer { authenticationResultResponseResource: Resource<AuthenticationResultResponseInternal>? ->
            //if api request is successful
            if (authenticationResultResponseResource != null) {
                if (authenticationResultResponseResource.status == Status.SUCCESS && authenticationResultResponseResource.data != null) {
                    // The raw processingStatus from the response is mapped to a
                    // GallazaProcessingStatus before branching.
                    val processingStatus =
                        ProcessingStatusParser.parseProcessingStatus(authenticationResultResponseResource.data!!.processingStatus)
                    when (processingStatus) {
                        GallazaProcessingStatus.FINISHED -> {
                            // The status change is recorded before handleAuthenticationResult
                            // runs, and the activity is cast to GallazaMainActivity for that call.
                            resultViewModel.onProcessingStatusChanged(authenticationResultResponseResource.data!!,
                                GallazaProcessingStatus.FINISHED)
                            resultViewModel.handleAuthenticationResult(authenticationResultResponseResource.data!!,
                                activity as GallazaMainActivity)
                        }
                        // Work not yet finished only updates the step spinners through
                        // applyRetakeSteps.
                        GallazaProcessingStatus.PROCESSING, GallazaProcessingStatus.NOT_STARTED -> {
                            spinnersFeature.applyRetakeSteps(authenticationResultResponseResource.data!!,
                                processingStatus)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
        // Any non-null error first marks the results as finished. This makes observeUiState ignore
        // later title updates, even for recoverable errors that show nothing here.
        errorObserver = Observer { error: GallazaError? ->
            if (error != null) {
                resultViewModel.setFinished(true)
                val gallazaErrorResponse = error.gallazaErrorResponse
                if (!resultViewModel.isRecoverableError(gallazaErrorResponse)) {
                    // Requires gallazaErrorResponse to be non-null; its identifier selects the
                    // localized message.
                    showErrorDescription(ErrorMessageProvider.getErrorMessage(
                        requireContext(), error.gallazaErrorResponse!!.identifier))
                }
            }
        }
    }

    /**
     * With no attempts left (and the fragment attached), it posts a tooManyReattempts error built
     * from the localized message, passing false as the error's second argument. Otherwise it
     * notifies the listener, switches the flow type to RETAKE, and then either raises the urjanet
     * user-error event or continues through navigateAfterCheck.
     */
    private fun onContinueClicked(authenticationResultResponse: AuthenticationResultResponseInternal) {
        if (!resultViewModel.hasAttemptsLeft(authenticationResultResponse)) {
            if (activity != null) {
                gallazaMainViewModel.postGallazaError(
                    GallazaError(
                        GallazaErrorResponse(ErrorMessageProvider.tooManyReattempts,
                            ErrorMessageProvider.getErrorMessage(requireActivity(),
                                ErrorMessageProvider.tooManyReattempts)),
                        false
                    )
                )
            }
        } else {
            listener?.onRetakeIdentification()
            val documentStore = gallazaMainViewModel.flowState
            if (documentStore != null) {
                documentStore.flowType = GallazaFlowType.RETAKE
            }
            // Compares against the enum constant's name because the response stores urjanetStatus
            // as a string.
            if (authenticationResultResponse.urjanetStatus == UrjanetStatus.USER_ERROR.name) {
                gallazaMainViewModel.urjanetUserErrorEvent().value =
                    Event2(true)
            } else {
                navigateAfterCheck()
            }
        }
    }

    /**
     * Both result variants carry a step list in data, so the branch taken only decides which
     * wrapper supplies it. The activity's configured locale selects the localization.
     */
    private fun loadResultSteps() {
        val locale: Locale = requireActivity().resources.configuration.locale
        val results = resultViewModel.createLocalizedConfig(locale)

        resultSteps = when (results) {
            is IdentificationStepResult.ResultDefaultIdentificationResultsStep -> results.data
            is IdentificationStepResult.ResultAvailableIdentificationResultsStep -> results.data
        }
    }


    /**
     * Three-way choice: start a Zoom ID check from the results screen; when the retake steps
     * include a liveness face step, either navigate (multiple-view onboarding) or start observing
     * the activity's session; otherwise navigate. getSessionConfig() must be non-null, and the
     * activity must be a GallazaMainActivity.
     */
    private fun navigateAfterCheck() {
        if (resultViewModel.getSessionConfig()!!.isUseZoomIdCheck()) {
            (activity as GallazaMainActivity).zoomIdCheckComponent.flowDelegate
                .startIdCheck(ZoomIdCheckInitializationParentVC.IdentificationResults)
        } else if (resultViewModel.getSessionConfig()!!.isZoomLivenessFaceStep(buildRetakeStepItems())) {
            if (resultViewModel.getSessionConfig()!!.isMultipleViewOnboarding()) {
                gallazaMainViewModel.navigate()
            } else {
                val livenessView = (activity as GallazaMainActivity).session
                // The fragment serves as both lifecycle owner and listener, so the session's
                // outcome arrives in onResult.
                livenessView!!.observeState(this, this)
                refreshSteps()
            }
        } else {
            gallazaMainViewModel.navigate()
        }
    }

    private fun loadUiSettings() {
        uiSettings = gallazaMainViewModel.gallazaSettings.gallazaUISettingsV2
    }

    /**
     * Skips null states and stops updating once isFinished is true, so a finished or failed result
     * keeps its title.
     */
    private fun observeUiState() {
        resultViewModel.getIdentificationResultsState().observe(viewLifecycleOwner) { state: IdentificationResultsUIViewModelState<IdentificationResultsUIViewModel>? ->
            if (state == null) {
                return@observe
            }
            if (resultViewModel.isFinished()) {
                return@observe
            }

            when (state) {
                is IdentificationResultsUIViewModelState.InProgress -> {
                    // The first entry still in Loading supplies the title string resource, and the
                    // loop stops there. Success and Error entries are passed over, so the result
                    // depends on the map's key order.
                    for (key in state.data.uploadedPhotosStatesDictionary.keys) {
                        val value = state.data.uploadedPhotosStatesDictionary[key]
                        if (value is IdentificationResultsUploadedPhotosState.Success) {
                        } else if (value is IdentificationResultsUploadedPhotosState.Loading) {
                            animateTitle(value.data)
                            break
                        } else if (value is IdentificationResultsUploadedPhotosState.Error) {
                        }
                    }
                }
                is IdentificationResultsUIViewModelState.UploadsFinished -> {
                    animateTitle(R.string.results_uploads_finished_title)
                }
                is IdentificationResultsUIViewModelState.Reset -> {
                }
            }.exhaustive
        }
    }

    /**
     * errorObserver is created in init, so it already exists when this registers it.
     */
    private fun observeErrors() {
        gallazaMainViewModel.gallazaErrorLiveData().observe(viewLifecycleOwner, errorObserver!!)
    }

    private fun observeResource() {
        resultViewModel.getAuthenticationResultResource().observe(viewLifecycleOwner,
            resourceObserver!!)
    }

    /**
     * Finishing requested by the main view model is handled as a normal navigation step.
     */
    private fun observeLoading() {
        gallazaMainViewModel.finishRequested.observe(viewLifecycleOwner) { shouldStartConnectionLoss: Boolean? ->
            if (shouldStartConnectionLoss == true) {
                navigateAfterCheck()
                // Resetting to null keeps LiveData from handing the same true back to this
                // observer, or to one registered for a recreated view, which would navigate twice.
                gallazaMainViewModel.finishRequested.value = null
            }
        }
    }

    private fun observeSpinnerResponse() {
        resultViewModel.getAuthenticationResultEvent().observe(viewLifecycleOwner,
            EventObserver2 { response: AuthenticationResultResponseInternal ->
                spinnersFeature.applyResults(response)
            })
    }

    /**
     * A session error string goes straight to showErrorDescription. An error-message pair is
     * unpacked as (description, response) for showResults.
     */
    private fun observeResultsAndErrors() {
        resultViewModel.getSessionErrorEvent().observe(viewLifecycleOwner,
            EventObserver2 { s -> showErrorDescription(s) })

        resultViewModel.getErrorMessageEvent().observe(
            viewLifecycleOwner,
            EventObserver2 { errorResponsePair -> showResults(errorResponsePair.first,
                errorResponsePair.second) })
    }

    /**
     * The mask updates only on scroll events, so until the first scroll it keeps whatever
     * visibility the layout gave it. canScrollVertically(1) checks whether the list can still move
     * down.
     */
    private fun setupScrollMask() {
        resultsRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val canScrollDown = recyclerView.canScrollVertically(1)
                if (!canScrollDown) {
                    resultsRecyclerViewMask.visibility = View.GONE
                } else {
                    resultsRecyclerViewMask.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Advances the current document class one step, if there is one. navigateAfterCheck calls this
     * right after it starts observing the liveness session.
     */
    private fun refreshSteps() {
        val flowState =
            gallazaMainViewModel.currentDocumentStore
        val currentStep = flowState.getDocumentClass()
        if (currentStep != null) {
            currentStep.advanceStep()
        }
    }

    /**
     * Does nothing if the title already shows the target string, so repeated InProgress states
     * with the same photo don't restart the fade.
     */
    private fun animateTitle(stringRes: Int) {
        if (resultsTitle.text != resources.getString(stringRes)) {
            // Runs from fully opaque to transparent over 450 ms, then reverses once, for 900 ms in
            // total. The text is swapped in onAnimationRepeat, at the moment the title is
            // invisible.
            val fadeAnimation = AlphaAnimation(1f, 0f)
            fadeAnimation.duration = 450
            fadeAnimation.repeatCount = 1
            fadeAnimation.repeatMode = Animation.REVERSE
            fadeAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {
                    // The title view's own resources: the screen may have been replaced (the
                    // result's next screen) while the title still fades.
                    resultsTitle.text = resultsTitle.resources.getString(stringRes)
                }
            })

            // Start the animation on the TextView
            resultsTitle.startAnimation(fadeAnimation)
        }
    }

    /**
     * Both buttons start hidden. The retake button appears only once showResults decides no dialog
     * is needed.
     */
    private fun bindViews(view: View) {
        backButton = view.findViewById(R.id.buttonBack)
        resultsTitle = view.findViewById(R.id.textViewResultsTitle)
        resultsRecyclerView = view.findViewById(R.id.recyclerViewAuthenticationResults)
        resultsRecyclerViewMask = view.findViewById(R.id.recyclerViewMask)
        retakeButton = view.findViewById(R.id.buttonResults)
        retakeButton.setVisibility(View.GONE)
        backButton.visibility = View.GONE
        resultsDescription = view.findViewById(R.id.textViewResultsDescription)
        rootLayout = view.findViewById(R.id.rootLayout)
    }

    /**
     * Performs the same attempts check as onContinueClicked. Otherwise it lets the use case choose
     * the target, and for NavigateToCameraSession it hands off to onContinueClicked, which checks
     * again. Back actions not listed here do nothing.
     */
    private fun handleBackAction(authenticationResultResponse: AuthenticationResultResponseInternal) {
        if (!resultViewModel.hasAttemptsLeft(authenticationResultResponse)) {
            if (activity != null) {
                gallazaMainViewModel.postGallazaError(
                    GallazaError(
                        GallazaErrorResponse(ErrorMessageProvider.tooManyReattempts,
                            ErrorMessageProvider.getErrorMessage(requireActivity(),
                                ErrorMessageProvider.tooManyReattempts)),
                        false
                    )
                )
            }
        } else {
            val handleBackActionFromIdentificationResultsUseCase: HandleBackActionFromIdentificationResultsEnum =
                gallazaMainViewModel.navigateFromIdentificationResultsUseCase.resolveBackAction()
            when (handleBackActionFromIdentificationResultsUseCase) {
                HandleBackActionFromIdentificationResultsEnum.NavigateToDocumentSelection -> gallazaMainViewModel.documentSelectionScreenEvent()
                    .setValue(
                        Event2(true)
                    )
                HandleBackActionFromIdentificationResultsEnum.NavigateToCountrySelection -> gallazaMainViewModel.openCountrySelection(
                    true)
                HandleBackActionFromIdentificationResultsEnum.NavigateToCameraSession -> onContinueClicked(
                    authenticationResultResponse)
                else -> {
                }
            }
        }
    }

    /**
     * Sets the error text directly without animation and marks every step as failed. INVISIBLE
     * rather than GONE keeps the button's space in the layout.
     */
    private fun showErrorDescription(descriptionError: String?) {
        spinnersFeature.showAllErrors()
        retakeButton.visibility = View.INVISIBLE
        resultsTitle.text = resources.getString(R.string.results_error_title)
        resultsDescription.text = descriptionError
    }

    /**
     * Builds the retake click handler and updates the button label when no attempts remain; the
     * click still leads to the too-many-reattempts error in onContinueClicked. It then fades in
     * the error title and description and chooses between the MRZ dialog, the document-not-found
     * dialog and revealing the retake button.
     */
    private fun showResults(descriptionError: String, authenticationResultResponse: AuthenticationResultResponseInternal) {
        val continueButtonClickListener = View.OnClickListener {
            loggingUseCase?.logEvent(
                GallazaLoggingTypeEnum.IDENTIFICATIONRESULTS.tag,
                "continueButtonPressed")
            onContinueClicked(authenticationResultResponse) }
        if (!resultViewModel.hasAttemptsLeft(authenticationResultResponse)) {
            retakeButton.text = getString(R.string.results_no_attempts_button_title)
        }

        resultsAdapter.markFinished()
        retakeButton.setOnClickListener(continueButtonClickListener)

        val title = getString(R.string.results_error_title)
        TextFadeAnimator.setTextAnimated(resultsTitle, title)
        TextFadeAnimator.setTextAnimated(resultsDescription, descriptionError)

        // Only an explicit false counts; a null mrzFound falls through to the next check.
        if (authenticationResultResponse.mrzFound == false) {
            // In this dialog, continuing retakes through onContinueClicked, while the retake
            // callback only logs.
            mrzFeature?.showMrzNotFoundDialog(
                continueButtonCallback = {
                    loggingUseCase?.logEvent(GallazaLoggingTypeEnum.IDENTIFICATIONRESULTS.tag, "mrzContinueButtonPressed")
                    onContinueClicked(authenticationResultResponse)
                },
                retakeButtonCallback = { loggingUseCase?.logEvent(GallazaLoggingTypeEnum.IDENTIFICATIONRESULTS.tag, "mrzBackButtonPressed") }
            )
        } else if (gallazaMainViewModel.flowState?.isDocumentNotFoundError(authenticationResultResponse) == true) {
            // Reached only when flowState is non-null and reports a document-not-found error.
            // Continuing here goes through handleBackAction.
            mrzFeature?.showDocNotFoundDialog(
                response = descriptionError,
                continueButtonCallback = {
                    loggingUseCase?.logEvent(GallazaLoggingTypeEnum.IDENTIFICATIONRESULTS.tag, "docNotFoundContinueButtonPressed")
                    handleBackAction(authenticationResultResponse)
                }
            )
        } else {
            retakeButton.showWithFade()
        }
    }

    /**
     * Only a successful liveness session acts: it clears the session-started flag before
     * navigating onward. The other states are accepted and ignored here.
     */
    override fun onResult(livenessSessionResponseState: LivenessSessionState) {
        if (livenessSessionResponseState is LivenessSessionState.SuccessfulSession) {
            gallazaMainViewModel.setLivenessSessionStarted(false)
            gallazaMainViewModel.navigate()
        } else if (livenessSessionResponseState is LivenessSessionState.NotSuccessfulNeedsAutoRetry) {
        } else if (livenessSessionResponseState is LivenessSessionState.NotSuccessfulNeedsUserRetry) {
        } else if (livenessSessionResponseState is LivenessSessionState.NotSuccessfulWithoutRetries) {
        } else if (livenessSessionResponseState is LivenessSessionState.NotInitialized) {
        }
    }

    // Lifecycle methods
    override fun onAttach(context: Context) {
        // The activity's interfaces are optional; whichever it implements is kept.
        if (context is Host) {
            host = context
        }
        if (context is Listener) {
            listener = context
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lets AppCompat load vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // gallazaMainViewModel must be assigned before super.onCreate and before any observer uses
        // it. This requires the activity to be an GallazaMainActivity.
        gallazaMainViewModel = (activity as GallazaMainActivity).mainViewModel
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_identification_results_v2, container, false)
        bindViews(view)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.logInfo("onDestroyIdentificationResultsFragmentV2")
        // Closes any MRZ or document-not-found dialog that is still open, so none outlives the
        // fragment.
        mrzFeature?.dismissDialogs()
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.IDENTIFICATIONRESULTS.tag, "onDestroy - identificationResults")

    }

    override fun onDestroyView() {
        // The activity is still attached at this point, so the cast holds. The session's progress
        // is shown before the view is torn down.
        val livenessView = (activity as GallazaMainActivity).session
        livenessView?.showProgress()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Tells the main view model that the results screen is gone, before host is cleared.
        gallazaMainViewModel.setResultsScreenDetached(true)
        host = null
    }

    override fun onPause() {
        super.onPause()
        Logger.logInfo("onPauseAuthenticationResultsV2")
    }

    override fun onResume() {
        super.onResume()
        Logger.logInfo("onResumeAuthenticationResultsV2")
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.IDENTIFICATIONRESULTS.tag, "onResume - identificationResults")
    }

    override fun onStart() {
        super.onStart()
        Logger.logInfo("onStartAuthenticationResultsV2")
    }

    override fun onStop() {
        super.onStop()
        Logger.logInfo("onStopAuthenticationResultsV2")
        host = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters here: resultViewModel and gallazaMainViewModel must be set before any
        // observer is registered, and resultSteps must be loaded before the adapter and
        // ResultStepsController are built from it.
        super.onViewCreated(view, savedInstanceState)
        // The verification view model comes from the activity, so it outlives this fragment's
        // view.
        resultViewModel = (activity as GallazaMainActivity).verificationViewModel
        // The dialog manager needs both view models, the fragment's inflater and the activity.
        mrzFeature = ErrorDialogManager(gallazaMainViewModel, resultViewModel, layoutInflater, activity as GallazaMainActivity)

        loadUiSettings()
        loggingUseCase = gallazaMainViewModel.internalLoggingHandler
        // The identification flow starts before loadResultSteps reads the localized config.
        resultViewModel.startIdentificationFlow()
        loadResultSteps()

        observeResource()
        observeErrors()
        observeUiState()
        observeLoading()
        observeSpinnerResponse()
        observeResultsAndErrors()

        val documentStore = gallazaMainViewModel.flowState
        applyFreemiumLogo(documentStore?.partnerInfo, view)

        //setup recyclerView
        val linearLayoutManager = LinearLayoutManager(activity)
        resultsAdapter = ResultsStepAdapter(resultSteps, requireContext())
        resultsRecyclerView.adapter = resultsAdapter
        resultsRecyclerView.layoutManager = linearLayoutManager
        // Clears the willNotDraw flag so the RecyclerView runs its own onDraw.
        resultsRecyclerView.setWillNotDraw(false)
        setupScrollMask()
        spinnersFeature = ResultStepsController(resultSteps,
            resultViewModel,
            resultsAdapter,
            resultsRecyclerView)

        //Force screen to stay on
        view.keepScreenOn = true
    }

    /**
     * Marker interface with no members; an activity implementing it is only stored in host.
     */
    interface Host
    /**
     * Callback for an activity that must know when a retake starts. onContinueClicked invokes it
     * before the flow type changes to RETAKE.
     */
    interface Listener {
        fun onRetakeIdentification()
    }
}
