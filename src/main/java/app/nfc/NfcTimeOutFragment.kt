/*
 * Shows the screen reached when NFC reading timed out, offering one continue button that lets the
 * flow go on past the NFC step. A click advances the current document's step, reports a positive
 * upload result for the NFC step to the identification registrator and marks that step SUCCESS in
 * the steps UI state. Only after these updates does it ask the view model to navigate. The view
 * model and logging handler come from the host activity in onCreate, and back presses are
 * swallowed while this screen is shown.
 */
package app.nfc

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import app.gallaza.main.GallazaMainViewModel
import app.ids.ColorIds
import app.ids.LayoutRes
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.PhotoUploadResultModel
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaActivity
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.identificationresults.presentation.state.IdentificationResultsUploadedPhotosState
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import app.backnav.BaseFragment2
import util.view.onSingleClick

internal class NfcTimeOutFragment : BaseFragment2() {

    /**
     * Registered in onCreate with the fragment as lifecycle owner, so it consumes back presses
     * until the fragment is destroyed.
     */
    override val backCallback: OnBackPressedCallback = NfcTimeOutBackCallback()
    private lateinit var gallazaMainViewModel: GallazaMainViewModel
    private lateinit var nfcTimeOutContinueButton: Button
    /**
     * Nullable and read with safe calls, so logging is skipped if the view model has no internal
     * logging handler.
     */
    private var loggingHandler: GallazaInternalLoggingHandlerUseCase? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutRes.fragment_nfc_time_out, container, false).also { bindViews(it) }
    }

    override fun onPause() {
        super.onPause()
        loggingHandler?.logEvent(GallazaLoggingTypeEnum.NFCTIMEOUT.tag, "onPause")
    }

    override fun onResume() {
        super.onResume()
        loggingHandler?.logEvent(GallazaLoggingTypeEnum.NFCTIMEOUT.tag, "onResume")
    }

    private fun bindViews(view: View) {
        nfcTimeOutContinueButton = view.findViewById(ColorIds.nfc_reading_time_out_continue)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs the button bound during onCreateView and the view model set in onCreate, both of
        // which happen before this point.
        setupContinueButton()
        applyFreemiumLogo(gallazaMainViewModel.flowState?.partnerInfo, view)
    }

    private fun setupContinueButton() {
        nfcTimeOutContinueButton.onSingleClick {
            loggingHandler?.logEvent(GallazaLoggingTypeEnum.NFCTIMEOUT.tag, "continueButtonPressed")
            // Uses a safe call, so the step is not advanced when the document store returns no
            // document class; the remaining calls still run.
            gallazaMainViewModel.currentDocumentStore.getDocumentClass()?.advanceStep()
            // Reports the NFC step as a positive result with analysis not skipped, even though the
            // reading timed out, so the flow can continue.
            gallazaMainViewModel.identificationRegistrator?.onPhotoUploadResult(
                response = PhotoUploadResultModel(true, true),
                step = Step.NFC.jsonName,
                skipAnalysis = SkipAnalysisEnum.NotUsing,
            )
            // Records SUCCESS for the NFC step in the steps UI state, in line with the result
            // reported just above.
            gallazaMainViewModel.getIdentificationStepsStateUIUseCase.updateStepStatus(
                Step.NFC.jsonName,
                IdentificationResultsUploadedPhotosState.IdentificationResultsStatus.SUCCESS,
            )

            // Called last, after the step has been advanced and recorded, so the flow moves on
            // with the NFC step already marked done.
            gallazaMainViewModel.navigate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This cast requires the host activity to be an GallazaActivity; any other host throws a
        // ClassCastException.
        gallazaMainViewModel = (activity as GallazaActivity).mainViewModel

        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
        loggingHandler = gallazaMainViewModel.internalLoggingHandler
    }

    /**
     * Its handleOnBackPressed is empty, so any back press reaching it is consumed and the screen
     * stays put.
     */
    class NfcTimeOutBackCallback : OnBackPressedCallback(true) {
        @SuppressLint(
            "LongLogTag",
        )
        override fun handleOnBackPressed() {
            // Back presses are consumed and ignored.
        }
    }
}
