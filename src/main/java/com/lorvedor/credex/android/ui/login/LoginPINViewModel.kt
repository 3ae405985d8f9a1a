/*
 * Backs the PIN login screen on top of BaseLoginViewModel, which supplies user, loginRequest,
 * login and coroutineExceptionHandler. A completed PIN entry passes through pinCompleteListener,
 * which starts login in viewModelScope. Screen state derives from the inherited streams: whether a
 * first name exists and whether the login request failed. The loading flag is set from outside
 * through setLoading.
 */
package com.lorvedor.credex.android.ui.login

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import com.lorvedor.credex.android.User
import com.lorvedor.credex.android.common.AppDataHelper
import com.lorvedor.credex.android.common.AppInstanceManager
import com.lorvedor.credex.android.common.AuthManager
import com.lorvedor.credex.android.common.ProcessManager
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.UserManager
import com.lorvedor.credex.android.common.base.BaseLoginViewModel
import com.lorvedor.credex.android.common.base.Pin
import com.lorvedor.credex.android.common.error
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.common.repositories.AccountRepository
import com.lorvedor.credex.android.common.repositories.LoansRepository
import com.lorvedor.credex.android.common.repositories.OnBoardingRepository
import com.lorvedor.credex.android.ui.onboarding.phoneValidation.OtpValidationReason
import kotlinx.coroutines.launch

class LoginPINViewModel(
    app: Application,
    userManager: UserManager,
    accountRepository: AccountRepository,
    onBoardingRepository: OnBoardingRepository,
    authManager: AuthManager,
    processManager: ProcessManager,
    loansRepository: LoansRepository,
    appInstanceManager: AppInstanceManager,
    appDataHelper: AppDataHelper
) : BaseLoginViewModel(app, userManager, accountRepository, onBoardingRepository, loansRepository, authManager, processManager, appInstanceManager, appDataHelper) {

    /**
     * A null user or null firstName gives null, an empty name gives false, and "abc" gives true.
     */
    val hasFirstName: LiveData<Boolean?> = user.map(::isFirstNameNotEmpty)
    /**
     * Emits resource.error for every value that loginRequest emits, so it updates on each login
     * attempt.
     */
    val loginError: LiveData<Boolean?> = loginRequest.map(::errorOf)

    /**
     * Kept private so that setLoading is the only writer, while observers see the read-only
     * loading.
     */
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * The View argument is ignored. Each call launches its own coroutine, and nothing here cancels
     * or waits for an earlier one.
     */
    val pinCompleteListener: (View, String) -> Unit = { _: View, pin: String ->
        viewModelScope.launch(coroutineExceptionHandler) {
            // Wraps the raw string in Pin before handing it to the inherited login.
            login(Pin(pin))
        }
    }

    private fun isFirstNameNotEmpty(user: User?): Boolean? {
        return user?.firstName?.isNotEmpty()
    }

    private fun errorOf(resource: Resource<*>): Boolean? {
        return resource.error
    }

    fun navigateToResetPin(view: View) {
        // Reuses the login screen's directions, passing the reset-PIN reason to phone validation.
        view.findNavController().navigateSafe(LoginFragmentDirections.actionLoginToPhoneValidationFragment(OtpValidationReason.REASON_RESET_PIN))
    }

    fun setLoading(isLoading: Boolean) {
        // Assigning value must happen on the main thread, as LiveData requires.
        mutableLoading.value = isLoading
    }
}
