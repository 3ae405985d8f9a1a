/*
 * Holds the notification on display and the state of marking it read on the server.
 * showNotification publishes the notification and, for unread ones, launches a coroutine that
 * calls the repository, updates the local database on success and then publishes the result to
 * resource. Exceptions thrown in that coroutine go to ErrorHandler, which writes an error resource
 * instead. feedbackMessageLiveData derives a message from each resource update.
 */
package com.lorvedor.credex.android.ui.notifications.details

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorvedor.credex.android.common.GeneralException
import com.lorvedor.credex.android.common.MediatorSingleLiveEvent
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.ServerException
import com.lorvedor.credex.android.common.Status
import com.lorvedor.credex.android.common.succeeded
import com.lorvedor.credex.android.common.mapToSingleLiveEvent
import com.lorvedor.credex.android.common.models.notification.Notification
import com.lorvedor.credex.android.common.repositories.NotificationsRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import ro.evdavel.base.error.NetworkException
import ro.evdavel.base.viewmodel.ErrorHandlingViewModel

class NotificationBottomSheetViewModel(
    app: Application,
    private val notificationsRepository: NotificationsRepository,
) : ErrorHandlingViewModel(app) {

    private val _notification = MutableLiveData<Notification>()
    val notification: LiveData<Notification> = _notification
    private val _resource = MutableLiveData<Resource<Unit>>()
    val resource: LiveData<Resource<Unit>> = _resource
    private val exceptionHandler = ErrorHandler(this)
    /**
     * Only error resources whose exception is not a ServerException produce translated text; for
     * example, a NetworkException error becomes translateError's message.
     */
    val feedbackMessageLiveData: MediatorSingleLiveEvent<String> = resource.mapToSingleLiveEvent { resource ->
        if (resource.status == Status.ERROR && resource.exception !is ServerException) {
            translateError(resource.exception)
        } else ""
    }

    fun showNotification(notification: Notification) {
        _notification.value = notification
        // A notification whose dateRead is already set triggers no repository calls.
        if (notification.dateRead == null) {
            markNotificationAsRead(notification)
        }
    }

    private fun markNotificationAsRead(notification: Notification) {
        viewModelScope.launch(exceptionHandler) {
            // Loading is published before the suspending server call, and the final result later
            // replaces it.
            _resource.value = Resource.loading()
            val markAsReadResource = notificationsRepository.markPushMessageAsRead(notification.id)
            // The database is updated only after the server reports success. A failed result skips
            // this step but is still published.
            if (markAsReadResource.succeeded) {
                notificationsRepository.markPushMessageAsReadInDb(notification)
            }
            _resource.value = markAsReadResource
        }
    }

    /**
     * Serves as the CoroutineExceptionHandler for markNotificationAsRead's launch. It keeps the
     * view model so that it can write the private _resource.
     */
    private class ErrorHandler(private val model: NotificationBottomSheetViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // A NetworkException is kept as it is. Any other throwable is replaced by a new
            // GeneralException, so its details do not reach the resource.
            val e = if (exception is NetworkException) exception else GeneralException()
            with(model) {
                _resource.value = Resource.error(10, e)
            }
        }
    }
}
