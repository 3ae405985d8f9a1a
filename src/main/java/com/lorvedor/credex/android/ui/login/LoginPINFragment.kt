/*
 * Runs the PIN step of login: it turns events from LoginPINViewModel into navigation, dialogs or
 * snackbars, and sends dialog answers back to the view model. Account info from the view model
 * goes through a deleted-account check and then a branch on onboarding status and global account
 * status. Each dialog opened here carries a result key, and the matching fragment result listener
 * calls the view model when the positive button was clicked. Observers are attached with
 * viewLifecycleOwner in onViewCreated, and the view model's loading flag is switched on in
 * onResume and off in onPause.
 */
package com.lorvedor.credex.android.ui.login

import android.os.Bundle
import android.view.View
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
import com.lorvedor.credex.android.databinding.LoginPinBindingBase
import com.lorvedor.credex.android.ui.register.RegisteredAccountType
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import ro.evdavel.base.view.fragment.BaseFragment

/**
 * Hosts the PIN login screen; the base class gets the layout, view model and keyboard behaviour
 * from the overrides below.
 */
class LoginPINFragment : BaseFragment<LoginPINViewModel, LoginPinBindingBase>() {
    /**
     * Must be injected before _viewModel is first read, because the viewModels delegate asks this
     * factory for the instance on first access.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val layoutId = R.layout.fragment_login_pin
    override val layoutResId: Int get() = layoutId

    val viewCache: MutableMap<Int, View> = mutableMapOf()

    private val _viewModel by viewModels<LoginPINViewModel> { viewModelFactory }

    override val viewModel: LoginPINViewModel get() = _viewModel

    /**
     * Called from onDestroyView, so no cached View is kept after the fragment's view is gone.
     */
    override fun clearViews() {
        viewCache.clear()
    }

    override fun isKeyboardAdjustable(): Boolean = false

    override fun onPause() {
        super.onPause()
        // Paired with onResume: loading is true only while the fragment is in the resumed state.
        viewModel.setLoading(false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.setLoading(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so viewLifecycleOwner exists, and the observers are tied to this view's
        // lifetime rather than the fragment's.
        subscribeObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    /**
     * Picks the screen from onboarding status first, then account status; for example SUCCESS with
     * ACTIVE opens the dashboard, while SUCCESS with any status other than ACTIVE or
     * LIMITED_UPDATE_EKYC does nothing.
     */
    private fun handleOnboardingStatus(accountInfo: AccountInfoResponse) {
        when (accountInfo.onboardingProcess.status) {
            OnboardingStatus.SUCCESS,
            OnboardingStatus.BIOMETRIC_CONFIRMED,
            OnboardingStatus.GDPR_ACCEPTED -> {
                if (accountInfo.globalAccountStatus == GlobalAccountStatus.ACTIVE) {
                    navigateToDashboard()
                } else if (accountInfo.globalAccountStatus == GlobalAccountStatus.LIMITED_UPDATE_EKYC) {
                    // These statuses need eKYC to be redone, so the verification screen is opened
                    // with its flag set to true.
                    findNavController().navigateSafe(LoginFragmentDirections.actionLoginPinFragmentToEkycVerification(true))
                }
            }

            OnboardingStatus.AWAITING_BACKOFFICE_VALIDATION,
            OnboardingStatus.GALLAZA_MANUAL_REVIEW -> {
                // processType may be null, which navigateToPendingValidation treats as not an eKYC
                // update.
                navigateToPendingValidation(accountInfo.onboardingProcess.processType)
            }

            OnboardingStatus.REFUSED -> {
                // Uses the server's message when there is one, and falls back to the local
                // non-retriable error texts field by field.
                val title =
                    accountInfo.infoMessage?.title
                        ?: getString(R.string.error_non_retriable_error_title)
                val content =
                    accountInfo.infoMessage?.content
                        ?: getString(R.string.error_non_retriable_error_subtitle)
                showRefusedDialog(title, content)
            }

            OnboardingStatus.PIN_SET -> {
                // Biometric enrolment is offered only when the device can authenticate; otherwise
                // the view model is told that biometric login is unavailable.
                if (BiometricPromptUtils.canAuthenticate(requireContext().applicationContext)) {
                    findNavController().navigateSafe(LoginFragmentDirections.actionLoginPinFragmentToBiometricsEnrolment())
                } else {
                    viewModel.setUnavailableBiometricLogin()
                }
            }

            OnboardingStatus.VIDEO_ID_COMPLETED -> {
                // The second argument is true only for UPDATE_EKYC, so a missing or different
                // process type gives false.
                findNavController().navigateSafe(
                    LoginFragmentDirections.actionLoginPinFragmentToDataValidation(
                        null,
                        accountInfo.onboardingProcess.processType == ProcessType.UPDATE_EKYC
                    )
                )
            }

            OnboardingStatus.GALLAZA_PROCESS_INITIATED -> {
                val title = accountInfo.infoMessage?.title
                    ?: getString(R.string.base_error_general_title)
                val content = accountInfo.infoMessage?.content
                    ?: getString(R.string.base_error_general_message)
                showGallazaInitiatedMessage(title, content)
            }

            else -> {
                // Any status not listed above shows a generic error and stays on this screen.
                Snackbar.make(
                    requireView(),
                    getString(R.string.base_error_general_message),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun showRefusedDialog(title: String, content: String) {
        findNavController().navigateSafe(
            LoginFragmentDirections.actionLoginPinFragmentToAccountBlocked(
                title,
                content
            )
        )
    }

    private fun navigateToPendingValidation(processType: ProcessType?) {
        // Only UPDATE_EKYC gives true; null and every other type give false.
        val isUpdateEkyc = processType == ProcessType.UPDATE_EKYC
        findNavController().navigateSafe(
            LoginFragmentDirections.actionLoginPinFragmentToAccountCreated(
                RegisteredAccountType.Pending,
                isUpdateEkyc
            )
        )
    }

    private fun navigateToDashboard() {
        findNavController().navigateSafe(R.id.action_login_to_dashboardFragment)
    }

    private fun showGallazaInitiatedMessage(title: String, content: String) {
        // The last argument is the fragment result key under which the dialog's answer is
        // returned.
        findNavController().navigateSafe(
            LoginFragmentDirections.actionToDialog(
                title,
                content,
                getString(R.string.understood),
                null,
                "gallaza_process_initiated_message_result"
            )
        )
    }

    private fun subscribeObservers() {
        viewModel.feedbackMessageLiveData.observe(viewLifecycleOwner) {
            // An empty message is skipped, so the view model can clear the feedback without a
            // blank snackbar appearing.
            if (it != "")
                Snackbar.make(requireView(), it, Snackbar.LENGTH_SHORT).show()
        }
        viewModel.accountInfoNavigationEvent.observe(viewLifecycleOwner, EventObserver {
            // A deleteReason of ID_VALIDATION_FAILED takes priority: the refused screen opens even
            // if the onboarding status alone would have led to the dashboard.
            if (it.deleteReason == "ID_VALIDATION_FAILED") {
                findNavController().navigateSafe(
                    LoginFragmentDirections.actionLoginPinFragmentToAccountBlocked(
                        getString(R.string.error_account_refused_title),
                        getString(R.string.error_account_refused_subtitle)
                    )
                )
            } else {
                handleOnboardingStatus(it)
            }
        })
        viewModel.skipBiometricLoginEvent.observe(viewLifecycleOwner, EventObserver {
            // true opens offline eKYC verification and false opens the dashboard; both skip the
            // biometric step.
            if (it)
                findNavController().navigateSafe(R.id.action_loginPinFragment_to_offlineEkycVerification)
            else
                findNavController().navigateSafe(R.id.action_loginPinFragment_to_dashboardFragment)
        })
        // Observed with EventObserver, so the dialog is shown once per event even when the view
        // re-subscribes while the LiveData still holds a value, for example after returning from
        // the back stack.
        viewModel.newDeviceEvent.observe(viewLifecycleOwner, EventObserver {
            // The key new_device_result matches the listener registered below, which reports
            // acceptance back to the view model.
            findNavController().navigateSafe(
                LoginFragmentDirections.actionToDialog(
                    getString(R.string.new_device_title),
                    getString(R.string.new_device_subtitle),
                    getString(R.string.understood),
                    null,
                    "new_device_result"
                )
            )
        })
        viewModel.pinSecurityEvent.observe(viewLifecycleOwner, EventObserver{
            findNavController().navigateSafe(R.id.action_loginPinFragment_to_accountLocked)
        })
        viewModel.userDeletedEvent.observe(viewLifecycleOwner, EventObserver {
                // The key user_deleted_result matches the listener below, which calls
                // handleUserDeleted.
                findNavController().navigateSafe(
                    LoginFragmentDirections.actionToDialog(
                        getString(R.string.login_user_deleted_title),
                        getString(R.string.login_user_deleted_description),
                        getString(R.string.understood),
                        null,
                        "user_deleted_result"
                    )
                )
        })

        viewModel.navigateToIntroScreen.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigateSafe(R.id.action_loginPinFragment_to_onboarding)
        })

        // Acts only when the returned button value is positive_button_click; any other value, or
        // no value, leaves the view model untouched.
        setFragmentResultListener("new_device_result") { _, bundle ->
            if (bundle.get("message_dialog_button_clicked") == "positive_button_click")
                viewModel.onNewDeviceAccepted()
        }

        setFragmentResultListener("user_deleted_result") { _, bundle ->
            if (bundle.get("message_dialog_button_clicked") == "positive_button_click")
                viewModel.handleUserDeleted()
        }
    }
}
