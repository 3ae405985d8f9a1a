/*
 * View model that exposes the current user as LiveData and routes a button click to the next login
 * screen. The user stream comes from UserManager's flow. The click handler launches a coroutine
 * that checks biometric enrollment, then navigates using the clicked view's controller.
 */
package com.lorvedor.credex.android.ui.login.forgotPIN.emailConfirmation

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.User
import com.lorvedor.credex.android.common.UserManager
import com.lorvedor.credex.android.common.navigateSafe
import kotlinx.coroutines.launch
import ro.evdavel.base.viewmodel.BaseViewModel

class ResetPINEmailConfirmationViewModel(
    val app: Application,
    private val userManager: UserManager
) : BaseViewModel(app) {

    val user: LiveData<User?> = userManager.userFlow.asLiveData(viewModelScope.coroutineContext)

    fun onGoToAuthenticationClicked(view: View) {
        viewModelScope.launch {
            // Enrolled biometrics leads to the biometric login screen, and otherwise the PIN login
            // screen opens. Navigation runs inside the coroutine, so it happens only after this
            // check finishes.
            if (userManager.hasEnrolledBiometrics(app.applicationContext)) {
                view.findNavController().navigateSafe(R.id.action_resetPINEmailConfirmationFragment_to_loginBiometricsFragment)
            } else {
                view.findNavController().navigateSafe(R.id.action_resetPINEmailConfirmationFragment_to_loginPinFragment)
            }
        }
    }
}
