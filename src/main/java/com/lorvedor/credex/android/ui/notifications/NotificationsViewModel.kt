/*
 * Holds the notifications screen's state and runs its server calls. Screen events go out as
 * LiveData, one-shot ones wrapped in Event, and the paged list comes from the repository, cached
 * in viewModelScope. Delete, delete all and mark as read each tell the server first, change the
 * local store only on success, and report through their own request LiveData. Those requests, the
 * paging load state and coroutine failures all merge into generalRequest, which
 * feedbackMessageLiveData turns into an error message.
 */
package com.lorvedor.credex.android.ui.notifications

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.lorvedor.credex.android.common.Event
import com.lorvedor.credex.android.common.GeneralException
import com.lorvedor.credex.android.common.MediatorSingleLiveEvent
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.ServerException
import com.lorvedor.credex.android.common.Status
import com.lorvedor.credex.android.common.mapToSingleLiveEvent
import com.lorvedor.credex.android.common.models.notification.Notification
import com.lorvedor.credex.android.common.repositories.NotificationsRepository
import com.lorvedor.credex.android.common.succeeded
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ro.evdavel.base.error.NetworkException
import ro.evdavel.base.viewmodel.ErrorHandlingViewModel

class NotificationsViewModel(
    app: Application,
    private val notificationsRepository: NotificationsRepository
) : ErrorHandlingViewModel(app) {

    private val mutableProgress = MutableLiveData<Float>()
    val progress: LiveData<Float> = mutableProgress

    private val mutableRefreshing = MutableLiveData<Boolean>()
    val refreshing: LiveData<Boolean> = mutableRefreshing

    private val selectionChangedEvent = MutableLiveData<Event<Unit>>()
    val selectionChanged: LiveData<Event<Unit>> = selectionChangedEvent

    /**
     * Starts false so toggleSelectionMode and observers see a defined value before any click.
     */
    private val mutableSelectionMode = MutableLiveData<Boolean>().apply { value = false }
    val selectionMode: LiveData<Boolean> = mutableSelectionMode

    private val mutableDeleteAllClick = MutableLiveData<Event<Unit>>()
    val deleteAllClick: LiveData<Event<Unit>> = mutableDeleteAllClick

    private val mutableOpenFilter = MutableLiveData<Event<Unit>>()
    val openFilter: LiveData<Event<Unit>> = mutableOpenFilter

    private val mutableScrollToTop = MutableLiveData<Event<Unit>>()
    val scrollToTop: LiveData<Event<Unit>> = mutableScrollToTop

    private val mutableMoreActionsYPosition = MutableLiveData<Float?>()
    val moreActionsYPosition: LiveData<Float?> = mutableMoreActionsYPosition

    private val mutableOptionsVisible = MutableLiveData(false)
    val optionsVisible: LiveData<Boolean> = mutableOptionsVisible

    private val mutableShowEmptyState = MutableLiveData(false)
    val showEmptyState: LiveData<Boolean> = mutableShowEmptyState

    // A change of the selection marks the open notification as read.
    val notificationClickEvent: LiveData<Event<Unit>> = selectionChanged

    private val mutableUpdateEvent = MutableLiveData<Event<Unit>>()
    val updateEvent: LiveData<Event<Unit>> = mutableUpdateEvent

    private val mutableRefreshEvent = MutableLiveData<Event<Unit>>()
    val refreshEvent: LiveData<Event<Unit>> = mutableRefreshEvent

    private val mutableOpenPreferencesEvent = MutableLiveData<Event<Unit>>()
    val openPreferencesEvent: LiveData<Event<Unit>> = mutableOpenPreferencesEvent

    private val mutableDeleteClickEvent = MutableLiveData<Event<Unit>>()
    val deleteClickEvent: LiveData<Event<Unit>> = mutableDeleteClickEvent

    /**
     * Each request kind has its own source so its loading and result states stay separate; all
     * three feed generalRequest.
     */
    private val notificationDeleteRequest = MutableLiveData<Resource<Unit>>()
    private val markAsReadRequest = MutableLiveData<Resource<Unit>>()
    private val deleteAllRequest = MutableLiveData<Resource<Unit>>()
    private val mutableGeneralRequest = MediatorLiveData<Resource<Any>>()
    val generalRequest: LiveData<Resource<Any>> = mutableGeneralRequest



    /**
     * Kotlin runs this block in text order with the property initializers, so the request LiveData
     * above must be declared before it. Each source simply forwards its latest value, so
     * generalRequest shows whichever request changed last.
     */
    init {
        mutableGeneralRequest.addSource(notificationDeleteRequest) { mutableGeneralRequest.value = it }
        mutableGeneralRequest.addSource(deleteAllRequest) { mutableGeneralRequest.value = it }
        mutableGeneralRequest.addSource(markAsReadRequest) { mutableGeneralRequest.value = it }
    }



    /**
     * cachedIn keeps the loaded pages in viewModelScope, so a new collector after a configuration
     * change gets the same data instead of a fresh load.
     */
    val pagingNotifications: Flow<PagingData<Notification>> = notificationsRepository
        .getPushMessages()
        .cachedIn(viewModelScope)



    fun setProgress(progress: Float?) {
        mutableProgress.value = progress
    }

    fun deleteAllNotifications() {
        // viewModelScope runs on the main thread, so LiveData values are set directly; a thrown
        // exception skips the remaining steps and goes to exceptionHandler.
        viewModelScope.launch(exceptionHandler) {
            deleteAllRequest.value = Resource.loading()
            val result = notificationsRepository.deletePushMessages()
            // Local rows are removed only once the server accepted, and the result is posted after
            // that, so an observer seeing success already finds the local delete done.
            if (result.succeeded) {
                notificationsRepository.deleteNotificationsFromDb()
            }
            deleteAllRequest.value = result
        }
    }

    fun deleteNotification(notification: Notification) {
        viewModelScope.launch(exceptionHandler) {
            notificationDeleteRequest.value = Resource.loading()
            // Deletes by id; on failure the local row stays and the error is posted as the result.
            val result = notificationsRepository.deletePushMessage(notification.id)
            if (result.succeeded) {
                notificationsRepository.deleteNotificationFromDb(notification.id)
            }
            notificationDeleteRequest.value = result
        }
    }

    /**
     * The server is told first; the local row is marked only once it accepted, and the open menu
     * is then closed.
     */
    fun markAsRead(notification: Notification) {
        viewModelScope.launch(exceptionHandler) {
            markAsReadRequest.value = Resource.loading()
            val result = notificationsRepository.markPushMessageAsRead(notification.id)
            if (result.succeeded) {
                notificationsRepository.markPushMessageAsReadInDb(notification)
                mutableUpdateEvent.value = Event(Unit)
            }
            // Posted after the local update, so success means the row is already marked.
            markAsReadRequest.value = result
        }
    }

    /**
     * Null hides the more actions menu; a value places it at that y position.
     */
    fun setScrollPosition(position: Float?) {
        mutableMoreActionsYPosition.value = position
    }

    fun setEmptyState(empty: Boolean) {
        mutableShowEmptyState.value = empty
    }

    /**
     * The layer over the screen while a menu is open: a tap on it closes the options and the open
     * notification's menu.
     */
    fun onMoreButtonClick() {
        mutableOptionsVisible.value = false
        mutableUpdateEvent.value = Event(Unit)
    }

    /**
     * The header's options button opens or closes the options (delete all).
     */
    fun onBadgeClick() {
        // A null value counts as false, so the first click shows the options.
        mutableOptionsVisible.value = !(mutableOptionsVisible.value ?: false)
    }

    fun onPreferencesClicked() {
        mutableOpenPreferencesEvent.value = Event(Unit)
    }

    /**
     * Delete in the open notification's menu; the fragment knows which notification that is.
     */
    fun onDeleteClicked() {
        mutableDeleteClickEvent.value = Event(Unit)
    }

    /**
     * Closes the options and the more actions menu before the list is loaded again.
     */
    fun resetFilter() {
        mutableOptionsVisible.value = false
        mutableMoreActionsYPosition.value = null
    }

    fun clearSelection() {
        mutableSelectionMode.value = false
        // Fires even when selection mode was already off, so observers refresh either way.
        selectionChangedEvent.value = Event(Unit)
    }



    /**
     * Needs a view inside the navigation host; findNavController throws if none is found.
     */
    fun navigateUp(view: View) {
        view.findNavController().navigateUp()
    }

    fun openFilter() {
        mutableOpenFilter.value = Event(Unit)
    }

    fun clickDeleteAll() {
        mutableDeleteAllClick.value = Event(Unit)
    }

    fun toggleSelectionMode() {
        // Null counts as false. Example: going from false to true fires selectionChanged, while
        // going from true to false only ends the mode and fires nothing.
        mutableSelectionMode.value = !(mutableSelectionMode.value ?: false)
        if (mutableSelectionMode.value == true)
            selectionChangedEvent.value = Event(Unit)
    }

    fun scrollToTop() {
        mutableScrollToTop.value = Event(Unit)
    }

    fun setRefreshing(refreshing: Boolean) {
        mutableRefreshing.value = refreshing
    }

    fun onLoadStateChanged(loadState: LoadState?) {
        // Each paging load state overwrites generalRequest directly, so it replaces whatever
        // request result was shown, and a null state is ignored. Example: Error becomes an error
        // Resource carrying a GeneralException, whatever the paging cause was.
        when (loadState) {
            is LoadState.Loading -> mutableGeneralRequest.value = Resource.loading()
            is LoadState.NotLoading -> mutableGeneralRequest.value = Resource.success(Unit)
            is LoadState.Error -> mutableGeneralRequest.value = Resource.error(10, GeneralException())
            null -> Unit
        }
    }





    /**
     * Inner so it can write generalRequest; keyed on CoroutineExceptionHandler so launch uses it
     * for uncaught failures.
     */
    private inner class NotificationErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        // Network errors are passed on as they are, anything else becomes a general error
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val error = if (exception is NetworkException) exception else GeneralException()
            mutableGeneralRequest.value = Resource.error(10, error)
        }
    }



    /**
     * Declared after the methods but initialized during construction, before any of them can run.
     */
    private val exceptionHandler = NotificationErrorHandler()



    /**
     * Only errors that are not ServerException get a message from translateError; loading, success
     * and server errors map to an empty string. Built from generalRequest, which must be
     * initialized above it.
     */
    val feedbackMessageLiveData: MediatorSingleLiveEvent<String> = generalRequest.mapToSingleLiveEvent {
        if (it.status == Status.ERROR && it.exception !is ServerException) translateError(it.exception) else ""
    }
}
