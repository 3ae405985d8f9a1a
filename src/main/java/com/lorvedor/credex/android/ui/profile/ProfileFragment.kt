/*
 * Shows the profile screen and turns ProfileViewModel events into dialogs, navigation, a support
 * email and snackbars. Deleting the profile runs as a chain. contactEvent opens a confirmation
 * dialog, and confirming it calls deleteProfile. profileDeletedStatus then opens a "deleted"
 * dialog, and closing that calls triggerProfileDeleted. Finally profileDeletedEvent navigates to
 * onboarding. Dialog buttons reach this fragment through fragment result listeners, matched by the
 * resultKey strings given to the dialogs.
 */
package com.lorvedor.credex.android.ui.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.common.sendEmailToSupport
import com.lorvedor.credex.android.databinding.ProfileBinding
import com.lorvedor.credex.android.ui.dashboard.DashboardFragmentDirections
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import ro.evdavel.base.view.fragment.BaseFragment

class ProfileFragment : BaseFragment<ProfileViewModel, ProfileBinding>() {

    /**
     * Must be injected before viewModel is first read, because the viewModels delegate only calls
     * this factory lazily on first access.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val layoutResId: Int
        get() = R.layout.fragment_profile

    override val viewModel: ProfileViewModel by viewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered against viewLifecycleOwner, so they are removed when the view
        // is destroyed and registered again when it is recreated.
        subscribeObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun showDeleteConfirmation() {
        findNavController().navigateSafe(
            // "no" takes the positive button, so "yes" comes back as the negative click that the
            // result listener deletes on.
            DashboardFragmentDirections.toResultDialog(
                subtitle = getString(R.string.profile_delete),
                title = getString(R.string.profile_delete_confirmation_title),
                positiveButtonText = getString(R.string.no),
                negativeButtonText = getString(R.string.yes),
                resultKey = "delete_confirmation_result",
            )
        )
    }

    /**
     * The error flag changes only the title. The subtitle, close button and result key stay the
     * same, so the close handler acts the same after an error.
     */
    private fun showProfileDeletedDialog(error: Boolean) {
        findNavController().navigateSafe(
            DashboardFragmentDirections.toResultDialog(
                subtitle = getString(R.string.profile_deleted),
                title = if (error) {
                    getString(R.string.profile_deleted_title_with_error)
                } else {
                    getString(R.string.profile_deleted_title)
                },
                positiveButtonText = getString(R.string.close),
                negativeButtonText = null,
                resultKey = "profile_deleted_result",
            )
        )
    }

    private fun subscribeObservers() {
        viewModel.profileRefreshEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                // The profileRefreshEvent handler opens a support email using the hosting
                // activity.
                requireActivity().sendEmailToSupport()
            }
        )

        viewModel.contactEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                showDeleteConfirmation()
            }
        )

        viewModel.profileDeletedStatus.observe(
            viewLifecycleOwner,
            EventObserver {
                showProfileDeletedDialog(it)
            }
        )

        viewModel.profileDeletedEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                findNavController().navigateSafe(R.id.action_profileFragment_to_onboardingFragment)
            }
        )

        // The key must match the resultKey in showDeleteConfirmation. bundle.get returns Any?, so
        // if the entry is missing or holds a different value, the comparison fails and nothing is
        // deleted.
        setFragmentResultListener("delete_confirmation_result") { _, bundle ->
            val result = bundle.get("message_dialog_button_clicked")
            if (result == "negative_button_click") {
                viewModel.deleteProfile()
            }
        }

        setFragmentResultListener("profile_deleted_result") { _, bundle ->
            val result = bundle.get("message_dialog_button_clicked")
            // Close is this dialog's only labelled button, passed as the positive one. Its click
            // starts the final step that leads to profileDeletedEvent.
            if (result == "positive_button_click") {
                viewModel.triggerProfileDeleted()
            }
        }

        viewModel.feedbackMessageLiveData.observe(
            viewLifecycleOwner,
            {
                showSnackbar(it)
            }
        )
    }

    private fun showSnackbar(message: String) {
        // Every non-error resource arrives as an empty string, and this check keeps those from
        // showing a blank snackbar.
        if (message != "") {
            Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).show()
        }
    }
}
