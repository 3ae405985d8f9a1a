/*
 * Shows the onboarding email entry screen and wires an injected view model to two streams. A
 * failed OTP request raises a short snackbar. A successful one navigates to the OTP screen with
 * the entered email and the onboarding reason. Observers are registered once the view exists and
 * are tied to the view's lifecycle.
 */
package com.lorvedor.credex.android.ui.onboarding.emailValidation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.databinding.EmailValidationBinding
import com.lorvedor.credex.android.ui.onboarding.otpEmail.OtpEmailReason
import com.google.android.material.snackbar.Snackbar
import ro.evdavel.base.view.fragment.BaseFragment
import java.util.LinkedHashMap
import javax.inject.Inject

class EmailValidationFragment : BaseFragment<EmailValidationViewModel, EmailValidationBinding>() {
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The factory is read lazily on the first access of viewModel, so injection must finish before
     * onViewCreated subscribes the observers.
     */
    override val viewModel: EmailValidationViewModel by viewModels { viewModelFactory }
    override val layoutResId: Int = R.layout.fragment_email_validation
    override fun isKeyboardAdjustable() = false

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        subscribeObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    @Suppress("DEPRECATION")
    override fun clearViews() {
        viewCache.clear()
    }

    private fun subscribeObservers() {
        // These are bound to viewLifecycleOwner, so they stop with the view and are registered
        // again each time onViewCreated runs.
        viewModel.feedbackMessageLiveData.observe(viewLifecycleOwner) {
            it?.let(::showFeedbackMessage)
        }
        viewModel
            .navigateToOtp
            .observe(
                viewLifecycleOwner,
                EventObserver {
                    findNavController().navigateSafe(
                        EmailValidationFragmentDirections.toOtpEmailValidation(it, OtpEmailReason.Onboarding),
                    )
                },
            )
    }

    private fun showFeedbackMessage(message: String) {
        // Non-error results arrive as an empty string and are skipped. Any other message shows the
        // same general error text rather than the message itself.
        if (message != "") {
            Snackbar
                .make(
                    requireView(),
                    getString(R.string.base_error_general_message),
                    Snackbar.LENGTH_SHORT,
                ).show()
        }
    }
}
