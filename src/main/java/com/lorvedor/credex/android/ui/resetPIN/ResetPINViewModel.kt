/*
 * Holds state for the PIN entry screen: the temporary PIN supplied by the fragment, an active
 * flag, and the current user, collected from userFlow in viewModelScope. On completion,
 * pinCompleteListener navigates to confirmation with the entered PIN and the stored temporary PIN,
 * so setPin must run first.
 */
package com.lorvedor.credex.android.ui.resetPIN

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import com.lorvedor.credex.android.User
import com.lorvedor.credex.android.common.UserManager
import com.lorvedor.credex.android.common.navigateSafe
import ro.evdavel.base.viewmodel.BaseViewModel

class ResetPINViewModel(
    application: Application,
    userManager: UserManager
) : BaseViewModel(application) {

    val user: LiveData<User?> = userManager.userFlow.asLiveData(this.viewModelScope.coroutineContext)
    /**
     * Starts as true before the fragment's first setActive call.
     */
    private val activeState = MutableLiveData<Boolean>(true)
    val active: LiveData<Boolean> = activeState

    private val pin = MutableLiveData<String>()

    /**
     * If setPin was never called, pin.value is null and completion does nothing. The view argument
     * supplies the NavController.
     */
    val pinCompleteListener = { view: View, _pin: String ->

        pin.value?.let {
            view.findNavController().navigateSafe(
                ResetPINFragmentDirections.actionResetPINToResetPINConfirmationFragment(
                    pin = _pin,
                    temporarilyPin = it
                )
            )
        }
    }

    fun setActive(isActive: Boolean) {
        activeState.value = isActive
    }

    fun setPin(_pin: String) {
        pin.value = _pin
    }
}
