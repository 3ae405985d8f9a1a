/*
 * Backs a screen where the user switches biometric login on or off. On creation it publishes
 * whether the device can authenticate and, from a coroutine, whether the user has enrolled
 * biometrics. A toggle goes through setBiometricLoginEnabled into updateBiometricLogin, which
 * posts loading and then the repository result to updateResult. Exceptions thrown in that
 * coroutine reach CoroutineErrorHandler, which writes an error resource to the same LiveData.
 * feedbackMessageLiveData is derived from every value of updateResult.
 */
package com.lorvedor.credex.android.ui.login.preferences

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import com.lorvedor.credex.android.common.AppInstanceManager
import com.lorvedor.credex.android.common.BiometricPromptUtils
import com.lorvedor.credex.android.common.CryptographyManager
import com.lorvedor.credex.android.common.GeneralException
import com.lorvedor.credex.android.common.MediatorSingleLiveEvent
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.Status
import com.lorvedor.credex.android.common.UserData
import com.lorvedor.credex.android.common.UserManager
import com.lorvedor.credex.android.common.mapToSingleLiveEvent
import com.lorvedor.credex.android.common.models.onBoarding.BiometricLoginDataRequest
import com.lorvedor.credex.android.common.models.onBoarding.BiometricType
import com.lorvedor.credex.android.common.repositories.AccountRepository
import com.lorvedor.credex.android.common.succeeded
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ro.evdavel.base.error.NetworkException
import ro.evdavel.base.viewmodel.ErrorHandlingViewModel

class LoginBiometricsPreferencesViewModel(
    private val app: Application,
    private val accountRepository: AccountRepository,
    private val appInstanceManager: AppInstanceManager,
    private val userManager: UserManager,
    private val cryptographyManager: CryptographyManager,
) : ErrorHandlingViewModel(app) {

    private val enrolledBiometrics: MutableLiveData<Boolean> = MutableLiveData()
    val enrolledBiometricsLiveData: LiveData<Boolean> by ::enrolledBiometrics

    private val canAuthenticate: MutableLiveData<Boolean> = MutableLiveData()
    val canAuthenticateLiveData: LiveData<Boolean> by ::canAuthenticate

    private val updateResult: MutableLiveData<Resource<Unit>> = MutableLiveData()
    val updateResultLiveData: LiveData<Resource<Unit>> by ::updateResult

    /**
     * The Key companion is passed so this element takes the coroutine exception handler slot in
     * the launch context.
     */
    private val exceptionHandler = CoroutineErrorHandler(CoroutineExceptionHandler, this)

    /**
     * Only error resources produce a translated message; loading and success both map to an empty
     * string.
     */
    val feedbackMessageLiveData: MediatorSingleLiveEvent<String> = updateResult.mapToSingleLiveEvent { resource ->
        when (resource.status) {
            Status.ERROR -> translateError(resource.exception)
            else -> ""
        }
    }

    init {
        // Capability is read synchronously here, but enrollment is read inside a coroutine, so
        // enrolledBiometrics has no value until that coroutine finishes.
        canAuthenticate.value = BiometricPromptUtils.canAuthenticate(app.applicationContext)

        viewModelScope.launch {
            enrolledBiometrics.value = userManager.hasEnrolledBiometrics(app.applicationContext)
        }
    }

    private fun updateBiometricLogin(biometricType: BiometricType, secret: String?) {
        viewModelScope.launch(exceptionHandler) {
            // Loading is posted before the instance id is fetched, so observers see progress
            // during every awaited step.
            updateResult.value = Resource.loading()
            val instanceId = appInstanceManager.getAppInstanceId()
            val request = BiometricLoginDataRequest(
                biometricTypes = listOf(biometricType),
                installationId = instanceId,
                publicKey = secret,
            )
            val result = accountRepository.updateBiometricLogin(request)
            if (result.succeeded) {
                // The stored flag is true only for UNKNOWN, the type sent when enabling, and false
                // for NOT_SET, sent when disabling. Local user data changes only after the server
                // call succeeds.
                val userData = UserData(biometricsEnrolled = (biometricType == BiometricType.UNKNOWN))
                userManager.updateUserData(userData)
            }
            // The result is posted whether or not it succeeded, so an error resource also reaches
            // feedbackMessageLiveData.
            updateResult.value = result
        }
    }

    fun navigateBack(view: View): Boolean {
        // navigateUp returns false when there is no destination to go back to.
        return Navigation.findNavController(view).navigateUp()
    }

    fun setBiometricLoginEnabled(enabled: Boolean) {
        if (enabled) {
            // If the device can no longer authenticate, enabling does nothing and no resource is
            // posted.
            if (BiometricPromptUtils.canAuthenticate(app.applicationContext)) {
                updateBiometricLogin(
                    BiometricType.UNKNOWN,
                    cryptographyManager.getPublicKey("biometrics_secret_key")
                )
            }
        } else {
            // Disabling sends no public key.
            updateBiometricLogin(BiometricType.NOT_SET, null)
        }
    }

    // Reports coroutine failures as an error resource; non-network failures become a GeneralException
    class CoroutineErrorHandler(
        key: CoroutineExceptionHandler.Key,
        private val model: LoginBiometricsPreferencesViewModel
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Any non-network failure is replaced by a new GeneralException, so its original cause
            // is not passed on.
            val ex: Exception = if (exception is NetworkException) exception else GeneralException()
            model.updateResult.value = Resource.error(10, ex)
        }
    }
}
