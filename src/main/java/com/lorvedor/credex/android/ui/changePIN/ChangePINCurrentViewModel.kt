/*
 * Checks the PIN the user enters as the first step of changing it. pinComplete passes the entered
 * PIN to verifyPin, which calls AccountRepository.checkPassword and publishes first a loading
 * state and then the outcome through result. On success the PIN is also sent out through
 * errorEvent before result changes. feedbackMessageLiveData turns result into a user message, and
 * ExceptionHandler turns thrown failures into an error result.
 */
package com.lorvedor.credex.android.ui.changePIN

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.Event
import com.lorvedor.credex.android.common.GeneralException
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.Status
import com.lorvedor.credex.android.common.UserManager
import com.lorvedor.credex.android.common.mapToSingleLiveEvent
import com.lorvedor.credex.android.common.repositories.AccountRepository
import com.lorvedor.credex.android.common.serverExceptionApiCode
import com.lorvedor.credex.android.common.succeeded
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ro.evdavel.base.error.NetworkException
import ro.evdavel.base.viewmodel.ErrorHandlingViewModel

class ChangePINCurrentViewModel(
    app: Application,
    userManager: UserManager,
    private val accountRepository: AccountRepository
) : ErrorHandlingViewModel(app) {

    private val user = userManager.userFlow.asLiveData(viewModelScope.coroutineContext)

    private val enabledMutable = MutableLiveData<Boolean>()
    val enabledLiveData = enabledMutable as LiveData<Boolean>

    private val resultMutable = MutableLiveData<Resource<Unit>>()
    val result = resultMutable as LiveData<Resource<Unit>>

    private val errorEventMutable = MutableLiveData<Event<String>>()
    val errorEvent = errorEventMutable as LiveData<Event<String>>

    /**
     * Only ERROR resources yield text; loading and success map to an empty string, which a view
     * can treat as nothing to show. A server code of INVALID_PASSWORD gets the localized wrong-PIN
     * message, and any other failure goes through translateError.
     */
    val feedbackMessageLiveData = result.mapToSingleLiveEvent { resource ->
        resource.run {
            when (status) {
                Status.ERROR ->
                    if (serverExceptionApiCode() == "INVALID_PASSWORD") {
                        app.getString(R.string.error_wrong_pin)
                    } else {
                        translateError(exception)
                    }
                else -> ""
            }
        }
    }

    private val exceptionHandler = ExceptionHandler(model = this)

    private fun verifyPin(pin: String) {
        // The coroutine runs on viewModelScope, so it is cancelled when the view model is cleared.
        // Anything thrown by checkPassword skips the rest of the block and lands in
        // exceptionHandler, which replaces the loading state with an error.
        viewModelScope.launch(exceptionHandler) {
            resultMutable.value = Resource.loading()
            val result = accountRepository.checkPassword(pin)
            if (result.succeeded) {
                // The PIN is published before result changes, so an observer of errorEvent
                // receives it ahead of the success result; a failed check publishes nothing here.
                errorEventMutable.value = Event(pin)
            }
            resultMutable.value = result
        }
    }

    val pinComplete: (View, String) -> Unit = { _, pin ->
        verifyPin(pin)
    }

    fun navigateUp(view: View) = view.findNavController().navigateUp()

    /**
     * Stores the flag exactly as given; nothing in this class reads it back.
     */
    fun setEnabled(enabled: Boolean) {
        enabledMutable.value = enabled
    }



    /**
     * Installed only on the coroutine that verifyPin launches. A NetworkException is passed on
     * unchanged so that its details reach translateError; every other throwable is reduced to a
     * GeneralException.
     */
    private class ExceptionHandler(
        private val model: ChangePINCurrentViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val runtimeException = if (exception is NetworkException) exception else GeneralException()
            model.resultMutable.value = Resource.error<Unit>(10, runtimeException)
        }
    }
}
