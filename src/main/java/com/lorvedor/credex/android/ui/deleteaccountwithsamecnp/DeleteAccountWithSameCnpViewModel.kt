/*
 * Deletes the account tied to the current onboarding process and publishes the outcome as
 * LiveData. The two public entry points differ only in the deleteAndResetApp flag they pass into
 * one shared coroutine. That coroutine reads the first process, marks loading, calls the
 * repository, and on success either sends successEvent or clears app data and sends
 * otpRequestEvent. A failure carrying a ServerException also goes out as serverErrorEvent. Every
 * result lands in resource, from which feedbackMessageLiveData derives text for the snackbar.
 */
package com.lorvedor.credex.android.ui.deleteaccountwithsamecnp

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorvedor.credex.android.common.AppDataHelper
import com.lorvedor.credex.android.common.Event
import com.lorvedor.credex.android.common.GeneralException
import com.lorvedor.credex.android.common.ProcessManager
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.ServerException
import com.lorvedor.credex.android.common.Status
import com.lorvedor.credex.android.common.mapToSingleLiveEvent
import com.lorvedor.credex.android.common.repositories.AccountRepository
import com.lorvedor.credex.android.common.succeeded
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ro.evdavel.base.error.NetworkException
import ro.evdavel.base.viewmodel.ErrorHandlingViewModel
import javax.inject.Inject

class DeleteAccountWithSameCnpViewModel @Inject constructor(
    app: Application,
    private val accountRepository: AccountRepository,
    private val processManager: ProcessManager,
    private val appDataHelper: AppDataHelper
) : ErrorHandlingViewModel(app) {

    private val mutableSuccessEvent = MutableLiveData<Event<Unit>>()
    val successEvent: LiveData<Event<Unit>> = mutableSuccessEvent

    private val mutableOtpRequestEvent = MutableLiveData<Event<Unit>>()
    val otpRequestEvent: LiveData<Event<Unit>> = mutableOtpRequestEvent

    /**
     * Handles exceptions thrown inside the coroutine, not failed Resources. A NetworkException
     * passes through as is, and anything else becomes a GeneralException. It reads
     * resourceMutableLiveData only when it runs, so being declared before that property is
     * harmless.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        resourceMutableLiveData.value = Resource.error(
            10,
            exception = if (exception is NetworkException) exception else GeneralException()
        )
    }

    private val mutableServerErrorEvent = MediatorLiveData<Event<ServerException>>()
    val serverErrorEvent: LiveData<Event<ServerException>> = mutableServerErrorEvent

    private val resourceMutableLiveData = MutableLiveData<Resource<Unit>>()
    val resource: LiveData<Resource<Unit>> = resourceMutableLiveData

    /**
     * For example, ERROR with a NetworkException maps to translateError's text, while ERROR with a
     * ServerException, LOADING or SUCCESS all map to an empty string, so server errors are shown
     * once, as a dialog.
     */
    val feedbackMessageLiveData = resource.mapToSingleLiveEvent {
        return@mapToSingleLiveEvent if (it.status == Status.ERROR && it.exception !is ServerException) {
            translateError(it.exception)
        } else {
            ""
        }
    }

    private fun deleteAccountWithSameCnp(deleteAndResetApp: Boolean) {
        viewModelScope.launch(exceptionHandler) {
            // With no stored process the coroutine ends before loading is set, so resource keeps
            // its previous value and no event fires.
            val process = processManager.getFirstOrNull() ?: return@launch
            resourceMutableLiveData.value = Resource.loading()
            val deleteResult = accountRepository.deleteAccountWithSameCnp(
                deleteAndResetApp,
                process.onboardingProcessId
            )
            if (deleteResult.succeeded) {
                when (deleteAndResetApp) {
                    true -> {
                        mutableSuccessEvent.value = Event(Unit)
                        resourceMutableLiveData.value = deleteResult
                    }

                    // Local data is wiped and registration restarts with phone validation
                    false -> {
                        // clearAppData finishes before the event is set, so local data is already
                        // gone by the time the fragment navigates to phone validation.
                        appDataHelper.clearAppData()
                        mutableOtpRequestEvent.value = Event(Unit)
                        resourceMutableLiveData.value = deleteResult
                    }
                }
            } else {
                // Only a ServerException gets the dialog event; any other exception, or none at
                // all, reaches the user only through resource and feedbackMessageLiveData.
                deleteResult.exception?.let { exception ->
                    if (exception is ServerException) {
                        mutableServerErrorEvent.value = Event(exception)
                    }
                }
                resourceMutableLiveData.value = deleteResult
            }
        }
    }

    /**
     * Takes the path that clears local data and requests an OTP.
     */
    fun deleteAccount() = deleteAccountWithSameCnp(deleteAndResetApp = false)

    /**
     * Takes the path that sends successEvent; this class does not clear app data on this path.
     */
    fun deleteAccountAndClearData() = deleteAccountWithSameCnp(deleteAndResetApp = true)
}
