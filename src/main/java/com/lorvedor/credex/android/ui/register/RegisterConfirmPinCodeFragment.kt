/*
 * Confirms a registration PIN by handing the PIN from the navigation arguments to the view model,
 * then reacting to its events. A mismatch clears the OTP field, feedback text appears as a
 * snackbar, and a submit result picks one of three destinations. A result from the cancel dialog
 * either cancels onboarding or turns progress back on, and the onboardingCancelled event sends the
 * user to phone validation.
 */
package com.lorvedor.credex.android.ui.register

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
import com.lorvedor.credex.android.databinding.RegisterConfirmPinCodeBinding
import com.google.android.material.snackbar.Snackbar
import ro.evdavel.base.view.fragment.BaseFragment
import javax.inject.Inject

class RegisterConfirmPinCodeFragment :
    BaseFragment<RegisterConfirmPinCodeViewModel, RegisterConfirmPinCodeBinding>() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val layoutId = R.layout.fragment_register_confirm_pin_code
    override val layoutResId get() = layoutId

    override val viewModel: RegisterConfirmPinCodeViewModel by viewModels { viewModelFactory }

    private val args: RegisterConfirmPinCodeFragmentArgs by navArgs()

    override fun isRetainInstance() = false

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so progress is shown only while the fragment is resumed.
        viewModel.setProgressVisible(false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.setProgressVisible(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The PIN is taken from the navigation arguments, so the view model receives it again each
        // time the view is created.
        viewModel.setPinInput(args.pin)
        subscribeObservers()
    }

    private fun subscribeObservers() {
        viewModel.pinMismatchEvent.observe(viewLifecycleOwner,
            EventObserver {
                binding.otpView.setOTP("")
            })

        viewModel.feedbackMessageLiveData.observe(viewLifecycleOwner) {
            it?.let(::showFeedbackSnackbar)
        }

        // The pair is read as (biometric, signing forms), and biometric wins when both are set:
        // (true, true) goes to biometrics enrolment, (false, true) to offline eKYC, and (false,
        // false) to the dashboard.
        viewModel.submitResultLiveData.observe(viewLifecycleOwner, EventObserver {result ->
            val biometricResult = result.first
            val goToSigningForms = result.second

            if (biometricResult) {
                findNavController().navigateSafe(ConfirmPinDirections.toBiometricsEnrolment())
            } else if (goToSigningForms) {
                findNavController().navigateSafe(R.id.action_confirmPinFragment_to_offlineEkycVerification)
            } else {
                findNavController().navigateSafe(R.id.action_confirmPinFragment_to_dashboardFragment)
            }
        })

        setFragmentResultListener("register_cancel_flow_result") { _, bundle ->
            val result = bundle.get("message_dialog_button_clicked")
            // Only the exact value "positive_button_click" cancels onboarding; any other value, or
            // a missing key giving null, re-enables progress.
            if (result == "positive_button_click") {
                viewModel.cancelOnboarding()
            } else viewModel.setProgressVisible(true)
        }

        viewModel.onboardingCancelled.observe(viewLifecycleOwner, EventObserver{
            findNavController().navigateSafe(R.id.action_confirmPinFragment_to_phoneValidationFragment)
        })
    }

    private fun showFeedbackSnackbar(message: String) {
        // Null messages are already dropped by the let in the observer, so only the empty string
        // needs checking here.
        if(message != "") {
            val snackBarView = Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT)
            snackBarView.show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
