/*
 * Checks a temporary PIN against the current phone-validation process and exposes the outcome as
 * LiveData. pinCompleteListener runs the check in viewModelScope: it publishes a loading state,
 * then the repository result, and sends errors to handlePinError. That method either raises the
 * expiry event or updates the error text and the wrong-attempt count. The resource LiveData is the
 * shared state: feedbackMessageLiveData derives snackbar text from it, and ErrorHandler writes an
 * error into it when the coroutine throws.
 */
package com.lorvedor.credex.android.ui.resetPIN.temporarilyPIN

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.User
import com.lorvedor.credex.android.common.Event
import com.lorvedor.credex.android.common.GeneralException
import com.lorvedor.credex.android.common.MediatorSingleLiveEvent
import com.lorvedor.credex.android.common.ProcessManager
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.Status
import com.lorvedor.credex.android.common.UserManager
import com.lorvedor.credex.android.common.error
import com.lorvedor.credex.android.common.mapToSingleLiveEvent
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.common.repositories.ResetPinRepository
import com.lorvedor.credex.android.common.serverExceptionApiCode
import com.lorvedor.credex.android.common.succeeded
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ro.evdavel.base.error.NetworkException
import ro.evdavel.base.viewmodel.ErrorHandlingViewModel
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class TemporarilyPINViewModel(
    app: Application,
    userManager: UserManager,
    private val resetPinRepository: ResetPinRepository,
    private val processManager: ProcessManager,
) : ErrorHandlingViewModel(app) {

    val user: LiveData<User?> = userManager.userFlow.asLiveData(viewModelScope.coroutineContext)

    private val _resumed = MutableLiveData<Boolean>()
    val resumed: LiveData<Boolean> = _resumed

    private val _expiredEvent = MutableLiveData<Event<Unit>>()
    val expiredEvent: LiveData<Event<Unit>> = _expiredEvent

    private val _resource = MutableLiveData<Resource<Unit>>()
    val resource: LiveData<Resource<Unit>> = _resource

    private val exceptionHandler: CoroutineExceptionHandler = ErrorHandler(this)

    /**
     * Only an ERROR status is translated into text, while every other status maps to an empty
     * string. As a result, a thrown exception or a failed check surfaces as a snackbar in the
     * fragment.
     */
    val feedbackMessageLiveData: MediatorSingleLiveEvent<String> =
        resource.mapToSingleLiveEvent {
            when (it.status) {
                Status.ERROR -> translateError(it.exception)
                else -> ""
            }
        }

    /**
     * Counts wrong codes for the lifetime of this view model and is never reset.
     */
    private var wrongPinCount = AtomicInteger(0)

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    /**
     * A null or empty message means no error.
     */
    val hasError: LiveData<Boolean> = errorMessage.map { !it.isNullOrEmpty() }

    private val _navigationEvent = MutableLiveData<Event<String>>()
    val navigationEvent: LiveData<Event<String>> = _navigationEvent

    private val _forgotPinEnabled = MutableLiveData<Boolean>()
    val forgotPinEnabled: LiveData<Boolean> = _forgotPinEnabled

    fun setResumed(resumed: Boolean) {
        _resumed.value = resumed
    }

    /**
     * The view argument is ignored, and only the entered PIN is used.
     */
    val pinCompleteListener: (view: View, pin: String) -> Unit = { _, pin ->
        viewModelScope.launch(exceptionHandler) {
            // With no active process, the coroutine ends before any loading state is published, so
            // the UI does not change.
            val process = processManager.getFirstOrNull() ?: return@launch
            _resource.value = Resource.loading()
            val resource =
                resetPinRepository.checkTemporarilyPin(process.phoneValidationProcessId, pin)
            _resource.value = resource
            // If the result is neither an error nor a success, only the resource update above
            // takes effect.
            when {
                resource.error -> {
                    handlePinError(resource, app)
                }
                resource.succeeded -> {
                    _navigationEvent.value = Event(pin)
                }
            }
        }
    }

    private fun handlePinError(resource: Resource<Unit>, app: Application) {
        // Expiry codes end the handling early, without counting an attempt or setting error text.
        if (resource.serverExceptionApiCode() == "PASSWORD_RESET_PIN_EXPIRED"
            || resource.serverExceptionApiCode() == "PHONE_VALIDATION_PROCESS_EXPIRED"
        ) {
            _expiredEvent.value = Event(Unit)
            return
        }

        _errorMessage.value = app.getString(R.string.wrong_temporarily_code)
        // On the second wrong code the forgot PIN path is offered instead.
        if (wrongPinCount.incrementAndGet() == 2) {
            _forgotPinEnabled.value = true
            _errorMessage.value = app.getString(R.string.reset_pin_forgot_error)
        }
    }

    /**
     * Navigation goes through the given view's NavController, so the view must sit inside a
     * navigation host.
     */
    fun navigateToForgotPin(view: View) {
        view.findNavController()
            .navigateSafe(R.id.action_resetTemporarilyPINFragment_to_forgotPINFragment)
    }

    /**
     * Catches anything thrown in the pinCompleteListener coroutine. A NetworkException is kept as
     * it is, while any other throwable becomes a GeneralException before reaching translateError.
     */
    private class ErrorHandler(private val model: TemporarilyPINViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, throwable: Throwable) {
            val exception = when (throwable) {
                is NetworkException -> throwable
                else -> GeneralException()
            }
            // The error resource is written directly, bypassing handlePinError, so a thrown
            // exception never counts as a wrong attempt.
            model._resource.value = Resource.error(10, exception)
        }
    }
}
