/*
 * Runs the temporary-PIN screen and turns the view model's one-shot events into navigation. A
 * correct PIN arrives through navigationEvent and leads to the reset-PIN screen, carrying that
 * PIN. An expired code or validation process arrives through expiredEvent and opens a message
 * dialog. The dialog's answer comes back as a fragment result, and the positive button restarts
 * phone validation. Pause and resume are forwarded to the view model, and request errors appear as
 * short snackbars.
 */
package com.lorvedor.credex.android.ui.resetPIN.temporarilyPIN

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.databinding.TemporarilyPinFragmentBindingImpl
import com.lorvedor.credex.android.ui.onboarding.phoneValidation.OtpValidationReason
import com.google.android.material.snackbar.Snackbar
import ro.evdavel.base.view.fragment.BaseFragment
import javax.inject.Inject

class TemporarilyPINFragment :
    BaseFragment<TemporarilyPINViewModel, TemporarilyPinFragmentBindingImpl>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val layoutResId: Int = R.layout.fragment_temporarily_pin

    override val viewModel: TemporarilyPINViewModel by viewModels { viewModelFactory }

    fun isToolbarVisible(): Boolean = false

    override fun onPause() {
        super.onPause()
        // Keeps the view model's resumed flag false while the screen is paused and true again once
        // it resumes.
        viewModel.setResumed(false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.setResumed(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered here because viewLifecycleOwner only exists once the view has
        // been created.
        subscribeObservers()
    }

    private fun subscribeObservers() {
        // The payload is the PIN the user just entered, passed on as the argument of the reset-PIN
        // action.
        viewModel.navigationEvent.observe(viewLifecycleOwner, EventObserver { pin ->
            findNavController().navigateSafe(ResetTemporarilyPinDirections.resetPinAction(pin))
        })

        // The dialog has only a positive button and reports its click under the resultKey given
        // here.
        viewModel.expiredEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigateSafe(
                ResetTemporarilyPinDirections.messageDialogAction(
                    title = getString(R.string.reset_pin_expired_title),
                    subtitle = getString(R.string.reset_pin_expired_subtitle),
                    positiveButtonText = getString(R.string.understood),
                    negativeButtonText = null,
                    resultKey = "reset_pin_expired_result",
                )
            )
        })

        // This key must equal the resultKey passed to the dialog above. Only the positive-button
        // value leads anywhere, and any other value is ignored.
        setFragmentResultListener("reset_pin_expired_result") { _, bundle ->
            when (bundle["message_dialog_button_clicked"]) {
                "positive_button_click" -> {
                    // Sends the user back to phone validation, tagged with the reset-PIN reason.
                    findNavController().navigate(
                        ResetTemporarilyPinDirections.phoneValidationAction(
                            OtpValidationReason.REASON_RESET_PIN
                        )
                    )
                }
            }
        }

        // Each emission comes from the request state. Success and loading produce an empty
        // message, which the check below skips.
        viewModel.feedbackMessageLiveData.observe(viewLifecycleOwner) { message ->
            showFeedbackMessage(requireView(), message)
        }
    }

    private fun showFeedbackMessage(view: View, message: String) {
        if (message != "") {
            val errorSnack = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
            errorSnack.show()
        }
    }
}
