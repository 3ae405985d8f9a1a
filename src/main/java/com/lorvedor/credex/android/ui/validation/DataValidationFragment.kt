/*
 * Passes this screen's navigation arguments to the view model, then observes the view model's
 * streams for the lifetime of the view. Feedback messages are shown as snackbars. The onboarding
 * status opens the account-created screen. The done event opens the invalid-data dialog. A
 * positive answer from that dialog is sent back to the view model, which then prefills names. The
 * dialog and its result listener are tied together only by the shared key "invalid_data_result".
 */
package com.lorvedor.credex.android.ui.validation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.common.models.login.OnboardingStatus
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.databinding.DataValidationBinding
import com.lorvedor.credex.android.ui.register.RegisteredAccountType
import com.google.android.material.snackbar.Snackbar
import ro.evdavel.base.view.fragment.BaseFragment
import javax.inject.Inject

class DataValidationFragment : BaseFragment<DataValidationViewModel, DataValidationBinding>() {

    override val layoutResId: Int = R.layout.fragment_data_validation

    private val navArgs: DataValidationFragmentArgs by navArgs()

    /**
     * The factory is used lazily, on first access to viewModel, so the injected field must be set
     * by then.
     */
    override val viewModel: DataValidationViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments reach the view model before any observer below is registered.
        viewModel.loadArgs(navArgs)
        subscribeObservers()
    }

    override fun isRetainInstance(): Boolean = false

    override fun clearViews() {}

    private fun subscribeObservers() {
        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed. Null
        // and empty messages produce no snackbar.
        viewModel.feedbackMessageLiveData.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrEmpty()) {
                Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).show()
            }
        }

        viewModel.onboardingStatus.observe(viewLifecycleOwner, EventObserver { status ->
            when (status) {
                // Only SUCCESS maps to RegisteredAccountType.Success. Every other status takes the
                // else branch and maps to Pending. Both branches forward navArgs.isUpdateEkyc
                // unchanged.
                OnboardingStatus.SUCCESS ->
                    findNavController().navigateSafe(
                        DataValidationFragmentDirections.actionToAccountCreated(RegisteredAccountType.Success, navArgs.isUpdateEkyc)
                    )
                else -> findNavController().navigateSafe(
                    DataValidationFragmentDirections.actionToAccountCreated(RegisteredAccountType.Pending, navArgs.isUpdateEkyc)
                )
            }
        })

        viewModel.doneEvent.observe(viewLifecycleOwner, EventObserver {
            // The negative button text is passed as null. The resultKey must equal the key
            // registered in setFragmentResultListener below, or the answer is never received.
            findNavController().navigateSafe(
                DataValidationFragmentDirections.actionToInvalidDataDialog(
                getString(R.string.invalid_data), getString(R.string.error_data_modified), getString(R.string.understood), null, resultKey = "invalid_data_result"
            )
            )
        })

        // Result of the invalid data dialog; only the positive button triggers an action
        setFragmentResultListener(
            "invalid_data_result"
        ) { _, bundle ->
            if (bundle.get("message_dialog_button_clicked") == "positive_button_click") {
                // Any other button value, or a missing one, leaves the view model untouched.
                viewModel.prefillNames()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
