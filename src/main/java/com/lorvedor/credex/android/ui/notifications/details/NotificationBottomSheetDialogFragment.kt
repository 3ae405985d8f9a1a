/*
 * Shows one notification in a bottom sheet. On view creation it hands the navigation argument's
 * notification to the view model, which may mark it read, and then shows the view model's feedback
 * messages as short snackbars. The view model is built with the injected factory, so
 * viewModelFactory must be set before viewModel is first read.
 */
package com.lorvedor.credex.android.ui.notifications.details

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.databinding.NotificationBottomSheetBinding
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import ro.evdavel.base.view.fragment.BaseBottomSheetDialogFragment

class NotificationBottomSheetDialogFragment :
    BaseBottomSheetDialogFragment<NotificationBottomSheetViewModel, NotificationBottomSheetBinding>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val layoutResId = R.layout.fragment_notification_details
    override val viewModel by viewModels<NotificationBottomSheetViewModel> {
        viewModelFactory
    }

    private val args by navArgs<NotificationBottomSheetDialogFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.showNotification(args.notification)
        observeFeedbackMessages()
    }

    private fun observeFeedbackMessages() {
        viewModel.feedbackMessageLiveData.observe(viewLifecycleOwner) { showFeedbackMessage(it) }
    }

    private fun showFeedbackMessage(message: String) {
        // The view model emits an empty message for loading, success and server errors, so this
        // check keeps those updates from showing a blank snackbar.
        if (message != "") {
            Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).show()
        }
    }
}
