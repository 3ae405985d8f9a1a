/*
 * Runs the offline eKYC OTP check: it submits the entered code for the first onboarding process
 * and turns the response into one-shot navigation events, a server-error event, a retry flag and
 * feedback text. Verification states flow from _verificationResult into resultMediator, which
 * feedbackMessageLiveData maps into messages. Coroutine failures skip that path, and the exception
 * handler writes them to resultMediator directly.
 */
package com.lorvedor.credex.android.ui.onboarding.otpOfflineEkyc

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorvedor.credex.android.Process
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
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import ro.evdavel.base.error.NetworkException
import ro.evdavel.base.viewmodel.ErrorHandlingViewModel

class OtpOfflineEkycValidationViewModel(
    app: Application,
    private val accountRepository: AccountRepository,
    private val processManager: ProcessManager
) : ErrorHandlingViewModel(app) {

    private val application = app

    // region Output
    private val _serverError = MediatorLiveData<Event<ServerException>>()
    val serverError: LiveData<Event<ServerException>> = _serverError

    private val _dialogVisibility = MutableLiveData<Boolean>()
    val dialogVisibility: LiveData<Boolean> = _dialogVisibility

    private val _hintVisibility = MutableLiveData<Boolean>()
    val hintVisibility: LiveData<Boolean> = _hintVisibility

    private val _verificationResult = MutableLiveData<Resource<Unit>>()
    private val verificationResult: LiveData<Resource<Unit>> = _verificationResult

    private val _continueEvent = MutableLiveData<Event<Unit>>()
    val continueEvent: LiveData<Event<Unit>> = _continueEvent

    private val _accountCreatedEvent = MutableLiveData<Event<Unit>>()
    val accountCreatedEvent: LiveData<Event<Unit>> = _accountCreatedEvent

    private val _personalIdEvent = MutableLiveData<Event<Unit>>()
    val personalIdEvent: LiveData<Event<Unit>> = _personalIdEvent

    private val _retryEvent = MutableLiveData<Event<Unit>>()
    val retryEvent: LiveData<Event<Unit>> = _retryEvent

    private val _fromDashboard = MutableLiveData<Boolean>()

    private val fromDashboard: LiveData<Boolean> = _fromDashboard
    // endregion Output

    val resultMediator = MediatorLiveData<Resource<Any>>()

    /**
     * Only errors that are not a ServerException produce translated text. Loading, success and
     * server errors map to an empty string, since server errors are published on serverError
     * instead.
     */
    val feedbackMessageLiveData =
        mapToSingleLiveEvent(resultMediator) {
            if (it.status == Status.ERROR && it.exception !is ServerException) {
                translateError(it.exception)
            } else ""
        }

    /**
     * Ignores the View and hands the entered code to processOtpCode.
     */
    val otpComplete = { _: View, code: String -> processOtpCode(code) }

    private val exceptionHandler = ViewModelExceptionHandler(this)

    /**
     * Set from the allowRetry response header each time a verification fails with an exception. It
     * is not reset when a later verification succeeds.
     */
    var allowRetry: Boolean = false
        private set

    init {
        // Forwards every verification state, loading included, so feedbackMessageLiveData sees
        // these states next to the errors written by the exception handler.
        resultMediator.addSource(verificationResult) {
            resultMediator.value = it
        }
    }

    fun showOtpDialog() {
        _hintVisibility.value = false
        _dialogVisibility.value = true
    }

    fun setArguments(args: OtpOfflineEkycValidationFragmentArgs) {
        _fromDashboard.value = args.fromDashboard
    }

    fun setDialogVisibility(isVisible: Boolean) {
        _dialogVisibility.value = isVisible
    }

    fun onContinue() {
        // A null value, left when setArguments was never called, also takes the retry branch.
        if (fromDashboard.value == false) {
            _continueEvent.value = Event(Unit)
        } else {
            _retryEvent.value = Event(Unit)
        }
    }

    private fun processOtpCode(otpCode: String) {
        viewModelScope.launch(exceptionHandler) {
            // With no process available, nothing is sent and no loading state is published.
            processManager.getFirstOrNull()?.also {
                verifyOtp(otpCode, it)
            }
        }
    }

    private suspend fun verifyOtp(
        otpCode: String,
        process: Process
    ) {
        // Loading is published before the request so observers can show progress. The response
        // value replaces it at the end.
        _verificationResult.value = Resource.loading()

        val result = accountRepository.validateOfflinePin(otpCode,
            process.onboardingProcessId
        )

        if (result.succeeded) {
            // Headers are parsed with String?.toBoolean, so a missing header or any value other
            // than "true" (in any letter case) counts as false. For example, a result with no
            // headers leads to accountCreatedEvent.
            if (result.headers?.get("redirectToPersonalIdNumber").toBoolean()) {
                _personalIdEvent.value = Event(Unit)
            } else {
                _accountCreatedEvent.value = Event(Unit)
            }
        } else {
            result.exception?.also {
                allowRetry = result.headers?.get("allowRetry").toBoolean()

                // Only a ServerException reaches serverError. Other exceptions show up as
                // feedbackMessageLiveData text through resultMediator.
                if (it is ServerException) {
                    _serverError.value = Event(it)
                }
            }
        }

        // Set after any event, so observers of resultMediator get the final status, success or
        // error, last.
        _verificationResult.value = result
    }

    /**
     * Installed on each verification coroutine, so an uncaught failure becomes an error resource
     * on resultMediator instead of propagating.
     */
    private class ViewModelExceptionHandler(private val viewModel: OtpOfflineEkycValidationViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            // A NetworkException passes through as it is. Any other throwable is replaced by a new
            // GeneralException, which drops its original details.
            val error = if (exception is NetworkException) exception else GeneralException()
            viewModel.resultMediator.value = Resource.error(
                10,
                error
            )
        }
    }
}
