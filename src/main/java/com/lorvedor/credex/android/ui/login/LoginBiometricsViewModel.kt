/*
 * Drives a biometric login screen through four flows: fetching a server challenge for the stored
 * user, logging in with the encrypted challenge through the inherited login, enrolling biometrics
 * by sending a public key, and counting failed prompts. Challenge and enrollment results are kept
 * as Resource values and are also copied into the inherited _generalRequest, so one observer sees
 * the loading state and outcome of both requests. A fetched challenge string is posted as
 * challengeEvent. After enrollment succeeds, the last fetched challenge is posted again as
 * updateEvent, so updateEvent can only fire if onBiometricLoginClicked fetched a challenge first.
 */
package com.lorvedor.credex.android.ui.login

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.AppDataHelper
import com.lorvedor.credex.android.common.AppInstanceManager
import com.lorvedor.credex.android.common.AuthManager
import com.lorvedor.credex.android.common.BiometricPromptUtils
import com.lorvedor.credex.android.common.CryptographyManager
import com.lorvedor.credex.android.common.Event
import com.lorvedor.credex.android.common.ProcessManager
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.UserData
import com.lorvedor.credex.android.common.UserManager
import com.lorvedor.credex.android.common.base.BaseLoginViewModel
import com.lorvedor.credex.android.common.base.Biometrics
import com.lorvedor.credex.android.common.models.onBoarding.BiometricLoginDataRequest
import com.lorvedor.credex.android.common.models.onBoarding.BiometricType
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.common.repositories.AccountRepository
import com.lorvedor.credex.android.common.repositories.LoansRepository
import com.lorvedor.credex.android.common.repositories.OnBoardingRepository
import com.lorvedor.credex.android.common.succeeded
import kotlinx.coroutines.launch

@Suppress("LongParameterList")
class LoginBiometricsViewModel(
    private val app: Application,
    private val userManager: UserManager,
    private val accountRepository: AccountRepository,
    private val onBoardingRepository: OnBoardingRepository,
    authManager: AuthManager,
    processManager: ProcessManager,
    loansRepository: LoansRepository,
    private val appInstanceManager: AppInstanceManager,
    val cryptographyManager: CryptographyManager,
    private val appDataHelper: AppDataHelper
) : BaseLoginViewModel(
    app,
    userManager,
    accountRepository,
    onBoardingRepository,
    loansRepository,
    authManager,
    processManager,
    appInstanceManager,
    appDataHelper
) {

    /**
     * No code here resets this count, so it lasts as long as the view model.
     */
    private var failedAttempts = 0

    private val mutableChallengeEvent = MutableLiveData<Event<String>>()
    val challengeEvent: LiveData<Event<String>> = mutableChallengeEvent

    private val mutableUpdateEvent = MutableLiveData<Event<String>>()
    val updateEvent: LiveData<Event<String>> = mutableUpdateEvent

    private val mutableLockoutEvent = MutableLiveData<Event<Unit>>()
    val lockoutEvent: LiveData<Event<Unit>> = mutableLockoutEvent

    private val mutableChallenge = MutableLiveData<Resource<String>>()
    val challenge: LiveData<Resource<String>> = mutableChallenge

    private val mutableUpdateResource = MutableLiveData<Resource<Unit>>()
    val updateResource: LiveData<Resource<Unit>> = mutableUpdateResource

    /**
     * This block works only because challenge and updateResource are declared above it. Properties
     * initialise in order, so moving the block higher would hand addSource sources that are not
     * yet set.
     */
    init {
        _generalRequest.addSource(challenge, ::forwardChallengeResource)
        _generalRequest.addSource(updateResource, ::forwardUpdateResource)
    }

    /**
     * Gives null when there is no user or no first name, and gives true only for a non-empty first
     * name.
     */
    val hasFirstName: LiveData<Boolean?> = user.map { it?.firstName?.isNotEmpty() }

    /**
     * Both forwarders copy each value unchanged into _generalRequest, so it holds whichever of the
     * two requests reported most recently.
     */
    private fun forwardChallengeResource(challengeResource: Resource<String>) {
        _generalRequest.value = challengeResource
    }

    private fun forwardUpdateResource(updateResource: Resource<Unit>) {
        _generalRequest.value = updateResource
    }

    private fun updateBiometricLogin(publicKey: String) {
        viewModelScope.launch(coroutineExceptionHandler) {
            mutableUpdateResource.value = Resource.loading()
            // The payload always names a single UNKNOWN biometric type, together with this
            // install's app instance id and the key.
            val biometricPayload = BiometricLoginDataRequest(
                listOf(BiometricType.UNKNOWN),
                appInstanceManager.getAppInstanceId(),
                publicKey
            )
            val updateResponse = accountRepository.updateBiometricLogin(biometricPayload)
            // On success, stored user data is marked as enrolled. The challenge data held at that
            // moment is then posted as updateEvent. If no challenge was fetched, enrollment still
            // succeeds but no updateEvent is posted.
            if (updateResponse.succeeded) {
                val userData = UserData(biometricsEnrolled = true)
                userManager.updateUserData(userData)
                mutableChallenge.value?.data?.let { mutableUpdateEvent.value = Event(it) }
            }
            // This is set after the success branch, so updateEvent is already posted when
            // observers see the final resource. On failure, this is the only update after loading.
            mutableUpdateResource.value = updateResponse
        }
    }

    fun enableBiometricLogin() {
        // When the device cannot authenticate, the method returns without posting anything, not
        // even a loading state.
        if (BiometricPromptUtils.canAuthenticate(app.applicationContext)) {
            cryptographyManager.getPublicKey("biometrics_secret_key").also {
                updateBiometricLogin(it)
            }
        }
    }

    fun attemptLoginWithChallenge(encryptedChallenge: String) {
        viewModelScope.launch(coroutineExceptionHandler) {
            // Errors thrown inside the inherited login go to coroutineExceptionHandler, not to the
            // caller.
            login(Biometrics(encryptedChallenge))
        }
    }

    /**
     * Example: the third call leaves the count at 3 and posts nothing, the fourth posts
     * lockoutEvent, and the fifth raises the count to 5 without posting.
     */
    fun recordFailedAttempt() {
        failedAttempts++
        // Fires only once, when the count reaches four
        if (failedAttempts == 4) {
            mutableLockoutEvent.value = Event(Unit)
        }
    }

    fun onBiometricLoginClicked() {
        viewModelScope.launch(coroutineExceptionHandler) {
            // With no stored user, neither a loading state nor an event is posted.
            userManager.getFirstOrNull()?.let { user ->
                mutableChallenge.value = Resource.loading()
                onBoardingRepository
                    .getChallenge(user.phoneNumber, appInstanceManager.getAppInstanceId())
                    .also { resource ->
                        resource.data?.let { mutableChallengeEvent.value = Event(it) }
                        mutableChallenge.value = resource
                    }
            }
        }
    }

    /**
     * Leaves biometric login for the PIN login screen, using the nav controller found from the
     * given view.
     */
    fun navigateToPinLogin(view: View) {
        val navController = Navigation.findNavController(view)
        navController.navigateSafe(R.id.action_loginBiometricsFragment_to_loginPinFragment)
    }

    companion object {
    }
}
