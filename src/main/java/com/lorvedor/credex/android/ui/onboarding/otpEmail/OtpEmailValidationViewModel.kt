/*
 * Drives the email OTP check: setArgs supplies the email and reason, the view's completion
 * callback sends each typed code to verification, and resendOtp requests a fresh code.
 * Verification uses the onboarding endpoint, or the blocked-account endpoint with the stored phone
 * number when reason is BlockedAccount. Each result is written to _verifyResult and forwarded by
 * the mediator into mergedResult, while uncaught coroutine failures reach mergedResult directly
 * through ErrorHandler. Success, blocked-account and attempt-limit outcomes are published as
 * one-shot Event values, and attemptCount caps how many codes are verified.
 */
package com.lorvedor.credex.android.ui.onboarding.otpEmail

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import com.lorvedor.credex.android.Process
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.User
import com.lorvedor.credex.android.common.Event
import com.lorvedor.credex.android.common.GeneralException
import com.lorvedor.credex.android.common.ProcessManager
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.UserData
import com.lorvedor.credex.android.common.UserManager
import com.lorvedor.credex.android.common.repositories.AccountRepository
import com.lorvedor.credex.android.common.repositories.OnBoardingRepository
import com.lorvedor.credex.android.common.serverExceptionApiCode
import com.lorvedor.credex.android.common.succeeded
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ro.evdavel.base.error.NetworkException
import ro.evdavel.base.viewmodel.ErrorHandlingViewModel

open class OtpEmailValidationViewModel(
        private val app: Application,
        private val onBoardingRepository: OnBoardingRepository,
        private val accountRepository: AccountRepository,
        private val processManager: ProcessManager,
        private val userManager: UserManager
) : ErrorHandlingViewModel(app) {

    private val email = MutableLiveData<String>()
    private val _reason = MutableLiveData<OtpEmailReason>()
    val reason: LiveData<OtpEmailReason> = _reason

    /**
     * Recomputed from the email only while observed; buildSubtitle chooses a separate text for an
     * empty email.
     */
    val subtitle: LiveData<String> = email.map { buildSubtitle(it) }

    private val _progressVisible = MutableLiveData<Boolean>()
    val progressVisible: LiveData<Boolean> = _progressVisible

    private val _submitting = MutableLiveData(false)
    val submitting: LiveData<Boolean> = _submitting

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    private val _verifyResult = MutableLiveData<Resource<Unit>>()
    private val verifyResult: LiveData<Resource<Unit>> = _verifyResult

    private val _successEvent = MutableLiveData<Event<Unit>>()
    val successEvent: LiveData<Event<Unit>> = _successEvent

    private val _blockedEvent = MutableLiveData<Event<Unit>>()
    val blockedEvent: LiveData<Event<Unit>> = _blockedEvent

    private val _limitReachedEvent = MutableLiveData<Event<Unit>>()
    val limitReachedEvent: LiveData<Event<Unit>> = _limitReachedEvent

    private val _wrongCodeVisible = MutableLiveData<Boolean>()
    val wrongCodeVisible: LiveData<Boolean> = _wrongCodeVisible

    /**
     * Carries both verification results and ErrorHandler failures, so observers see loading,
     * success and error states in one stream.
     */
    val mergedResult = MediatorLiveData<Resource<Any>>()

    /**
     * Counts every call to processOtpCode, successful or not, and is never reset.
     */
    private var attemptCount = 0

    private val errorHandler = ErrorHandler(this)

    val otpComplete: (View, String) -> Unit = { _: View, code: String -> processOtpCode(code) }

    init {
        // Without this source, results written to _verifyResult would never reach mergedResult.
        mergedResult.addSource(verifyResult) { onVerifyResult(it) }
    }

    fun resendOtp() {
        // Does nothing until setArgs has supplied an email.
        email.value?.let { email ->
            viewModelScope.launch(errorHandler) {
                // With no stored process, the launch ends before any loading state is shown.
                val process = processManager.getFirstOrNull() ?: return@launch
                _verifyResult.value = Resource.loading()
                val result = onBoardingRepository.sendOTPForEmail(email, process.onboardingProcessId)
                // The previous error is cleared whether or not the resend succeeded.
                hideOtpError()
                _verifyResult.value = result
            }
        }
    }

    private fun processOtpCode(otp: String) {
        viewModelScope.launch(errorHandler) {
            val process = processManager.getFirstOrNull() ?: return@launch
            // after three attempts the onboarding starts over
            if (attemptCount++ < 3) {
                verifyOtp(otp, process)
                return@launch
            }
            userManager.updateUserData(
                UserData(
                    onboardingStep = User.OnboardingStep.onboardingNotStarted
                )
            )
            _limitReachedEvent.value = Event(Unit)
        }
    }

    fun setProgressVisible(visible: Boolean) {
        _progressVisible.value = visible
    }

    private suspend fun verifyOtp(otp: String, process: Process) {
        _verifyResult.value = Resource.loading()

        // A null reason, as before setArgs runs, also takes the onboarding path.
        val result = if (reason.value != OtpEmailReason.BlockedAccount) {
            onBoardingRepository.verifyOTPForEmail(otp, process.onboardingProcessId)
        } else {
            // With no stored user or phone number, an empty string is sent.
            val phoneNumber = userManager.getFirstOrNull()?.phoneNumber.orEmpty()
            accountRepository.verifyOtpForBlockedAccount(phoneNumber, otp)
        }

        if (!result.succeeded) {
            // An OTP_EXPIRED server code selects the expired-code message, and any other failure
            // gets the wrong-code message; no user data is saved and no event fires.
            showOtpError(result.serverExceptionApiCode() == "OTP_EXPIRED")
            _verifyResult.value = result
            return
        }

        // Reached only on success; a null reason matches neither branch, so only the result is
        // published.
        when (reason.value) {
            OtpEmailReason.Onboarding -> {
                userManager.updateUserData(
                    UserData(
                        email = email.value,
                        onboardingStep = User.OnboardingStep.emailValidated
                    )
                )
                _successEvent.value = Event(Unit)
            }

            OtpEmailReason.BlockedAccount -> {
                _blockedEvent.value = Event(Unit)
            }

            else -> {
            }
        }
        _verifyResult.value = result
    }

    private fun onVerifyResult(it: Resource<Unit>) {
        mergedResult.value = it
    }

    private fun showOtpError(expired: Boolean) {
        // _submitting stays true while the error is shown and returns to false only through
        // hideOtpError.
        _submitting.value = true
        _errorMessage.value = if (expired)
            app.getString(R.string.register_expired_email_otp_code)
        else
            app.getString(R.string.register_wrong_email_otp_code)
        _wrongCodeVisible.value = true
    }

    private fun hideOtpError() {
        _submitting.value = false
        _wrongCodeVisible.value = false
    }

    private fun buildSubtitle(email: String): String = if (email.isEmpty()) {
        app.getString(R.string.register_email_otp_validation_empty_email_subtitle)
    } else {
        String.format(
                app.getString(R.string.register_email_otp_validation_subtitle),
                email
        )
    }

    /**
     * Must run before a code is entered or resent, since resendOtp skips a null email and
     * verifyOtp picks its endpoint and event by reason.
     */
    fun setArgs(args: OtpEmailValidationFragmentArgs) {
        email.value = args.email
        _reason.value = args.reason
    }

    fun navigateBack(view: View) {
        view.findNavController().navigateUp()
    }

    /**
     * Installed on every coroutine this ViewModel launches, so an uncaught exception there is
     * turned into an error Resource on mergedResult.
     */
    class ErrorHandler(
            private val model: OtpEmailValidationViewModel
    ) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Only a NetworkException is passed through; any other throwable is replaced by a new
            // GeneralException, dropping its details.
            val e = if (exception is NetworkException) exception else GeneralException()
            model.mergedResult.value = Resource.error(10, e)
        }
    }
}
