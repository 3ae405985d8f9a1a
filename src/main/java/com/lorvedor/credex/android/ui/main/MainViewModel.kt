/*
 * Turns signals from the user and auth managers, plus a few direct calls, into one-shot LiveData
 * events that the main screen observes. Collectors started in init run for the life of
 * viewModelScope. Moving to background and an inactivity timeout both request a lock, but only
 * once the cached current user has reached the pinSet onboarding step. Auth-forbidden and
 * device-blocked signals are passed on as they are, and clearAppData and onActivityResult post
 * their own events.
 */
package com.lorvedor.credex.android.ui.main

import android.app.Application
import androidx.activity.result.ActivityResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorvedor.credex.android.User
import com.lorvedor.credex.android.common.AppDataHelper
import com.lorvedor.credex.android.common.AuthData
import com.lorvedor.credex.android.common.AuthManager
import com.lorvedor.credex.android.common.Event
import com.lorvedor.credex.android.common.UserManager
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ro.evdavel.base.viewmodel.BaseViewModel

class MainViewModel(private val app: Application, private val userManager: UserManager,
                    private val authManager: AuthManager, private val appDataHelper: AppDataHelper) : BaseViewModel(app) {

    // Private backing fields
    private val _lockRequestedData = MutableLiveData<Event<Boolean>>()
    private val _authForbiddenData = MutableLiveData<Event<Unit>>()
    private val _deviceBlockedData = MutableLiveData<Event<Unit>>()
    private val _appDataClearedData = MutableLiveData<Event<Unit>>()
    /**
     * This starts eagerly with null as its first value, so until userFlow first emits, the lock
     * checks see no user and request nothing.
     */
    private val _userFlow = userManager.userFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    private val _activityResultData = MutableLiveData<Event<ActivityResult>>()

    // Public LiveData
    val deviceBlockedLiveData: LiveData<Event<Unit>> = _deviceBlockedData
    val activityResultLiveData: LiveData<Event<ActivityResult>> = _activityResultData
    val lockRequestedLiveData: LiveData<Event<Boolean>> = _lockRequestedData
    val appDataClearedLiveData: LiveData<Event<Unit>> = _appDataClearedData
    val authForbiddenLiveData: LiveData<Event<Unit>> = _authForbiddenData

    init {
        // viewModelScope runs on the main dispatcher, which lets these collectors assign LiveData
        // values directly.
        viewModelScope.launch {
            // Request a lock when the app moves to background once the PIN is set
            userManager.movedToBackgroundSharedFlowEvent.collect {
                val user = _userFlow.value
                if (user?.onboardingStep == User.OnboardingStep.pinSet)
                    // false marks a lock caused by moving to background.
                    _lockRequestedData.value = Event(false)
            }
        }
        viewModelScope.launch {
            authManager.authForbiddenSharedFlowEvent.collect {
                _authForbiddenData.value = Event(Unit)
            }
        }
        viewModelScope.launch {
            authManager.blockDeviceSharedFlowEvent.collect {
                _deviceBlockedData.value = Event(Unit)
            }
        }
    }

    fun clearAppData() {
        viewModelScope.launch {
            appDataHelper.clearAppData()
            // This is posted only after clearAppData returns, so observers see it once the data is
            // already cleared.
            _appDataClearedData.value = Event(Unit)
        }
    }

    fun fcmTokenUpdated() {
        viewModelScope.launch {
            authManager.saveAuthData(AuthData(null, false))
        }
    }

    fun handleUserInactivity() {
        viewModelScope.launch {
            _userFlow.value?.let { user ->
                if (user.onboardingStep == User.OnboardingStep.pinSet)
                    // true marks a lock caused by inactivity, so observers can tell it apart from
                    // the background request.
                    _lockRequestedData.value = Event(true)
            }
        }
    }

    suspend fun hasBiometricsEnrolled(): Boolean = userManager.hasEnrolledBiometrics(app.applicationContext)

    /**
     * The value is assigned directly, so this must be called on the main thread.
     */
    fun onActivityResult(result: ActivityResult) {
        _activityResultData.value = Event(result)
    }
}
