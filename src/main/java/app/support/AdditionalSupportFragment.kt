/*
 * Shows the additional support screen: after the view is inflated it takes the activity-scoped
 * GallazaMainViewModel, builds a description ending in the partner's support email styled bold,
 * underlined and coloured, and wires two taps. Tapping the description opens a mail app chooser
 * addressed to that email, while tapping continue logs the event and closes the SDK. Resume and
 * destroy are logged, and the freemium logo is applied from the same partner info.
 */
package app.support

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.backnav.BaseFragment2
import app.gallaza.main.GallazaMainViewModel
import app.ids.ColorIds
import app.ids.ColorRes
import app.ids.LayoutRes
import app.ids.StringResources
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import util.view.onSingleClick

class AdditionalSupportFragment : BaseFragment2() {
        private lateinit var additionalSupportDescription: TextView
    private lateinit var continueButton: Button
    /**
     * Set in onViewCreated; every other method here reads it, so none of them may run before that.
     */
    private lateinit var gallazaMainViewModel: GallazaMainViewModel

    private fun bindViews(view: View) {
        additionalSupportDescription = view.findViewById(ColorIds.additionalSupportDescription)
        continueButton = view.findViewById(ColorIds.additionalSupportContinue)
    }

            private fun setupContinueButton() {
        continueButton.onSingleClick {
            gallazaMainViewModel.internalLoggingHandler.logEvent(GallazaLoggingTypeEnum.ADDITIONALSUPPORT.tag, " - continue")
            gallazaMainViewModel.closeSdk()
        }
                // Falls back to a fixed address when the flow state, partner info, personalisation
                // or its email is missing; setupSupportText repeats the same lookup, so the shown
                // and the mailed address match.
                val supportEmail = gallazaMainViewModel.flowState?.partnerInfo?.personalisation?.supportEmail ?: "support@helpdesk.example"
        additionalSupportDescription.onSingleClick {
            try {
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    // A mailto URI with ACTION_SENDTO limits the chooser to apps that handle
                    // email.
                    data = Uri.parse("mailto:$supportEmail")
                }
                startActivity(Intent.createChooser(intent, ""))
            } catch (e: Exception) {
                gallazaMainViewModel.internalLoggingHandler.logEvent(GallazaLoggingTypeEnum.ADDITIONALSUPPORT.tag, " - failedIntent")
            }
        }
    }

                private fun setupSupportText() {
        // Construct the support text and email.
        val newDescription = SpannableStringBuilder(getString(StringResources.additionalSupportDescription)).append(" ")
        val valueColor: Int = ContextCompat.getColor(requireContext(), ColorRes.supportEmailColor)
        val valueColorSpan = ForegroundColorSpan(valueColor)
        // All three spans start at the length before the email is appended and end at the final
        // length, so only the email is styled; for example, a 10-character description plus the
        // space gives 11, and a 20-character email makes each span cover 11 to 31.
        val valueSpanIndex = newDescription.length
        val valueBoldSpan = StyleSpan(Typeface.BOLD)
        val valueBoldSpanIndex = newDescription.length
        val valueUnderlineSpan = UnderlineSpan()
        val valueUnderlineSpanIndex = newDescription.length
                val supportEmail = gallazaMainViewModel.flowState?.partnerInfo?.personalisation?.supportEmail ?: "support@helpdesk.example"
        newDescription.append(supportEmail)
        newDescription.setSpan(valueUnderlineSpan, valueUnderlineSpanIndex, newDescription.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        newDescription.setSpan(valueBoldSpan, valueBoldSpanIndex, newDescription.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        newDescription.setSpan(valueColorSpan, valueSpanIndex, newDescription.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        additionalSupportDescription.text = newDescription
    }

                            override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes.fragmentAdditionalSupport, container, false)
    }

            override fun onDestroy() {
        gallazaMainViewModel.internalLoggingHandler.logEvent(GallazaLoggingTypeEnum.ADDITIONALSUPPORT.tag, " - onDestroy")
        super.onDestroy()
    }
        override fun onResume() {
        gallazaMainViewModel.internalLoggingHandler.logEvent(GallazaLoggingTypeEnum.ADDITIONALSUPPORT.tag, " - onResume")
        super.onResume()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Fetched first because the setup steps below read it; bindViews must also come before the
        // setups, which use the lateinit views.
        gallazaMainViewModel = ViewModelProvider(requireActivity()).get(GallazaMainViewModel::class.java)
        bindViews(view)
        setupSupportText()
        setupContinueButton()
        applyFreemiumLogo(gallazaMainViewModel.flowState?.partnerInfo, view)
    }
}
