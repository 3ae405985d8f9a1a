/*
 * Shows a partner's privacy policy as HTML in a WebView and sends the user's agreement.
 * onViewCreated takes the view model from the host GallazaMainActivity, binds the views, wires the
 * click handlers and then loads the policy text chosen by locale. Agreeing locks the controls and
 * sends the agreement through the view model. Its callback then moves on to the questionnaire,
 * then provider selection, or else the activity's main dialog, in that order of priority. System
 * back, the back icon and the disagree dialog's exit all go through closePolicy, which does
 * nothing once the submit has locked the back icon.
 */
package app.privacypolicy.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView

import app.backnav.BaseFragment2
import app.ids.ColorIds
import app.ids.DrawableResourceIds
import app.ids.LayoutRes
import app.ids.StringIds
import app.ids.StringResources
import app.gallaza.main.GallazaMainViewModel
import app.privacy.PrivacyPolicyProvider
import livedata.event.Event2

import com.airbnb.lottie.LottieAnimationView
import com.github.ybq.android.spinkit.SpinKitView
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaLocaleEnum
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.features.privacypolicy.domain.models.SubmitPrivacyPolicy
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase

import util.view.onSingleClick

import java.util.Locale

class PrivacyPolicyFragment : BaseFragment2() {

    /**
     * Taken from the host activity in onViewCreated; it is lateinit, so any use before that call
     * throws.
     */
    private lateinit var gallazaMainViewModel: GallazaMainViewModel

    // views
    private lateinit var privacyPolicyTitle: TextView
    /**
     * Renders the policy HTML and is made visible when a page load finishes, as set up in
     * bindPolicyContent.
     */
    private lateinit var privacyPolicy: WebView
    private lateinit var backButtonV2: ImageView
    private lateinit var loadingSpinner: LottieAnimationView
    private lateinit var agreeButton: Button
    private lateinit var disagreeButton: AppCompatImageView
    private lateinit var disagreeButtonTitle: TextView

    /**
     * Nullable, unlike the other views, so each use goes through ?. and does nothing when the view
     * is absent.
     */
    private var closeButton: AppCompatImageView? = null

    // dialogs
    private var disagreeDialog: AlertDialog? = null
    /**
     * Hidden by the WebView client when the policy page finishes loading.
     */
    private var progressSpinner: SpinKitView? = null

    // utils
    private var loggingHandler: GallazaInternalLoggingHandlerUseCase? = null

    /* -------------------------------------------------------------------------------------- */
    /* ----------------------------------------------------------------------- LIFECYCLE CALLBACKS */
    /* -------------------------------------------------------------------------------------- */
    /**
     * System back is redirected to controlled close flow.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {

        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            // System back reuses the close path, so it is ignored while a submit is in progress.
            closePolicy()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes.fragmentPrivacyPolicy, container, false)
    }

    /**
     * Supplies the back handler to BaseFragment2 through this overridden property.
     */
    override val backCallback: OnBackPressedCallback
        get() = backPressedCallback

    override fun onDestroy() {
        super.onDestroy()
        loggingHandler?.logEvent(GallazaLoggingTypeEnum.PRIVACYPOLICY.tag, "onDestroy")
    }

    override fun onResume() {
        super.onResume()
        loggingHandler?.logEvent(GallazaLoggingTypeEnum.PRIVACYPOLICY.tag, "onResume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host must be a GallazaMainActivity; any other activity makes this cast throw.
        val mainHost = activity as GallazaMainActivity
        gallazaMainViewModel = mainHost.mainViewModel
        gallazaMainViewModel.setPrivacyPolicyShown(true)

        // Views must be bound before listeners and content, because both touch the lateinit view
        // fields.
        bindViews(view)
        setupClickListeners()
        applyFreemiumLogo(gallazaMainViewModel.flowState?.partnerInfo, view)

        backButtonV2.setImageResource(DrawableResourceIds.backButtonIcon)

        // The close button keeps its layout visibility unless the view model enables it.
        if (gallazaMainViewModel.isCloseButtonEnabled()) {
            closeButton?.visibility = View.VISIBLE
        }

        bindPolicyContent()
    }

    /* -------------------------------------------------------------------------------------- */
    /* --------------------------------------------------------------------------- UI BIND FLOW */
    /* -------------------------------------------------------------------------------------- */

    /**
     * Resolves the best available privacy-policy text and shows it in the web view.
     */
    private fun bindPolicyContent() {
        // A selected locale wins over the device language; see getLocale.
        val locale = getLocale()

        // Falls back to the English text when the provider returns null for this locale; if both
        // are null, nothing is loaded into the WebView here.
        val rawPrivacyPolicy = PrivacyPolicyProvider.getPrivacyPolicyText(
            locale, gallazaMainViewModel.flowState?.partnerInfo?.personalisation?.privacyPolicyViews
        ) ?: gallazaMainViewModel.flowState?.partnerInfo?.personalisation?.privacyPolicyViews?.en

        privacyPolicy.setBackgroundColor(Color.TRANSPARENT)
        // Pinch zoom is on, while the on-screen zoom buttons stay hidden.
        privacyPolicy.settings.builtInZoomControls = true
        privacyPolicy.settings.displayZoomControls = false
        privacyPolicy.webChromeClient = WebChromeClient()

        privacyPolicy.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                progressSpinner?.visibility = View.INVISIBLE
                privacyPolicy.visibility = View.VISIBLE
            }
        }
        // JavaScript is enabled for the policy HTML taken from the partner's personalisation.
        privacyPolicy.settings.javaScriptEnabled = true
        privacyPolicy.settings.loadWithOverviewMode = true
        rawPrivacyPolicy?.let {
            // loadData takes the markup itself, not a URL, with MIME type text/html and UTF-8
            // encoding.
            privacyPolicy.loadData(it, "text/html", "utf-8")
        }

        privacyPolicyTitle.setText(getString(StringResources.privacyPolicyTitle))
        agreeButton.setText(getString(StringResources.privacyPolicyAgree))
        disagreeButtonTitle.setText(getString(StringResources.privacyPolicyDisagree))
    }

    /**
     * Example: device language de with no selected locale gives de; a selected locale fr gives fr
     * whatever the device language.
     */
    private fun getLocale(): String {
        var locale = Locale.getDefault().language

        val selectedLocale = gallazaMainViewModel.gallazaSettings.selectedLocale
        if (selectedLocale != null) {
            locale = selectedLocale
        }

        return locale
    }

    /* -------------------------------------------------------------------------------------- */
    /* ------------------------------------------------------------------ PRIVACY POLICY SUBMIT */
    /* -------------------------------------------------------------------------------------- */

    /**
     * Sends user agreement to backend, then advances the flow.
     */
    private fun startAgreementSubmit(locale: String) {
        // The second argument is true; this fragment only ever builds the request as an agreement.
        val submitPrivacyPolicy = SubmitPrivacyPolicy(locale, true)

        // Clearing the back icon's clickable flag also makes closePolicy return early, blocking
        // system back and the disagree dialog's exit during the request.
        backButtonV2.isClickable = false
        backButtonV2.isFocusable = false

        // The agree button is both disabled and dimmed to 40% opacity so a second submit cannot
        // start.
        agreeButton.isEnabled = false
        agreeButton.alpha = 0.4f
        agreeButton.isClickable = false
        agreeButton.isFocusable = false

        disagreeButton.isClickable = false
        disagreeButton.isFocusable = false

        closeButton?.isClickable = false
        closeButton?.isFocusable = false
        loadingSpinner.playAnimation()
        loadingSpinner.visibility = View.VISIBLE

        // The view model decides when this lambda runs; the flow advances only from inside it.
        gallazaMainViewModel.submitPrivacyPolicy(submitPrivacyPolicy) {
            proceedAfterPrivacyPolicy()
        }
    }

    /* -------------------------------------------------------------------------------------- */
    /* ---------------------------------------------------------------------------- VIEW SETUP */
    /* -------------------------------------------------------------------------------------- */
    private fun bindViews(view: View) {
        privacyPolicyTitle = view.findViewById(ColorIds.informationTitle)
        privacyPolicy = view.findViewById(ColorIds.informationDescription)
        backButtonV2 = view.findViewById(ColorIds.commonBackButton)
        agreeButton = view.findViewById(ColorIds.privacyPolicyAgreeButton)
        disagreeButton = view.findViewById(ColorIds.privacyPolicyDisagreeButton)
        disagreeButtonTitle = view.findViewById(ColorIds.privacyPolicyDisagreeButtonTitle)
        loadingSpinner = view.findViewById(ColorIds.lottieAnimationLoading)
        closeButton = view.findViewById(ColorIds.closeButton)
        progressSpinner = view.findViewById(ColorIds.progressSpinner)
    }

    /* -------------------------------------------------------------------------------------- */
    /* ---------------------------------------------------------------- FLOW TRANSITION ACTIONS */
    /* -------------------------------------------------------------------------------------- */
    /**
     * After privacy policy, transitions to the next enabled step in partner flow.
     */
    private fun proceedAfterPrivacyPolicy() {
        // A required questionnaire is shown only while it is not yet marked done;
        // otherwise the flow falls through to provider selection or the main dialog.
        val questionnaireRequired = gallazaMainViewModel.flowState?.partnerInfo?.isQuestionnaireRequired == true

        if (questionnaireRequired) {
            // Example: with a required questionnaire and isQuestionnaireDone false, the
            // questionnaire event is posted and the method stops; once done, it moves on.
            if (!gallazaMainViewModel.storeUserDetailsDetails.getInternalSettings().isQuestionnaireDone) {
                gallazaMainViewModel.questionnaireScreenEvent().value = Event2(true)
                return
            }
        }

        // Reached when no questionnaire is pending; a required provider selection takes priority
        // over the main dialog.
        val providerSelectionRequired = gallazaMainViewModel.flowState?.partnerInfo?.providerSelectionRequired == true

        if (providerSelectionRequired) {
            gallazaMainViewModel.providerSelectionScreenEvent().value = Event2(true)
            return
        }

        ((requireActivity()) as GallazaMainActivity).showDialogFragment()
    }

    /* -------------------------------------------------------------------------------------- */
    /* ---------------------------------------------------------------------- CLICK LISTENERS */
    /* -------------------------------------------------------------------------------------- */
    private fun setupClickListeners() {
        backButtonV2.onSingleClick {
            closePolicy()
        }

        agreeButton.onSingleClick {
            val locale = getLocale()
            // takeIf tests the locale, not the text: a locale such as xx that is absent from
            // GallazaLocaleEnum yields null even if the provider returned text.
            val policyText = PrivacyPolicyProvider.getPrivacyPolicyText(
                locale, gallazaMainViewModel.flowState?.partnerInfo?.personalisation?.privacyPolicyViews
            ).takeIf { GallazaLocaleEnum.values().any { it.locale == locale } }

            // If the device locale is unsupported or has no policy text, the English fallback was
            // shown, so the submit reports "en" so the backend gets a defined language rather than
            // the unused locale.
            startAgreementSubmit(locale = if (policyText == null) "en" else locale)
        }

        // Closing reports this fragment's tag to the view model, then flags the close request.
        closeButton?.onSingleClick {
            gallazaMainViewModel.onCloseClicked(tag)
            gallazaMainViewModel.setCloseRequested(true)
        }

        disagreeButton.onSingleClick {
            showDisagreeDialog()
        }
    }

    private fun closePolicy() {
        // Set false by startAgreementSubmit, so closing is refused while the agreement is being
        // sent.
        if (!backButtonV2.isClickable) {
            return
        }

        gallazaMainViewModel.internalLoggingHandler.logEvent(GallazaLoggingTypeEnum.PRIVACYPOLICY.tag, "onClosePressed")
        // Leaving asks first, as the other screens' back does; leaving closes the SDK.
        (activity as GallazaMainActivity).dialogHelper.show()
    }

    private fun showDisagreeDialog() {
        // Prevents a second dialog from stacking when disagree is tapped again while one is
        // showing.
        if (disagreeDialog != null && disagreeDialog?.isShowing == true) {
            return
        }

        val dialogBuilder = AlertDialog.Builder(requireContext(), StringIds.dialogTheme)

        val inflater = layoutInflater
        val dialogView = inflater.inflate(LayoutRes.dialogPrivacyPolicyDisagree, null)

        val iAgreeButton: Button = dialogView.findViewById(ColorIds.dialogAgreeButton)
        val iDisagreeButton: AppCompatImageView = dialogView.findViewById(ColorIds.dialogCancelButton)

        // The dialog's agree button only dismisses, leaving the user on the policy.
        iAgreeButton.onSingleClick {
            disagreeDialog?.dismiss()
        }

        // Confirming disagreement dismisses the dialog, then runs the same close path as back.
        iDisagreeButton.onSingleClick {
            disagreeDialog?.dismiss()
            closePolicy()
        }

        dialogBuilder.setView(dialogView)
        disagreeDialog = dialogBuilder.create()
        // Not cancelable, so back and outside taps do not dismiss it; only its two buttons do.
        disagreeDialog?.setCancelable(false)
        disagreeDialog?.show()
    }


}
