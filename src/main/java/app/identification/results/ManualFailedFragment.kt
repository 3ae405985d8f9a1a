/*
 * Shows the result screen for a failed manual identification. onViewCreated binds the continue
 * button and the description, builds the description with a styled support e-mail, applies the
 * freemium logo through the inherited applyFreemiumLogo and wires continue. Tapping the
 * description opens a mail chooser for the partner's support address. A fixed fallback address is
 * used when flowState, partnerInfo, personalisation or supportEmail is null. Continue logs the
 * event and clears the callbacks in the inherited callbacksViewModel.
 */
package app.identification.results

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ids.ColorIds
import app.ids.ColorRes
import app.ids.LayoutRes
import app.ids.StringResources
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import util.view.onSingleClick

class ManualFailedFragment : RetakeFragment() {

    private lateinit var btnContinue: Button
    private lateinit var manualFailedDescription: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutRes.manualFailed, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnContinue = view.findViewById(ColorIds.statusFailedContinue)
        manualFailedDescription = view.findViewById(ColorIds.informationDescription)

        // Must run after manualFailedDescription is bound above, since it writes both the text and
        // the click handler to that view.
        setupDescriptionText()

        applyFreemiumLogo(gallazaMainViewModel.flowState?.partnerInfo, view)

        btnContinue.setOnClickListener { onContinueClicked(it) }
    }

    override fun onResume() {
        gallazaMainViewModel.internalLoggingHandler.logEvent(
            GallazaLoggingTypeEnum.IDENTIFICATIONRESULTS.tag,
            " - onResume, ManualFailed"
        )

        super.onResume()
    }

    override fun onDestroy() {
        gallazaMainViewModel.internalLoggingHandler.logEvent(
            GallazaLoggingTypeEnum.IDENTIFICATIONRESULTS.tag,
            " - onDestroy, ManualFailed"
        )

        super.onDestroy()
    }

    private fun setupDescriptionText() {
        // Produces start + ". " + middle + " ", so the e-mail appended below is separated by one
        // space; for example, start "Check failed" and middle "Write to" give "Check failed. Write
        // to ".
        val text =
            SpannableStringBuilder(getString(StringResources.manualFailedDescriptionStart)).append(".").append(" ").append(
                getString(
                    StringResources.manualFailedDescriptionMiddle
                )
            ).append(" ")

        val greenColor = ContextCompat.getColor(requireContext(), ColorRes.supportEmailColor)

        val colorSpanGreen = ForegroundColorSpan(greenColor)

        // The three start offsets are the same index, the current length, taken before the e-mail
        // is appended, so each span begins exactly at the e-mail's first character.
        val startGreenSpan = text.length

        val boldSpan = StyleSpan(Typeface.BOLD)
        val startBoldSpan = text.length

        val underlineSpan = UnderlineSpan()
        val startUnderlineSpan = text.length

        // The support e-mail is coloured, bold and underlined
        text.append(
            gallazaMainViewModel.flowState?.partnerInfo?.personalisation?.supportEmail
                ?: "support@vendor.example"
        )

        // Each span ends at text.length just after the e-mail, so with 30 characters before it and
        // a 20-character address all three cover 30 to 50. SPAN_INCLUSIVE_EXCLUSIVE does not grow
        // at its end, so the space and end string appended below stay plain.
        text.setSpan(
            underlineSpan, startUnderlineSpan, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        text.setSpan(
            boldSpan, startBoldSpan, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        text.setSpan(colorSpanGreen, startGreenSpan, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        text.append(" ").append(getString(StringResources.manualFailedDescriptionEnd))

        manualFailedDescription.text = text

        // The handler is on the whole TextView, so a tap anywhere in the description, not only on
        // the e-mail, opens the chooser.
        manualFailedDescription.onSingleClick { openSupportEmail() }
    }

    private fun onContinueClicked(view: View) {
        gallazaMainViewModel.internalLoggingHandler.logEvent(
            GallazaLoggingTypeEnum.IDENTIFICATIONRESULTS.tag, " - continue, ManualFailed"
        )
        callbacksViewModel.clearCallbacks()
    }

    private fun openSupportEmail() {
        val email =
            gallazaMainViewModel.flowState?.partnerInfo?.personalisation?.supportEmail
                ?: "support@vendor.example"

        // Any exception while building or starting the intent is only logged; the user sees no
        // message.
        try {
            val emailIntent = Intent(
                Intent.ACTION_SENDTO, Uri.parse(
                    "mailto:$email"
                )
            )

            startActivity(
                Intent.createChooser(
                    emailIntent,
                    ""
                )
            )
        } catch (e: Exception) {
            gallazaMainViewModel.internalLoggingHandler.logEvent(
                GallazaLoggingTypeEnum.IDENTIFICATIONRESULTS.tag,
                " - ManualFailedIntent"
            )
        }
    }
}
