/*
 * Checks the PIN entered on the confirm screen against the one passed in by setPinInput. On a
 * match it runs the registration in one coroutine: set the password, log in, save the token, mark
 * the onboarding step, then either hand off to biometric enrolment or register the device here.
 * Every request result is published on dataLoading, which drives resendEnabled and
 * feedbackMessageLiveData. A shared exception handler writes thrown errors there as well. The
 * navigation helpers take a View and resolve the nav controller or the fragment from it.
 */
package com.lorvedor.credex.android.ui.register

import android.app.Application
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.User
import com.lorvedor.credex.android.common.AppDataHelper
import com.lorvedor.credex.android.common.AppInstanceManager
import com.lorvedor.credex.android.common.AuthData
import com.lorvedor.credex.android.common.AuthManager
import com.lorvedor.credex.android.common.BiometricPromptUtils
import com.lorvedor.credex.android.common.Event
import com.lorvedor.credex.android.common.GeneralException
import com.lorvedor.credex.android.common.MediatorSingleLiveEvent
import com.lorvedor.credex.android.common.ProcessManager
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.Status
import com.lorvedor.credex.android.common.UserData
import com.lorvedor.credex.android.common.UserManager
import com.lorvedor.credex.android.common.mapToSingleLiveEvent
import com.lorvedor.credex.android.common.models.onBoarding.BiometricLoginDataRequest
import com.lorvedor.credex.android.common.models.onBoarding.BiometricType
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.common.repositories.AccountRepository
import com.lorvedor.credex.android.common.repositories.OnBoardingRepository
import com.lorvedor.credex.android.common.sendEmailToSupport
import com.lorvedor.credex.android.common.succeeded
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ro.evdavel.base.error.NetworkException

/**
 * Confirm-PIN step of registration: the PIN typed here must equal the one chosen on the set-PIN
 * step. On a match the PIN becomes the account password (v2/setPassword), the user is logged in
 * with it and the stored step becomes pinSet; submitResultLiveData then tells the fragment where
 * to go next.
 */
class RegisterConfirmPinCodeViewModel(
    private val app: Application,
    private val accountRepository: AccountRepository,
    private val onBoardingRepository: OnBoardingRepository,
    private val processManager: ProcessManager,
    private val userManager: UserManager,
    private val authManager: AuthManager,
    appDataHelper: AppDataHelper,
    private val appInstanceManager: AppInstanceManager
) : BaseRegisterViewModel(app, appDataHelper) {

    /**
     * The PIN from the set-PIN step; null until setPinInput runs, and a completed entry is
     * ignored until then.
     */
    private var pinInput: String? = null

    /**
     * Carries the loading state, then either the first failed result of registerPin or its final
     * success; the coroutine stops at the first failure.
     */
    private val dataLoadingMutable = MutableLiveData<Resource<Unit>>()
    val dataLoading: LiveData<Resource<Unit>> = dataLoadingMutable

    /**
     * Cleared on a match and set to the mismatch text otherwise, so an old error disappears once
     * the PINs agree.
     */
    private val errorTextMutable = MutableLiveData<String>()
    val errorText: LiveData<String> = errorTextMutable

    /**
     * The cancel link stays available except while the registration request runs.
     */
    val resendEnabled: LiveData<Boolean> = dataLoading.map { it.status != Status.LOADING }

    /**
     * Emitted on every mismatch, so the screen can react once per wrong entry.
     */
    private val pinMismatchMutable = MutableLiveData<Event<Unit>>()
    val pinMismatchEvent: LiveData<Event<Unit>> = pinMismatchMutable

    /**
     * First: biometric enrolment can be offered. Second: the offline eKYC code must be entered.
     */
    private val submitResultMutable = MutableLiveData<Event<Pair<Boolean, Boolean>>>()
    val submitResultLiveData: LiveData<Event<Pair<Boolean, Boolean>>> = submitResultMutable

    /**
     * Only errors produce text; loading and success map to an empty string.
     */
    val feedbackMessageLiveData: MediatorSingleLiveEvent<String> = dataLoading.mapToSingleLiveEvent {
        when (it.status) {
            Status.ERROR -> translateError(it.exception)
            else -> ""
        }
    }

    /**
     * One instance serves every registerPin launch.
     */
    private val exceptionHandler = ErrorHandler(this)

    /**
     * For example, with pinInput 1234 an entry of 1243 sets the mismatch text and event, while
     * 1234 clears the text and starts registerPin.
     */
    val onOtpCompleted: (View, String) -> Unit = { _: View, pin: String ->
        if (pin == pinInput) {
            errorTextMutable.value = ""
            registerPin(pin)
        } else if (pinInput != null) {
            errorTextMutable.value = app.getString(R.string.confirm_pin_matching_error)
            pinMismatchMutable.value = Event(Unit)
        }
    }

    /**
     * Registered under the standard handler key, so launch routes uncaught exceptions here and
     * they reach dataLoading instead of crashing.
     */
    class ErrorHandler(private val model: RegisterConfirmPinCodeViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        /**
         * Network errors pass through as they are; any other throwable becomes a GeneralException.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.dataLoadingMutable.value = Resource.error(
                10,
                if (exception is NetworkException) exception else GeneralException()
            )
        }
    }

    private fun registerPin(pin: String) {
        viewModelScope.launch(exceptionHandler) {
            // Without a stored process or user nothing is sent and no loading state is shown.
            val process = processManager.getFirstOrNull() ?: return@launch
            val user = userManager.getFirstOrNull() ?: return@launch
            dataLoadingMutable.value = Resource.loading()
            // The same instance id goes to the password, login and device calls.
            val appInstanceId = appInstanceManager.getAppInstanceId()

            val registerResult =
                accountRepository.registerAccountPassword(pin, process.onboardingProcessId, appInstanceId)
            // A failed registration result is published as it is, so its error code and exception
            // reach feedbackMessageLiveData.
            if (!registerResult.succeeded) {
                dataLoadingMutable.value = registerResult
                return@launch
            }

            // The new password logs the user in, so the next steps run authenticated.
            val loginResult = onBoardingRepository.authenticate(pin, user.phoneNumber, appInstanceId)
            if (!loginResult.succeeded) {
                // A missing error code falls back to 10, and the login headers are kept on the
                // published error.
                dataLoadingMutable.value =
                    Resource.error(loginResult.errorCode ?: 10, loginResult.exception, loginResult.headers)
                return@launch
            }
            authManager.saveAuthData(AuthData(token = loginResult.data?.accessToken))
            // The step becomes pinSet only after both password and login succeeded; a later device
            // failure leaves it at pinSet.
            userManager.updateUserData(UserData(onboardingStep = User.OnboardingStep.pinSet))

            // On a device able to use biometrics the pair is (true, false); otherwise its second
            // value comes from shouldValidateOfflinePin after the device call.
            if (BiometricPromptUtils.canAuthenticate(app.applicationContext)) {
                // The enrolment screen registers the device and checks the offline eKYC itself.
                submitResultMutable.value = Event(true to false)
            } else {
                // Without biometrics the device is registered here with no key, as on decline.
                val deviceResult = accountRepository.setBiometricLogin(
                    process.onboardingProcessId,
                    BiometricLoginDataRequest(arrayListOf(BiometricType.NOT_SET), appInstanceId, null)
                )
                // A failed device registration ends the flow before any navigation event, leaving
                // the user logged in with step pinSet.
                if (!deviceResult.succeeded) {
                    dataLoadingMutable.value = deviceResult
                    return@launch
                }
                // A missing value in the response, such as on failure, counts as false.
                val validateOfflinePin =
                    accountRepository.shouldValidateOfflinePin(process.onboardingProcessId).data ?: false
                submitResultMutable.value = Event(false to validateOfflinePin)
            }
            // Success is set only after submitResultLiveData, so the loading state ends after
            // navigation was requested.
            dataLoadingMutable.value = Resource.success(Unit)
        }
    }

    /**
     * Must run before the user completes an entry; a later call replaces the expected PIN.
     */
    fun setPinInput(pin: String) {
        pinInput = pin
    }

    /**
     * The PIN keyboard follows the screen: hidden while paused or while the cancel dialog is open.
     */
    fun setProgressVisible(visible: Boolean) {
        setKeyboardShown(visible)
    }

    /**
     * Resolves the hosting fragment from the view; if the fragment has no activity, nothing is
     * sent.
     */
    fun navigateToSupportFlow(view: View) {
        view.findFragment<Fragment>().activity?.sendEmailToSupport()
    }

    /**
     * The key must match the fragment's setFragmentResultListener, or the answer is never received.
     */
    fun navigateToCancelFlow(view: View) {
        setProgressVisible(false)
        view.findNavController().navigateSafe(
            ConfirmPinDirections.cancelFlowDialog(
                view.context.getString(R.string.register_cancel_flow_title),
                view.context.getString(R.string.register_cancel_flow_subtitle),
                view.context.getString(R.string.continue_flow),
                view.context.getString(R.string.give_up),
                "register_cancel_flow_result"
            )
        )
    }

    /**
     * Pops back with no confirmation, unlike navigateToCancelFlow.
     */
    fun navigateUp(view: View) {
        view.findNavController().navigateUp()
    }
}
