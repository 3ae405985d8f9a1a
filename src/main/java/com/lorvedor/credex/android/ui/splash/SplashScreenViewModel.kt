/*
 * Decides where the splash screen goes next by combining the stored user with the inherited
 * timeout signal and an app version check. The user flow and the timeout both feed
 * onboardingStepSource. Once the timeout value is true, the source publishes the onboarding step
 * paired with whether biometrics are enrolled. The version check starts at construction. An update
 * type other than NONE is sent once as an Event, a missing or NONE result calls markElapsed, and
 * an exception calls scheduleElapsed(1500).
 */
package com.lorvedor.credex.android.ui.splash

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lorvedor.credex.android.User
import com.lorvedor.credex.android.common.Event
import com.lorvedor.credex.android.common.UserManager
import com.lorvedor.credex.android.common.models.login.AppVersionResponse
import com.lorvedor.credex.android.common.models.login.AppVersionUpdateType
import com.lorvedor.credex.android.common.repositories.OnBoardingRepository
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ro.evdavel.base.viewmodel.DelayedSignalViewModel

class SplashScreenViewModel constructor(
    app: Application,
    private val userManager: UserManager,
    private val onBoardingRepository: OnBoardingRepository,
) : DelayedSignalViewModel(
    app,
    Handler(Looper.getMainLooper())
) {

    private val appContext = app

    private val onboardingStepSource = MediatorLiveData<Pair<User.OnboardingStep, Boolean>>()
    val onboardingState: LiveData<Pair<User.OnboardingStep, Boolean>> = onboardingStepSource

    private val appVersionSource = MutableLiveData<Event<AppVersionResponse>>()
    val appVersionEvent: LiveData<Event<AppVersionResponse>> = appVersionSource

    private val userLiveData = userManager
        .userFlow
        .asLiveData(viewModelScope.coroutineContext)

    private val exceptionHandler = ExceptionHandler()

    /**
     * Holds the last onboarding step seen from a non-null user, so onEnrollmentFlagChanged can use
     * it without reading the user again; it stays null until such a user arrives.
     */
    private var onboardingStep: User.OnboardingStep? = null

    init {
        onboardingStepSource.addSource(userLiveData) { user -> onUserChanged(user) }
        onboardingStepSource.addSource(timeout) { enrollmentHasPassed ->
            onEnrollmentFlagChanged(enrollmentHasPassed)
        }

        startTimer(0L)
        checkAvailableUpdate()
    }

    private fun onUserChanged(user: User?) {
        if (user == null) {
            return
        }

        // A user change before the timeout is true only records the step. After that, only pinSet
        // emits from here, and other steps are published through onEnrollmentFlagChanged.
        val enrollmentHasPassed = timeout.value ?: false
        onboardingStep = user.onboardingStep

        if (!enrollmentHasPassed) {
            return
        }

        when (user.onboardingStep) {
            User.OnboardingStep.pinSet -> {
                viewModelScope.launch {
                    val hasEnrolledBiometrics = userManager.hasEnrolledBiometrics(appContext.applicationContext)
                    onboardingStepSource.value = User.OnboardingStep.pinSet to hasEnrolledBiometrics
                }
            }
            else -> {}
        }
    }

    private fun onEnrollmentFlagChanged(enrollmentHasPassed: Boolean?) {
        // Null and false are ignored, so only a true value leads to an emission.
        if (enrollmentHasPassed != true) {
            return
        }

        viewModelScope.launch {
            // If the flag turns true before the stored user has arrived, the user is read here;
            // only without a stored user does the splash proceed as onboardingNotStarted.
            val onboardingStepValue = onboardingStep ?: userManager.getFirstOrNull()?.onboardingStep
                ?: User.OnboardingStep.onboardingNotStarted

            val hasEnrolledBiometrics =
                userManager.hasEnrolledBiometrics(appContext.applicationContext)

            // For example, with no recorded step and no stored user, this publishes
            // onboardingNotStarted paired with the biometrics result.
            onboardingStepSource.value = onboardingStepValue to hasEnrolledBiometrics
        }
    }

    private fun checkAvailableUpdate() {
        viewModelScope.launch(exceptionHandler) {
            val response = onBoardingRepository.getAppVersion()
            val data = response.data

            if (data == null) {
                markElapsed()
                return@launch
            }

            // Any update type other than NONE is handed to the screen once through Event, and
            // markElapsed is not called on this path.
            if (data.appVersionUpdateType != AppVersionUpdateType.NONE) {
                appVersionSource.value = Event(data)
            } else {
                markElapsed()
            }
        }
    }

    // A failed version check still lets the splash continue after a short delay.
    private inner class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        /**
         * This handler is installed only on the checkAvailableUpdate launch, so exceptions from
         * getAppVersion end here instead of in the default handler.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            scheduleElapsed(1500)
        }
    }
}
