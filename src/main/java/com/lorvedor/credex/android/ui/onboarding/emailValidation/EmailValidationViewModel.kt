/*
 * Holds the onboarding email field and drives the screen from it. Each edit recomputes validity
 * and the status icon, and Next asks the repository to send an OTP for the first stored onboarding
 * process. The request publishes a loading state and then the repository result into
 * sendOtpResult, and feedbackMessageLiveData derives an error text from that. A success also emits
 * a navigation event carrying the email. Exceptions raised in the request coroutine bypass the
 * repository result and are turned into an error result by ExceptionHandler.
 */
package com.lorvedor.credex.android.ui.onboarding.emailValidation

import android.app.Application
import android.graphics.drawable.Drawable
import android.text.TextUtils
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
import com.lorvedor.credex.android.common.ProcessManager
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.Status
import com.lorvedor.credex.android.common.isValidEmail
import com.lorvedor.credex.android.common.mapToSingleLiveEvent
import com.lorvedor.credex.android.common.repositories.OnBoardingRepository
import com.lorvedor.credex.android.common.succeeded
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ro.evdavel.base.error.NetworkException
import ro.evdavel.base.viewmodel.ErrorHandlingViewModel

class EmailValidationViewModel(
    app: Application,
    private val processManager: ProcessManager,
    private val onBoardingRepository: OnBoardingRepository,
) : ErrorHandlingViewModel(app) {
    val email = MutableLiveData<String>()
    val emailValid: LiveData<Boolean> =
        email.map {
            it.isValidEmail()
        }
    private val mutableEmailValidFlag = MutableLiveData<Boolean>()
    val emailValidFlag: LiveData<Boolean> = mutableEmailValidFlag
    private val mutableSendOtpResult = MutableLiveData<Resource<Unit>>()
    val sendOtpResult: LiveData<Resource<Unit>> = mutableSendOtpResult
    private val mutableNavigateToOtp = MutableLiveData<Event<String>>()
    val navigateToOtp: LiveData<Event<String>> = mutableNavigateToOtp
    private val exceptionHandler = ExceptionHandler(this)
    val feedbackMessageLiveData: MediatorSingleLiveEvent<String> =
        sendOtpResult.mapToSingleLiveEvent {
            when (it.status) {
                Status.ERROR -> translateError(it.exception)
                else -> ""
            }
        }
    private val emailIconDrawable = MediatorLiveData<Drawable>()
    val emailIcon: MediatorLiveData<Drawable>
        get() = emailIconDrawable

    /**
     * Nested rather than inner, so it receives the view model explicitly. It keeps a
     * NetworkException as the cause and replaces any other throwable with GeneralException, so the
     * original detail is dropped before feedbackMessageLiveData translates it.
     */
    class ExceptionHandler(
        private val model: EmailValidationViewModel,
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable,
        ) {
            val cause =
                when (exception) {
                    is NetworkException -> exception
                    else -> GeneralException()
                }
            model.mutableSendOtpResult.value =
                Resource.error(10, cause)
        }
    }

    init {
        // Seeds the icon before any email is typed, because the source added below only fires once
        // email holds a value.
        val defaultDrawable = ContextCompat.getDrawable(app.applicationContext, R.drawable.selector_warning)
        emailIconDrawable.value = defaultDrawable
        emailIconDrawable.addSource(email) {
            updateEmailIcon(app, this, it)
        }
    }

    private fun updateEmailIcon(
        app: Application,
        model: EmailValidationViewModel,
        it: String,
    ) {
        // Empty text shows the warning icon, a valid address shows the check mark, and anything
        // else shows the cross. The non-null assertion throws if a resource fails to load.
        val drawable =
            if (TextUtils.isEmpty(it)) {
                ContextCompat.getDrawable(app.applicationContext, R.drawable.selector_warning)
            } else if (it.isValidEmail()) {
                ContextCompat.getDrawable(app.applicationContext, R.drawable.ic_check_mark_green)
            } else {
                ContextCompat.getDrawable(app.applicationContext, R.drawable.ic_xmark)
            }
        model.emailIconDrawable.value = drawable!!
    }

    /**
     * Resetting to false means the next empty check in validateEmailInput sets the flag to true.
     */
    fun clearEmailValidFlag() {
        mutableEmailValidFlag.value = false
    }

    fun validateEmailInput() {
        val value = email.value

        if (value == null || TextUtils.isEmpty(value)) {
            // Flip the flag so its observers are notified on every call.
            mutableEmailValidFlag.value = !(emailValidFlag.value ?: false)
        } else {
            // An invalid address is wiped, which through the mediator source turns the icon back
            // to the warning. A valid address leaves all state unchanged.
            if (!value.isValidEmail()) {
                email.value = ""
            }
        }
    }

    fun onNextClicked() {
        // Only a null email stops here, and validity is not rechecked. The local value shadows the
        // property inside the coroutine.
        val email = email.value ?: return
        viewModelScope.launch(exceptionHandler) {
            // With no stored process, the coroutine ends before the loading state is set, so
            // observers see no change at all.
            val process = processManager.getFirstOrNull() ?: return@launch
            mutableSendOtpResult.value = Resource.loading()
            val onboardingProcessId = process.onboardingProcessId
            val result =
                onBoardingRepository.sendOTPForEmail(
                    email,
                    onboardingProcessId,
                )
            // The navigation event is set before the result, so its active observers receive it
            // ahead of the final status.
            if (result.succeeded) {
                mutableNavigateToOtp.value = Event(email)
            }
            mutableSendOtpResult.value = result
        }
    }
}
