/*
 * Handles the two actions of the locked-account screen and reports their outcome through LiveData
 * that the fragment observes. Going back to authentication clears app data and then fires a
 * navigation event. Revalidating by email requests an OTP for the stored user's phone number. It
 * publishes a loading state and then the repository result on resource, and it fires an email
 * event only on success. Exceptions thrown during that request are turned into an error resource
 * by the inner exception handler.
 */
package com.lorvedor.credex.android.ui.login.accountLocked

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorvedor.credex.android.common.AppDataHelper
import com.lorvedor.credex.android.common.Event
import com.lorvedor.credex.android.common.GeneralException
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.UserManager
import com.lorvedor.credex.android.common.repositories.AccountRepository
import com.lorvedor.credex.android.common.succeeded
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ro.evdavel.base.error.NetworkException
import ro.evdavel.base.viewmodel.BaseViewModel

class AccountLockedViewModel(
    app: Application,
    private val appDataHelper: AppDataHelper,
    private val accountRepository: AccountRepository,
    private val userManager: UserManager
) : BaseViewModel(app) {

    private val mutableResource: MutableLiveData<Resource<Unit>> = MutableLiveData()
    val resource: LiveData<Resource<Unit>>
        get() = mutableResource

    private val exceptionHandler = AccountLockedExceptionHandler()

    private val mutableNavigationEvent = MutableLiveData<Event<Unit>>()
    val navigationEvent: LiveData<Event<Unit>>
        get() = mutableNavigationEvent

    private val mutableEmailEvent = MutableLiveData<Event<String>>()
    val emailEvent: LiveData<Event<String>>
        get() = mutableEmailEvent

    /**
     * This coroutine is launched without exceptionHandler, so if clearAppData throws, no
     * navigation event is emitted.
     */
    fun onBackToAuthClicked() {
        viewModelScope.launch {
            appDataHelper.clearAppData()
            mutableNavigationEvent.value = Event(Unit)
        }
    }

    fun onRevalidateEmailClicked() {
        viewModelScope.launch(exceptionHandler) {
            // With no stored user, the coroutine ends before loading is set, so resource stays
            // unchanged and no event fires.
            val user = userManager.getFirstOrNull() ?: return@launch
            mutableResource.value = Resource.loading()
            val newResource = accountRepository.sendOtpForBlockedAccount(user.phoneNumber)
            mutableResource.value = newResource
            // The check reads back the value just set, so the user's email is sent to the fragment
            // only when the repository result succeeded.
            if (mutableResource.value?.succeeded == true) {
                mutableEmailEvent.value = Event(user.email)
            }
        }
    }

    private inner class AccountLockedExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        /**
         * A NetworkException is passed on as it is, and any other throwable is replaced by a new
         * GeneralException. Either one is published as an error resource with code 10, which ends
         * the loading state set before the request.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val generalException =
                if (exception is NetworkException) exception else GeneralException()
            mutableResource.value = Resource.error(10, generalException)
        }
    }
}
