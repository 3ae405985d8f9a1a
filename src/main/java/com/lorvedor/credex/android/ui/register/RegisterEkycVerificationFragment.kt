/*
 * Runs the identity video check (eKYC) step of registration. An auth token from the view model
 * launches the Gallaza activity through the handler. Activity results arrive through the
 * activity-scoped MainViewModel and go back to the handler, whose scan-result event makes the view
 * model fetch the outcome. That outcome navigates either to data validation or to a pending
 * account screen. Server errors become a dialog, an error screen or a snackbar, and a confirmed
 * cancel dialog ends onboarding.
 */
package com.lorvedor.credex.android.ui.register

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.common.GallazaHandler
import com.lorvedor.credex.android.common.ServerException
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.databinding.RegisterEkycVerificationBinding
import com.lorvedor.credex.android.ui.main.MainViewModel
import com.google.android.material.snackbar.Snackbar
import ro.evdavel.base.view.fragment.BaseFragment

class RegisterEkycVerificationFragment :
    BaseFragment<RegisterEkycVerificationViewModel, RegisterEkycVerificationBinding>() {
    private val layoutId: Int = R.layout.fragment_register_ekyc_verification
    override val layoutResId: Int = layoutId
    /**
     * Instance retention follows the same update-flow flag that later marks the terms as accepted.
     */
    override fun isRetainInstance(): Boolean = navArgs.isUpdateEkyc

    private val viewModelDelegate =
        viewModels<RegisterEkycVerificationViewModel> { viewModelFactory }
    override val viewModel: RegisterEkycVerificationViewModel by viewModelDelegate

    /**
     * Scoped to the activity, so this fragment shares one MainViewModel instance with its host
     * activity; activity results reach the fragment only through it.
     */
    private val mainViewModelDelegate = activityViewModels<MainViewModel> { viewModelFactory }
    val mainViewModel by mainViewModelDelegate

    private val navArgsDelegate = navArgs<RegisterEkycVerificationFragmentArgs>()
    private val navArgs: RegisterEkycVerificationFragmentArgs by navArgsDelegate

    /**
     * Must be assigned before viewModel or mainViewModel is first read, since both delegates build
     * their view models with this factory; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Must be assigned before onViewCreated, because subscribeObservers reads videoScanResult from
     * it straight away.
     */
    lateinit var gallazaHandler: GallazaHandler

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In the update flow the terms count as already accepted; otherwise the flag is set to
        // false.
        viewModel.termsAccepted = navArgs.isUpdateEkyc
        subscribeObservers()
    }

    private fun subscribeObservers() {
        viewModel.feedbackMessageLiveData.observe(viewLifecycleOwner, ::showFeedbackMessage)

        // Only a bundle whose button value equals "positive_button_click" cancels onboarding; a
        // missing value or any other button leaves the flow unchanged.
        setFragmentResultListener("register_cancel_flow_result") { _, bundle ->
            if (bundle.get("message_dialog_button_clicked") == "positive_button_click") {
                viewModel.cancelOnboarding()
            }
        }
        viewModel.onboardingCancelled.observe(
            viewLifecycleOwner,
            EventObserver {
                findNavController().navigateSafe(
                    R.id.action_ekycVerification_to_onboarding
                )
            }
        )
        // Each new token event starts one Gallaza activity launch with that token.
        viewModel.authToken.observe(
            viewLifecycleOwner,
            EventObserver { startGallaza(it) }
        )
        // Completes the round trip: the activity result (below) goes to the handler, which emits a
        // scan result, which makes the view model fetch the verification outcome.
        gallazaHandler.videoScanResult.observe(
            viewLifecycleOwner,
            EventObserver { viewModel.fetchGallazaResult() }
        )
        mainViewModel.activityResultLiveData.observe(
            viewLifecycleOwner,
            EventObserver { gallazaHandler.handleActivityResult() }
        )
        viewModel.error.observe(
            viewLifecycleOwner,
            EventObserver { handleServerError(it) }
        )
        // The result is only fetched in the update flow, so the second argument (isUpdateEkyc) is
        // true; the same flag is passed for the pending account screen.
        viewModel.result.observe(
            viewLifecycleOwner,
            EventObserver {
                findNavController().navigateSafe(
                    EkycVerificationDirections.actionToDataValidation(it, true)
                )
            }
        )
        viewModel.manualReview.observe(
            viewLifecycleOwner,
            EventObserver {
                findNavController().navigateSafe(
                    EkycVerificationDirections.actionToAccountCreated(
                        RegisteredAccountType.Pending,
                        true
                    )
                )
            }
        )
    }

    private fun showFeedbackMessage(message: String?) {
        // A null or empty message shows nothing.
        if (!message.isNullOrEmpty()) {
            Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun handleServerError(e: ServerException) {
        // Four codes count as retriable and get a dialog, with the general strings filling in a
        // missing title or message; for example, TIMEOUT_EXCEPTION with a null title shows
        // base_error_general_title. NON_RETRIABLE_EXCEPTION passes its possibly null title and
        // message to the error screen. Any other code, null included, gets only the generic
        // snackbar.
        when (e.apiCode) {
            "ACTIVE_PROCESS_DETECTED", "RETRIABLE_EXCEPTION", "GALLAZA_CALL_FAILED", "TIMEOUT_EXCEPTION" -> {
                val title = e.title ?: getString(R.string.base_error_general_title)
                val message = e.serverMessage ?: getString(R.string.base_error_general_message)
                showErrorDialog(title, message)
            }
            "NON_RETRIABLE_EXCEPTION" -> {
                findNavController().navigateSafe(
                    EkycVerificationDirections
                        .actionToUpdateEkycError(e.title, e.serverMessage)
                )
            }
            else -> Snackbar.make(
                requireView(),
                getString(R.string.base_error_general_message),
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    private fun showErrorDialog(
        title: String,
        message: String
    ) {
        val buttonText = getString(R.string.understood)
        // The dialog has the "understood" label on its single button and sends its result back
        // under "general_error_result_key".
        findNavController().navigateSafe(
            EkycVerificationDirections
                .actionToDialog(
                    title,
                    message,
                    buttonText,
                    null,
                    "general_error_result_key"
                )
        )
    }

    private fun startGallaza(token: String) {
        // requireActivity throws IllegalStateException if the fragment is not attached when the
        // token arrives.
        gallazaHandler.startGallazaActivity(
            activity = requireActivity(),
            token = token
        )
    }
}
