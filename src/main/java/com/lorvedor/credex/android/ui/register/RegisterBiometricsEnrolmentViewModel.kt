/*
 * The view model records the user's biometric-login choice for the first onboarding process
 * through the account repository, retrying failures that can be retried, and publishes the outcome
 * through LiveData. Accepting and declining both go through enableBiometricLogin, which writes
 * loading and then the final Resource into setBiometricLoginRequestData. resourceResult mirrors
 * that stream, ErrorHandler also writes into it, and feedbackMessageLiveData turns its errors into
 * translated messages. On success, biometricLoginResult carries whether the offline PIN step can
 * be skipped, while showCancelFlowDialog only navigates to a cancel confirmation.
 */
package com.lorvedor.credex.android.ui.register

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.AppDataHelper
import com.lorvedor.credex.android.common.AppInstanceManager
import com.lorvedor.credex.android.common.BiometricPromptUtils
import com.lorvedor.credex.android.common.CryptographyManager
import com.lorvedor.credex.android.common.Event
import com.lorvedor.credex.android.common.GeneralException
import com.lorvedor.credex.android.common.MediatorSingleLiveEvent
import com.lorvedor.credex.android.common.ProcessManager
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.Status
import com.lorvedor.credex.android.common.UserData
import com.lorvedor.credex.android.common.UserManager
import com.lorvedor.credex.android.common.succeeded
import com.lorvedor.credex.android.common.mapToSingleLiveEvent
import com.lorvedor.credex.android.common.models.onBoarding.BiometricLoginDataRequest
import com.lorvedor.credex.android.common.models.onBoarding.BiometricType
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.common.repositories.AccountRepository
import com.lorvedor.credex.android.common.shouldRetryApiCall
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ro.evdavel.base.error.NetworkException

class RegisterBiometricsEnrolmentViewModel(
    private val app: Application,
    private val accountRepository: AccountRepository,
    private val processManager: ProcessManager,
    appDataHelper: AppDataHelper,
    private val appInstanceManager: AppInstanceManager,
    private val userManager: UserManager,
    private val cryptographyManager: CryptographyManager
) : BaseRegisterViewModel(app, appDataHelper) {

    /**
     * Combined status stream: request results arrive through the source added in init, and
     * coroutine failures are written directly by ErrorHandler.
     */
    val resourceResult = MediatorLiveData<Resource<Any>>()

    private val biometricLoginResult = MutableLiveData<Event<Boolean>>()
    val biometricLoginResultLiveData: LiveData<Event<Boolean>> = biometricLoginResult

    private val setBiometricLoginRequestData = MutableLiveData<Resource<Unit>>()
    val setBiometricLoginRequest: LiveData<Resource<Unit>> = setBiometricLoginRequestData

    init {
        resourceResult.addSource(setBiometricLoginRequest) { resourceResult.value = it }
    }

    private val exceptionHandler = ErrorHandler(this)

    /**
     * Only ERROR statuses produce a translated message, so loading and success states carry no
     * feedback text.
     */
    val feedbackMessageLiveData: MediatorSingleLiveEvent<String> = resourceResult.mapToSingleLiveEvent {
        when(it.status){
            Status.ERROR -> translateError(it.exception)
            else -> ""
        }
    }

    /**
     * Installed on the enrolment coroutine, so any exception escaping it becomes an error
     * Resource. Exceptions that are not NetworkException are replaced by GeneralException before
     * translation, so their details never reach translateError.
     */
    class ErrorHandler(private val model: RegisterBiometricsEnrolmentViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.resourceResult.value = Resource.error(
                10,
                if (exception is NetworkException){
                    exception
                } else {
                    GeneralException()
                }
            )
        }
    }

    private fun enableBiometricLogin(biometricType: BiometricType, publicKey: String?) {
        viewModelScope.launch(exceptionHandler) {
            // With no onboarding process the coroutine ends silently: no loading state is
            // published and no request is made.
            val process = processManager.getFirstOrNull() ?: return@launch
            setBiometricLoginRequestData.value = Resource.loading()
            // Worst case: five requests with a five-second wait after each of the first four,
            // about twenty seconds of waiting before the last failure is published.
            var attempt = 0
            var result: Resource<Unit>? = null
            // Up to five attempts; retryable failures wait five seconds before the next one
            while (attempt < 5) {
                attempt++
                val requestData = BiometricLoginDataRequest(
                    arrayListOf(biometricType),
                    appInstanceManager.getAppInstanceId(),
                    publicKey
                )
                result = accountRepository.setBiometricLogin(
                    process.onboardingProcessId,
                    requestData
                )
                if (result.succeeded) {
                    // The offline-PIN check runs only after a successful call and before the event
                    // is sent, so observers get its answer together with the success.
                    val skipOfflinePin = shouldSkipOfflinePin(process.onboardingProcessId)
                    // biometricsEnrolled is true only for UNKNOWN, the type sent when enabling;
                    // declining stores false.
                    userManager.updateUserData(
                        UserData(biometricsEnrolled = biometricType == BiometricType.UNKNOWN)
                    )
                    biometricLoginResult.value = Event(skipOfflinePin)
                    break
                }
                // A failure that should not be retried ends the loop at once, and that failure
                // becomes the published result.
                if (!result.shouldRetryApiCall()) {
                    break
                }
                // No wait follows the fifth attempt, because the loop ends there anyway.
                if (attempt < 5) {
                    delay(5000L)
                }
            }
            // Replaces the loading state with the last result, success or failure; if an exception
            // escapes instead, only ErrorHandler reports it.
            if (result != null) {
                setBiometricLoginRequestData.value = result
            }
        }
    }

    private suspend fun shouldSkipOfflinePin(onboardingProcessId: String): Boolean {
        val shouldValidateOfflinePinResponse =
            accountRepository.shouldValidateOfflinePin(onboardingProcessId)
        // A response without data counts as false.
        return shouldValidateOfflinePinResponse.data ?: false
    }

    fun showCancelFlowDialog(view: View) {
        val action = CancelFlowDirections.cancelFlow(
            view.context.getString(R.string.register_cancel_flow_title),
            view.context.getString(R.string.register_cancel_flow_subtitle),
            view.context.getString(R.string.continue_flow),
            view.context.getString(R.string.give_up),
            "register_cancel_flow_result"
        )
        view.findNavController().navigateSafe(action)
    }

    fun enableBiometricLoginIfAvailable() {
        // On devices that cannot authenticate nothing is sent and no LiveData changes.
        val biometricsAvailable = BiometricPromptUtils.canAuthenticate(app.applicationContext)
        if (biometricsAvailable) {
            enableBiometricLogin(BiometricType.UNKNOWN, cryptographyManager.getPublicKey("biometrics_secret_key"))
        }
    }

    fun declineBiometricLogin() {
        // Declining still makes a server call, with NOT_SET and no public key, and goes through
        // the same retry and reporting path.
        enableBiometricLogin(BiometricType.NOT_SET, null)
    }
}
