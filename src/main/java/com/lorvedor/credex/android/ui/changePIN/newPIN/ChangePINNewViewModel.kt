/*
 * Holds the state for the new-PIN step. This covers the old PIN handed over by the fragment, a
 * resumed flag driven by the fragment's lifecycle, the current user as LiveData, and a one-shot
 * same-PIN error event. When entry completes, pinComplete navigates to the confirmation screen
 * with the old and new PIN, so setOldPin must be called first.
 */
package com.lorvedor.credex.android.ui.changePIN.newPIN

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import com.lorvedor.credex.android.User
import com.lorvedor.credex.android.common.Event
import com.lorvedor.credex.android.common.UserManager
import com.lorvedor.credex.android.common.navigateSafe
import javax.inject.Inject
import ro.evdavel.base.viewmodel.BaseViewModel

class ChangePINNewViewModel @Inject constructor(
    app: Application,
    userManager: UserManager
) : BaseViewModel(app) {

    /**
     * Reading this before setOldPin throws UninitializedPropertyAccessException.
     */
    private lateinit var oldPin: String

    /**
     * The flow is collected within the view model's scope context while the LiveData has active
     * observers.
     */
    private val user: LiveData<User?> = userManager.userFlow.asLiveData(viewModelScope.coroutineContext)

    private val resumedState = MutableLiveData<Boolean>()
    val isResumed: LiveData<Boolean> = resumedState

    private val samePinErrorMutable = MutableLiveData<Event<Unit>>()
    /**
     * The cast exposes a read-only type and keeps posting limited to the private mutable field.
     */
    val samePinError = samePinErrorMutable as LiveData<Event<Unit>>

    /**
     * Returns false when there is no back stack entry to pop.
     */
    fun goBack(view: View): Boolean = view.findNavController().popBackStack()

    fun setResumed(resumed: Boolean) {
        resumedState.value = resumed
    }

    /**
     * run returns the assignment's Unit, so the function yields nothing.
     */
    fun setOldPin(oldPin: String) = this.run { this.oldPin = oldPin }

    // Once the new PIN is entered, continue to the confirmation screen with both PINs
    val pinComplete: (View, String) -> Unit = { view: View, pin: String ->
        val navController = view.findNavController()
        navController.navigateSafe(
            ChangePinNewFragmentDirections.toChangePinConfirmationFragment(
                oldPin,
                pin
            )
        )
    }
}
