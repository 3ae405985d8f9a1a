/*
 * Runs the step of the PIN change flow where the new PIN is entered. On view creation it passes
 * the old PIN from the navigation arguments to the view model and subscribes to its same-PIN
 * event, which clears the entered digits and shows a short snackbar. Pause and resume are mirrored
 * into the view model's resumed flag.
 */
package com.lorvedor.credex.android.ui.changePIN.newPIN

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.databinding.NewPinBinding
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import ro.evdavel.base.view.fragment.BaseFragment

class ChangePINNewFragment :
    BaseFragment<ChangePINNewViewModel, NewPinBinding>() {

    override val layoutResId: Int = R.layout.fragment_change_pin_new

    /**
     * The delegate is lazy, so the injected factory must be set before the first access to
     * viewModel, which happens in the lifecycle callbacks below.
     */
    override val viewModel by viewModels<ChangePINNewViewModel> { viewModelFactory }

    private val navArgs by navArgs<ChangePINNewFragmentArgs>()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onPause() {
        super.onPause()
        viewModel.setResumed(false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.setResumed(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This has to run before the PIN can be completed, because the view model's oldPin is
        // lateinit. Reading navArgs throws IllegalArgumentException if the argument is absent or
        // null.
        viewModel.setOldPin(navArgs.oldPin)
        subscribeObservers()
    }

    private fun subscribeObservers() {
        // Observing with viewLifecycleOwner ties the observer to the view, so it is removed when
        // the view is destroyed.
        viewModel.samePinError.observe(viewLifecycleOwner, EventObserver {
            binding.otpTextView.setOTP("")
            Snackbar.make(
                requireView(),
                getString(R.string.error_change_pin_same_pin),
                Snackbar.LENGTH_SHORT
            ).show()
        })
    }
}
