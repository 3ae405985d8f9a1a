/*
 * Shows the notification preferences screen using a view model built by the injected factory. Once
 * the view exists, it watches the view model's feedback messages and shows a short snackbar for
 * each non-empty one.
 */
package com.lorvedor.credex.android.ui.notifications.preferences

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.databinding.NotificationsPreferencesBinding
import com.google.android.material.snackbar.Snackbar
import ro.evdavel.base.view.fragment.BaseFragment
import javax.inject.Inject

class NotificationsPreferencesFragment : BaseFragment<NotificationsPreferencesViewModel, NotificationsPreferencesBinding>() {

    /**
     * This must be injected before viewModel is first read, because the viewModels delegate calls
     * this factory on first access.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    override val layoutResId = R.layout.fragment_notifications_preferences

    override val viewModel by viewModels<NotificationsPreferencesViewModel> { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeFeedbackMessage()
    }

    private fun observeFeedbackMessage() {
        viewModel.feedbackMessageLiveData.observe(viewLifecycleOwner, ::showErrorAlert)
    }

    /**
     * The message text is not shown. Any non-empty value, which the view model emits only for
     * errors, produces the same general error snackbar.
     */
    private fun showErrorAlert(errorMessage: String) {
        if (errorMessage != "") {
            Snackbar.make(requireView(), getString(R.string.base_error_general_message), Snackbar.LENGTH_SHORT)
                .show()
        }
    }
}
