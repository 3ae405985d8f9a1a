/*
 * Runs the NFC chip-reading step of an identity check. When its view is created, it asks the
 * shared GallazaMainViewModel for a reading key and shows a loading state. Once the key arrives,
 * it turns on reader mode and starts a countdown. Key, tag and result events come through
 * view-model event streams observed with viewLifecycleOwner; each handler updates this fragment's
 * views and calls back into the view model. A scanned tag is read only when the stored key has
 * status Finished. The result then uploads the chip data groups, reports a failure or timeout, or
 * requests a new key after a lost connection.
 */
package app.nfc

import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ids.ColorRes
import app.ids.DrawableResourceIds
import app.ids.LayoutRes
import app.ids.RawResources
import app.ids.StringResources
import app.ids.ViewIds
import app.gallaza.main.GallazaMainViewModel
import app.nfc2.NfcReadingTimer
import app.nfc2.NfcReadingTimerListener
import app.backnav.BaseFragment2
import com.airbnb.lottie.LottieAnimationView
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.PhotoUploadResultModel
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.identificationresults.presentation.state.IdentificationResultsUploadedPhotosState
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCDataModel
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCKeyValuesResponseStatus
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCReadingFailedRequestModel
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCReadingFailedStatus
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCReadingKeyValuesModel
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCReadingStatus
import com.gallaza.gallazaSdk.nfcreading.ui.uiviewmodel.NFCReadingResult
import com.gallaza.gallazaSdk.uicomponents.core.GallazaSnackBar
import livedata.event.Event2
import livedata.event.EventObserver2
import util.view.onSingleClick

class NfcReadingFragment : BaseFragment2() {

    /**
     * Taken from the hosting activity in onCreate, so every method below assumes the activity is a
     * DIProvidingBaseActivity and that onCreate has already run.
     */
    private lateinit var gallazaMainViewModel: GallazaMainViewModel

    /**
     * These views are bound in onCreateView through bindViews; reading any of them earlier throws,
     * because they are lateinit.
     */
    private lateinit var nfcReadingTitle: TextView
    private lateinit var nfcReadingTimerTitle: TextView
    private lateinit var nfcReadingImageView: ImageView
    private lateinit var nfcReadingLoadingAnimation: LottieAnimationView
    private lateinit var backButton: ImageView
    /**
     * Holds the last key response with status Finished and stays null until the first one arrives.
     * observeNfcTag reads a tag only when this is set and Finished; otherwise it shows a snackbar.
     */
    private var nfcKeyValues: NFCReadingKeyValuesModel? = null
    /**
     * Non-null only from KeyHasBeenReceived until NFCReadingStarted; onResume uses that to decide
     * whether to rebuild the countdown.
     */
    private var timeoutTimer: NfcReadingTimer? = null
    private var loggingUseCase: GallazaInternalLoggingHandlerUseCase? = null

    /**
     * Carries the 1600 ms delayed stopNfcReading calls; onDestroyView removes all of them so none
     * runs after the view is gone.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Carries only the 4500 ms reader-mode re-enable from finishIfRetriesLeft, and is cleared in
     * onDestroyView together with mainHandler.
     */
    private val delayHandler = Handler(Looper.getMainLooper())

    /**
     * Advances the current document's step first, skipped if getDocumentClass returns null, and
     * then tells the view model to stop reading.
     */
    private fun stopNfcReading() {
        gallazaMainViewModel.currentDocumentStore.getDocumentClass()?.advanceStep()
        gallazaMainViewModel.stopNfcReading()
    }

    /**
     * Only logs and raises timeOutLiveData; the caller has already sent the timeout failure
     * request before this runs.
     */
    private fun onNfcTimeOut() {
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.NFCSCREEN.tag, "timeOutOccured")
        gallazaMainViewModel.timeOutLiveData.value = Event2(true)
    }

    /**
     * A back tap does not leave the screen directly; it shows the activity's dialog, and the cast
     * throws if the activity is not a GallazaMainActivity.
     */
    private fun setupBackButton() {
        backButton.onSingleClick {
            loggingUseCase?.logEvent(GallazaLoggingTypeEnum.NFCSCREEN.tag, "onBackPressed")
            (activity as GallazaMainActivity).dialogHelper.show()
        }
    }

    private fun observeKeyValues() {
        gallazaMainViewModel.nfcKeyValuesEvent().observe(
            viewLifecycleOwner,
            EventObserver2 { nfcKeyValuesResponse ->
                when (nfcKeyValuesResponse.status) {
                    // The key is stored first so a tag arriving next is accepted;
                    // KeyHasBeenReceived then sets the title and starts the countdown.
                    NFCKeyValuesResponseStatus.Finished -> {
                        nfcKeyValues = nfcKeyValuesResponse
                        finishIfRetriesLeft()
                        updateUi(NFCReadingStatus.KeyHasBeenReceived)
                    }

                    // Without a key the chip cannot be read, yet the NFC step is still reported as
                    // successful. The error state then stays visible for 1600 ms before the step
                    // advances.
                    NFCKeyValuesResponseStatus.CannotAnalise -> {
                        reportNfcSuccess()
                        updateUi(NFCReadingStatus.KeyCouldNotBeReceived)
                        mainHandler.postDelayed({
                            stopNfcReading()
                        }, 1600L)
                    }

                    else -> {}
                }
            })
    }

    private fun observeNfcTag() {
        gallazaMainViewModel.nfcTagEvent().observe(viewLifecycleOwner,
            EventObserver2 { tag ->
                nfcKeyValues.let {
                    // let here does not filter null, so the null check is done by hand; a missing
                    // key or one not Finished leads to the snackbar instead of a read.
                    if (it != null && it.status == NFCKeyValuesResponseStatus.Finished) {
                        readIsoDep(tag, it)
                    } else {
                        showSnackBar()
                    }
                }
            })
    }

    /**
     * Marks the NFC step as SUCCESS in the step-state use case and reports an upload result of
     * (true, true) under the same step name, with analysis skipping not in use. The registrator
     * call is skipped when identificationRegistrator is null. Callers include the failed-read and
     * unusable-key paths, not only success.
     */
    private fun reportNfcSuccess() {
        val uploadsController = gallazaMainViewModel.diProvider.getIdentificationStepsStateUIUseCase

        uploadsController.updateStepStatus(
            Step.NFC.jsonName,
            IdentificationResultsUploadedPhotosState.IdentificationResultsStatus.SUCCESS
        )

        gallazaMainViewModel.identificationRegistrator?.onPhotoUploadResult(
            PhotoUploadResultModel(
                true,
                true
            ),
            Step.NFC.jsonName,
            SkipAnalysisEnum.NotUsing,
        )
    }

    private fun startTimer() {
        // The old countdown is stopped before its reference is replaced, so an earlier timer does
        // not keep writing the text or raising a timeout.
        cancelTimer()
        timeoutTimer = null
        timeoutTimer = NfcReadingTimer(object : NfcReadingTimerListener {
            override fun onTimeUpdated(response: String) {
                nfcReadingTimerTitle.text = response
            }

            // A finished countdown is sent through nfcReadingResultEvent() as NFCReadingTimeOut, so a
            // timeout goes through the same observer as a real reading result.
            override fun onFinished() {
                gallazaMainViewModel.nfcReadingResultEvent().value =
                    Event2(NFCReadingResult.NFCReadingTimeOut)
            }
        })
        timeoutTimer?.startTimer()
    }

    private fun updateTitle() {
        // A null document class, a null type, or any type other than ID card and passport falls to
        // the default title.
        when (gallazaMainViewModel.currentDocumentStore.getDocumentClass()?.documentTypeData?.enum) {
            DocumentTypeEnum.ID_CARD -> {
                nfcReadingTitle.text = getString(StringResources.nfcReadingIdCardTitle)
            }

            DocumentTypeEnum.PASSPORT -> {
                nfcReadingTitle.text = getString(StringResources.nfcReadingPassportTitle)
            }

            else -> {
                nfcReadingTitle.text = getString(StringResources.nfcReadingDefaultTitle)
            }
        }
    }

    /**
     * Called from the tag observer, which runs only while the view exists, so requireView has a
     * view to return.
     */
    private fun showSnackBar() {
        GallazaSnackBar.withColors(
            ColorRes.snackBarBackgroundColor,
            ColorRes.snackBarTextColor,
        ).withText(StringResources.nfcKeyNotReadyMessage)
            .make(requireView())?.show()
    }

    private fun cancelTimer() {
        // The reference is kept; callers that want the timer gone also set timeoutTimer to null,
        // as NFCReadingStarted does.
        timeoutTimer?.cancelTimer()
    }

    private fun readIsoDep(tag: Tag, nfcKeyValuesResponse: NFCReadingKeyValuesModel) {
        // Only IsoDep tags can carry the chip data; any other tag is logged as an error and
        // reported through nfcReadingResultEvent() as NFCReadingFailed, the same path a read exception
        // takes.
        if (tag.techList.contains(IsoDep::class.java.name)) {
            try {
                // Switching the UI to the reading state also cancels and clears the countdown
                // before the read is launched.
                updateUi(NFCReadingStatus.NFCReadingStarted)
                // If the tag's current timeout were 5000 ms, the next line raises it to 30000; a
                // timeout of 60000 would be kept as is.
                val isoDep = IsoDep.get(tag)
                // Give the chip at least 30 seconds to respond
                isoDep.timeout = maxOf(30000, isoDep.timeout)
                gallazaMainViewModel.launchNFCReading(isoDep, nfcKeyValuesResponse)
            } catch (error: Exception) {
                // An exception from getting the IsoDep, setting its timeout or launching the read
                // is logged with its message and stack trace, then turned into NFCReadingFailed.
                gallazaMainViewModel.internalLoggingHandler.logEvent(
                    GallazaLoggingTypeEnum.ERROREVENT.tag,
                    "errorMessage:${error.message}, errorStackTrace:${error.stackTraceToString()}, errorToString: $error",
                    error
                )
                gallazaMainViewModel.nfcReadingResultEvent().value =
                    Event2(NFCReadingResult.NFCReadingFailed)
            }
        } else {
            gallazaMainViewModel.internalLoggingHandler.logEvent(
                GallazaLoggingTypeEnum.ERROREVENT.tag, "NotIsoDep",
                Throwable("NotIsoDep")
            )
            gallazaMainViewModel.nfcReadingResultEvent().value =
                Event2(NFCReadingResult.NFCReadingFailed)
        }
    }

    private fun bindViews(view: View) {
        // The timer text is written into the description view; there is no separate timer view.
        nfcReadingTimerTitle = view.findViewById(ViewIds.nfcInformationDescription)
        nfcReadingTitle = view.findViewById(ViewIds.nfcInformationTitle)
        nfcReadingImageView = view.findViewById(ViewIds.nfcInformationIcon)
        nfcReadingLoadingAnimation = view.findViewById(ViewIds.nfcReadingStatusLoading)
        backButton = view.findViewById(ViewIds.backButton)
    }

    /**
     * Only KeyHasBeenReceived starts the countdown, and only NFCReadingStarted stops and clears
     * it; onPause and onDestroyView also stop it. Statuses not listed leave the screen unchanged.
     */
    private fun updateUi(status: NFCReadingStatus) {
        when (status) {
            NFCReadingStatus.LoadingForKey -> {
                nfcReadingTitle.text = getString(StringResources.nfcLoadingForKeyTitle)
                nfcReadingTimerTitle.visibility = View.INVISIBLE
                nfcReadingImageView.visibility = View.INVISIBLE
                nfcReadingLoadingAnimation.setAnimation(RawResources.nfcLoadingForKeyAnimation)
                nfcReadingLoadingAnimation.playAnimation()
                nfcReadingLoadingAnimation.visibility = View.VISIBLE
            }

            NFCReadingStatus.KeyHasBeenReceived -> {
                updateTitle()
                nfcReadingLoadingAnimation.setAnimation(RawResources.nfcKeyReceivedAnimation)
                nfcReadingLoadingAnimation.playAnimation()
                nfcReadingLoadingAnimation.visibility = View.VISIBLE
                nfcReadingImageView.visibility = View.INVISIBLE
                startTimer()
                nfcReadingTimerTitle.visibility = View.VISIBLE
            }

            // Shows the same error title and icon as NFCReadingError, plus a log entry; the timer
            // text is left as it is.
            NFCReadingStatus.KeyCouldNotBeReceived -> {
                loggingUseCase?.logEvent(
                    GallazaLoggingTypeEnum.NFCSCREEN.tag,
                    "keyCouldNotBeReceived"
                )

                nfcReadingTitle.text = getString(StringResources.nfcReadingErrorTitle)
                nfcReadingLoadingAnimation.visibility = View.INVISIBLE
                nfcReadingImageView.setImageResource(DrawableResourceIds.nfcReadingErrorIcon)
                nfcReadingImageView.visibility = View.VISIBLE
            }

            NFCReadingStatus.NFCReadingStarted -> {
                nfcReadingTitle.text = getString(StringResources.nfcReadingStartedTitle)
                nfcReadingLoadingAnimation.setAnimation(RawResources.nfcReadingAnimation)
                nfcReadingLoadingAnimation.playAnimation()
                nfcReadingLoadingAnimation.visibility = View.VISIBLE
                nfcReadingImageView.visibility = View.INVISIBLE
                nfcReadingTimerTitle.visibility = View.INVISIBLE
                cancelTimer()
                timeoutTimer = null
            }

            NFCReadingStatus.NFCReadingFinished -> {
                nfcReadingTitle.text = getString(StringResources.nfcReadingFinishedTitle)
                nfcReadingLoadingAnimation.visibility = View.INVISIBLE
                nfcReadingImageView.setImageResource(DrawableResourceIds.nfcReadingSuccessIcon)
                nfcReadingImageView.visibility = View.VISIBLE
            }

            NFCReadingStatus.NFCReadingError -> {
                nfcReadingTitle.text = getString(StringResources.nfcReadingErrorTitle)
                nfcReadingLoadingAnimation.visibility = View.INVISIBLE
                nfcReadingImageView.setImageResource(DrawableResourceIds.nfcReadingErrorIcon)
                nfcReadingImageView.visibility = View.VISIBLE
            }
            else -> {
                //Do nothing
            }
        }
    }

    /**
     * Enables reader mode right away. When the view model still has retries left, it enables it
     * again 4500 ms later on delayHandler, casting the activity again at that moment.
     */
    private fun finishIfRetriesLeft() {
        (activity as GallazaMainActivity).enableNfcReaderMode()
        if (gallazaMainViewModel.hasRetriesLeft()) {
            delayHandler.postDelayed({
                (activity as GallazaMainActivity).enableNfcReaderMode()
            }, 4500L)
        }
    }

    /**
     * Shows the loading state, sets the NFC ping flag (reset to false in onDestroyView) and asks
     * for key values, whose answer arrives in observeKeyValues. Runs on view creation and after a
     * lost connection.
     */
    private fun requestKey() {
        updateUi(NFCReadingStatus.LoadingForKey)
        gallazaMainViewModel.userDetailsStore.shouldPingForNFC = true
        gallazaMainViewModel.fetchNFCKeyValues()
    }

    private fun observeReadingResult() {
        gallazaMainViewModel.nfcReadingResultEvent().observe(
            viewLifecycleOwner,
            EventObserver2 { result ->
                when (result) {
                    is NFCReadingResult.NFCReadingSucceeded -> {
                        loggingUseCase?.logEvent(
                            GallazaLoggingTypeEnum.NFCSCREEN.tag,
                            "readingSucceeded"
                        )
                        // The auth token and the chip fields dg1, dg2, dg11, dg12, dg14, dg15, com
                        // and sod are sent together in one NFCDataModel before the finished state
                        // appears.
                        gallazaMainViewModel.sendNFCDataGroupsUseCase.sendNFCData(
                            NFCDataModel(
                                gallazaMainViewModel.gallazaSettings.authToken,
                                result.dg1,
                                result.dg2,
                                result.dg11,
                                result.dg12,
                                result.dg14,
                                result.dg15,
                                result.com,
                                result.sod
                            )
                        )
                        updateUi(NFCReadingStatus.NFCReadingFinished)
                        // Uses the same 1600 ms delay as the failure and unusable-key paths before
                        // the step advances.
                        mainHandler.postDelayed({
                            stopNfcReading()
                        }, 1600L)
                    }

                    NFCReadingResult.NFCReadingFailed -> {
                        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.NFCSCREEN.tag, "readingFailed")
                        // The failed status is sent to the service before the step is reported and
                        // the error state is shown.
                        gallazaMainViewModel.setNFCReadingFailedUseCase.sendFailedRequest(
                            NFCReadingFailedRequestModel(
                                gallazaMainViewModel.gallazaSettings.authToken,
                                NFCReadingFailedStatus.Failed.rawValue
                            )
                        )
                        // As after a timeout or a key that can't be had, the step is recorded
                        // so the processing starts; the service's result asks for the chip again.
                        reportNfcSuccess()
                        updateUi(NFCReadingStatus.NFCReadingError)
                        mainHandler.postDelayed({
                            stopNfcReading()
                        }, 1600L)
                    }

                    // Reached when the countdown finishes. Unlike NFCReadingFailed, it neither
                    // calls reportNfcSuccess nor schedules stopNfcReading; it only sends the
                    // Timeout status and raises the timeout event.
                    NFCReadingResult.NFCReadingTimeOut -> {
                        gallazaMainViewModel.setNFCReadingFailedUseCase.sendFailedRequest(
                            NFCReadingFailedRequestModel(
                                gallazaMainViewModel.gallazaSettings.authToken,
                                NFCReadingFailedStatus.Timeout.rawValue
                            )
                        )
                        onNfcTimeOut()
                    }

                    NFCReadingResult.NFCReadingConnectionLost -> {
                        loggingUseCase?.logEvent(
                            GallazaLoggingTypeEnum.NFCSCREEN.tag,
                            "Connection lost"
                        )
                        // Goes back to the key request and loading state. nfcKeyValues still holds
                        // the previous Finished key meanwhile, so a tag scanned during the reload
                        // is read with it.
                        requestKey()
                    }

                    else -> {

                    }
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both the view model and the logger are taken here, before any view exists, so all view
        // callbacks can use them.
        gallazaMainViewModel = (activity as DIProvidingBaseActivity).mainViewModel
        loggingUseCase = gallazaMainViewModel.internalLoggingHandler
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val layoutView = inflater.inflate(LayoutRes.nfcReadingFragment, container, false)

        bindViews(layoutView)

        return layoutView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown, clears the NFC ping flag and drops the pending delayed calls of
        // both handlers, so nothing touches views that no longer exist.
        cancelTimer()
        gallazaMainViewModel.userDetailsStore.shouldPingForNFC = false
        mainHandler.removeCallbacksAndMessages(null)
        delayHandler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        // Only stops the countdown; the reference is kept so onResume can build a new one.
        timeoutTimer?.cancelTimer()
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.NFCSCREEN.tag, "onPause")
    }

    override fun onResume() {
        super.onResume()
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.NFCSCREEN.tag, "onResume")

        // A non-null timer means a key was received and no read has started yet, so a new
        // countdown is built. Before the key arrives and during a read, nothing is restarted.
        if (timeoutTimer != null) {
            startTimer()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupBackButton()
        // Each observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and registered again the next time the view is created.
        observeReadingResult()
        observeKeyValues()
        observeNfcTag()
        requestKey()

        applyFreemiumLogo(
            gallazaMainViewModel.flowState?.partnerInfo,
            view
        )

        // The retry count is reset to 0 every time the view is created, after the key request has
        // been sent.
        gallazaMainViewModel.nfcReadingUseCase.retryCount = 0
    }
}
