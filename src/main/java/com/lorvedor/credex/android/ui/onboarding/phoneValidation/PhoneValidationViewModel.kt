/*
 * Drives the phone-entry step of onboarding. It keeps the typed number prefixed with 07 and
 * derives a validity flag, an icon and an error toggle from it. On Next it starts a phone
 * validation process, stores the returned process id in processManager and the prefixed number in
 * userManager, and then sendOtpCodeToUser reads that process to request an OTP. Both request
 * results feed one merged generalRequest stream, and the feedback text is derived from that
 * stream. Any uncaught exception in the coroutine becomes an error on that same stream.
 */
package com.lorvedor.credex.android.ui.onboarding.phoneValidation

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.Event
import com.lorvedor.credex.android.common.GeneralException
import com.lorvedor.credex.android.common.MediatorSingleLiveEvent
import com.lorvedor.credex.android.common.ProcessData
import com.lorvedor.credex.android.common.ProcessManager
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.Status
import com.lorvedor.credex.android.common.UserData
import com.lorvedor.credex.android.common.UserManager
import com.lorvedor.credex.android.common.isValidPhoneNumber
import com.lorvedor.credex.android.common.mapToSingleLiveEvent
import com.lorvedor.credex.android.common.models.onBoarding.CreateAccountResponse
import com.lorvedor.credex.android.common.repositories.OnBoardingRepository
import com.lorvedor.credex.android.common.serverExceptionApiCode
import com.lorvedor.credex.android.common.succeeded
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ro.evdavel.base.error.NetworkException
import ro.evdavel.base.viewmodel.ErrorHandlingViewModel

class PhoneValidationViewModel(
    app: Application,
    private val onBoardingRepository: OnBoardingRepository,
    private val processManager: ProcessManager,
    private val userManager: UserManager
) : ErrorHandlingViewModel(app) {

    private val _otpValidationReason = MutableLiveData<OtpValidationReason>()
    private val otpValidationReason: LiveData<OtpValidationReason> = _otpValidationReason

    val phone = MutableLiveData("07")
    /**
     * Besides reporting validity, this mapping puts "07" back whenever the prefix is removed, and
     * it runs only while validPhone is observed.
     */
    val validPhone = phone.map { phoneNumber ->
        if (!phoneNumber.startsWith("07")) {
            this.phone.value = "07"
        }
        phoneNumber.isValidPhoneNumber()
    }

    private val _validationError = MutableLiveData<Boolean>()
    val validationError: LiveData<Boolean> = _validationError

    val phoneIconDrawable = MediatorLiveData<Drawable?>().apply {
        value = ContextCompat.getDrawable(app.applicationContext, R.drawable.selector_warning)
        addSource(phone) {
            val drawable = when {
                // Empty text or the bare prefix counts as not yet entered, so it shows the warning
                // icon instead of the error mark.
                it.isNullOrEmpty() || it == "07" -> {
                    ContextCompat.getDrawable(app.applicationContext, R.drawable.selector_warning)
                }
                it.isValidPhoneNumber() -> {
                    ContextCompat.getDrawable(app.applicationContext, R.drawable.ic_check_mark_green)
                }
                else -> {
                    ContextCompat.getDrawable(app.applicationContext, R.drawable.ic_xmark)
                }
            }
            value = drawable!!
        }
    }

    private val coroutineErrorHandler = CoroutineErrorHandler(this)

    private val _createAccountResult = MutableLiveData<Resource<CreateAccountResponse>>()
    private val createAccountResult: LiveData<Resource<CreateAccountResponse>> = _createAccountResult

    private val _sendOtpResult = MutableLiveData<Resource<Unit>>()
    private val sendOtpResult: LiveData<Resource<Unit>> = _sendOtpResult

    /**
     * Whichever of the two results was set last becomes the current value, so observers see a
     * single loading, success or error sequence for both calls.
     */
    private val _generalRequest = MediatorLiveData<Resource<Any>>().apply {
        addSource(createAccountResult) {
            value = it
        }
        addSource(sendOtpResult) {
            value = it
        }
    }

    val generalRequest: LiveData<Resource<Any>> = _generalRequest

    private val _archivedEvent = MutableLiveData<Event<Unit>>()
    val archivedEvent: LiveData<Event<Unit>> = _archivedEvent

    val feedbackMessageLiveData: MediatorSingleLiveEvent<String> = _generalRequest.mapToSingleLiveEvent {
        when {
            // Archived accounts are reported through archivedEvent instead, so their error yields
            // an empty message, as do loading and success.
            it.status == Status.ERROR && it.serverExceptionApiCode() != "ARCHIVED_WITH_VALIDATION_FAILED" -> translateError(it.exception)
            else -> ""
        }
    }

    val title = otpValidationReason.map {
        when (it) {
            OtpValidationReason.REASON_RESET_PIN -> app.getString(R.string.contact_data_reset_pin_title)
            else -> app.getString(R.string.login_or_register_title)
        }
    }

    private val _otpSentEvent = MutableLiveData<Event<String>>()
    val otpSentEvent: LiveData<Event<String>> = _otpSentEvent

    private suspend fun sendOtpCodeToUser(phone: String) {
        // With no current process, the OTP request is skipped silently and sendOtpResult is left
        // unchanged.
        val currentProcess = processManager.getFirstOrNull() ?: return

        _sendOtpResult.value = Resource.loading()

        val result = onBoardingRepository.sendOTP(phone, currentProcess.phoneValidationProcessId)

        if (result.succeeded)
            // The event carries the number and is emitted before the result is published.
            _otpSentEvent.value = Event(phone)

        _sendOtpResult.value = result
    }

    fun refreshValidationError() {
        val phone = phone.value

        // Unentered input flips the error flag on each call instead of setting it, so two calls in
        // a row hide the error again.
        if (phone.isNullOrEmpty() || phone == "07") {
            _validationError.value = !(validationError.value ?: false)
            return
        }

        if (!phone.isValidPhoneNumber()) {
            // Clearing an invalid number sets phone to an empty string, which validPhone pushes
            // back to "07" while it is observed.
            this.phone.value = ""
        }
    }

    fun setOtpValidationReason(otpValidationReason: OtpValidationReason) {
        _otpValidationReason.value = otpValidationReason
    }

    fun hideValidationError() {
        _validationError.value = false
    }

    fun onNextClicked() {
        val phone = phone.value ?: return

        viewModelScope.launch(coroutineErrorHandler) {
            _createAccountResult.value = Resource.loading()

            // The stored number already starts with 07, so for example 0712345678 becomes
            // +40712345678.
            val phoneWithCountryCode = "+4$phone"

            val result = onBoardingRepository.startCustomerPhoneValidationProcess(phoneWithCountryCode)

            val data = result.data
            if (data == null) {
                // A failed start with this server code signals an archived customer, and other
                // failures surface only through createAccountResult.
                if (result.serverExceptionApiCode() == "ARCHIVED_WITH_VALIDATION_FAILED") {
                    _archivedEvent.value = Event(Unit)
                }
            } else {
                // The process id is saved before sendOtpCodeToUser runs, because that method reads
                // its process from processManager.
                processManager.updateProcess(ProcessData(phoneValidationProcessId = data.processInstanceId))

                userManager.updateUserData(UserData(
                    phoneNumber = phoneWithCountryCode
                ))

                sendOtpCodeToUser(phoneWithCountryCode)
            }

            // This is published after the OTP step, so the account-creation result is the last
            // value generalRequest receives on this path.
            _createAccountResult.value = result
        }
    }

    private class CoroutineErrorHandler(private val model: PhoneValidationViewModel):
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Network failures keep their exception for translateError, and anything else becomes
            // a GeneralException on an error resource with code 10.
            model._generalRequest.value = Resource.error(10,
                if (exception is NetworkException) exception else GeneralException())
        }
    }
}
