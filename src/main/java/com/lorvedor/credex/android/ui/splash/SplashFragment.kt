/*
 * Splash screen that decides the app's first destination. It observes the view model's onboarding
 * state and routes to the screen for the saved onboarding step, sending the final step to either
 * biometric or PIN login. It also observes an app version event, opens a message dialog about the
 * update, and listens for that dialog's result under "update_app_result". A positive click opens
 * the store and finishes the activity. A negative click calls markElapsed on the view model.
 */
package com.lorvedor.credex.android.ui.splash

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.User
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.common.launchPlayStore
import com.lorvedor.credex.android.common.models.login.AppVersionUpdateType
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.databinding.SplashScreenBinding
import com.lorvedor.credex.android.ui.terms.TermsType
import ro.evdavel.base.view.fragment.BaseFragment
import javax.inject.Inject

class SplashFragment : BaseFragment<SplashScreenViewModel, SplashScreenBinding>() {

    override val layoutResId = R.layout.fragment_splash

    /**
     * This field must be injected before viewModel is first read, because the viewModels delegate
     * creates the view model lazily from this factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val viewModel: SplashScreenViewModel by viewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying both observers to viewLifecycleOwner detaches them when the view is destroyed, so
        // navigation never runs against a dead view.
        viewModel.onboardingState.observe(viewLifecycleOwner, ::onOnboardingStepChanged)
        viewModel.appVersionEvent.observe(viewLifecycleOwner, EventObserver {
            // A REQUIRED update passes null as the negative label. Any other update type passes
            // the negative-button string resource.
            val negativeBtn = if (it.appVersionUpdateType == AppVersionUpdateType.REQUIRED) null
                else getString(R.string.splash_app_update_available_negative_btn)
            // Title and message from the event are used when they are non-null, otherwise local
            // string resources are used. The last argument is the result key the listener below
            // waits on.
            findNavController().navigateSafe(SplashFragmentDirections.actionToResultDialog(
                it.appVersionMobileTitle ?: getString(R.string.splash_app_update_available_title),
                it.appVersionMobileMessage ?: getString(R.string.splash_app_update_available_description),
                getString(R.string.splash_app_update_available_positive_btn),
                negativeBtn,
                "update_app_result",
            ))
        })
        // The key here must match the result key passed at 141, or the button click never reaches
        // this listener. Results other than the two known clicks are ignored.
        setFragmentResultListener("update_app_result") { _, bundle ->
            when (bundle["message_dialog_button_clicked"]) {
                "positive_button_click" -> {
                    // If the fragment is detached, activity is null, so neither the store launch
                    // nor finish runs.
                    activity?.let { activity ->
                        activity.launchPlayStore()
                        activity.finish()
                    }
                }
                "negative_button_click" -> viewModel.markElapsed()
            }
        }
    }

    /**
     * The pair's first value is the onboarding step and its second is whether biometrics are
     * enrolled.
     */
    private fun onOnboardingStepChanged(onboardingStepChanged: Pair<User.OnboardingStep, Boolean>) {
        navigateToOnboardingStep(onboardingStepChanged.first, onboardingStepChanged.second)
    }

    private fun navigateToOnboardingStep(step: User.OnboardingStep, isBiometricEnrolled: Boolean) {
        // Each step maps to the screen that continues onboarding. For example, emailValidated
        // opens the terms with TERMS_AND_CONDITIONS, and (pinSet, true) goes to biometric login.
        // Any step not listed falls back to the onboarding screen.
        when (step) {
            User.OnboardingStep.onboardingNotStarted -> {
                findNavController().navigateSafe(R.id.action_splashFragment_to_onboardingFragment)
            }

            User.OnboardingStep.phoneValidated -> {
                findNavController().navigateSafe(SplashFragmentDirections.actionToEmailValidation())
            }

            User.OnboardingStep.emailValidated -> {
                findNavController().navigateSafe(SplashFragmentDirections.actionToTerms(TermsType.TERMS_AND_CONDITIONS))
            }

            User.OnboardingStep.termsAndConditionsAccepted -> {
                findNavController().navigateSafe(R.id.action_splashFragment_to_setPinFragment)
            }

            User.OnboardingStep.pinSet -> {
                navigateToLoginMethod(isBiometricEnrolled)
            }

            else -> findNavController().navigateSafe(R.id.action_splashFragment_to_onboardingFragment)
        }
    }

    /**
     * Opens the biometric login when enabled, the PIN login otherwise.
     */
    private fun navigateToLoginMethod(isBiometricEnrolled: Boolean) {
        if (isBiometricEnrolled) {
            findNavController().navigateSafe(R.id.action_splashFragment_to_loginBiometricsFragment)
        } else {
            findNavController().navigateSafe(R.id.action_splashFragment_to_loginPinFragment)
        }
    }
}
