/*
 * Runs the phone OTP screen. It takes the phone number and validation reason from the navigation
 * args, sends and verifies codes through the onboarding repository, and reports to the view
 * through LiveData and one-shot events. Each typed or SMS-read code is checked in a coroutine
 * against the first stored process. On success it looks up the customer and then either continues
 * registration or emits an existing-customer or new-customer event. Send, verify and lookup
 * results all reach resultMediator, and the exception handler writes failures there too, so
 * initialize must run before any send.
 */
package com.lorvedor.credex.android.ui.onboarding.otpPhone

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorvedor.credex.android.Process
import com.lorvedor.credex.android.User
import com.lorvedor.credex.android.common.Event
import com.lorvedor.credex.android.common.ProcessData
import com.lorvedor.credex.android.common.ProcessManager
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.UserData
import com.lorvedor.credex.android.common.UserManager
import com.lorvedor.credex.android.common.models.login.CustomerExistsResponse
import com.lorvedor.credex.android.common.repositories.OnBoardingRepository
import com.lorvedor.credex.android.common.serverExceptionApiCode
import com.lorvedor.credex.android.common.succeeded
import com.lorvedor.credex.android.ui.onboarding.phoneValidation.OtpValidationReason
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import ro.evdavel.base.viewmodel.ErrorHandlingViewModel

class OtpPhoneValidationViewModel(
    private val app: Application,
    private val onBoardingRepository: OnBoardingRepository,
    private val processManager: ProcessManager,
    private val userManager: UserManager
) : ErrorHandlingViewModel(app) {
    /**
     * These counters are never reset. With the post-increment, the first three verify requests go
     * through and the fourth and later ones take the max-attempts branch.
     */
    private var verifyAttempts: Int = 0
    private var resendAttempts: Int = 0

    private val _reason = MutableLiveData<OtpValidationReason>()

    private val reason: LiveData<OtpValidationReason>
        get() = _reason

    private val _loading = MutableLiveData<Boolean>()

    val loading: LiveData<Boolean>
        get() = _loading

    private val _navigateEvent = MutableLiveData<Event<Unit>>()

    val navigateEvent: LiveData<Event<Unit>>
        get() = _navigateEvent

    private val _phoneNumber = MutableLiveData<String>()

    val phoneNumber: LiveData<String>
        get() = _phoneNumber

    private val _resendCountdown = MutableLiveData<Long>()

    val resendCountdown: LiveData<Long>
        get() = _resendCountdown


    private val _verifying = MutableLiveData<Boolean>()
    val verifying: LiveData<Boolean>
        get() = _verifying

    private val _otpInvalidEvent = MutableLiveData<Event<Unit>>()
    val otpInvalidEvent: LiveData<Event<Unit>>
        get() = _otpInvalidEvent

    private val _otpSentEvent = MutableLiveData<Event<Unit>>()
    val otpSentEvent: LiveData<Event<Unit>>
        get() = _otpSentEvent

    private val _maxAttemptsEvent = MutableLiveData<Event<Unit>>()
    val maxAttemptsEvent: LiveData<Event<Unit>>
        get() = _maxAttemptsEvent

    private val _resendEnabled = MutableLiveData<Boolean>(false)
    val resendEnabled: LiveData<Boolean>
        get() = _resendEnabled

    private val _existingCustomerEvent = MutableLiveData<Event<Unit>>()
    val existingCustomerEvent: LiveData<Event<Unit>>
        get() = _existingCustomerEvent

    private val _newCustomerEvent = MutableLiveData<Event<Unit>>()
    val newCustomerEvent: LiveData<Event<Unit>>
        get() = _newCustomerEvent

    private val _verifyResult = MutableLiveData<Resource<Unit>>()
    private val verifyResult: LiveData<Resource<Unit>>
        get() = _verifyResult

    private val _pinSetEvent = MutableLiveData<Event<Unit>>()
    val pinSetEvent: LiveData<Event<Unit>>
        get() = _pinSetEvent

    private val _biometricState = MutableLiveData<Event<Boolean>>()
    val biometricEvent: LiveData<Event<Boolean>> get() = _biometricState

    private val _customerExists = MutableLiveData<Resource<CustomerExistsResponse>>()
    private val customerExists: LiveData<Resource<CustomerExistsResponse>> get() = _customerExists

    /**
     * Merges the customer lookup and the send/verify results into one stream, and its value is
     * whichever source changed last.
     */
    val resultMediator = MediatorLiveData<Resource<Any>>().apply {
        addSource(customerExists) { value = it }
        addSource(verifyResult) { value = it }
    }

    private val exceptionHandler = ViewModelExceptionHandler(this)

    /**
     * Sending a code quits while the phone number is unset, so this must run first.
     */
    fun initialize(args: OtpPhoneValidationFragmentArgs) {
        _phoneNumber.value = args.phoneNo
        _reason.value = args.otpValidationReason
    }

    // The OTP code is taken from the last word of the received SMS.
    fun onSmsTextReceived(sms: String?) {
        // A null SMS is ignored. For "Your code is 1234" the last word "1234" has four characters
        // and is processed, while "1234." has five and is dropped.
        sms?.let {
            val tokens = sms.split(" ")
            if (tokens.isNotEmpty()) {
                val code = tokens[tokens.size - 1]
                if (code.length == 4) {
                    processOtpCode(code)
                }
            }
        }
    }

    /**
     * Completion callback for the code input, and the View argument is ignored.
     */
    val otpCompleteHandler = { _: View, code: String ->
        processOtpCode(code)
    }

    fun onResendClicked() {
        // The check compares the old value. Clicks one to three send a code and the fourth click
        // emits maxAttemptsEvent instead.
        if (resendAttempts++ >= 3) {
            _maxAttemptsEvent.value = Event(Unit)
        } else {
            sendOtpCodeToUser()
        }
    }

    fun setLoading(value: Boolean) {
        _loading.value = value
    }

    /**
     * This turns resend on together with verifying, and a later send turns both off again through
     * setVerifyingState(false).
     */
    fun startVerifying() {
        _verifying.value = true
        _resendEnabled.value = true
    }

    /**
     * The division truncates, so 59999 ms shows as 59 seconds.
     */
    fun setResendCountdown(millis: Long) {
        _resendCountdown.value = TimeUnit.MILLISECONDS.toSeconds(millis)
    }

    private fun processOtpCode(code: String) {
        viewModelScope.launch(
            context = exceptionHandler
        ) {
            // With no stored process nothing happens and the attempt is not counted.
            processManager.getFirstOrNull()?.let {
                if (verifyAttempts++ < 3) {
                    verifyOtp(code, it)
                } else {
                    // Too many attempts: onboarding starts over.
                    userManager.updateUserData(
                        UserData(
                            onboardingStep = User.OnboardingStep.onboardingNotStarted
                        )
                    )
                    _maxAttemptsEvent.value = Event(Unit)
                }
            }
        }
    }

    private fun sendOtpCodeToUser() {
        val phone = _phoneNumber.value ?: return

        viewModelScope.launch(
            context = exceptionHandler
        ) {
            // It returns before emitting loading, so the view gets no state change when no process
            // exists.
            val process = processManager.getFirstOrNull() ?: return@launch

            _verifyResult.value = Resource.loading()

            val result = onBoardingRepository.sendOTP(
                phone,
                process.phoneValidationProcessId
            )

            if (result.succeeded) {
                _otpSentEvent.value = Event(Unit)
            }

            // This runs whether or not the send succeeded, so verifying and resend are both off
            // after every completed send.
            setVerifyingState(false)

            _verifyResult.value = result
        }
    }

    /**
     * true means a code was rejected: it emits otpInvalidEvent and re-enables resend. false turns
     * both flags off without an event.
     */
    private fun setVerifyingState(state: Boolean) {
        if (state) {
            _otpInvalidEvent.value = Event(Unit)
        }

        _verifying.value = state
        _resendEnabled.value = state
    }

    /**
     * Loading is emitted first and the verify result last, after handleValidOtp, so resultMediator
     * ends on the verify result even when a customer lookup result was published in between.
     */
    private suspend fun verifyOtp(code: String, currentProcess: Process) {
        _verifyResult.value = Resource.loading()

        val result = onBoardingRepository.verifyOTP(
            code,
            currentProcess.phoneValidationProcessId
        )

        if (result.succeeded) {
            handleValidOtp(currentProcess)
        } else {
            setVerifyingState(true)
        }

        _verifyResult.value = result
    }

    /**
     * The lookup result is published to the mediator before branching, so a failed lookup reaches
     * the view as the error resource.
     */
    private suspend fun handleValidOtp(currentProcess: Process) {
        val customerExistsResult = onBoardingRepository.customerExists(
            currentProcess.phoneValidationProcessId
        ).also {
            _customerExists.value = it
        }

        val result = customerExistsResult.data
        // A failure or a missing body stops the flow. Only the server code
        // INVALID_PROVIDED_EMAIL_ADDRESS also emits navigateEvent.
        if (!customerExistsResult.succeeded || result == null) {
            if (customerExistsResult.serverExceptionApiCode() == "INVALID_PROVIDED_EMAIL_ADDRESS") {
                _navigateEvent.value = Event(Unit)
            }
            return
        }
        handleCustomerExists(result)
    }

    private suspend fun handleCustomerExists(result: CustomerExistsResponse) {
        // Any reason other than REASON_REGISTER, including one never set, leads to the existing or
        // new customer events.
        if (reason.value == OtpValidationReason.REASON_REGISTER) {
            continueRegisterFlow(result)
        } else {
            emitCustomerExistsEvent(result)
        }
    }

    private fun emitCustomerExistsEvent(result: CustomerExistsResponse) {
        if (result.customerExists) {
            _existingCustomerEvent.value = Event(Unit)
        } else {
            _newCustomerEvent.value = Event(Unit)
        }
    }

    /**
     * An existing customer gets name, email and the pinSet step stored, then a biometricEvent
     * carrying whether biometrics are enrolled. A new customer gets the phoneValidated step and
     * pinSetEvent.
     */
    private suspend fun continueRegisterFlow(result: CustomerExistsResponse) {
        if (result.customerExists) {
            userManager.updateUserData(
                UserData(
                    firstName = result.firstName,
                    email = result.emailAddress,
                    onboardingStep = User.OnboardingStep.pinSet,
                )
            )

            val enrolledBiometric = userManager.hasEnrolledBiometrics(
                context = app.applicationContext
            )
            _biometricState.value = Event(enrolledBiometric)
        } else {
            // A null onboardingProcessId leaves the stored process unchanged.
            result.onboardingProcessId?.let {
                processManager.updateProcess(ProcessData(onboardingProcessId = it))
            }
            userManager.updateUserData(
                UserData(
                    onboardingStep = User.OnboardingStep.phoneValidated
                )
            )
            _pinSetEvent.value = Event(Unit)
        }
    }
}
