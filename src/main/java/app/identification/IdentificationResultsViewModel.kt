/*
 * Runs the identification-results screen. It subscribes to the results stream of the retake-steps
 * handler, keeps any FINISHED result as pending, and publishes the latest result through LiveData.
 * The UI passes each authentication result back into handleAuthenticationResult, which branches on
 * its status. Depending on the branch, it hands the result to the main view model, signals
 * completion, shows a localized error, starts a retake or shows a blocking dialog. Two checks
 * decide most branches: whether the session redirects immediately (isMobileSdkFlow) and whether
 * attempts remain. Loading starts only when startIdentificationFlow is called, and onCleared
 * disposes the subscriptions.
 */
package app.identification

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaCallbackController
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaIdentificationStatus
import com.gallaza.gallazaSdk.CoreSdkInitialization.models.GallazaDeviceTypeEnum
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.ErrorMessage
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaError
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaErrorResponse
import com.gallaza.gallazaSdk.api.models.IssuingCountrySkippedEnum
import com.gallaza.gallazaSdk.core.domain.models.GallazaProcessingStatus
import com.gallaza.gallazaSdk.core.domain.utils.DeviceType
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum
import com.gallaza.gallazaSdk.identificationresults.domain.models.IdentificationResultResponse
import com.gallaza.gallazaSdk.identificationresults.domain.models.UrjanetStatus
import com.gallaza.gallazaSdk.identificationresults.presentation.state.IdentificationResultsUIViewModelState
import com.gallaza.gallazaSdk.liveness.idcheck.presentation.models.ZoomIdCheckInitializationParentVC
import com.gallaza.gallazaSdk.navigation.domain.models.GallazaFlowType
import com.gallaza.gallazaSdk.networking.domain.models.Resource
import country.CountryInfo
import gallaza.documentflow.Step2
import gallaza.session.DocumentSessionController
import identification.errors.ErrorNavigationMapper
import error.messages.ErrorMessageProvider
import livedata.event.Event2
import app.flow2.GallazaFlowState
import io.reactivex.disposables.CompositeDisposable
import app.listeners.ResultListener
import app.gallaza.main.GallazaMainViewModel
import identification.results.ui.IdentificationResultsUIViewModel
import app.results.AuthenticationResultStore
import app.results.IdentificationResultsUploadsController
import app.results.ui.ErrorMessageLocalizer
import app.results.ui.ResultStepsFactory
import gallaza.flow.RetakeStepsListener
import sdk.R
import session.RetakeStepsHandler
import identification.results.IdentificationStepResult
import app.identification2.UploadedPhotosStateProvider
import sdk.core.RxSchedulerProvider
import sdk.core.toDeviceType
import java.util.Locale

/**
 * sessionConfig, configProvider and identificationResultsSource may be null. Most uses guard them
 * with ?. or a null check, but navigateToNextStep asserts sessionConfig with !!.
 */
class IdentificationResultsViewModel internal constructor(
    private val sessionConfig: GallazaFlowState?,
    private val getIdentificationSessionUIUseCase: UploadedPhotosStateProvider,
    private val configProvider: DocumentSessionController?,
    private val identificationResultsService: ErrorNavigationMapper,
    private val identificationResultsSource: RetakeStepsHandler?,
    private val storeIdentificationCallbackStatusRegular: AuthenticationResultStore,
    private val storeUploadedPhotosStateUseCase: IdentificationResultsUploadsController,
    private val rxJavaUtils: RxSchedulerProvider,
    private val onRetakeStepsListUseCase: RetakeStepsListener,
    private val gallazaMainViewModel: GallazaMainViewModel
) : ViewModel() {
    /**
     * Republishes each value of the uploaded-photos state. It receives nothing until
     * observeUiState has run.
     */
    private val identificationResultsState = MediatorLiveData<IdentificationResultsUIViewModelState<IdentificationResultsUIViewModel>>()
    /**
     * Becomes loading when the results stream is subscribed and success for each data result. No
     * code shown here sets an error state on it.
     */
    private var authenticationResultResource = MutableLiveData<Resource<AuthenticationResultResponseInternal>>()
    /**
     * Set before a success is scheduled and before a denied result is processed, so observers get
     * the result ahead of any navigation or error handling.
     */
    private var authenticationResultEvent = MutableLiveData<Event2<AuthenticationResultResponseInternal>>()
    /**
     * Only ever carries null. It is fired in handleUnknownStatus just before the unexpected-error
     * path runs.
     */
    private var sessionErrorEvent = MutableLiveData<Event2<String?>>()
    /**
     * Pairs the localized error text with the response it was taken from, so the observer can act
     * on both.
     */
    private var errorMessageEvent = MutableLiveData<Event2<Pair<String, AuthenticationResultResponseInternal>>>()

    private val localizedTextFactory = ResultStepsFactory()

    /**
     * Holds every results subscription made by loadIdentificationResults until onCleared disposes
     * them.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * The dialog currently shown by showAlertDialog. It is reset to null when the owning activity
     * is destroyed, but only if no newer dialog has replaced it.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Set to true when onProcessingStatusChanged sees FINISHED. It is reset by
     * startIdentificationFlow and can be overwritten through setFinished.
     */
    private var finished: Boolean = false

    /**
     * Shows a dialog that back or an outside tap cannot dismiss. Its only exit is the OK button,
     * which fires the completion event.
     */
    private fun showAlertDialog(activity: AppCompatActivity) {
        val builder = AlertDialog.Builder(activity, R.style.dialog_theme)

        // Set the title of the AlertDialog using the string from the resources
        builder.setTitle(activity.resources.getString(R.string.alert_title))

        // Set the message of the AlertDialog using the string from the resources
        builder.setMessage(activity.resources.getString(R.string.alert_message))

        // Set the positive button text using the string from the resources
        builder.setPositiveButton(activity.resources.getString(R.string.ok_button)) { _, _ ->
            notifyIdentificationCompleted()
        }

        alertDialog = builder.create()
        // Captured locally so that the lifecycle observer dismisses the dialog created in this
        // call, even if a later call has replaced alertDialog.
        val createdDialog = alertDialog
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                createdDialog?.dismiss()
                // The identity check stops an older activity's destroy from clearing a newer
                // dialog's reference.
                if (alertDialog === createdDialog) alertDialog = null
            }
        })
        alertDialog?.show()
        alertDialog?.setCancelable(false)

        // AlertDialog creates its buttons only during show(), so the tint has to be applied after
        // show or getButton would return null.
        val alertDialogButtonPositive = alertDialog?.getButton(DialogInterface.BUTTON_POSITIVE)
        alertDialogButtonPositive?.setTextColor(ContextCompat.getColor(activity,
            R.color.button_text_color))
    }



    /**
     * Immediate redirect hands the result straight to the main view model. Otherwise, a successful
     * review in the config ends the flow at once, and every other case publishes the result and
     * then navigates after a delay.
     */
    @Suppress("DEPRECATION")
    private fun handleApproved(authenticationResultResponse: AuthenticationResultResponseInternal) {
        when {
            isMobileSdkFlow() -> gallazaMainViewModel.setAuthenticationResult(authenticationResultResponse)
            isRetryAllowed() -> notifyIdentificationCompleted()
            else -> {
                authenticationResultEvent.value = Event2(authenticationResultResponse)
                scheduleSuccessNavigation(authenticationResultResponse)
            }
        }
    }

    private fun buildRetakeSteps(): Step2? {
        // This throws if no result was stored in authenticationResultStore. It therefore relies on
        // onProcessingStatusChanged having stored a FINISHED result before a retake. No step is
        // mapped when only the chip is to be read again.
        val savedRetakeSteps = gallazaMainViewModel.identificationCallbackStatusStore.result!!.retakeSteps
        val steps = gallazaMainViewModel.getRetakeSteps(savedRetakeSteps)
        return steps.map { Step2.SimpleStep(it.toString()) }.firstOrNull()
    }

    /**
     * The suspected notification is always sent first. Handing the result over directly needs both
     * immediate redirect and a MOBILE_SDK device type; otherwise willBeManuallyReviewed decides.
     * If it is true, completion is signalled; if it is false or null, the manual-review screen is
     * requested.
     */
    private fun handleSuspected(authenticationResultResponse: AuthenticationResultResponseInternal) {
        gallazaMainViewModel.updateIdentificationWithSuspectedStatus.onSuspectedIdentification()
        if (isMobileSdkFlow() && DeviceType.toDeviceType() == GallazaDeviceTypeEnum.MOBILE_SDK) {
            gallazaMainViewModel.setAuthenticationResult(authenticationResultResponse)
        } else {
            if (authenticationResultResponse.willBeManuallyReviewed == true) {
                notifyIdentificationCompleted()
            } else {
                gallazaMainViewModel.manualReviewScreenEvent().value = Event2(true)
            }
        }
    }

    /**
     * With attemptsLeft equal to "0", the too-many-reattempts error is raised and nothing else
     * happens. Otherwise the retake steps are applied and the flow is marked RETAKE (skipped when
     * flowState is null). Then a USER_ERROR status raises its own event instead of navigating.
     */
    @Suppress("DEPRECATION")
    private fun handleRetakeResponse(authenticationResultResponse: AuthenticationResultResponseInternal, activity: AppCompatActivity) {
        if (!hasAttemptsLeft(authenticationResultResponse)) {
            gallazaMainViewModel.handleGallazaError(GallazaError(
                GallazaErrorResponse(ErrorMessageProvider.tooManyReattempts,
                    ErrorMessageProvider.getErrorMessage(activity, ErrorMessageProvider.tooManyReattempts)),
                false
            ))
        } else {
            onRetakeStepsListUseCase.applyRetakeSteps()
            gallazaMainViewModel.flowState
                ?.flowType = GallazaFlowType.RETAKE
            if(authenticationResultResponse.urjanetStatus == UrjanetStatus.USER_ERROR.name) {
                gallazaMainViewModel.urjanetUserErrorEvent().value = Event2(true)
            } else {
                navigateToNextStep(activity)
            }
        }
    }

    /**
     * Two nested delays on the main looper. The progress indicator appears 900 ms after the call,
     * and the result is handed over 500 ms after that, so 1400 ms in all.
     */
    private fun scheduleSuccessNavigation(
        resultResponse: AuthenticationResultResponseInternal
    ) {
        Handler(Looper.getMainLooper()).postDelayed({
            gallazaMainViewModel.setProgressVisible(true)

            Handler(Looper.getMainLooper()).postDelayed({
                gallazaMainViewModel.setAuthenticationResult(resultResponse)
            }, 500)
        }, 900)
    }

    private fun notifyIdentificationCompleted() {
        gallazaMainViewModel.authenticationFinishedEvent().value = Event2(true)
    }

    /**
     * removeSource comes first because each call passes a new lambda. MediatorLiveData throws if
     * the same source is added again with a different observer, so without it a second
     * startIdentificationFlow would crash.
     */
    private fun observeUiState() {
        identificationResultsState.removeSource(getIdentificationSessionUIUseCase.uploadedPhotosState)
        identificationResultsState.addSource(getIdentificationSessionUIUseCase.uploadedPhotosState) {
            // postValue delivers on the main thread even when the source emits from elsewhere.
            identificationResultsState.postValue(it)
        }
    }

    /**
     * When identificationResultsSource is null, nothing subscribes and the resource keeps its
     * previous value. doOnNext runs before the subscriber for each item, so a FINISHED result is
     * already stored as pending when the resource switches to success.
     */
    private fun loadIdentificationResults() {
        val disposable = identificationResultsSource
            ?.getResultsSubject()
            ?.subscribeOn(rxJavaUtils.ioScheduler)
            ?.observeOn(rxJavaUtils.mainScheduler)
            ?.doOnSubscribe { authenticationResultResource.setValue(Resource.loading(null)) }
            ?.doOnNext { identificationData -> handleIdentificationResult(identificationData) }
            ?.subscribe { identificationData -> handleResultResponse(identificationData) }

        disposable?.let { compositeDisposable.add(it) }
    }

    /**
     * The when has no else, so it must cover every DocumentTypeEnum value. Adding a value to the
     * enum stops compilation until a title is mapped here.
     */
    private fun getCurrentDocumentTitle(currentDocument: DocumentTypeEnum): Int {
        return when (currentDocument) {
            DocumentTypeEnum.ID_CARD -> R.string.id_card_title
            DocumentTypeEnum.DRIVER_LICENSE -> R.string.driver_license_title
            DocumentTypeEnum.OTHER -> R.string.other_document_title
            DocumentTypeEnum.PASSPORT -> R.string.passport_title
            DocumentTypeEnum.RESIDENCE_PERMIT -> R.string.residence_permit_title
            DocumentTypeEnum.VISA -> R.string.visa_title
            DocumentTypeEnum.BORDER_CROSSING -> R.string.border_crossing_title
            DocumentTypeEnum.ASYLUM -> R.string.asylum_title
            DocumentTypeEnum.NATIONAL_PASSPORT -> R.string.national_passport_title
            DocumentTypeEnum.PROVISIONAL_DRIVER_LICENSE -> R.string.provisional_driver_license_title
            DocumentTypeEnum.VOTER_CARD -> R.string.voter_card_title
            DocumentTypeEnum.OLD_ID_CARD -> R.string.old_id_card_title
            DocumentTypeEnum.TRAVEL_CARD -> R.string.travel_card_title
            DocumentTypeEnum.PHOTO_CARD -> R.string.photo_card_title
            DocumentTypeEnum.MILITARY_CARD -> R.string.military_card_title
            DocumentTypeEnum.PROOF_OF_AGE_CARD -> R.string.proof_of_age_card_title
            DocumentTypeEnum.DIPLOMATIC_ID -> R.string.diplomatic_id_title
            DocumentTypeEnum.PAN_CARD -> R.string.pan_card_title
            DocumentTypeEnum.AADHAAR -> R.string.aadhaar_title
            DocumentTypeEnum.ADDRESS_CARD -> R.string.address_card_title
            DocumentTypeEnum.SOCIAL_SECURITY_CARD -> R.string.social_security_card_title
        }
    }

    /**
     * Both spans cover the whole string. SPAN_EXCLUSIVE_EXCLUSIVE means text inserted at either
     * edge does not pick up the colour or bold, so plain text appended next to it in the builder
     * stays unstyled.
     */
    private fun createStyledText(
        colorSpan: ForegroundColorSpan, text: String,
        applyBold: Boolean
    ): SpannableString {
        val spannableString = SpannableString(text)
        spannableString.setSpan(colorSpan, 0, spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        if (applyBold) {
            spannableString.setSpan(StyleSpan(Typeface.BOLD), 0,
                spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spannableString
    }

    @Suppress("DEPRECATION")
    private fun handleReviewing(activity: AppCompatActivity) {
        showAlertDialog(activity)
    }

    /**
     * The first branch applies only to immediate redirect with no attempts left. With attempts
     * left in that flow, shouldRejectResult returns false, so the result reaches the else branch.
     * For example, immediate redirect with attemptsLeft "2" publishes the event and then retakes
     * or shows an error.
     */
    @Suppress("DEPRECATION")
    private fun handleDeniedStatus(
        response: AuthenticationResultResponseInternal, activity: AppCompatActivity
    ) {
        when {
            isMobileSdkFlow() && !hasAttemptsLeft(response) ->
                gallazaMainViewModel.setAuthenticationResult(response)
            shouldRejectResult(response) -> notifyIdentificationCompleted()
            else -> {
                authenticationResultEvent.value = Event2(response)
                // When errorMessage is null, only the event is published and the flow stops here.
                response.errorMessage?.let {
                    // A registered in-process results handler takes the retake path. Without one,
                    // the user sees the localized message instead.
                    if (GallazaCallbackController.gallazaInProcessIdentificationResultsHandler != null) {
                        handleRetakeResponse(
                            authenticationResultResponse = response,
                            activity = activity
                        )
                    } else {
                        showLocalizedError(it, response)
                    }
                }
            }
        }
    }

    private fun showLocalizedError(message: ErrorMessage,
                                   authenticationResultResponse: AuthenticationResultResponseInternal
    ) {
        // Yields a bare language code such as "en". It is used only when no locale was selected in
        // the settings.
        val deviceLocale = Locale.getDefault().language
        val selectedLocale = gallazaMainViewModel.gallazaSettings.selectedLocale
        val locale = selectedLocale ?: deviceLocale

        val localizedErrorMessage = ErrorMessageLocalizer.localize(locale, message)
        errorMessageEvent.value = Event2(Pair(
            localizedErrorMessage,
            authenticationResultResponse
        ))
    }

    /**
     * EmptyData leaves the resource in whatever state it had, for example loading right after
     * subscription.
     */
    private fun handleResultResponse(response: IdentificationResultResponse) {
        when (response) {
            is IdentificationResultResponse.EmptyData -> {
                // No action needed
            }
            is IdentificationResultResponse.IdentificationResultResponseData -> {
                authenticationResultResource.setValue(Resource.success(response.data))
            }
        }
    }

    /**
     * Reached for any status string other than the four known ones, including a null status.
     * Outside immediate redirect, the stored result is cleared before the unexpected-error
     * handling runs.
     */
    @Suppress("DEPRECATION")
    private fun handleUnknownStatus(
        authenticationResultResponse: AuthenticationResultResponseInternal, activity: AppCompatActivity
    ) {
        when {
            isMobileSdkFlow() -> gallazaMainViewModel.setAuthenticationResult(authenticationResultResponse)
            else -> {
                gallazaMainViewModel.identificationCallbackStatusStore.clearResult()
                // The event carries no message, so its content is null.
                sessionErrorEvent.value = Event2(null)

                val errorResponse = GallazaErrorResponse(
                    ErrorMessageProvider.unexpectedError,
                    ErrorMessageProvider.getErrorMessage(activity, ErrorMessageProvider.unexpectedError)
                )
                gallazaMainViewModel.handleGallazaError(GallazaError(errorResponse))
            }
        }
    }

    /**
     * The status is compared as a case-insensitive string, so "finished" also matches. This writes
     * pendingResult, which is a different member from the result set in onProcessingStatusChanged.
     */
    private fun handleIdentificationResult(response: IdentificationResultResponse) {
        when (response) {
            is IdentificationResultResponse.EmptyData -> {
                // No action needed
            }
            is IdentificationResultResponse.IdentificationResultResponseData -> {
                if (response.data.processingStatus.equals(GallazaProcessingStatus.FINISHED.toString(),
                        ignoreCase = true)) {
                    storeIdentificationCallbackStatusRegular.pendingResult = response.data
                }
            }
        }
    }

    /**
     * Returns the mutable instance itself, so callers can also write to it.
     */
    fun getAuthenticationResultResource(): MutableLiveData<Resource<AuthenticationResultResponseInternal>> {
        return authenticationResultResource
    }

    @Suppress("DEPRECATION")
    fun handleAuthenticationResult(
        response: AuthenticationResultResponseInternal,
        activity: AppCompatActivity
    ) {
        // Each branch compares against the string value of a status enum, not the enum itself.
        when (response.identificationStatus) {
            GallazaIdentificationStatus.APPROVED.status -> {
                handleApproved(response)
            }
            GallazaIdentificationStatus.DENIED.status -> {
                handleDeniedStatus(response, activity)
            }
            GallazaIdentificationStatus.SUSPECTED.status -> {
                handleSuspected(response)
            }
            GallazaIdentificationStatus.REVIEWING.status -> {
                handleReviewing(activity)
            }
            else -> {
                handleUnknownStatus(response, activity)
            }
        }
    }

    fun isFinished(): Boolean {
        return finished
    }

    fun getIdentificationResultsState(): MediatorLiveData<IdentificationResultsUIViewModelState<IdentificationResultsUIViewModel>> {
        return identificationResultsState
    }

    fun getSessionConfig(): GallazaFlowState? {
        return sessionConfig
    }

    fun getErrorMessageEvent(): LiveData<Event2<Pair<String, AuthenticationResultResponseInternal>>> {
        return errorMessageEvent
    }

    fun getSessionErrorEvent(): LiveData<Event2<String?>> {
        return sessionErrorEvent
    }

    fun getAuthenticationResultEvent(): LiveData<Event2<AuthenticationResultResponseInternal>> {
        return authenticationResultEvent
    }

    /**
     * Each call subscribes again. Earlier subscriptions stay in compositeDisposable until
     * onCleared.
     */
    fun startIdentificationFlow() {
        finished = false
        loadIdentificationResults()
        observeUiState()
    }

    /**
     * Builds one of two layouts. When document selection was skipped and the country was not, it
     * builds "response, blank line, issuing-country label, country". Otherwise it builds
     * "response, blank line, document-type label, document title", followed by the prefix and
     * country when the country was not skipped. A null countryInfo drops only the country name and
     * keeps its label.
     */
    fun buildResultMessage(
        context: Context,
        response: String,
        currentDocument: DocumentTypeEnum,
        countryInfo: CountryInfo?
    ): SpannableStringBuilder {
        val finalText = SpannableStringBuilder()

        // Check if document selection was skipped
        if (sessionConfig != null &&
            sessionConfig.isDocumentSelectionSkipped() &&
            sessionConfig.issuingCountrySkipped == IssuingCountrySkippedEnum.IssuingCountryNotSkipped
        ) {
            finalText.append(response).append("\n").append("\n")
            finalText.append(context.getString(R.string.issuing_country_label)).append(" ")
            countryInfo?.let {
                finalText.append(
                    createStyledText(
                        ForegroundColorSpan(ContextCompat.getColor(
                            context, R.color.highlight_color)
                        ),
                        it.name, true
                    )
                )
            }
            return finalText
        }

        // Append base response text
        finalText.append(response).append("\n").append("\n")

        // Append document type info
        finalText.append(context.getString(R.string.document_type_label)).append(" ")

        val documentTitleResId = getCurrentDocumentTitle(currentDocument)
        val documentTitle = context.getString(documentTitleResId)
        finalText.append(
            createStyledText(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.highlight_color)),
                documentTitle, true
            )
        )

        // Append issuing country if not skipped
        if (sessionConfig?.issuingCountrySkipped == IssuingCountrySkippedEnum.IssuingCountryNotSkipped) {
            finalText.append(" ").append(context.getString(R.string.issuing_country_prefix))
                .append(" ")
            countryInfo?.let {
                finalText.append(
                    createStyledText(
                        ForegroundColorSpan(ContextCompat.getColor(
                            context, R.color.highlight_color)
                        ),
                        it.name, true
                    )
                )
            }
        }

        return finalText
    }

    /**
     * docType is null when configProvider is null, and the factory then receives null.
     */
    fun createLocalizedConfig(locale: Locale): IdentificationStepResult {
        val docType = configProvider?.getCurrentDocumentType()
        return localizedTextFactory.createResultSteps(docType, locale)
    }

    /**
     * Only FINISHED has any effect. It stores the result that buildRetakeSteps later reads, which
     * is why a retake must follow this call, and it clears the uploads.
     */
    fun onProcessingStatusChanged(
        response: AuthenticationResultResponseInternal,
        processingStatus: GallazaProcessingStatus
    ) {
        when (processingStatus) {
            GallazaProcessingStatus.FINISHED -> {
                finished = true
                gallazaMainViewModel.identificationCallbackStatusStore
                    .setResult(response)
                storeUploadedPhotosStateUseCase.clearUploads()
            }
            else -> {}
        }
    }

    fun setFinished(finished: Boolean) {
        this.finished = finished
    }

    override fun onCleared() {
        // Disposed before the superclass clears, so no result callback can reach this view model
        // afterwards.
        compositeDisposable.dispose()
        super.onCleared()
    }

    /**
     * False whenever the view model was built without a config.
     */
    fun isMobileSdkFlow(): Boolean =
        sessionConfig != null && sessionConfig.isImmediateRedirect()

    /**
     * Indicates if the user has remaining attempts for document verification.
     *
     * Returns `false` only when the response reports `"0"` attempts left (case-insensitive).
     */
    fun hasAttemptsLeft(
        authenticationResultResponse: AuthenticationResultResponseInternal
    ): Boolean =
        !authenticationResultResponse.attemptsLeft.equals("0", ignoreCase = true)

    /**
     * Checks whether the given error is recoverable.
     *
     * The error service is only consulted in the mobile SDK flow; otherwise `false` is returned.
     */
    fun isRecoverableError(
        gallazaErrorResponse: GallazaErrorResponse
    ): Boolean {
        if (isMobileSdkFlow()) {
            return identificationResultsService.isSessionEnded(gallazaErrorResponse)
        }
        return false
    }

    @Suppress("DEPRECATION")
    fun navigateToNextStep(activity: AppCompatActivity) {
        when {
            // sessionConfig is dereferenced with !!, so this throws when the ViewModel was built
            // without a config. After that check the smart cast lets the next branch use it
            // directly. Both activity casts assume GallazaMainActivity, and the second also assumes
            // it implements ResultListener.
            sessionConfig!!.isUseZoomIdCheck() ->
                (activity as GallazaMainActivity).zoomIdCheckComponent.flowDelegate
                    .startIdCheck(ZoomIdCheckInitializationParentVC.IdentificationResults)
            // Evaluated only when the first check is false. buildRetakeSteps runs here, so a
            // missing stored result throws at this point.
            sessionConfig.isZoomLivenessFaceStep(buildRetakeSteps()) -> {
                val session = (activity as GallazaMainActivity).session
                session!!.observeState(activity, activity as ResultListener)
            }
            else -> gallazaMainViewModel.navigate()
        }
    }

    /**
     * Immediate redirect never allows a retry; otherwise the config's review-success flag decides,
     * and a missing config counts as false.
     */
    fun isRetryAllowed(): Boolean {
        return when {
            isMobileSdkFlow() -> false
            else -> sessionConfig?.isReviewSuccessful() ?: false
        }
    }

    /**
     * With no response passed, the attempts check is skipped. Example: not immediate redirect,
     * attemptsLeft "0" and a config whose review failed gives true, so handleDeniedStatus ends the
     * flow.
     */
    fun shouldRejectResult(
        authenticationResultResponse: AuthenticationResultResponseInternal? = null
    ): Boolean {
        return when {
            isMobileSdkFlow() -> false
            // Any remaining attempts keep the result from being rejected, whatever the review
            // outcome.
            authenticationResultResponse != null &&
                hasAttemptsLeft(authenticationResultResponse) -> false
            else -> sessionConfig?.isReviewFailed() ?: false
        }
    }
}
