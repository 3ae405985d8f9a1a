/*
 * Holds the notification preferences state as one boolean LiveData per group, filled by a
 * repository load at construction and changed through per-group update calls. Loads and updates
 * both publish Resource values into the shared generalRequest mediator, and a coroutine exception
 * handler also writes errors into it. feedbackMessageLiveData turns that stream into messages that
 * are non-empty only for errors other than ServerException.
 */
package com.lorvedor.credex.android.ui.notifications.preferences

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import com.lorvedor.credex.android.common.GeneralException
import com.lorvedor.credex.android.common.MediatorSingleLiveEvent
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.ServerException
import com.lorvedor.credex.android.common.Status
import com.lorvedor.credex.android.common.mapToSingleLiveEvent
import com.lorvedor.credex.android.common.models.notification.NotificationPreferences
import com.lorvedor.credex.android.common.repositories.NotificationsRepository
import com.lorvedor.credex.android.common.succeeded
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ro.evdavel.base.error.NetworkException
import ro.evdavel.base.viewmodel.ErrorHandlingViewModel

class NotificationsPreferencesViewModel(app: Application, private val notificationsRepository: NotificationsRepository) :
    ErrorHandlingViewModel(app) {

    /**
     * This is assigned in init after the mediator sources are wired. It emits a translated message
     * for non-server errors and an empty string for everything else, including loading and
     * success.
     */
    val feedbackMessageLiveData: MediatorSingleLiveEvent<String>

    private val operationalMutableLiveData = MutableLiveData<Boolean>()
    val operationalLiveData: LiveData<Boolean> = operationalMutableLiveData

    private val marketingMutableLiveData = MutableLiveData<Boolean>()
    val marketingLiveData: LiveData<Boolean> = marketingMutableLiveData

    private val emailMutableLiveData = MutableLiveData<Boolean>()
    val emailLiveData: LiveData<Boolean> = emailMutableLiveData

    private val contractStateMutableLiveData = MutableLiveData<Boolean>()
    val contractStateLiveData: LiveData<Boolean> = contractStateMutableLiveData

    private val updateLiveData = MutableLiveData<Resource<Unit>>()
    private val preferencesLiveData = MutableLiveData<Resource<NotificationPreferences>>()
    /**
     * Merges load and update resources, so observers see the latest request state whichever
     * operation produced it. The exception handler also writes to it directly.
     */
    private val generalRequestMediator = MediatorLiveData<Resource<Any>>()
    val generalRequest: LiveData<Resource<Any>> = generalRequestMediator

    private val exceptionHandler = CoroutineErrorHandler(this)

    init {
        // Each source forwards its value unchanged, so the mediator holds whichever emitted last.
        // For example, a successful load followed by a failed update leaves an error.
        generalRequestMediator.addSource(preferencesLiveData) { preferences -> generalRequestMediator.value = preferences }
        generalRequestMediator.addSource(updateLiveData) { updateResource -> generalRequestMediator.value = updateResource }

        loadPreferences()

        feedbackMessageLiveData = generalRequest.mapToSingleLiveEvent { resource ->
            if (resource.status == Status.ERROR &&
                resource.exception !is ServerException
            ) {
                // A ServerException falls to the else branch, so it yields an empty message and no
                // snackbar in the fragment.
                translateError(resource.exception)
            } else {
                ""
            }
        }
    }

    /**
     * The push toggle is stored in the operational LiveData. The group string must match a branch
     * in the revert when block of updatePreference.
     */
    fun onPushNotificationChanged(value: Boolean) {
        updatePreference(value, "PUSH_NOTIFICATION")
    }

    fun onMarketingNotificationChanged(value: Boolean) {
        updatePreference(value, "MARKETING_NOTIFICATION")
    }

    fun onContractStateNotificationChanged(value: Boolean) {
        updatePreference(value, "CONTRACT_STATE_NOTIFICATION")
    }

    fun onEmailNotificationChanged(value: Boolean) {
        updatePreference(value, "EMAIL_NOTIFICATION")
    }

    fun navigateUp(view: View) = Navigation.findNavController(view).navigateUp()

    private fun loadPreferences() {
        // This runs with exceptionHandler, so if the repository throws, the assignments below are
        // skipped and the handler publishes an error resource instead.
        viewModelScope.launch(exceptionHandler) {
            preferencesLiveData.value = Resource.loading()

            val response = notificationsRepository.getUserNotificationPreference()
            if (response.succeeded) {
                // Fields are copied only on success. On failure, the toggles keep their previous
                // values, which are unset before the first load.
                operationalMutableLiveData.value = response.data?.operationalNotification
                marketingMutableLiveData.value = response.data?.commercialNotification
                emailMutableLiveData.value = response.data?.emailNotification
                contractStateMutableLiveData.value = response.data?.contractStateNotification
            }

            // The response is published whether or not it succeeded, so an unsuccessful load also
            // reaches the mediator.
            preferencesLiveData.value = response
        }
    }

    private fun updatePreference(isEnabled: Boolean, group: String) {
        viewModelScope.launch(exceptionHandler) {
            updateLiveData.value = Resource.loading()

            // runCatching holds back a thrown exception until the toggle has been reverted.
            // getOrThrow below then rethrows it to exceptionHandler.
            val result = runCatching { notificationsRepository.setUserNotificationPreference(isEnabled, group) }
            val response = result.getOrNull()
            // A null response (the call threw) and an unsuccessful one both count as failure. For
            // example, enabling email and failing sets emailLiveData back to false.
            if (response?.succeeded != true) {
                // Revert the toggle when the server rejected the change or the call threw
                when (group) {
                    "PUSH_NOTIFICATION" -> operationalMutableLiveData.value = !isEnabled
                    "MARKETING_NOTIFICATION" -> marketingMutableLiveData.value = !isEnabled
                    "CONTRACT_STATE_NOTIFICATION" -> contractStateMutableLiveData.value = !isEnabled
                    "EMAIL_NOTIFICATION" -> emailMutableLiveData.value = !isEnabled
                }
            }

            // This publishes the response whether it succeeded or not. A thrown exception is
            // rethrown here and never reaches updateLiveData.
            updateLiveData.value = result.getOrThrow()
        }
    }

    /**
     * Turns an uncaught coroutine exception into an error resource on the shared mediator. A
     * NetworkException is kept as is, and anything else is replaced by GeneralException.
     */
    private class CoroutineErrorHandler(private val viewModel: NotificationsPreferencesViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val error = if (exception is NetworkException) exception else GeneralException()
            // This writes straight to the mediator and bypasses preferencesLiveData and
            // updateLiveData, so after a throw those sources keep their loading value.
            viewModel.generalRequestMediator.value = Resource.error(10, error)
        }
    }
}
