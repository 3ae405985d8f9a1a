/*
 * Backs the profile screen: navigation callbacks take the clicked View and route through its
 * NavController, while one-shot Event values tell the screen to refresh, open contact, or leave
 * after logout. Results of profile deletion and biometric removal both feed the generalRequest
 * mediator. Exceptions caught by the coroutine handler also land there, so every failure reaches
 * feedbackMessageLiveData as translated text. Wherever profileDeletedEvent is posted, clearAppData
 * has run first in the same coroutine.
 */
package com.lorvedor.credex.android.ui.profile

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.User
import com.lorvedor.credex.android.common.AppDataHelper
import com.lorvedor.credex.android.common.AppInstanceManager
import com.lorvedor.credex.android.common.Event
import com.lorvedor.credex.android.common.GeneralException
import com.lorvedor.credex.android.common.MediatorSingleLiveEvent
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.Status
import com.lorvedor.credex.android.common.UserManager
import com.lorvedor.credex.android.common.mapToSingleLiveEvent
import com.lorvedor.credex.android.common.models.onBoarding.BiometricLoginDataRequest
import com.lorvedor.credex.android.common.models.onBoarding.BiometricType
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.common.repositories.AccountRepository
import com.lorvedor.credex.android.common.succeeded
import com.lorvedor.credex.android.ui.terms.TermsType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ro.evdavel.base.error.NetworkException
import ro.evdavel.base.viewmodel.ErrorHandlingViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ProfileViewModel(
        app: Application,
        userManager: UserManager,
        private val appDataHelper: AppDataHelper,
        private val instanceManager: AppInstanceManager,
        private val accountRepository: AccountRepository
) : ErrorHandlingViewModel(app) {

    /**
     * Collected in viewModelScope, so user.value is null until the flow first emits;
     * onLogoutClicked treats that null as not enrolled.
     */
    val user: LiveData<User?> = userManager.userFlow
            .asLiveData(viewModelScope.coroutineContext)
    /**
     * Evaluated once at construction, so a later change to ekycUpdateReason is not reflected here.
     */
    val isEkycUpdateRequired = userManager.ekycUpdateReason != null

    private val _profileRefreshEvent = MutableLiveData<Event<Unit>>()
    val profileRefreshEvent: LiveData<Event<Unit>> = _profileRefreshEvent

    private val _contactEvent = MutableLiveData<Event<Unit>>()
    val contactEvent: LiveData<Event<Unit>> = _contactEvent
    private val exceptionHandler = CoroutineErrorHandler()

    /**
     * Kept apart from generalRequest so deletion progress can be registered as its own mediator
     * source in init.
     */
    private val _deleteProfileResult = MutableLiveData<Resource<Unit>>()
    private val deleteProfileResult: LiveData<Resource<Unit>> = _deleteProfileResult

    private val _biometricResult = MutableLiveData<Resource<Unit>>()
    private val biometricResult: LiveData<Resource<Unit>> = _biometricResult

    private val _profileDeletedStatus = MutableLiveData<Event<Boolean>>()
    val profileDeletedStatus: LiveData<Event<Boolean>> = _profileDeletedStatus

    private val _profileDeletedEvent = MutableLiveData<Event<Unit>>()
    val profileDeletedEvent: LiveData<Event<Unit>> = _profileDeletedEvent

    private val _generalRequest = MediatorLiveData<Resource<Any>>()
    val generalRequest: LiveData<Resource<Any>> = _generalRequest

    /**
     * For ERROR the message is the translated exception; loading and success map to an empty
     * string instead.
     */
    val feedbackMessageLiveData: MediatorSingleLiveEvent<String> = generalRequest.mapToSingleLiveEvent { resource ->
        if (resource.status == Status.ERROR) {
            translateError(resource.exception)
        } else {
            ""
        }
    }

    init {
        // Both sources write into the same mediator, so generalRequest holds whichever request
        // updated last.
        _generalRequest.addSource(deleteProfileResult, ::forwardLoginResource)

        _generalRequest.addSource(biometricResult, ::forwardBiometricResource)
    }

    private fun forwardLoginResource(result: Resource<Any>) {
        _generalRequest.value = result
    }

    private fun forwardBiometricResource(result: Resource<Any>) {
        _generalRequest.value = result
    }

    /**
     * Sends a request carrying only BiometricType.NOT_SET, a null public key and this app instance
     * id. Local data is cleared and the logout event posted only when the call succeeds, while the
     * status is published either way.
     */
    private fun removeBiometricLogin() {
        viewModelScope.launch(exceptionHandler) {
            // Posted before the suspending calls so the screen sees loading while they run.
            _biometricResult.value = Resource.loading()

            val instanceId = instanceManager.getAppInstanceId()
            val updateBiometricLoginDataRequest = BiometricLoginDataRequest(
                    biometricTypes = listOf(BiometricType.NOT_SET), installationId = instanceId, publicKey = null

            )
            val status = accountRepository.updateBiometricLogin(updateBiometricLoginDataRequest)
            // On failure nothing is cleared and the user stays on the screen; the error travels
            // through biometricResult into generalRequest.
            if (status.succeeded) {
                appDataHelper.clearAppData()
                _profileDeletedEvent.value = Event(Unit)
            }
            _biometricResult.value = status
        }
    }

    /**
     * Callback method for fragment navigation action
     */
    fun openNotificationsPreferences(view: View) {
        view.findNavController().navigateSafe(R.id.action_profileFragment_to_notificationsPreferencesFragment)
    }

    /**
     * Callback method for fragment navigation action
     */
    fun openPersonalData(view: View) {
        view.findNavController().navigateSafe(R.id.action_profileFragment_to_personalDataFragment)
    }

    // The profile refresh event opens the e-mail to support.
    fun onAddressClick() = requestRefresh()

    fun requestRefresh() {
        _profileRefreshEvent.value = Event(Unit)
    }

    /**
     * Callback method for fragment navigation action
     */
    fun openTermsAndConditions(view: View) {
        view.findNavController().navigateSafe(
                ProfileFragmentDirections.termsAction(TermsType.TERMS_AND_CONDITIONS)
        )
    }

    fun openEkycVerification(view: View) {
        view.findNavController().navigateSafe(ProfileFragmentDirections.ekycAction(true))
    }

    /**
     * Unlike deleteProfile, makes no repository call; it only clears local data and then posts
     * profileDeletedEvent.
     */
    fun triggerProfileDeleted() {
        viewModelScope.launch {
            appDataHelper.clearAppData()
            _profileDeletedEvent.value = Event(Unit)
        }
    }

    /**
     * Callback method for fragment navigation action
     */
    fun canNavigateBack(view: View): Boolean = view.findNavController().popBackStack()

    /**
     * Callback method for fragment navigation action
     */
    fun openBiometricsPreferences(view: View) {
        view.findNavController().navigateSafe(R.id.action_profileFragment_to_loginBiometricsPreferencesFragment)
    }

    /**
     * Callback method for fragment navigation action
     */
    fun openChangePin(view: View) {
        view.findNavController().navigateSafe(R.id.action_profileFragment_to_changePIN)
    }

    /**
     * Callback method for fragment navigation action
     */
    fun openContactData(view: View) {
        view.findNavController().navigateSafe(R.id.action_profileFragment_to_profileContactData)
    }

    fun requestContactEvent() {
        _contactEvent.value = Event(Unit)
    }

    /**
     * Callback method for fragment navigation action
     */
    fun openGdpr(view: View) {
        view.findNavController().navigateSafe(ProfileFragmentDirections.termsAction(TermsType.GDPR))
    }

    fun onLogoutClicked() {
        viewModelScope.launch {
            // A null user or one not enrolled skips the server call and logs out locally.
            // removeBiometricLogin starts its own coroutine with exceptionHandler, so its failures
            // are caught there rather than in this launch.
            if (user.value?.biometricsEnrolled == true) {
                removeBiometricLogin()
            } else {
                appDataHelper.clearAppData()
                _profileDeletedEvent.value = Event(Unit)
            }
        }

    }

    fun deleteProfile() {
        viewModelScope.launch(exceptionHandler) {
            _deleteProfileResult.value = Resource.loading()
            val profileDeleted = accountRepository.deleteProfile()
            _deleteProfileResult.value = profileDeleted
            // The flag is true on failure: ERROR gives Event(true), any other status Event(false).
            // It reads the value set on the previous line, so it reflects profileDeleted. If
            // deleteProfile throws, neither this event nor the result is posted.
            _profileDeletedStatus.value = Event(_deleteProfileResult.value?.status == Status.ERROR)
        }
    }

    /**
     * Installed on the deletion and biometric-removal coroutines. A NetworkException is passed
     * through unchanged and anything else becomes GeneralException. The error is written straight
     * to generalRequest with code 10, skipping the per-request LiveData, which therefore stays at
     * loading.
     */
    private inner class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val exc = if (exception is NetworkException) {
                exception
            } else {
                GeneralException()
            }
            _generalRequest.value = Resource.error(10, exc)
        }
    }
}
