/*
 * Shows the eKYC update error screen and handles its two user actions. On view creation it passes
 * the navigation arguments to the view model, which fills in default texts where they are missing.
 * It then observes two events: one opens a support email from the host activity, and the other
 * pops back one destination. The view model is created through the injected factory, so
 * viewModelFactory must be injected before viewModel is first read.
 */
package com.lorvedor.credex.android.ui.updateEkyc

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.common.sendEmailToSupport
import com.lorvedor.credex.android.databinding.UpdateEkycErrorBinding
import javax.inject.Inject
import ro.evdavel.base.view.fragment.BaseFragment

class UpdateEkycErrorFragment :
    BaseFragment<UpdateEkycErrorViewModel, UpdateEkycErrorBinding>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    override val layoutResId = R.layout.fragment_update_ekyc_error
    override val viewModel: UpdateEkycErrorViewModel by viewModels { viewModelFactory }
    private val navArgs: UpdateEkycErrorFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so the texts are set again whenever the view is rebuilt.
        viewModel.showError(navArgs.title, navArgs.subtitle)
        subscribeObservers()
    }

    private fun subscribeObservers() {
        // Observers are tied to viewLifecycleOwner, so they are removed together with the view
        // rather than the fragment.
        viewModel.emailSupportEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                // If the fragment is no longer attached, activity is null and the click does
                // nothing.
                activity?.sendEmailToSupport()
            }
        )
        viewModel.backToAuthEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                findNavController().navigateUp()
            }
        )
    }
}
