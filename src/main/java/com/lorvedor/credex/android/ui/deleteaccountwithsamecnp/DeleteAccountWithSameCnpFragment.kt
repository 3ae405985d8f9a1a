/*
 * Shows the screen for deleting an account with the same Cnp, and turns what the view model sends
 * out into navigation or a snackbar. onViewCreated registers one observer per view model output,
 * each tied to viewLifecycleOwner so it stops when the view is destroyed. Success goes to the
 * account-created screen. An OTP request goes to phone validation. A ServerException opens a
 * one-button message dialog. Other error text appears as a short snackbar.
 */
package com.lorvedor.credex.android.ui.deleteaccountwithsamecnp

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.ui.onboarding.phoneValidation.OtpValidationReason
import com.lorvedor.credex.android.ui.register.RegisteredAccountType
import com.google.android.material.snackbar.Snackbar
import com.lorvedor.credex.android.databinding.DeleteAccountWithSameCnpBinding
import ro.evdavel.base.view.fragment.BaseFragment
import javax.inject.Inject

class DeleteAccountWithSameCnpFragment: BaseFragment<DeleteAccountWithSameCnpViewModel, DeleteAccountWithSameCnpBinding>() {

    /**
     * Must be injected before viewModel is first read, because the viewModels delegate calls this
     * factory on first access; reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val layoutResId: Int
        get() = R.layout.fragment_delete_account_with_same_cnp

    override val viewModel: DeleteAccountWithSameCnpViewModel by viewModels {
        viewModelFactory
    }

    companion object {}

    override fun isRetainInstance(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered here rather than in onCreate because they bind to
        // viewLifecycleOwner, which exists only once the view has been created.
        subscribeObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun subscribeObservers() {

        // The view model sets successEvent only on the delete-and-reset path, so this route is
        // taken only after deleteAccountAndClearData succeeds.
        viewModel.successEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigateSafe(
                DeleteAccountWithSameCnpFragmentDirections.actionToAccountCreated(
                    type = RegisteredAccountType.Success,
                    isUpdateEkyc = false
                )
            )
        })

        // Fired only after the plain delete path has cleared app data, so registration restarts at
        // phone validation with the register reason.
        viewModel.otpRequestEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigateSafe(
                DeleteAccountWithSameCnpFragmentDirections.actionToPhoneValidation(
                    OtpValidationReason.REASON_REGISTER
                )
            )
        })

        // Nulls are dropped here and empty strings in showFeedbackSnackbar, so only non-server
        // error text reaches the snackbar.
        viewModel.feedbackMessageLiveData.observe(viewLifecycleOwner) {
            it?.let(::showFeedbackSnackbar)
        }

        viewModel.serverErrorEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                // A missing title or message falls back to the generic error strings, and the
                // dialog reports its result under the key server_exception_event.
                findNavController().navigateSafe(
                    DeleteAccountWithSameCnpFragmentDirections.actionToDialog(
                        title = it.title ?: getString(R.string.base_error_general_title),
                        subtitle = it.message ?: getString(R.string.base_error_general_message),
                        positiveButtonText = getString(R.string.understood),
                        negativeButtonText = null,
                        resultKey = "server_exception_event"
                    )
                )
            }
        )
    }

    private fun showFeedbackSnackbar(
        feedbackMessage: String
    ) {
        // The view model maps every non-error state, and every ServerException, to an empty
        // message, so this check keeps a blank snackbar from showing.
        if (feedbackMessage != "") {
            Snackbar.make(requireView(), feedbackMessage, Snackbar.LENGTH_SHORT)
                .show()
        }
    }
}
