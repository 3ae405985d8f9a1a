/*
 * Lets the user choose where the provider sends the one-time code: onViewCreated reads the
 * code-method challenge from the activity-scoped GallazaMainViewModel, turns each receiving option
 * into an MFAMethodGeneral for the drop-down, and on Continue submits the selected entry's method
 * value and title through submitMFAResponse. Back presses, system or on-screen, post a back event
 * to the view model.
 */
package app.providerlogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Spinner
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import app.backnav.BaseFragment2
import app.gallaza.main.GallazaMainViewModel
import app.ids.LayoutRes
import app.ui.adapters.MFAMethodDropdownAdapter
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.providerselection.domain.models.MFAMethodEnum
import com.gallaza.gallazaSdk.providerselection.domain.models.MFAMethodGeneral
import com.gallaza.gallazaSdk.providerselection.domain.models.UrjanetMFAOneTimeCode
import livedata.event.Event2
import resources.R

/**
 * Screen where the user picks which multi-factor method the provider should use; added and removed
 * by IdentificationNavigator. Shown for the provider's code-method challenge: its options (where
 * the code can be sent) in a drop-down; the chosen one is the answer sent to the provider.
 */
class MfaMethodSelectionFragment : BaseFragment2() {

    private lateinit var gallazaMainViewModel: GallazaMainViewModel

    override val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            gallazaMainViewModel.backPressedEvent.value = Event2(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutRes.fragmentMfaMethodSelection, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Activity scope shares this view model with the other flow screens and the host activity.
        gallazaMainViewModel = ViewModelProvider(requireActivity())[GallazaMainViewModel::class.java]
        // Shown only after a code-method challenge, whose response carries the options.
        val challenge = gallazaMainViewModel.identificationRegistrator?.getLoginResponse() as UrjanetMFAOneTimeCode
        // A null options list becomes an empty list; every entry is tagged
        // MFA_RESPONSE_CODE_METHOD, whose value is what submitMFAResponse receives as the method.
        val methods = challenge.codeReceivingOptions.orEmpty().map { option ->
            MFAMethodGeneral(option, null, option, MFAMethodEnum.MFA_RESPONSE_CODE_METHOD)
        }
        val spinner = view.findViewById<Spinner>(R.id.mfaMethodSpinner)
        // The adapter gets this same list, so a spinner position is an index into methods.
        spinner.adapter = MFAMethodDropdownAdapter(requireContext(), methods)
        val continueButton = view.findViewById<Button>(R.id.mfaMethodContinueButton)
        // With no options the button stays disabled, so the click handler never indexes an empty
        // list.
        continueButton.isEnabled = methods.isNotEmpty()
        continueButton.setOnClickListener {
            val method = methods[spinner.selectedItemPosition]
            gallazaMainViewModel.internalLoggingHandler.logEvent(GallazaLoggingTypeEnum.MFAGENERALMETHOD.tag, "codeMethodSelected")
            // Disabled before submitting so a repeat tap cannot send a second answer; the loading
            // animation covers the wait.
            continueButton.isEnabled = false
            view.findViewById<View>(R.id.lottieAnimationLoading).visibility = View.VISIBLE
            gallazaMainViewModel.submitMFAResponse(method.mfaMethodEnum.value, method.titleString, requireActivity() as GallazaMainActivity)
        }
        view.findViewById<View>(R.id.commonBackButton).setOnClickListener { gallazaMainViewModel.backPressedEvent.value = Event2(true) }
        applyFreemiumLogo(gallazaMainViewModel.flowState?.partnerInfo, view)
    }
}
