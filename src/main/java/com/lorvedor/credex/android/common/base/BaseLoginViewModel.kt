/*
 * Runs the shared login flow for login screens: it authenticates with a PIN or an encrypted
 * biometric challenge, saves the access token, then runs follow-up steps and turns the results
 * into LiveData resources and one-shot events. loginRequest, accountInfoRequest and
 * setBiometricLoginRequest all feed generalRequest, and feedbackMessageLiveData derives
 * user-facing error text from it. A successful login normally continues straight into
 * continueLoginFlow. When the server flags a new device, the flow stops until onNewDeviceAccepted
 * is called. setUnavailableBiometricLogin is a separate path that records that no biometric login
 * is set, retrying failures the server marks as retryable.
 */
package com.lorvedor.credex.android.common.base

import android.app.Application
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.User
import com.lorvedor.credex.android.common.AppDataHelper
import com.lorvedor.credex.android.common.AppInstanceManager
import com.lorvedor.credex.android.common.AuthData
import com.lorvedor.credex.android.common.AuthManager
import com.lorvedor.credex.android.common.Event
import com.lorvedor.credex.android.common.EventLoggerManager
import com.lorvedor.credex.android.common.GeneralException
import com.lorvedor.credex.android.common.ProcessData
import com.lorvedor.credex.android.common.ProcessManager
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.Status
import com.lorvedor.credex.android.common.UserData
import com.lorvedor.credex.android.common.UserManager
import com.lorvedor.credex.android.common.appVersionSent
import com.lorvedor.credex.android.common.awaitTask
import com.lorvedor.credex.android.common.getDeviceName
import com.lorvedor.credex.android.common.getLandingPage
import com.lorvedor.credex.android.common.isUpdateAvailable
import com.lorvedor.credex.android.common.mapToSingleLiveEvent
import com.lorvedor.credex.android.common.serverExceptionApiCode
import com.lorvedor.credex.android.common.setAppVersionSent
import com.lorvedor.credex.android.common.shouldRetryApiCall
import com.lorvedor.credex.android.common.succeeded
import com.lorvedor.credex.android.common.models.login.AccountInfoResponse
import com.lorvedor.credex.android.common.models.login.GlobalAccountStatus
import com.lorvedor.credex.android.common.models.login.OnboardingStatus
import com.lorvedor.credex.android.common.models.login.ProcessType
import com.lorvedor.credex.android.common.models.login.UserTokenResponse
import com.lorvedor.credex.android.common.models.onBoarding.BiometricLoginDataRequest
import com.lorvedor.credex.android.common.models.onBoarding.BiometricType
import com.lorvedor.credex.android.common.repositories.AccountRepository
import com.lorvedor.credex.android.common.repositories.LoansRepository
import com.lorvedor.credex.android.common.repositories.OnBoardingRepository
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ro.evdavel.base.error.NetworkException
import ro.evdavel.base.viewmodel.ErrorHandlingViewModel

/**
 * Subclasses call the protected login and may post to _generalRequest or use
 * coroutineExceptionHandler in their own coroutines.
 */
abstract class BaseLoginViewModel(
  private val app: Application,
  private val userManager: UserManager,
  private val accountRepository: AccountRepository,
  private val onBoardingRepository: OnBoardingRepository,
  private val loansRepository: LoansRepository,
  private val authManager: AuthManager,
  private val processManager: ProcessManager,
  private val appInstanceManager: AppInstanceManager,
  private val appDataHelper: AppDataHelper,
) : ErrorHandlingViewModel(app) {

  val user = userManager.userFlow.asLiveData(viewModelScope.coroutineContext)

  /**
   * Eagerly collected with a null start value, so sendDeviceInfo sees null until the first
   * emission, and a null value means device details are sent.
   */
  private val appVersionSent =
    app.applicationContext.appVersionSent().stateIn(viewModelScope, SharingStarted.Eagerly, null)

  /**
   * Merges the three request streams so one observer gets loading, success and error states for
   * all of them.
   */
  protected val _generalRequest = MediatorLiveData<Resource<Any?>>()
  val generalRequest: LiveData<Resource<Any?>> = _generalRequest

  /**
   * Any exception other than NetworkException is replaced by a GeneralException. The error is
   * posted to generalRequest with the code 10. In this class it guards only
   * setUnavailableBiometricLogin.
   */
  protected val coroutineExceptionHandler: CoroutineExceptionHandler =
    object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
      CoroutineExceptionHandler {
      override fun handleException(context: CoroutineContext, exception: Throwable) {
        val exception = exception as? NetworkException ?: GeneralException()
        _generalRequest.value = Resource.error(10, exception)
      }
    }

  private val _accountInfoNavigationEvent = MutableLiveData<Event<AccountInfoResponse>>()
  val accountInfoNavigationEvent: LiveData<Event<AccountInfoResponse>>
    get() = _accountInfoNavigationEvent

  private val _pinSecurityEvent = MutableLiveData<Event<Unit>>()
  val pinSecurityEvent: LiveData<Event<Unit>>
    get() = _pinSecurityEvent

  private val _userDeletedEvent = MutableLiveData<Event<Unit>>()
  val userDeletedEvent: LiveData<Event<Unit>>
    get() = _userDeletedEvent

  private val _loginRequest = MutableLiveData<Resource<UserTokenResponse>>()
  val loginRequest: LiveData<Resource<UserTokenResponse>>
    get() = _loginRequest

  private val _accountInfoRequest = MutableLiveData<Resource<AccountInfoResponse>>()
  val accountInfoRequest: LiveData<Resource<AccountInfoResponse>>
    get() = _accountInfoRequest

  private val _newDeviceEvent = MutableLiveData<Event<Unit>>()
  val newDeviceEvent: LiveData<Event<Unit>>
    get() = _newDeviceEvent

  private val _setBiometricLoginRequest = MutableLiveData<Resource<Unit>>()
  val setBiometricLoginRequest: LiveData<Resource<Unit>>
    get() = _setBiometricLoginRequest

  private val _skipBiometricLoginEvent = MutableLiveData<Event<Boolean>>()
  val skipBiometricLoginEvent: LiveData<Event<Boolean>>
    get() = _skipBiometricLoginEvent

  private val _navigateToIntroScreen = MutableLiveData<Event<Unit>>()
  val navigateToIntroScreen: LiveData<Event<Unit>>
    get() = _navigateToIntroScreen

  /**
   * Yields an empty string for non-errors and for errors that have their own events: an
   * invalidated device, too many attempts, or an accountNotFound header. For example, an error
   * with code INVALID_PASSWORD maps to the wrong-PIN string, and any other remaining error goes
   * through translateError.
   */
  val feedbackMessageLiveData = generalRequest.mapToSingleLiveEvent {
    if (
      it.status == Status.ERROR &&
      it.serverExceptionApiCode() != "INVALIDATED_USER_DEVICE" &&
      it.serverExceptionApiCode() != "TOO_MANY_LOGIN_ATTEMPTS" &&
      it.headers?.get("accountNotFound").toBoolean().not()
    ) {
      if (it.serverExceptionApiCode() == "INVALID_PASSWORD") {
        app.getString(R.string.error_wrong_pin)
      } else {
        translateError(it.exception)
      }
    } else {
      ""
    }
  }

  /**
   * Each source copies its value unchanged, so generalRequest always reflects the most recent
   * emission from any of them.
   */
  init {
    _generalRequest.addSource(loginRequest) { _generalRequest.value = it }
    _generalRequest.addSource(accountInfoRequest) { _generalRequest.value = it }
    _generalRequest.addSource(setBiometricLoginRequest) { _generalRequest.value = it }
  }

  /**
   * An event is logged only after the server confirms it as processed, so a failed mark leaves it
   * unlogged. A null list does nothing.
   */
  private suspend fun checkEventsToProcess() {
    accountRepository.getEventsToProcess().data?.forEach {
      if (accountRepository.markEventAsProcessed(it.eventId).succeeded) {
        EventLoggerManager.logEvent(app.applicationContext, it.eventName)
      }
    }
  }

  /**
   * Each earlier step returns quietly on failure and does not stop the chain. getAccountInfo runs
   * last, so its navigation event fires only after the other steps have finished.
   */
  private suspend fun continueLoginFlow() {
    sendDeviceInfo()
    registerFcmToken()
    getProfilePicture()
    checkEventsToProcess()
    getAccountInfo()
  }

  private suspend fun getAccountInfo() {
    // The resource is posted before the data check, so errors still reach generalRequest and its
    // observers.
    _accountInfoRequest.value = accountRepository.getAccountInfo()
    val response = _accountInfoRequest.value?.data ?: return
    userManager.updateUserData(
      UserData(
        firstName = response.firstName,
        lastName = response.lastName,
        phoneNumber = response.phoneNumber,
        email = response.email,
        onboardingStep = User.OnboardingStep.pinSet,
        ekycDone = response.onboardingProcess.status == OnboardingStatus.SUCCESS,
        userId = response.userId,
      )
    )
    userManager.landingPage = response.landingPage.getLandingPage()
    userManager.ekycUpdateReason = response.ekycUpdateReason
    userManager.limitedUpdateEkyc =
      response.globalAccountStatus == GlobalAccountStatus.LIMITED_UPDATE_EKYC

    // The same process id is saved under the update-eKYC slot or the onboarding slot, depending on
    // the process type.
    if (response.onboardingProcess.processType == ProcessType.UPDATE_EKYC) {
      processManager.updateProcess(
        ProcessData(updateEkycProcessId = response.onboardingProcess.onboardingProcessId)
      )
    } else {
      processManager.updateProcess(
        ProcessData(onboardingProcessId = response.onboardingProcess.onboardingProcessId)
      )
    }

    // Only ACTIVE and LIMITED_UPDATE_EKYC trigger navigation. For any other status, screens can
    // react only through accountInfoRequest.
    when (response.globalAccountStatus) {
      GlobalAccountStatus.ACTIVE, GlobalAccountStatus.LIMITED_UPDATE_EKYC -> {
        _accountInfoNavigationEvent.value = Event(response)
      }

      else -> {
        return
      }
    }
  }

  /**
   * The picture is downloaded only when none is stored (null or empty). A failed download leaves
   * the stored data untouched.
   */
  private suspend fun getProfilePicture() {
    val user = userManager.getFirstOrNull() ?: return

    if (user.profilePic.isNullOrEmpty()) {
      val pictureBase64 = accountRepository.getProfilePicture().data

      if (pictureBase64 != null) {
        userManager.updateUserData(UserData(profilePicture = pictureBase64))
      }
    }
  }

  /**
   * Besides answering, this has side effects. It emits the new-device event and publishes the
   * login response, which lets login return without running continueLoginFlow.
   */
  private fun isNewDevice(response: Resource<UserTokenResponse>): Boolean {
    return if (response.headers?.get("newDevice").toBoolean()) {
      _newDeviceEvent.value = Event(Unit)
      _loginRequest.value = response
      true
    } else {
      false
    }
  }

  /**
   * Skips when there is no auth data, when the token is already registered, or when no FCM token
   * is obtained. The flag is saved only on success, so a failed attempt is repeated on the next
   * login.
   */
  private suspend fun registerFcmToken() {
    val auth = authManager.getFirstOrNull() ?: return
    if (auth.fcmRegistered) return

    val fcmToken =
      awaitTask(FirebaseMessaging.getInstance().token) ?: return

    if (
      accountRepository.registerFcmToken(fcmToken).succeeded
    ) {
      authManager.saveAuthData(AuthData(fcmRegistered = true))
    }
  }

  private suspend fun sendDeviceInfo() {
    val appVersionSaved = appVersionSent.value
    // Sends details when no version is saved, or when isUpdateAvailable reports the saved version
    // as older than the current string. Saving the version only after success means a failure
    // retries next time.
    if (appVersionSaved != null && !isUpdateAvailable(appVersionSaved, "1.14.247")) {
      return
    }

    // Joins API level and release, for example SDK 34 with release "14" gives "34.14".
    val androidVersion =
      "${Build.VERSION.SDK_INT}.${Build.VERSION.RELEASE}"

    if (
      accountRepository.setDeviceDetails(
        androidVersion,
        getDeviceName()
      ).succeeded
    ) {
      app.applicationContext.setAppVersionSent("1.14.247")
    }
  }

  private suspend fun shouldValidateOfflinePin(onboardingProcessId: String): Boolean {
    // A failed or empty response counts as false.
    return accountRepository.shouldValidateOfflinePin(onboardingProcessId).data ?: false
  }

  fun getAppVersion(): String {
    return String.format(app.getString(R.string.app_version), "1.14.247")
  }

  /**
   * App data is cleared before the intro navigation event is emitted, so the intro screen starts
   * from the cleared state.
   */
  fun handleUserDeleted() {
    viewModelScope.launch {
      appDataHelper.clearAppData()
      _navigateToIntroScreen.value = Event(Unit)
    }
  }

  protected suspend fun login(type: LoginType) {
    // Returns without emitting anything when no user is stored, so observers see neither loading
    // nor error.
    val user = userManager.getFirstOrNull() ?: return
    _loginRequest.value = Resource.loading()

    val loginResource = when (type) {
      is Pin -> {
        onBoardingRepository.authenticate(
          type.pin,
          user.phoneNumber,
          appInstanceManager.getAppInstanceId()
        )
      }

      is Biometrics -> {
        onBoardingRepository.authenticateByChallenge(
          user.phoneNumber,
          appInstanceManager.getAppInstanceId(),
          type.encryptedChallenge,
        )
      }
    }

    if (loginResource.succeeded) {
      // The token is saved before continueLoginFlow, so the follow-up requests run after it is
      // stored.
      authManager.saveAuthData(AuthData(token = loginResource.data?.accessToken))

      // On a new device, the flow pauses here until onNewDeviceAccepted resumes it.
      if (isNewDevice(loginResource)) return

      continueLoginFlow()

      // Success is published only after continueLoginFlow completes, so loginRequest observers see
      // it after the account info has been handled.
      _loginRequest.value = loginResource
    } else {
      // Too many attempts triggers only the PIN security event and skips the accountNotFound
      // check.
      if (loginResource.serverExceptionApiCode() == "TOO_MANY_LOGIN_ATTEMPTS") {
        _pinSecurityEvent.value = Event(Unit)
        _loginRequest.value = loginResource
        return
      }

      // The deleted-user event is emitted alongside the normal error publication that follows.
      if (loginResource.headers?.get("accountNotFound").toBoolean()) {
        _userDeletedEvent.value = Event(Unit)
      }

      _loginRequest.value = loginResource
    }
  }

  /**
   * loginRequest was already set by isNewDevice, so only accountInfoRequest gets a loading state
   * here before the flow resumes.
   */
  fun onNewDeviceAccepted() {
    viewModelScope.launch {
      _accountInfoRequest.value = Resource.loading()
      continueLoginFlow()
    }
  }

  fun setUnavailableBiometricLogin() {
    viewModelScope.launch(coroutineExceptionHandler) {
      // Without a stored process nothing is emitted, not even loading.
      val onboardingProcess = processManager.getFirstOrNull() ?: return@launch
      _setBiometricLoginRequest.value = Resource.loading()

      var response: Resource<Unit>? = null

      // Up to 5 attempts, waiting 5 seconds between retryable failures
      for (attempt in 0 until 5) {
        response = accountRepository.setBiometricLogin(
          onboardingProcessId = onboardingProcess.onboardingProcessId,
          biometricLoginDataRequest = BiometricLoginDataRequest(
            biometricTypes = arrayListOf(BiometricType.NOT_SET),
            installationId = appInstanceManager.getAppInstanceId(),
            publicKey = null
          )
        )

        if (response?.succeeded == true) {
          // Carries whether offline PIN validation is needed. A failed check yields false.
          _skipBiometricLoginEvent.value =
            Event(shouldValidateOfflinePin(onboardingProcess.onboardingProcessId))
          break
        }

        // Trace: retryable failures on attempts 0 to 3 each wait 5 seconds, and attempt 4 does not
        // wait. That gives at most five calls and 20 seconds of delay. A non-retryable failure
        // stops at once.
        if (response?.shouldRetryApiCall() == true) {
          if (attempt < 4) {
            delay(5000)
          }
        } else {
          break
        }
      }

      // Publishes the last response, success or failure. A thrown exception skips this and reaches
      // generalRequest through coroutineExceptionHandler instead.
      response?.let {
        _setBiometricLoginRequest.value = it
      }
    }
  }
}
