/*
 * Drives the screen shown after an account is created or updated. updateAccountState sets the
 * account type, the updated flag and the title. onUnderstoodClicked then does one of two things:
 * if the stored user lacks a first or last name, it loads account info from the repository;
 * otherwise it only reports whether biometrics are enrolled. Loaded info is written to the user
 * manager before the enrollment event and the final resource are published. Coroutine failures end
 * up on that same resource through the nested handler.
 */
package com.lorvedor.credex.android.ui.register

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.Event
import com.lorvedor.credex.android.common.GeneralException
import com.lorvedor.credex.android.common.MediatorSingleLiveEvent
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.ServerException
import com.lorvedor.credex.android.common.Status
import com.lorvedor.credex.android.common.UserData
import com.lorvedor.credex.android.common.UserManager
import com.lorvedor.credex.android.common.getLandingPage
import com.lorvedor.credex.android.common.mapToSingleLiveEvent
import com.lorvedor.credex.android.common.models.login.AccountInfoResponse
import com.lorvedor.credex.android.common.models.login.OnboardingStatus
import com.lorvedor.credex.android.common.repositories.AccountRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import ro.evdavel.base.error.NetworkException
import ro.evdavel.base.viewmodel.ErrorHandlingViewModel

class AccountCreatedViewModel(
    private val app: Application,
    private val userManager: UserManager,
    private val accountRepository: AccountRepository
) : ErrorHandlingViewModel(app) {

    private val biometricEnrollmentMutable = MutableLiveData<Event<Boolean>>()
    val biometricEnrollmentEvent: LiveData<Event<Boolean>> = biometricEnrollmentMutable

    private val accountTypeMutable = MutableLiveData<RegisteredAccountType>()
    val accountType: LiveData<RegisteredAccountType> = accountTypeMutable

    private val titleMutable = MutableLiveData<String>()
    val title: LiveData<String> = titleMutable

    private val updatedMutable = MutableLiveData<Boolean>()
    val updated: LiveData<Boolean> = updatedMutable

    private val accountInfoResourceMutable = MutableLiveData<Resource<AccountInfoResponse>>()
    val accountInfoRequest: LiveData<Resource<AccountInfoResponse>> = accountInfoResourceMutable

    /**
     * Loading, success and ServerException errors all map to an empty string; only other errors
     * are translated into a message.
     */
    val feedbackMessageLiveData: MediatorSingleLiveEvent<String> = accountInfoRequest.mapToSingleLiveEvent {
        if (it.status == Status.ERROR && it.exception !is ServerException) {
            translateError(it.exception)
        } else {
            ""
        }
    }

    private val exceptionHandler = ExceptionHandler(this)

    /**
     * Loading is published first. If the repository returns no data, the raw result is published
     * unchanged and no user data is written.
     */
    private suspend fun getAccountInfo() {
        accountInfoResourceMutable.value = Resource.loading()
        val result = accountRepository.getAccountInfo()
        val user = userManager.getFirstOrNull()
        val accountInfo = result.data
        if (accountInfo == null) {
            accountInfoResourceMutable.value = result
            return
        }
        // The profile picture is fetched only when there is no stored user or its picture is null
        // or empty; otherwise null goes into UserData.
        val profilePic =
            if (user?.profilePic.isNullOrEmpty()) accountRepository.getProfilePicture().data else null
        // ekycDone is true only when the onboarding status is exactly SUCCESS.
        userManager.updateUserData(
            UserData(
                firstName = accountInfo.firstName,
                lastName = accountInfo.lastName,
                phoneNumber = accountInfo.phoneNumber,
                email = accountInfo.email,
                profilePicture = profilePic,
                ekycDone = accountInfo.onboardingProcess.status == OnboardingStatus.SUCCESS,
                userId = accountInfo.userId
            )
        )
        userManager.landingPage = accountInfo.landingPage.getLandingPage()
        val enrolled = userManager.hasEnrolledBiometrics(app.applicationContext)
        // The enrollment event is set before the resource is published, so it already holds a
        // value when observers see the finished request.
        biometricEnrollmentMutable.value = Event(enrolled)
        accountInfoResourceMutable.value = result
    }

    private suspend fun hasUserInfo(): Boolean {
        val user = userManager.getFirstOrNull()
        // Returns false when no user is stored, because the null-safe calls make isNullOrEmpty
        // true; returns true only when both names are non-empty.
        return !(user?.firstName.isNullOrEmpty() || user?.lastName.isNullOrEmpty())
    }

    fun updateAccountState(currentAccountType: RegisteredAccountType, updated: Boolean) {
        accountTypeMutable.value = currentAccountType
        updatedMutable.value = updated
        // For example, updated=false with Pending gives the pending title and any other type the
        // created title; updated=true with Success gives the update-success title and any other
        // type the update-pending title.
        titleMutable.value = if (!updated) {
            if (currentAccountType == RegisteredAccountType.Pending)
                app.getString(R.string.pending_account_title)
            else {
                app.getString(R.string.account_created_title)
            }
        } else {
            if (currentAccountType == RegisteredAccountType.Success) app.getString(R.string.account_updated_success_title)
            else app.getString(R.string.account_updated_pending_title)
        }
    }

    fun isLimitedUpdateEkyc(): Boolean = userManager.limitedUpdateEkyc

    fun onUnderstoodClicked() {
        viewModelScope.launch(exceptionHandler) {
            // The eKYC update reason is cleared only after a successful update; an unset updated
            // value counts as not updated.
            if (accountTypeMutable.value == RegisteredAccountType.Success && updated.value == true) {
                userManager.ekycUpdateReason = null
            }
            // getAccountInfo emits the biometric event itself, so returning here keeps it from
            // being emitted twice.
            if (!hasUserInfo()) {
                getAccountInfo()
                return@launch
            }
            biometricEnrollmentMutable.value =
                Event(userManager.hasEnrolledBiometrics(app.applicationContext))
        }
    }

    // Reports coroutine failures as an error on the account info resource.
    private class ExceptionHandler(private val model: AccountCreatedViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Every exception other than NetworkException is replaced by GeneralException before
            // it is stored as an error resource.
            val toPropagate = if (exception is NetworkException) {
                exception
            } else {
                GeneralException()
            }
            model.accountInfoResourceMutable.value = Resource.error(10, exception = toPropagate)
        }
    }
}
