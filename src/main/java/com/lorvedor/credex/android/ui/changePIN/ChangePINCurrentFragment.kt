/*
 * Drives the current-PIN step of changing the PIN. The view model is enabled in onResume and
 * disabled in onPause, so it stays disabled whenever the fragment is not resumed. Once the view
 * exists, two streams are observed. An errorEvent navigates to the new-PIN step, carrying the
 * event's payload. Each non-empty feedback message is shown as a short snackbar.
 */
package com.lorvedor.credex.android.ui.changePIN

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.databinding.ChangePinBinding
import com.google.android.material.snackbar.Snackbar
import ro.evdavel.base.view.fragment.BaseFragment

/**
 * Creates the [ChangePINCurrentViewModel] and observes its events.
 */
class ChangePINCurrentFragment : BaseFragment<ChangePINCurrentViewModel, ChangePinBinding>() {

    /**
     * Must be set before viewModel is first accessed, because the lazy viewModels delegate reads
     * it on first use.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val layoutResId: Int = R.layout.fragment_change_pin_current
    private val viewModelLazy by viewModels<ChangePINCurrentViewModel> {
        viewModelFactory
    }

    override val viewModel: ChangePINCurrentViewModel get() = viewModelLazy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeObservers()
    }

    override fun onPause() {
        super.onPause()
        viewModel.setEnabled(false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.setEnabled(true)
    }

    private fun subscribeObservers() = with(viewModel) {
        // Despite its name, this event moves the flow forward: its payload becomes the argument of
        // the change-PIN-new action.
        this.errorEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigateSafe(ChangePinCurrentFragmentDirections.actionChangePinNew(it))
        })
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        feedbackMessageLiveData.observe(viewLifecycleOwner) {
            showFeedbackMessage(it)
        }
    }

    private fun showFeedbackMessage(message: String) {
        // An empty message shows nothing, so empty values pushed into the LiveData never produce a
        // blank snackbar.
        if (message != "") {
            Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT)
                .show()
        }
    }
}
