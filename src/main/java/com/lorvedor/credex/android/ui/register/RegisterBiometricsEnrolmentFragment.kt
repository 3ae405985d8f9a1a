/*
 * Drives the biometrics enrolment screen of registration by turning view model LiveData into
 * navigation and snackbar feedback. Observers are registered once the view exists and are bound to
 * the view's lifecycle, and a fragment-result listener feeds cancel-dialog clicks back into the
 * view model.
 */
package com.lorvedor.credex.android.ui.register

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.databinding.BiometricsEnrolmentBaseBinding
import com.google.android.material.snackbar.Snackbar
import ro.evdavel.base.view.fragment.BaseFragment
import javax.inject.Inject

class RegisterBiometricsEnrolmentFragment :
    BaseFragment<RegisterBiometricsEnrolmentViewModel, BiometricsEnrolmentBaseBinding>() {

    override val layoutResId = R.layout.fragment_register_biometrics_enrolment

    override fun isRetainInstance(): Boolean = false

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created lazily with the injected factory, so injection must finish before viewModel is first
     * read.
     */
    override val viewModel: RegisterBiometricsEnrolmentViewModel by viewModels { viewModelFactory }

    private fun subscribeObservers() {
        // A true payload goes to offline eKYC verification and false goes to the dashboard.
        viewModel.biometricLoginResultLiveData.observe(viewLifecycleOwner, EventObserver { shouldSkip ->
            if (shouldSkip)
                findNavController().navigateSafe(R.id.action_biometricsEnrolment_to_offlineEkycVerification)
            else
                findNavController().navigateSafe(R.id.action_biometricsEnrolment_to_dashboardFragment)
        })
        // Null messages are ignored, so no snackbar is shown.
        viewModel.feedbackMessageLiveData.observe(viewLifecycleOwner, Observer { message ->
            message?.let(::showFeedbackSnackbar)
        })
        // The cancel dialog reports its result here; a positive click cancels onboarding
        setFragmentResultListener("register_cancel_flow_result") { _, bundle ->
            if (bundle["message_dialog_button_clicked"] == "positive_button_click")
                viewModel.cancelOnboarding()
        }
        // Fires after cancelOnboarding, which the positive-click listener above triggers, and
        // returns the user to phone validation.
        viewModel.onboardingCancelled.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigateSafe(R.id.action_biometricsEnrolment_to_phoneValidationFragment)
        })

    }

    private fun showFeedbackSnackbar(message: String) {
        if (message != "")
            Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so that viewLifecycleOwner is available, and the observers end when the
        // view is destroyed.
        subscribeObservers()
    }

}
