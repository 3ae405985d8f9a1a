/*
 * Shows the result screen for a manually approved identification. onViewCreated binds the continue
 * button, applies the partner's freemium logo and wires the tap. gallazaMainViewModel,
 * callbacksViewModel and applyFreemiumLogo are not declared here, so they are inherited from
 * RetakeFragment or its ancestors. Tapping continue logs the event and clears the callbacks held
 * by callbacksViewModel.
 */
package app.identification.results

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.ids.ColorIds
import app.ids.LayoutRes
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum

class ManualApprovedFragment : RetakeFragment() {

    private lateinit var btnContinue: Button

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutRes.manualApproved, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // btnContinue is lateinit, so it has to be bound here before the listener below is
        // attached.
        btnContinue = view.findViewById(ColorIds.statusApprovedContinue)

        applyFreemiumLogo(gallazaMainViewModel.flowState?.partnerInfo, view)

        btnContinue.setOnClickListener { onContinueClicked(it) }
    }

    override fun onResume() {
        // Logged before super.onResume, so this entry comes ahead of anything the base class does
        // on resume.
        gallazaMainViewModel.internalLoggingHandler.logEvent(
            GallazaLoggingTypeEnum.IDENTIFICATIONRESULTS.tag,
            " - onResume, ManualApproved"
        )

        super.onResume()
    }

    override fun onDestroy() {
        gallazaMainViewModel.internalLoggingHandler.logEvent(
            GallazaLoggingTypeEnum.IDENTIFICATIONRESULTS.tag,
            " - onDestroy, ManualApproved"
        )

        super.onDestroy()
    }

    private fun onContinueClicked(view: View) {
        gallazaMainViewModel.internalLoggingHandler.logEvent(
            GallazaLoggingTypeEnum.IDENTIFICATIONRESULTS.tag, " - continue, ManualApproved"
        )
        // Ends callback handling through the base class, the same way ManualFailedFragment does.
        callbacksViewModel.clearCallbacks()
    }
}
