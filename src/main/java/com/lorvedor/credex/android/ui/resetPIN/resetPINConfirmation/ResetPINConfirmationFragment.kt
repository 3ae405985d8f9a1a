/*
 * Runs the confirmation step of a PIN reset. It hands the entered and temporary PINs from its
 * navigation arguments to the view model, then reacts to the view model's outputs. Feedback
 * messages appear as a snackbar, and a reset-success event navigates to the login PIN screen. The
 * loading flag is set true on resume and false on pause. Observers are tied to viewLifecycleOwner,
 * so they stop when the view is destroyed and are added again on each onViewCreated.
 */
package com.lorvedor.credex.android.ui.resetPIN.resetPINConfirmation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.databinding.ResetPinConfirmationBindingBase
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import ro.evdavel.base.view.fragment.BaseFragment

class ResetPINConfirmationFragment : BaseFragment<ResetPINConfirmationViewModel, ResetPinConfirmationBindingBase>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    override val viewModel: ResetPINConfirmationViewModel by viewModels { viewModelFactory }
    private val layoutId = R.layout.fragment_reset_pin_confirmation
    private val navArgs: ResetPINConfirmationFragmentArgs by navArgs()

    override val layoutResId: Int get() = layoutId
    override fun isKeyboardAdjustable(): Boolean = false

    override fun onPause() {
        super.onPause()
        viewModel.setLoading(false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.setLoading(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The PINs are set before the observers subscribe.
        viewModel.setPins(pin = navArgs.pin, tempPin = navArgs.temporarilyPin)
        subscribeObservers()
    }

    private fun subscribeObservers() {
        viewModel.feedbackMessageLiveData.observe(viewLifecycleOwner) { message ->
            showFeedbackMessage(message)
        }

        viewModel.resetSuccess.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigateSafe(
                R.id.action_resetPINConfirmationFragment_to_loginPinFragment
            )
        })
    }

    private fun showFeedbackMessage(feedbackMessage: String) {
        // Empty messages are skipped, so no blank snackbar appears.
        if (feedbackMessage != "") {
            // -1 is Snackbar.LENGTH_SHORT.
            Snackbar.make(requireView(), feedbackMessage, -1).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
