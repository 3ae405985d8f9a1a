/*
 * Drives the confirm step of a PIN reset, where the screen compares a repeated PIN entry against
 * the first one. setPins stores the first PIN and the temporary PIN, and pinCompleteListener
 * checks each completed entry against them. A match starts resetPin, which reads the first process
 * and the app instance id and calls the repository. It publishes loading and then the result into
 * resetResult, and emits a one-shot success event. A mismatch sets errorMessage, from which
 * hasError is derived. Failures thrown in the coroutine pass through CoroutineErrorHandler into
 * resetResult, which feedbackMessageLiveData turns into a translated message.
 */
package com.lorvedor.credex.android.ui.resetPIN.resetPINConfirmation

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.AppInstanceManager
import com.lorvedor.credex.android.common.Event
import com.lorvedor.credex.android.common.GeneralException
import com.lorvedor.credex.android.common.ProcessManager
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.Status
import com.lorvedor.credex.android.common.UserManager
import com.lorvedor.credex.android.common.mapToSingleLiveEvent
import com.lorvedor.credex.android.common.repositories.ResetPinRepository
import com.lorvedor.credex.android.common.succeeded
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ro.evdavel.base.error.NetworkException
import ro.evdavel.base.viewmodel.ErrorHandlingViewModel
import java.util.concurrent.atomic.AtomicInteger

class ResetPINConfirmationViewModel(
    application: Application,
    userManager: UserManager,
    private val resetPinRepository: ResetPinRepository,
    private val processManager: ProcessManager,
    private val appInstanceManager: AppInstanceManager
) : ErrorHandlingViewModel(application) {

    val app: Application = application

    val user = userManager.userFlow.asLiveData(viewModelScope.coroutineContext)

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    /**
     * Counts mismatched confirmation attempts, and nothing in this class resets it.
     */
    private var mismatchCount = AtomicInteger(0)

    private val pin = MutableLiveData<String>()

    private val tempPin = MutableLiveData<String>()

    private val _forgotPin = MutableLiveData<Boolean>()
    val forgotPin: LiveData<Boolean> = _forgotPin

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    private val _resetResult = MutableLiveData<Resource<Unit>>()
    val resetResult: LiveData<Resource<Unit>> = _resetResult

    private val _resetSuccess = MutableLiveData<Event<Unit>>()
    val resetSuccess: LiveData<Event<Unit>> = _resetSuccess

    private val exceptionHandler = CoroutineErrorHandler(this)

    /**
     * Error resources become a translated message and every other status becomes an empty string.
     */
    val feedbackMessageLiveData = resetResult.mapToSingleLiveEvent {
        if (it.status == Status.ERROR) translateError(it.exception) else ""
    }

    val hasError: LiveData<Boolean> = errorMessage.map { !it.isNullOrEmpty() }

    /**
     * Completions are ignored until setPins has stored a PIN, and a matching entry does nothing
     * while tempPin is null.
     */
    val pinCompleteListener = { _: View, newPin: String ->
        val pinVal = pin.value
        if (pinVal != null) {
            if (newPin == pinVal) {
                tempPin.value?.let { tempPin ->
                    resetPin(tempPin, newPin)
                }
            } else {
                _errorMessage.value = app.getString(R.string.confirm_pin_matching_error)

                // After the second mismatch the user is offered the forgot-PIN path
                if (mismatchCount.incrementAndGet() == 2) {
                    _forgotPin.value = true
                    // Overwrites the matching error set just above. Mismatch 1 shows the matching
                    // error and mismatch 2 shows the forgot message. Mismatch 3 and later show the
                    // matching error again, because the count equals 2 only once, while forgotPin
                    // stays true.
                    _errorMessage.value = app.getString(R.string.confirm_pin_forgot_error)
                }
            }
        }
    }

    private fun resetPin(tempPin: String, pin: String) {
        viewModelScope.launch(exceptionHandler) {
            // Without a stored process the call ends silently, before any loading state is
            // published.
            val process = processManager.getFirstOrNull() ?: return@launch
            _resetResult.value = Resource.loading()

            val phoneValidationProcessId: String = process.phoneValidationProcessId
            val appInstanceId = appInstanceManager.getAppInstanceId()

            // The repository result replaces the loading state, and resetSuccess fires only when
            // that result succeeded.
            val result = resetPinRepository.resetPin(phoneValidationProcessId, tempPin, pin, appInstanceId)
            _resetResult.value = result
            if (result.succeeded) {
                _resetSuccess.value = Event(Unit)
            }
        }
    }

    fun onBackClick(view: View) {
        view.findNavController().popBackStack()
    }

    /**
     * Must be called before pinCompleteListener can act, because both values are read from these
     * fields.
     */
    fun setPins(pin: String, tempPin: String) {
        this.pin.value = pin
        this.tempPin.value = tempPin
    }

    fun setLoading(loading: Boolean) {
        _loading.value = loading
    }

    // Reports coroutine failures as an error resource; non-network failures become a GeneralException
    private class CoroutineErrorHandler(private val model: ResetPINConfirmationViewModel) :
        AbstractCoroutineContextElement(
            CoroutineExceptionHandler
        ),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val exceptionError = if (exception is NetworkException) exception else GeneralException()
            // Overwrites the loading resource set in resetPin, so a thrown failure still ends in
            // an error state that feedbackMessageLiveData translates.
            model._resetResult.value = Resource.error(10, exceptionError)
        }
    }
}
