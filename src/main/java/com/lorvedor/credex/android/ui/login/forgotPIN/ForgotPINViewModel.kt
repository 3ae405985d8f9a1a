/*
 * Runs the send action for a forgotten PIN. It reads the current process, asks the repository to
 * start a PIN reset for that process's phone validation id, and publishes each step as a Resource.
 * Exceptions thrown inside the coroutine reach a private handler that turns them into an error
 * Resource. resourceLiveData feeds feedbackMessageLiveData, which turns errors into translated
 * text. A successful response emits a one-shot Event that the fragment uses to navigate.
 */
package com.lorvedor.credex.android.ui.login.forgotPIN

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lorvedor.credex.android.User
import com.lorvedor.credex.android.common.Event
import com.lorvedor.credex.android.common.GeneralException
import com.lorvedor.credex.android.common.MediatorSingleLiveEvent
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

class ForgotPINViewModel(
    app: Application,
    private val resetPinRepository: ResetPinRepository,
    userManager: UserManager,
    private val processManager: ProcessManager
) : ErrorHandlingViewModel(app) {

    private val processLiveData = processManager.processFlow.asLiveData(viewModelScope.coroutineContext)
    private val userLiveData = userManager.userFlow.asLiveData(viewModelScope.coroutineContext)

    /**
     * Exposes the user flow as LiveData. The flow is collected only while the LiveData has active
     * observers.
     */
    val user: LiveData<User?> = userLiveData

    private val resourceMutable = MutableLiveData<Resource<Unit>>()
    val resourceLiveData: LiveData<Resource<Unit>> = resourceMutable

    private val eventMutable = MutableLiveData<Event<Boolean>>()
    val eventLiveData: LiveData<Event<Boolean>> = eventMutable

    /**
     * An error becomes translateError's text for the exception. Every other status becomes an
     * empty string, which the fragment skips.
     */
    val feedbackMessageLiveData: MediatorSingleLiveEvent<String> = resourceLiveData.mapToSingleLiveEvent {
        when (it.status) {
            Status.ERROR -> translateError(it.exception)
            else -> ""
        }
    }

    private val exceptionHandler = ViewModelErrorHandler(this)

    /**
     * Acts as the CoroutineExceptionHandler for onSendClicked's launch. An uncaught exception ends
     * that job and is reported through resourceMutable.
     */
    private class ViewModelErrorHandler(private val model: ForgotPINViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // A NetworkException is passed through unchanged. Any other throwable, for example an
            // IllegalStateException, is replaced by a GeneralException.
            val e = if (exception is NetworkException) exception else GeneralException()
            model.resourceMutable.value = Resource.error(10, e)
        }
    }

    fun onSendClicked() {
        viewModelScope.launch(exceptionHandler) {
            // When there is no current process, the launch returns before any loading state is
            // posted, so observers see no change.
            val process = processManager.getFirstOrNull() ?: return@launch
            // Loading is posted before the repository call, and the returned resource replaces it
            // once the call finishes.
            resourceMutable.value = Resource.loading()

            val initResetPinResponse = resetPinRepository.initResetPin(process.phoneValidationProcessId)
            resourceMutable.value = initResetPinResponse
            // Only success emits the navigation event. An error resource instead reaches
            // feedbackMessageLiveData as text.
            if (initResetPinResponse.succeeded) {
                eventMutable.value = Event(true)
            }
        }
    }
}
