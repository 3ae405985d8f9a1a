/*
 * Runs the biometric login screen. It reacts to events from LoginBiometricsViewModel, shows the
 * biometric prompt when a challenge arrives, and routes the user onward from the account data the
 * view model emits. The challenge is encrypted with a cipher that the user's biometric unlocks,
 * and the encrypted result goes back to the view model as the login attempt. Dialog screens opened
 * from here report which button was clicked through fragment results under string keys, and
 * subscribeObservers registers the listeners for those keys. The most recent prompt is kept in a
 * field so that a lockout event can cancel it.
 */
package com.lorvedor.credex.android.ui.login

import android.os.Bundle
import android.view.View
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.BiometricPromptUtils
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.common.models.login.AccountInfoResponse
import com.lorvedor.credex.android.common.models.login.GlobalAccountStatus
import com.lorvedor.credex.android.common.models.login.OnboardingStatus
import com.lorvedor.credex.android.common.models.login.ProcessType
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.databinding.LoginBiometricsBinding
import com.lorvedor.credex.android.ui.register.RegisteredAccountType
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import ro.evdavel.base.view.fragment.BaseFragment

class LoginBiometricsFragment : BaseFragment<LoginBiometricsViewModel, LoginBiometricsBinding>() {

    override val layoutResId = R.layout.fragment_login_biometrics

    override fun isKeyboardAdjustable(): Boolean =
        false

    /**
     * The viewModels delegate is lazy, so this factory is read only when viewModel is first
     * accessed, and injection must be done before then.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    override val viewModel: LoginBiometricsViewModel by viewModels { viewModelFactory }

    /**
     * Stays null until the first prompt is built. Each call to showBiometricPromptForDecryption
     * replaces it, so the lockout observer cancels only the latest prompt.
     */
    private var biometricPrompt: BiometricPrompt? = null

    /**
     * Only the REFUSED onboarding status uses this, passing in either the server's texts or local
     * fallback strings.
     */
    private fun navigateToErrorMessage(title: String, subtitle: String) {
        findNavController().navigateSafe(
            LoginBiometricsFragmentDirections.actionToAccountBlocked(
                title = title,
                subtitle = subtitle,
            )
        )
    }

    /**
     * Always opens the pending variant of the account-created screen. isUpdateEkyc is true only
     * for UPDATE_EKYC, so a null type gives false.
     */
    private fun navigateToAccountPending(type: ProcessType?) {
        findNavController().navigateSafe(
            LoginBiometricsFragmentDirections.actionToAccountCreated(
                type = RegisteredAccountType.Pending,
                isUpdateEkyc = type == ProcessType.UPDATE_EKYC
            )
        )
    }

    private fun navigateToDashboard() {
        findNavController().navigateSafe(
            R.id.action_loginBiometricsFragment_to_dashboardFragment
        )
    }

    /**
     * The result key links this dialog to the "biometric_auth_failed" listener in
     * subscribeObservers, which sends the negative button to PIN login and any other click to a
     * new biometric attempt.
     */
    private fun navigateToLoginFailure() {
        findNavController().navigateSafe(
            LoginBiometricsFragmentDirections.actionToDialog(
                title = getString(R.string.login_biometrics_failure),
                subtitle = getString(R.string.login_biometrics_failure_message),
                positiveButtonText = getString(R.string.try_again),
                negativeButtonText = getString(R.string.login_pin),
                resultKey = "biometric_auth_failed"
            )
        )
    }


    /**
     * Asks the crypto manager for a cipher under the alias "biometrics_secret_key" set up for
     * encryption, opens the prompt bound to that cipher, and after success uses the unlocked
     * cipher to encrypt the challenge before handing it to attemptLoginWithChallenge.
     */
    private fun showBiometricPromptForDecryption(encodedChallenge: String) {
        val cryptoManager = viewModel.cryptographyManager
        val cipher = cryptoManager.getInitializedCipherForEncryption("biometrics_secret_key")
        // If no cipher can be made, the prompt is never shown and the user goes straight to the
        // failure dialog.
        if (cipher == null) {
            navigateToLoginFailure()
            return
        }

        // A success result without a cipher returns silently, so no login attempt and no dialog
        // follow. An authentication error ends in the failure dialog. A single unrecognised
        // attempt is only reported to the view model.
        biometricPrompt = BiometricPromptUtils.createBiometricPrompt(
            fragment = this,
            processSuccess = { result ->
                val cipher = result.cryptoObject?.cipher ?: return@createBiometricPrompt

                val encryptedData = cryptoManager.encryptData(
                    plaintext = encodedChallenge,
                    cipher = cipher
                )
                viewModel.attemptLoginWithChallenge(encryptedData)
            },
            processAuthenticationError = {
                navigateToLoginFailure()
            },
            processAuthenticationFailed = {
                viewModel.recordFailedAttempt()
            }
        )

        val promptInfo = BiometricPromptUtils.createPromptInfo(
            fragment = this
        )
        // Wrapping the cipher in a CryptoObject binds it to the authentication, and the unlocked
        // cipher comes back in result.cryptoObject.
        biometricPrompt?.authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
    }

    /**
     * A null negative text makes this a one-button dialog.
     */
    private fun navigateToProcessInitiatedMessage(title: String, subtitle: String) {
        findNavController().navigateSafe(
            LoginBiometricsFragmentDirections.actionToDialog(
                title = title,
                subtitle = subtitle,
                positiveButtonText = getString(R.string.understood),
                resultKey = "gallaza_process_initiated_message_result",
                negativeButtonText = null
            )
        )
    }

    private fun subscribeObservers() {
        // Only a "negative_button_click" value opens PIN login. Any other value, the positive
        // button included, starts biometric login again.
        setFragmentResultListener("biometric_auth_failed") { _, bundle ->
            if (bundle["message_dialog_button_clicked"] == "negative_button_click") {
                findNavController().navigateSafe(R.id.action_loginBiometricsFragment_to_loginPinFragment)
            } else {
                viewModel.onBiometricLoginClicked()
            }
        }

        // Any open prompt is cancelled before moving to PIN login, so it does not stay active once
        // the user leaves this screen.
        viewModel.lockoutEvent.observe(viewLifecycleOwner, EventObserver {
            biometricPrompt?.cancelAuthentication()
            findNavController().navigateSafe(
                R.id.action_loginBiometricsFragment_to_loginPinFragment,
            )
        })

        // The ID_VALIDATION_FAILED delete reason overrides the onboarding status and always leads
        // to the refused-account screen.
        viewModel.accountInfoNavigationEvent.observe(
            viewLifecycleOwner,
            EventObserver { accountInfo ->
                if (accountInfo.deleteReason == "ID_VALIDATION_FAILED") {
                    findNavController().navigateSafe(
                        LoginBiometricsFragmentDirections.actionToAccountBlocked(
                            title = getString(R.string.error_account_refused_title),
                            subtitle = getString(R.string.error_account_refused_subtitle)
                        )
                    )
                } else {
                    routeByOnboardingStatus(accountInfo)
                }
            }
        )

        // A true value leads to offline eKYC verification, and false leads to the dashboard.
        viewModel.skipBiometricLoginEvent.observe(
            viewLifecycleOwner,
            EventObserver { shouldNavigateToOnboarding ->
                if (shouldNavigateToOnboarding) {
                    findNavController().navigateSafe(
                        R.id.action_loginBiometricsFragment_to_offlineEkycVerification
                    )
                } else {
                    findNavController().navigateSafe(R.id.action_loginBiometricsFragment_to_dashboardFragment)
                }
            }
        )

        // Unlike challengeEvent, this opens the prompt directly, without checking whether the key
        // has been invalidated.
        viewModel.updateEvent.observe(
            viewLifecycleOwner,
            EventObserver { biometricChallenge ->
                showBiometricPromptForDecryption(biometricChallenge)
            }
        )

        viewModel.feedbackMessageLiveData.observe(viewLifecycleOwner) { message ->
            if (message != "") {
                Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).show()
            }
        }

        viewModel.challengeEvent.observe(
            viewLifecycleOwner,
            EventObserver { challenge ->
                // An invalidated key cannot be used for the prompt, so biometric login is set up again
                if (isBiometricKeyInvalidated()) {
                    viewModel.enableBiometricLogin()
                } else {
                    showBiometricPromptForDecryption(challenge)
                }
            }
        )

        // The positive click on this dialog comes back to the "new_device_result" listener further
        // down.
        viewModel.newDeviceEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigateSafe(
                LoginBiometricsFragmentDirections.actionToDialog(
                    title = getString(R.string.new_device_title),
                    subtitle = getString(R.string.new_device_subtitle),
                    positiveButtonText = getString(R.string.understood),
                    resultKey = "new_device_result",
                    negativeButtonText = null
                )
            )
        })

        // The positive click comes back to the "user_deleted_result" listener, which passes it to
        // handleUserDeleted.
        viewModel.userDeletedEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                findNavController().navigateSafe(
                    LoginBiometricsFragmentDirections.actionToDialog(
                        title = getString(R.string.login_user_deleted_title),
                        subtitle = getString(R.string.login_user_deleted_description),
                        positiveButtonText = getString(R.string.understood),
                        resultKey = "user_deleted_result",
                        negativeButtonText = null
                    )
                )
            }
        )

        viewModel.navigateToIntroScreen.observe(
            viewLifecycleOwner,
            EventObserver {
                findNavController().navigateSafe(
                    R.id.action_loginBiometricsFragment_to_onboarding,
                )
            }
        )

        // Only a positive click reaches the view model. Any other result from this dialog is
        // ignored.
        setFragmentResultListener("new_device_result") { _, bundle ->
            if (bundle["message_dialog_button_clicked"] == "positive_button_click") {
                viewModel.onNewDeviceAccepted()
            }
        }

        setFragmentResultListener("user_deleted_result") { _, bundle ->
            if (bundle["message_dialog_button_clicked"] == "positive_button_click") {
                viewModel.handleUserDeleted()
            }
        }
    }

    /**
     * Checks the same key alias that showBiometricPromptForDecryption uses for its cipher.
     */
    private fun isBiometricKeyInvalidated(): Boolean {
        return viewModel.cryptographyManager.checkInvalidatedKey("biometrics_secret_key")
    }

    /**
     * Chooses the next screen from the onboarding status, and for finished onboarding from the
     * global account status. Statuses not listed fall to a generic error snackbar.
     */
    private fun routeByOnboardingStatus(accountInfo: AccountInfoResponse) {
        when (accountInfo.onboardingProcess.status) {
            OnboardingStatus.SUCCESS,
            OnboardingStatus.BIOMETRIC_CONFIRMED,
            OnboardingStatus.GDPR_ACCEPTED -> {
                // ACTIVE opens the dashboard and LIMITED_UPDATE_EKYC opens eKYC in update mode.
                // Any other account status does nothing, and the user stays on this screen.
                when (accountInfo.globalAccountStatus) {
                    GlobalAccountStatus.ACTIVE -> navigateToDashboard()
                    GlobalAccountStatus.LIMITED_UPDATE_EKYC -> findNavController().navigateSafe(
                        LoginBiometricsFragmentDirections.actionToEkycVerification(
                            isUpdateEkyc = true,
                        )
                    )

                    else -> Unit
                }
            }

            OnboardingStatus.PIN_SET -> {
                // When biometrics can be used, the user is sent to enrol them. Otherwise the view
                // model is told that biometric login is unavailable.
                if (BiometricPromptUtils.canAuthenticate(requireContext().applicationContext)) {
                    findNavController().navigateSafe(
                        LoginBiometricsFragmentDirections.actionToBiometricsEnrolment()
                    )
                } else {
                    viewModel.setUnavailableBiometricLogin()
                }
            }

            OnboardingStatus.VIDEO_ID_COMPLETED -> {
                // isUpdateEkyc follows the process type, so a null or other type opens data
                // validation in normal mode.
                findNavController().navigateSafe(
                    LoginBiometricsFragmentDirections.actionToDataValidation(
                        null,
                        isUpdateEkyc = accountInfo.onboardingProcess.processType == ProcessType.UPDATE_EKYC,
                    )
                )
            }

            // The server's info message is used when present, with each missing field replaced on
            // its own by the general error text.
            OnboardingStatus.GALLAZA_PROCESS_INITIATED -> {
                navigateToProcessInitiatedMessage(
                    title = accountInfo.infoMessage?.title ?: getString(R.string.base_error_general_title),
                    subtitle = accountInfo.infoMessage?.content ?: getString(R.string.base_error_general_message),
                )
            }

            // Both statuses open the same pending screen, in update mode when the process type is
            // UPDATE_EKYC.
            OnboardingStatus.AWAITING_BACKOFFICE_VALIDATION,
            OnboardingStatus.GALLAZA_MANUAL_REVIEW -> {
                navigateToAccountPending(accountInfo.onboardingProcess.processType)
            }

            // The title and subtitle fall back separately, so a message with only a title still
            // gets the local subtitle.
            OnboardingStatus.REFUSED -> {
                val title = accountInfo.infoMessage?.title
                    ?: getString(R.string.error_non_retriable_error_title)
                val subtitle = accountInfo.infoMessage?.content
                    ?: getString(R.string.error_non_retriable_error_subtitle)

                navigateToErrorMessage(title, subtitle)
            }

            else -> Snackbar.make(
                requireView(),
                getString(R.string.base_error_general_message),
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Observers are registered after super so that viewLifecycleOwner exists, and they stop when
     * the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subscribeObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
