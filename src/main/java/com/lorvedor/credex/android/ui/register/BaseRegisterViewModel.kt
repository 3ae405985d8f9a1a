/*
 * Gives register view models two ways to abandon onboarding. Each clears app data in a coroutine
 * and then fires a one-shot event: one signals that onboarding was cancelled, the other that the
 * app should exit.
 */
package com.lorvedor.credex.android.ui.register

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorvedor.credex.android.common.AppDataHelper
import com.lorvedor.credex.android.common.Event
import kotlinx.coroutines.launch
import ro.evdavel.base.viewmodel.ErrorHandlingViewModel

open class BaseRegisterViewModel(
    app: Application, private val appDataHelper: AppDataHelper
) : ErrorHandlingViewModel(app) {

    private val onboardingCancelledMutable: MutableLiveData<Event<Unit>> = MutableLiveData()
    val onboardingCancelled: LiveData<Event<Unit>> = onboardingCancelledMutable

    private val exitAppMutable: MutableLiveData<Event<Unit>> = MutableLiveData()
    val exitApp: LiveData<Event<Unit>> = exitAppMutable

    fun cancelOnboarding() {
        viewModelScope.launch {
            // Clearing finishes before the event is posted, so observers react only after the data
            // is gone.
            appDataHelper.clearAppData()
            onboardingCancelledMutable.value = Event(Unit)
        }
    }

    fun cancelOnboardingAndExitApp() {
        viewModelScope.launch {
            appDataHelper.clearAppData()
            exitAppMutable.value = Event(Unit)
        }
    }
}
