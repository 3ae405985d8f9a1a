/*
 * Shows a blocking screen that reads the device's NFC state on every resume and adapts its title,
 * description and button to one of three cases: no NFC hardware, NFC switched off, or NFC on. With
 * no adapter the button pushes an error through the main view model's error handler, and with NFC
 * off it shows a loading dialog and opens the system NFC settings. When NFC is on, the screen
 * posts a navigation event chosen from the partner info flags. The view model and logging handler
 * are taken from the host activity in onCreate, and the views are bound at inflation, so both are
 * ready before onResume uses them.
 */
package app.nfc

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.nfc.NfcManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import app.gallaza.main.GallazaMainViewModel
import app.ids.ColorIds
import app.ids.LayoutRes
import app.ids.StringIds
import app.ids.StringResources
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaActivity
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import error.messages.ErrorMessageProvider
import livedata.event.Event2
import app.backnav.BaseFragment2
import util.view.onSingleClick

internal class NfcRequiredFragment : BaseFragment2() {

    /**
     * Created with the fragment and registered in onCreate, so back presses are swallowed for the
     * whole lifetime of this screen.
     */
    override val backCallback: OnBackPressedCallback = NfcRequiredBackCallback()
    private lateinit var gallazaMainViewModel: GallazaMainViewModel
    private lateinit var nfcRequiredContinueButton: Button
    private lateinit var nfcRequiredTitle: TextView
    private lateinit var nfcRequiredDescription: TextView
    /**
     * Only created when the user heads to NFC settings; it stays null in the other two branches,
     * which is why every access is null-safe.
     */
    private var loadingDialog: AlertDialog? = null
    private var loggingHandler: GallazaInternalLoggingHandlerUseCase? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Binding here rather than in onViewCreated means the lateinit views are set before
        // onResume writes to them.
        return inflater.inflate(LayoutRes.fragment_nfc_required, container, false).also { bindViews(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a loading dialog that may still be showing if the user never came back from
        // settings before the fragment went away.
        dismissLoadingDialog()
    }

    override fun onPause() {
        super.onPause()
        loggingHandler?.logEvent(GallazaLoggingTypeEnum.NFCREQUIRED.tag, "onPause")
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume rather than once, so returning from the NFC settings screen
        // re-evaluates the state and moves the flow on if NFC was switched on.
        checkNfcState()
        loggingHandler?.logEvent(GallazaLoggingTypeEnum.NFCREQUIRED.tag, "onResume")
    }

    private fun bindViews(view: View) {
        nfcRequiredContinueButton = view.findViewById(ColorIds.nfc_required_go_to_settings)
        nfcRequiredTitle = view.findViewById(ColorIds.nfc_required_information_title)
        nfcRequiredDescription = view.findViewById(ColorIds.nfc_required_information_description)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyFreemiumLogo(gallazaMainViewModel.flowState?.partnerInfo, view)
    }

    private fun checkNfcState() {
        // Both the manager and its default adapter can be null; a null at either level leads into
        // the not-supported branch.
        val nfcManager = requireActivity().getSystemService(Context.NFC_SERVICE) as NfcManager?
        val nfcAdapter = nfcManager?.defaultAdapter

        if (nfcAdapter == null) {
            nfcRequiredTitle.text = requireContext().getString(StringResources.nfc_not_supported_title)
            nfcRequiredDescription.text = requireContext().getString(StringResources.nfc_not_supported_description)
            nfcRequiredContinueButton.text = requireContext().getString(StringResources.nfc_not_supported_button)
            dismissLoadingDialog()
            // The click handler is set on each resume, so the button always acts on the state
            // found by the most recent check.
            nfcRequiredContinueButton.onSingleClick {
                loggingHandler?.logEvent(GallazaLoggingTypeEnum.NFCREQUIRED.tag, "nfcRequiredError")
                gallazaMainViewModel.errorHandler
                    .errorMessages.onNext(ErrorMessageProvider.nfcRequiredError)
            }
        } else if (!nfcAdapter.isEnabled) {
            nfcRequiredTitle.text = requireContext().getString(StringResources.nfc_disabled_title)
            nfcRequiredDescription.text = requireContext().getString(StringResources.nfc_disabled_description)
            nfcRequiredContinueButton.text = requireContext().getString(StringResources.nfc_disabled_button)

            // Clears the dialog shown before opening settings when the user returns with NFC still
            // off.
            dismissLoadingDialog()
            nfcRequiredContinueButton.onSingleClick {
                loggingHandler?.logEvent(GallazaLoggingTypeEnum.NFCREQUIRED.tag, "goToSettings")
                // The dialog is non-cancelable and covers the screen until the next resume runs
                // checkNfcState and dismisses it or navigates on.
                showLoadingDialogNow()
                openNfcSettings()
            }
        } else {
            loggingHandler?.logEvent(GallazaLoggingTypeEnum.NFCREQUIRED.tag, "nfcEnabled")
            // The first matching flag wins: with both isQuestionnaireRequired and
            // providerSelectionRequired true, only the questionnaire event is posted. If flowState
            // or partnerInfo is null, both checks compare null to true, fail, and the NFC screen
            // event is posted.
            when {
                gallazaMainViewModel.flowState?.partnerInfo?.isQuestionnaireRequired == true -> {
                    gallazaMainViewModel.questionnaireScreenEvent().value = Event2(true)
                }

                gallazaMainViewModel.flowState?.partnerInfo?.providerSelectionRequired == true -> {
                    gallazaMainViewModel.providerSelectionScreenEvent().value = Event2(true)
                }

                else -> {
                    gallazaMainViewModel.nfcScreenEvent().value = Event2(false)
                }
            }
        }
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    private fun showLoadingDialogNow() {
        // A second tap while the dialog is up would otherwise build and show a duplicate dialog
        // and lose the reference to the first.
        if (loadingDialog?.isShowing == true) {
            return
        }

        val builder = AlertDialog.Builder(requireActivity(), StringIds.loading_dialog_theme)
        val dialogView = layoutInflater.inflate(LayoutRes.loading_dialog, null)
        builder.setView(dialogView)
        loadingDialog = builder.create().apply {
            setCancelable(false)
            show()
        }
    }

    private fun openNfcSettings() {
        val intent = Intent(Settings.ACTION_NFC_SETTINGS)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast requires the host to be a GallazaActivity; any other host throws a
        // ClassCastException.
        gallazaMainViewModel = (activity as GallazaActivity).mainViewModel

        // Passing the fragment as lifecycle owner ties the callback to it, so the dispatcher drops
        // it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
        loggingHandler = gallazaMainViewModel.internalLoggingHandler
    }

    /**
     * Enabled from construction through the true passed to OnBackPressedCallback, so it intercepts
     * back presses from the moment it is added.
     */
    class NfcRequiredBackCallback : OnBackPressedCallback(true) {
        @SuppressLint(
            "LongLogTag",
        )
        override fun handleOnBackPressed() {
            // Back presses are consumed and ignored.
        }
    }
}
