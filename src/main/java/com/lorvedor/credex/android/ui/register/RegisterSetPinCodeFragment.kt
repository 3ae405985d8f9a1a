/*
 * Shows the set-PIN step of registration and wires it to its view model. PIN visibility is
 * switched off on pause and back on on resume. The cancel dialog's answer arrives as a fragment
 * result, and a cancelled onboarding sends the user back to phone validation.
 */
package com.lorvedor.credex.android.ui.register

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.databinding.RegisterSetPinCodeBinding
import ro.evdavel.base.view.fragment.BaseFragment

class RegisterSetPinCodeFragment :
    BaseFragment<RegisterSetPinCodeViewModel, RegisterSetPinCodeBinding>() {

    /**
     * Must be assigned before viewModel is first read, because the lazy viewModels delegate calls
     * this factory on first access.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val layoutResId = R.layout.fragment_register_set_pin_code

    override val viewModel: RegisterSetPinCodeViewModel by viewModels { viewModelFactory }

    override fun onPause() {
        super.onPause()

        viewModel.setPinVisible(false)
    }

    override fun onResume() {
        super.onResume()

        viewModel.setPinVisible(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeObservers()
    }

    override fun canGoBack(): Boolean = false

    private fun subscribeObservers() {
        // Result of the cancel-flow dialog opened by the view model
        setFragmentResultListener("register_cancel_flow_result") { _, bundle ->
            when (bundle.get("message_dialog_button_clicked")) {
                "positive_button_click" -> viewModel.cancelOnboarding()
                else -> viewModel.setPinVisible(true)
            }
        }

        viewModel.onboardingCancelled.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigateSafe(R.id.action_setPinFragment_to_phoneValidationFragment)
        })
    }
}
