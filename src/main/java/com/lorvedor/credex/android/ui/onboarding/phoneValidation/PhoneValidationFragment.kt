/*
 * Drives the onboarding phone-entry screen. It reads the OTP validation reason from navigation
 * arguments, hands it to the view model, then reacts to three view-model outputs. A sent-OTP event
 * navigates to the OTP screen with the phone number and the same reason. A feedback message shows
 * a short snackbar. An archived event navigates to the blocked-account screen with the
 * refused-account title and subtitle.
 */
package com.lorvedor.credex.android.ui.onboarding.phoneValidation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.Event
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.databinding.PhoneValidationBinding
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import ro.evdavel.base.view.fragment.BaseFragment

class PhoneValidationFragment :
    BaseFragment<PhoneValidationViewModel, PhoneValidationBinding>() {

    override val layoutResId = R.layout.fragment_phone_validation

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val navArgs: PhoneValidationFragmentArgs by navArgs()

    /**
     * Created lazily on first access, which happens in onViewCreated; viewModelFactory must
     * already be injected by then, or the lateinit read throws.
     */
    private val viewModelLazy: PhoneValidationViewModel by viewModels { viewModelFactory }

    override val viewModel get() = viewModelLazy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The reason is set before observers are attached, and it is read again from navArgs when
        // navigating, so both screens see the same value.
        viewModel.setOtpValidationReason(navArgs.otpValidationReason)

        subscribeObservers()
    }

    private fun subscribeObservers() {
        viewModel.otpSentEvent.observe(viewLifecycleOwner, EventObserver { phone ->
            findNavController().navigateSafe(
                PhoneValidationFragmentDirections.actionToOtpPhoneValidation(
                    phoneNo = phone,
                    otpValidationReason = navArgs.otpValidationReason
                )
            )
        })

        viewModel.feedbackMessageLiveData.observe(viewLifecycleOwner) { feedbackMessage ->
            feedbackMessage?.let(::showFeedbackMessage)
        }

        // This is a plain observer, so navigation runs for every value received;
        // navigateToAccountRefused takes the Event but never reads it.
        viewModel.archivedEvent.observe(viewLifecycleOwner) { archivedEvent ->
            navigateToAccountRefused(archivedEvent)
        }
    }

    private fun showFeedbackMessage(feedbackMessage: String) {
        if (feedbackMessage != "") {
            Snackbar.make(requireView(), feedbackMessage, Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun navigateToAccountRefused(accountRefusedEvent: Event<Unit>) {
        findNavController().navigateSafe(
            PhoneValidationFragmentDirections.actionToAccountBlocked(
                title = getString(R.string.error_account_refused_title),
                subtitle = getString(R.string.error_account_refused_subtitle),
            )
        )
    }

    override fun isKeyboardAdjustable(): Boolean {
        return false
    }
}
