/*
 * Answers a captcha challenge in the provider login flow: onViewCreated reads the challenge from
 * the activity-scoped GallazaMainViewModel, decodes and shows its image, keeps Continue disabled
 * until the answer has non-blank text, and then submits the trimmed answer through
 * submitMFAResponse with the captcha method value. The system back and the on-screen back button
 * both post the same back event to the view model rather than popping the fragment themselves.
 */
package app.providerlogin

import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import app.backnav.BaseFragment2
import app.gallaza.main.GallazaMainViewModel
import app.ids.LayoutRes
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.providerselection.domain.models.MFAMethodEnum
import com.gallaza.gallazaSdk.providerselection.domain.models.UrjanetMFACaptcha
import livedata.event.Event2
import resources.R

/**
 * Screen shown when the provider asks for a captcha as the multi-factor step; added and removed by
 * IdentificationNavigator. The provider's image (base64 in the challenge) is shown and the text
 * typed from it is the answer sent to the provider.
 */
class MfaCaptchaMethodFragment : BaseFragment2() {

    private lateinit var gallazaMainViewModel: GallazaMainViewModel

    override val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            gallazaMainViewModel.backPressedEvent.value = Event2(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutRes.fragmentMfaCaptchaMethod, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so this screen shares its state and events with the other flow
        // screens and the host.
        gallazaMainViewModel = ViewModelProvider(requireActivity())[GallazaMainViewModel::class.java]
        // Shown only after a captcha challenge; its image may be missing.
        val challenge = gallazaMainViewModel.identificationRegistrator?.getLoginResponse() as UrjanetMFACaptcha
        // The base64 text is decoded to bytes and then to a bitmap; when the challenge has no
        // image, the view keeps what the layout gives it.
        challenge.captchaImage?.let { image ->
            val bytes = Base64.decode(image, Base64.DEFAULT)
            view.findViewById<ImageView>(R.id.mfaCaptchaImage).setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
        }
        val answer = view.findViewById<EditText>(R.id.mfaCaptchaInput)
        val continueButton = view.findViewById<Button>(R.id.mfaCaptchaContinueButton)
        continueButton.isEnabled = false
        answer.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Checked after every edit, so clearing the field or typing only spaces disables
                // the button again.
                continueButton.isEnabled = !s.isNullOrBlank()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        // The button and field are locked and the loading animation is shown, so a second tap
        // cannot send the answer twice while the response is pending.
        continueButton.setOnClickListener {
            gallazaMainViewModel.internalLoggingHandler.logEvent(GallazaLoggingTypeEnum.MFAGENERALMETHOD.tag, "captchaAnswered")
            continueButton.isEnabled = false
            answer.isEnabled = false
            view.findViewById<View>(R.id.lottieAnimationLoading).visibility = View.VISIBLE
            // Surrounding whitespace is trimmed, so an answer typed as "  ab12 " is sent as
            // "ab12".
            gallazaMainViewModel.submitMFAResponse(MFAMethodEnum.CAPTCHA.value, answer.text.toString().trim(), requireActivity() as GallazaMainActivity)
        }
        view.findViewById<View>(R.id.commonBackButton).setOnClickListener { gallazaMainViewModel.backPressedEvent.value = Event2(true) }
        applyFreemiumLogo(gallazaMainViewModel.flowState?.partnerInfo, view)
    }
}
