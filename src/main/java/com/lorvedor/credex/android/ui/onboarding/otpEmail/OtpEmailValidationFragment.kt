/*
 * Runs the email code validation screen. It hands its navigation arguments to the view model once
 * the view exists, then turns view model events into navigation. A success event leads to the
 * terms screen and a blocked event leads to the PIN login screen. A limit-reached emission opens
 * an error dialog, and that dialog reports its button click back under the result key this
 * fragment listens on. The view model's progress flag is on while the fragment is resumed and off
 * once it pauses.
 */
package com.lorvedor.credex.android.ui.onboarding.otpEmail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.common.sendEmailToSupport
import com.lorvedor.credex.android.databinding.OtpEmailValidationBinding
import ro.evdavel.base.view.fragment.BaseFragment

class OtpEmailValidationFragment :
    BaseFragment<OtpEmailValidationViewModel, OtpEmailValidationBinding>() {

    private val navArgs: OtpEmailValidationFragmentArgs by navArgs()

    /**
     * Must be assigned before viewModel is first read, because the viewModels lambda reads it at
     * that point and an unassigned lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun isKeyboardAdjustable(): Boolean = false

    override val viewModel: OtpEmailValidationViewModel by viewModels { viewModelFactory }

    override val layoutResId: Int = R.layout.fragment_otp_email_validation

    override fun onPause() {
        super.onPause()

        viewModel.setProgressVisible(false)
    }

    override fun onResume() {
        super.onResume()

        // Paired with onPause, so the progress flag stays on only while the screen is in the
        // foreground.
        viewModel.setProgressVisible(true)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so the view model receives the arguments again after the
        // view is recreated.
        viewModel.setArgs(navArgs)

        subscribeObservers()
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they are dropped when the view is
     * destroyed and registered again on the next onViewCreated.
     */
    private fun subscribeObservers() {
        // Positive button of the error dialog contacts support; any other result returns to onboarding.
        setFragmentResultListener("otp_validation_error_result") { _, bundle ->
            when (bundle["message_dialog_button_clicked"]) {
                "positive_button_click" -> {
                    sendSupportEmail()
                }
                else -> {
                    findNavController().navigateSafe(
                        R.id.action_otpEmailValidation_to_onboardingFragment
                    )
                }
            }
        }

        viewModel.successEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigateSafe(
                R.id.action_otpEmailValidation_to_termsFragment
            )
        })

        viewModel.blockedEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigateSafe(
                R.id.action_otpEmailValidation_to_loginPinFragment
            )
        })

        // Observed directly rather than through EventObserver, and the emitted value is ignored,
        // so every emission opens the error dialog.
        viewModel.limitReachedEvent.observe(viewLifecycleOwner) {
            // The last argument must equal the key registered in setFragmentResultListener above,
            // or the dialog's button choice never reaches this fragment.
            navigateToErrorDialog(
                getString(R.string.error_otp_title),
                getString(R.string.error_contact_support),
                getString(R.string.send_email_to_support),
                getString(R.string.close),
                "otp_validation_error_result"
            )
        }
    }

    private fun sendSupportEmail() {
        val activity = requireActivity()

        activity.sendEmailToSupport()

        // Leaves the current destination once the support email has been started.
        findNavController().navigateUp()
    }

    /**
     * Builds the dialog destination from the labels and result key, then navigates to it through
     * navigateSafe.
     */
    private fun navigateToErrorDialog(
        title: String,
        message: String,
        positiveButtonLabel: String,
        negativeButtonLabel: String,
        resultKey: String
    ) = findNavController().navigateSafe(
        OtpEmailDialogs.createDialog(
            title,
            message,
            positiveButtonLabel,
            negativeButtonLabel,
            resultKey
        )
    )
}
