/*
 * Drives the final step of changing the PIN. It hands the old and new PINs from the navigation
 * arguments to ChangePINConfirmationViewModel and then reacts to its outputs. A success event pops
 * the back stack to the profile screen, and any non-empty feedback message appears as a short
 * Snackbar.
 */
package com.lorvedor.credex.android.ui.changePIN.changePINConfirmation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.databinding.ChangePinConfirmationBinding
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import ro.evdavel.base.view.fragment.BaseFragment

class ChangePINConfirmationFragment :
    BaseFragment<ChangePINConfirmationViewModel, ChangePinConfirmationBinding>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val layoutResId = R.layout.fragment_change_pin_confirmation

    /**
     * The view model is created through the injected factory, so viewModelFactory must be injected
     * before viewModel is first read.
     */
    override val viewModel: ChangePINConfirmationViewModel by viewModels { viewModelFactory }

    private val navArgs: ChangePINConfirmationFragmentArgs by navArgs()

    /**
     * The loading flag is cleared when the fragment pauses and set again in onResume, so it
     * follows whether the screen is in the foreground.
     */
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

        // The PINs are handed over before the observers are attached, and they are set again each
        // time the view is re-created.
        viewModel.setPins(navArgs.oldPin, navArgs.newPin)
        subscribeObservers()
    }

    private fun subscribeObservers() {
        viewModel.success.observe(viewLifecycleOwner, EventObserver{
            // With inclusive set to false, every screen above profileFragment is removed and
            // profileFragment stays as the visible destination.
            findNavController().popBackStack(R.id.profileFragment, false)
        })

        viewModel.feedbackMessageLiveData.observe(viewLifecycleOwner, {
            this.showFeedback(it)
        })
    }

    private fun showFeedback(message: String) {
        // An empty message means there is nothing to report, so no Snackbar is shown; the duration
        // -1 is Snackbar.LENGTH_SHORT.
        if (message != "") {
            Snackbar.make(requireView(), message, -1).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
