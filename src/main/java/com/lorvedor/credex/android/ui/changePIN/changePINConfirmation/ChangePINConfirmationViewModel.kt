/*
 * Drives the PIN confirmation step. setPins must run before pinComplete, because both PINs are
 * lateinit and reading them earlier throws. pinComplete compares the typed confirmation with the
 * new PIN. A match launches changePin on viewModelScope, and a mismatch posts an error. The result
 * then flows out through resource, success and feedbackMessageLiveData, and ExceptionHandler turns
 * any uncaught coroutine failure into an error Resource.
 */
package com.lorvedor.credex.android.ui.changePIN.changePINConfirmation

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
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.ServerException
import com.lorvedor.credex.android.common.Status
import com.lorvedor.credex.android.common.UserManager
import com.lorvedor.credex.android.common.mapToSingleLiveEvent
import com.lorvedor.credex.android.common.repositories.AccountRepository
import com.lorvedor.credex.android.common.succeeded
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ro.evdavel.base.error.NetworkException
import ro.evdavel.base.viewmodel.ErrorHandlingViewModel
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ChangePINConfirmationViewModel(
    private val app: Application,
    userManager: UserManager,
    private val accountRepository: AccountRepository
) : ErrorHandlingViewModel(app) {

    private lateinit var oldPin: String
    private lateinit var newPin: String

    private val user: LiveData<User?> = userManager.userFlow.asLiveData(viewModelScope.coroutineContext)

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val matchFailureCount = AtomicInteger(0)

    private val mutableFeedbackMessage = MutableLiveData<String>()
    val error: LiveData<String> = mutableFeedbackMessage

    private val mutableForgot = MutableLiveData<Boolean>()
    val forgot: LiveData<Boolean> = mutableForgot

    private val mutableResource = MutableLiveData<Resource<Unit>>()
    val resource: LiveData<Resource<Unit>> = mutableResource

    /**
     * True only while the error text is non-null and non-empty.
     */
    val mutableHasFeedbackMessage: LiveData<Boolean> = error.map { !it.isNullOrEmpty() }

    /**
     * Emits a translated message for errors that are not ServerException, and an empty string for
     * every other resource: loading, success and server errors.
     */
    val feedbackMessageLiveData: MediatorSingleLiveEvent<String> = resource.mapToSingleLiveEvent { resource ->
        if (resource.status == Status.ERROR && resource.exception !is ServerException) {
            return@mapToSingleLiveEvent translateError(resource.exception)
        }

        return@mapToSingleLiveEvent ""
    }

    val pinComplete: (View, String) -> Unit = { _, confirmedPin ->
        if (newPin == confirmedPin) {
            changePin(oldPin, newPin)
        } else {
            // Each mismatch overwrites the message. The forgot switch fires only when the count
            // equals exactly 2, so a third mismatch shows the plain matching error again while
            // forgot stays true.
            mutableFeedbackMessage.value = app.getString(R.string.confirm_pin_matching_error)
            // The second mismatch switches the screen to the forgotten-PIN state
            if (matchFailureCount.incrementAndGet() == 2) {
                mutableForgot.value = true
                mutableFeedbackMessage.value =
                    app.getString(R.string.confirm_pin_forgot_error)
            }
        }
    }

    private class ExceptionHandler(private val model: ChangePINConfirmationViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {

            // Keeps a NetworkException as it is and replaces any other throwable with a
            // GeneralException before publishing it as an error Resource.
            val e = if (exception is NetworkException) {
                exception
            } else {
                GeneralException()
            }

            model.mutableResource.value = Resource.error(10, e)
        }
    }

    private val exceptionHandler = ExceptionHandler(this)
    private fun changePin(oldPinCode: String, newPinCode: String) {
        // Passing exceptionHandler means a throw from changePassword ends in an error Resource
        // instead of leaving the loading state in place.
        viewModelScope.launch(exceptionHandler) {
            mutableResource.value = Resource.loading()

            val resource = accountRepository.changePassword(oldPinCode, newPinCode)
            if (resource.succeeded) {
                mutableSuccess.value = Event(Unit)
            } else {
                // Uses the server's own message only when the failure is a ServerException that
                // carries one; otherwise it falls back to the generic error string.
                val exception = resource.exception as? ServerException
                val message = exception?.serverMessage ?: app.getString(R.string.base_error_general_message)
                feedbackMessageLiveData.value = message
            }

            // Publishing the repository result last replaces the loading state set at the start.
            mutableResource.value = resource
        }
    }
    /**
     * Declared after changePin but read only inside the launched coroutine, which runs after
     * construction has finished.
     */
    private val mutableSuccess = MutableLiveData<Event<Unit>>()
    val success: LiveData<Event<Unit>> = mutableSuccess

    /**
     * Returns navigateUp's result, which is false when there is nothing to pop.
     */
    fun canNavigateBack(view: View) = view.findNavController().navigateUp()

    fun navigateUp(view: View) {
        view.findNavController().navigateUp()
    }

    fun setPins(oldPin: String, newPin: String) {
        this.oldPin = oldPin
        this.newPin = newPin
    }

    /**
     * Sets the loading flag directly, independent of the loading state carried by resource.
     */
    fun setLoading(loading: Boolean) {
        mutableLoading.value = loading
    }
}
