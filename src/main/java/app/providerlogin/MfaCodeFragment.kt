/*
 * Shows one multi-factor login step and sends the user's answer back through the shared view
 * model. On view creation it gets the activity-scoped GallazaMainViewModel, binds the views and
 * wires the listeners. It then reads the pending login response and sets the title, description,
 * hint and input type for its MFA subtype. The text watcher enables Continue only while the field
 * holds text. Continue locks the controls, blocks back and sends the challenge with the typed
 * value, or for a notification opens the activity's dialog fragment.
 */
package app.providerlogin

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.backnav.BaseFragment2
import app.gallaza.main.GallazaMainViewModel
import app.ids.ColorRes
import app.ids.DrawableResourceIds
import app.ids.LayoutRes
import app.ids.StringResources
import app.ids.ViewIds
import com.airbnb.lottie.LottieAnimationView
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.providerselection.domain.models.UrjanetMFANotification
import com.gallaza.gallazaSdk.providerselection.domain.models.UrjanetMFAOneTimeCode
import com.gallaza.gallazaSdk.providerselection.domain.models.UrjanetMFAPassCode
import com.gallaza.gallazaSdk.providerselection.domain.models.UrjanetMFAQuestion
import com.gallaza.gallazaSdk.providerselection.domain.models.UrjanetMFARequired
import livedata.event.Event2
import util.view.onSingleClick

class MfaCodeFragment : BaseFragment2() {

    private lateinit var backButtonV2: ImageView
    private lateinit var mfaMethodTitle: TextView
    private lateinit var mfaMethodDescription: TextView
    private lateinit var mfaInputField: EditText
    private lateinit var mfaHint: TextView
    private lateinit var mfaContinueButton: Button
    private lateinit var loadingSpinner: LottieAnimationView
    private lateinit var mfaExternalPhoneImagView: ImageView
    private lateinit var languageSelectionButton: AppCompatImageView

    private lateinit var gallazaMainViewModel: GallazaMainViewModel

    /**
     * Stays null until onViewCreated copies it from the view model, and every use goes through ?.,
     * so events before that point are simply not logged.
     */
    private var loggingUseCase: GallazaInternalLoggingHandlerUseCase? = null

    /**
     * Logs the press and then posts Event2(true) to backPressedEvent, leaving the actual
     * navigation to whatever observes that event.
     */
    override val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            loggingUseCase?.logEvent(
                GallazaLoggingTypeEnum.MFAGENERALMETHOD.tag, "backButtonPressed"
            )
            gallazaMainViewModel.backPressedEvent.value = Event2(true)
        }
    }

    private val inputTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        // Reads the field itself rather than s, which holds the same content. INVISIBLE keeps the
        // hint's layout space, so the screen does not shift as text appears. Until the first edit,
        // the button's state comes from the inflated layout or from setupNotificationMethod.
        override fun afterTextChanged(s: Editable) {
            if (mfaInputField.text.toString().isEmpty()) {
                mfaHint.visibility = View.INVISIBLE
                mfaContinueButton.isEnabled = false
                mfaContinueButton.alpha = 0.4f
            } else {
                mfaHint.visibility = View.VISIBLE
                mfaContinueButton.isEnabled = true
                mfaContinueButton.alpha = 1.0f
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutRes.fragmentMfaCode, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoping the provider to the activity makes this fragment share one view model instance
        // with the activity and other fragments, which is where it reads flow state and posts
        // events.
        gallazaMainViewModel = ViewModelProvider(requireActivity())[GallazaMainViewModel::class.java].also {
            loggingUseCase = it.internalLoggingHandler
        }

        // Must run first, because every call after it touches the lateinit view fields.
        bindViews(view)
        updateLanguageButtonVisibility()
        setupListeners()
        showMfaMethod()

        // If flowState is null, the safe call passes null partnerInfo on to applyFreemiumLogo.
        applyFreemiumLogo(gallazaMainViewModel.flowState?.partnerInfo, view)
    }

    private fun bindViews(view: View) {
        backButtonV2 = view.findViewById(ViewIds.commonBackButton)
        mfaMethodTitle = view.findViewById(ViewIds.commonInformationTitle)
        mfaMethodDescription = view.findViewById(ViewIds.informationDescription)
        mfaInputField = view.findViewById(ViewIds.codeInputView)
        mfaHint = view.findViewById(ViewIds.codeHint)
        loadingSpinner = view.findViewById(ViewIds.lottieAnimationLoading)
        mfaContinueButton = view.findViewById(ViewIds.mfaCodeContinueButton)
        mfaExternalPhoneImagView = view.findViewById(ViewIds.mfaExternalPhone)
        languageSelectionButton = view.findViewById(ViewIds.languageSelectionButton)
    }

    private fun setupListeners() {
        mfaInputField.addTextChangedListener(inputTextWatcher)
        // Posts the same back event as backCallback, but without logging.
        backButtonV2.onSingleClick { gallazaMainViewModel.backPressedEvent.value = Event2(true) }
        languageSelectionButton.setOnClickListener(::onLanguageButtonClick)
        mfaContinueButton.setOnClickListener(::onContinueClick)
        mfaInputField.setOnFocusChangeListener(::onInputFocusChanged)
    }

    /**
     * Only ever sets VISIBLE when the flag is true and never hides the button, so when the flag is
     * false the visibility from the layout stays.
     */
    private fun updateLanguageButtonVisibility() = gallazaMainViewModel.isLanguageSelectionEnabled.takeIf { it }
        ?.let { languageSelectionButton.visibility = View.VISIBLE }

    private fun onLanguageButtonClick(view: View) {
        // Passes this fragment's tag, which is null if the fragment was added without one.
        gallazaMainViewModel.openLanguageSelection(this.tag)
        gallazaMainViewModel.setLanguageSelectionVisible(true)
    }

    /**
     * Swaps the background drawable on every focus change, so the field's outline reflects whether
     * it is being edited.
     */
    private fun onInputFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            mfaInputField.background =
                ContextCompat.getDrawable(requireContext(), DrawableResourceIds.inputFocusedBackground)
        } else {
            mfaInputField.background =
                ContextCompat.getDrawable(requireContext(), DrawableResourceIds.inputUnfocusedBackground)
        }
    }

    /**
     * Dims the button to 0.4, the same disabled look the text watcher uses. Back, language and
     * Continue are locked together so the user cannot leave or resubmit while the request is in
     * flight.
     */
    private fun onContinueClick(view: View) {
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.MFAGENERALMETHOD.tag, "continueButtonPressed")
        loadingSpinner.visibility = View.VISIBLE
        mfaContinueButton.isEnabled = false
        mfaContinueButton.alpha = 0.4f
        backButtonV2.isEnabled = false
        languageSelectionButton.isEnabled = false
        // Registered only after continue is pressed, so back presses made before then still reach
        // backCallback and close the flow.
        registerBackCallback()
        submitMfaCode()
    }

    // Swallows back presses while the code is being submitted.
    private fun registerBackCallback() = requireActivity().onBackPressedDispatcher.addCallback(this) {}

    private fun showMfaMethod() {
        // The response is read from the view model here and again in submitMfaCode rather than
        // kept in a field, so both see whatever identificationRegistrator currently holds.
        val mfaMethod = gallazaMainViewModel.identificationRegistrator?.getLoginResponse() as UrjanetMFARequired

        // A statement-form when with no else branch, so any other subtype leaves the layout
        // defaults in place, and the log line below still runs.
        when (mfaMethod) {
            is UrjanetMFAOneTimeCode -> setupOneTimeCodeMethod(mfaMethod)
            is UrjanetMFAQuestion -> setupQuestionMethod(mfaMethod)
            is UrjanetMFANotification -> setupNotificationMethod()
            is UrjanetMFAPassCode -> setupPasscodeMethod()
        }

        // For the notification subtype the hint text is never set, so this logs whatever text the
        // layout gave it.
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.MFAGENERALMETHOD.tag, "hint: ${mfaHint.text}")
    }

    private fun setupOneTimeCodeMethod(method: UrjanetMFAOneTimeCode) {
        mfaInputField.inputType = InputType.TYPE_CLASS_NUMBER
        mfaMethodTitle.text = getString(StringResources.oneTimeCodeTitle)
        val description = getString(StringResources.oneTimeCodeDescription)
        // The known code option is appended after the localized description so that only that part
        // is styled.
        val bold = method.knownCodeOption!!

        val spannable = SpannableStringBuilder(description).append(" ")
        val spanColor = ContextCompat.getColor(requireContext(), ColorRes.mfaCodeHighlight)
        val spanColorInput = ForegroundColorSpan(spanColor)
        // colorStart and boldStart are both the length after the added space, so the color and
        // bold spans cover exactly the same range. For example, a 20-character description becomes
        // 21 long after the space; appending a 4-character option puts both spans over [21, 25).
        val colorStart = spannable.length
        val boldInput = StyleSpan(Typeface.BOLD)
        val boldStart = spannable.length
        spannable.append(bold)
        // INCLUSIVE_EXCLUSIVE has no effect here because nothing more is appended after the spans
        // are set.
        spannable.setSpan(boldInput, boldStart, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(spanColorInput, colorStart, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        mfaMethodDescription.text = spannable
        mfaHint.text = getString(StringResources.oneTimeCodeHint)
        mfaInputField.hint = getString(StringResources.oneTimeCodeHint)
    }

    private fun setupQuestionMethod(method: UrjanetMFAQuestion) {
        mfaInputField.inputType = InputType.TYPE_CLASS_TEXT
        mfaMethodTitle.text = getString(StringResources.questionTitle)
        mfaMethodDescription.text = method.question
        mfaInputField.hint = getString(StringResources.questionHint)
        mfaHint.text = getString(StringResources.questionHint)
    }

    /**
     * There is nothing to type, so the input and its hint are hidden and Continue is enabled right
     * away. The text watcher never fires for this subtype, so it cannot disable the button again.
     */
    private fun setupNotificationMethod() {
        mfaMethodTitle.text = getString(StringResources.notificationTitle)
        mfaMethodDescription.text = getString(StringResources.notificationDescription)
        mfaHint.visibility = View.INVISIBLE
        mfaInputField.visibility = View.INVISIBLE
        mfaContinueButton.isEnabled = true
        mfaContinueButton.alpha = 1.0f
        mfaExternalPhoneImagView.visibility = View.VISIBLE
    }

    private fun setupPasscodeMethod() {
        // This uses TYPE_CLASS_TEXT with a capital-characters flag, while the other methods use
        // TYPE_CLASS_NUMBER or TYPE_CLASS_TEXT alone.
        mfaInputField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        mfaMethodTitle.text = getString(StringResources.passCodeTitle)
        mfaMethodDescription.text = getString(StringResources.passCodeDescription)
        mfaHint.text = getString(StringResources.passCodeHint)
        mfaInputField.hint = getString(StringResources.passCodeHint)
    }

    private fun submitMfaCode() {
        val mfaMethod = gallazaMainViewModel.identificationRegistrator?.getLoginResponse() as UrjanetMFARequired

        when (mfaMethod) {
            is UrjanetMFAOneTimeCode, is UrjanetMFAQuestion, is UrjanetMFAPassCode -> {
                // The value is the raw field text, sent without trimming. The challenge comes from
                // the response's method, which all three typed subtypes share.
                submitMfaChallenge(
                    mfaMethod.method.challenge, mfaInputField.text.toString()
                )
            }

            is UrjanetMFANotification -> {
                (activity as GallazaMainActivity).showDialogFragment()
            }

            else -> submitMfaChallenge(null, null)
        }
    }

    /**
     * The challenge is logged as is, but a non-null value is replaced by "***", so the typed
     * answer never appears in this log line.
     */
    private fun submitMfaChallenge(challenge: String?, value: String?) {
        loggingUseCase?.logEvent(
            GallazaLoggingTypeEnum.MFAGENERALMETHOD.tag,
            "challenge: ${challenge}, value: ${if (value == null) null else "***"}"
        )
        // Disabling the field stops further edits, so the text watcher cannot re-enable Continue
        // while the response is being processed.
        mfaInputField.isEnabled = false
        gallazaMainViewModel.submitMFAResponse(
            challenge, value, requireActivity() as GallazaMainActivity
        )
    }

    /**
     * Logs after super; if onViewCreated never ran, loggingUseCase is still null and nothing is
     * logged.
     */
    override fun onDestroy() {
        super.onDestroy()
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.MFAGENERALMETHOD.tag, "onDestroy")
    }

    /**
     * Logs each time the fragment resumes, including the first resume and any return to it later.
     */
    override fun onResume() {
        super.onResume()
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.MFAGENERALMETHOD.tag, "onResume")
    }
}
