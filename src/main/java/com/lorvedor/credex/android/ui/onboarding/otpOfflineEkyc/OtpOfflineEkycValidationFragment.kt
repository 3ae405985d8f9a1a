/*
 * Screen that passes its navigation arguments to the view model and turns the view model's
 * one-shot events into navigation or message dialogs. Each dialog is opened with a result key, and
 * the fragment result listener registered under that key reacts when its positive button is
 * clicked. Server error dialogs reuse the invalid-PIN key, so closing one goes through the same
 * retry-or-dashboard choice. The view model's dialog visibility flag follows the pause and resume
 * lifecycle.
 */
package com.lorvedor.credex.android.ui.onboarding.otpOfflineEkyc

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.common.ServerException
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.databinding.OtpOfflineEkycValidationBinding
import com.lorvedor.credex.android.ui.register.RegisteredAccountType
import com.google.android.material.snackbar.Snackbar
import ro.evdavel.base.view.fragment.BaseFragment

class OtpOfflineEkycValidationFragment :
    BaseFragment<OtpOfflineEkycValidationViewModel, OtpOfflineEkycValidationBinding>() {

    /**
     * Must be assigned before the view model is first read, which happens in onViewCreated;
     * otherwise the lazy viewModels delegate throws on the uninitialized lateinit.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val layoutResId = R.layout.fragment_otp_offline_ekyc_validation

    override val viewModel: OtpOfflineEkycValidationViewModel by viewModels { viewModelFactory }

    private val navArgs: OtpOfflineEkycValidationFragmentArgs by navArgs()
    override fun isKeyboardAdjustable() = false

    /**
     * Clears the dialog visibility flag while the screen is not in the foreground, and onResume
     * sets it again.
     */
    override fun onPause() {
        super.onPause()
        viewModel.setDialogVisibility(false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.setDialogVisibility(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so the view model gets the arguments again after the view
        // is recreated.
        viewModel.setArguments(navArgs)

        subscribeObservers()
    }

    private fun subscribeObservers() {
        // Any result other than a positive click, such as the No button, leaves the user on this
        // screen.
        setFragmentResultListener("skip_to_dashboard_result") { _, bundle ->
            val dialogButton = bundle["message_dialog_button_clicked"]
            if (dialogButton == "positive_button_click") {
                findNavController().navigateSafe(R.id.action_otpOfflineEkycValidationFragment_to_dashboardFragment)
            }
        }

        setFragmentResultListener("skip_to_ekyc_result") { _, bundle ->
            val dialogButton = bundle["message_dialog_button_clicked"]
            if (dialogButton == "positive_button_click") {
                findNavController().navigateSafe(R.id.action_otpOfflineEkycValidationFragment_to_ekycVerification)
            }
        }

        // Also receives results from server error dialogs, because showMessageDialog uses this
        // key. allowRetry decides between showing the OTP dialog again and leaving for the
        // dashboard.
        setFragmentResultListener("invalid_pin_result") { _, bundle ->
            val dialogButton = bundle["message_dialog_button_clicked"]
            if (dialogButton == "positive_button_click") {
                if (!viewModel.allowRetry) {
                    findNavController().navigateSafe(R.id.action_otpOfflineEkycValidationFragment_to_dashboardFragment)
                } else {
                    viewModel.showOtpDialog()
                }
            }
        }

        // Both events open the same skip question and differ only in where a Yes answer leads: the
        // dashboard here, eKYC verification for retryEvent.
        viewModel.continueEvent.observe(viewLifecycleOwner, EventObserver {
            handleSkipNavigation(skipNotAllowed = true)
        })

        viewModel.retryEvent.observe(viewLifecycleOwner, EventObserver {
            handleSkipNavigation(skipNotAllowed = false)
        })

        viewModel.accountCreatedEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigateSafe(
                OtpOfflineEkycValidationFragmentDirections.actionToAccountCreated(
                    type = RegisteredAccountType.Success,
                    isUpdateEkyc = false,
                )
            )
        })

        viewModel.personalIdEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigateSafe(R.id.action_otpOfflineEkycValidationFragment_to_deleteAccountWithSameCnpFragment)
        })

        viewModel.serverError.observe(viewLifecycleOwner, EventObserver {
            showServerErrorDialog(it)
        })

        // Null messages are skipped here, and showFeedbackSnackbar also skips empty ones, so a
        // cleared message shows nothing.
        viewModel.feedbackMessageLiveData.observe(viewLifecycleOwner) { message ->
            message?.let(::showFeedbackSnackbar)
        }
    }

    private fun showFeedbackSnackbar(message: String) {
        if (message != "") {
            Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Each missing part of the server error falls back to its own general string, so a server
     * message with no title still shows that message under the general title.
     */
    private fun showServerErrorDialog(throwable: ServerException) {
        val title = throwable.title ?: getString(R.string.base_error_general_title)
        val message = throwable.serverMessage ?: getString(R.string.base_error_general_message)
        showMessageDialog(title, message)
    }

    /**
     * Has only one button because negativeButtonText is null. Any error shown this way returns
     * under "invalid_pin_result".
     */
    private fun showMessageDialog(title: String, message: String) {
        val mainButtonText = getString(R.string.understood)
        findNavController().navigateSafe(
            OtpOfflineEkycValidationFragmentDirections.actionToMessageDialog(
                title = title,
                subtitle = message,
                positiveButtonText = mainButtonText,
                negativeButtonText = null,
                resultKey = "invalid_pin_result"
            )
        )
    }

    private fun handleSkipNavigation(skipNotAllowed: Boolean) {
        val positiveButtonText = getString(R.string.yes)
        val negativeButtonText = getString(R.string.no)
        val messageContent = getString(R.string.skip_offline_ekyc_message)
        val title = getString(R.string.empty_string)

        // For example, a continue event passes true and gets "skip_to_dashboard_result", so Yes
        // leads to the dashboard. A retry event passes false and gets "skip_to_ekyc_result".
        val requestKey = when (skipNotAllowed) {
            true -> {
                "skip_to_dashboard_result"
            }

            false -> {
                "skip_to_ekyc_result"
            }
        }
        findNavController().navigateSafe(
            OtpOfflineEkycValidationFragmentDirections.actionToMessageDialog(
                title = title,
                subtitle = messageContent,
                positiveButtonText = positiveButtonText,
                negativeButtonText = negativeButtonText,
                resultKey = requestKey
            )
        )
    }
}
