/*
 * Shows a paged list of notifications in a RecyclerView where each row can open a "more" menu, and
 * reacts to one-shot events from NotificationsViewModel. onViewCreated builds the adapter and
 * scroll and load-state listeners before the observers, because notificationsAdapter is lateinit
 * and every observer uses it. onResume then starts collecting the view model's paging flow into
 * the adapter. The adapter remembers which row has its menu open; menu, delete and scroll handlers
 * find that row with findOpenMoreMenu and close it through refreshNotification, which also clears
 * the view model's scroll position.
 */
package com.lorvedor.credex.android.ui.notifications

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.common.decorators.DividerItemDecorator
import com.lorvedor.credex.android.common.models.notification.Notification
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.databinding.NotificationsBinding
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import ro.evdavel.base.view.fragment.BaseFragment

class NotificationsFragment : BaseFragment<NotificationsViewModel, NotificationsBinding>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var notificationsAdapter: NotificationsAdapter

    /**
     * Holds the coroutine that feeds the adapter, so each resume can cancel the previous collector
     * before starting a new one instead of stacking a second collector on the same adapter.
     */
    private var notificationsJob: Job? = null

    override val layoutResId: Int = R.layout.fragment_notifications

    override val viewModel by viewModels<NotificationsViewModel> { viewModelFactory }

    override fun onResume() {
        super.onResume()
        getNotifications()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        subscribeObservers()
    }

    private fun subscribeObservers() {
        viewModel.run {
            // Acts on whichever row has its menu open, not on the event payload; if no menu is
            // open the click does nothing. The menu is closed before the item is marked as read.
            notificationClickEvent.observe(viewLifecycleOwner, EventObserver {
                notificationsAdapter.findOpenMoreMenu()?.let {
                    refreshNotification(it)
                    markAsRead(it)
                }
            })
            updateEvent.observe(viewLifecycleOwner, EventObserver {
                refreshNotification(notificationsAdapter.findOpenMoreMenu())
            })

            // The filter is reset before the adapter refreshes, so the reloaded pages are
            // requested without it.
            refreshEvent.observe(viewLifecycleOwner, EventObserver {
                viewModel.resetFilter()
                notificationsAdapter.refresh()
            })

            openPreferencesEvent.observe(viewLifecycleOwner, EventObserver {
                findNavController().navigateSafe(R.id.action_notificationsFragment_to_notificationsPreferencesFragment)
            })

            deleteClickEvent.observe(viewLifecycleOwner, EventObserver {
                notificationsAdapter.findOpenMoreMenu()?.let {
                    refreshNotification(it)
                    deleteNotification(it)
                }
            })
            deleteAllClick.observe(viewLifecycleOwner, EventObserver {
                resetFilter()
                deleteAllNotifications()
            })
        }

        // An empty message is skipped, so the view model can post "" without showing a blank
        // Snackbar.
        viewModel.feedbackMessageLiveData.observe(viewLifecycleOwner, { message ->
            if (message != "") Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).show()
        })
    }

    private fun getNotifications() {
        notificationsJob?.cancel()
        // Runs in the view's lifecycle scope, so it stops when the view is destroyed.
        // distinctUntilChanged drops a repeated PagingData, and collectLatest abandons a pending
        // submitData when newer data arrives.
        notificationsJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pagingNotifications.distinctUntilChanged().collectLatest { notifications ->
                notificationsAdapter.submitData(notifications)
            }
        }
    }

    private fun onNotificationClicked(notification: Notification) {
        expandNotification(notification)
    }

    private fun refreshNotification(notification: Notification?) {
        viewModel.setScrollPosition(null)
        notificationsAdapter.setMoreVisibleFor(notification, false)
    }

    private fun setupRecyclerView() {
        notificationsAdapter = NotificationsAdapter(
            NotificationClickListeners(
                moreClickListener = { notification ->
                    onNotificationClicked(notification)
                },
                itemClickListener = { notification ->
                    refreshNotification(notification)
                    findNavController().navigateSafe(NotificationsFragmentDirections.toNotificationDetails(notification))
                }
            )
        )
        binding.recyclerView.run {
            adapter = notificationsAdapter
            addItemDecoration(
                DividerItemDecorator(
                    ContextCompat.getDrawable(requireContext(), R.drawable.shape_notification_divider)
                )
            )
            // Any scroll, even by one pixel, closes the open menu, because the row centre stored
            // by expandNotification no longer matches the row's position on screen.
            addOnScrollListener(object : RecyclerView.OnScrollListener(){
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    refreshNotification(notificationsAdapter.findOpenMoreMenu())
                }
            })
        }
        // The mediator's refresh state is nullable and is passed on as null when the load state
        // has no mediator part.
        notificationsAdapter.addLoadStateListener { loadState ->
            viewModel.onLoadStateChanged(loadState.mediator?.refresh)
            // Empty state only once loading finished, paging reached its end and no item was loaded
            val noData = loadState.source.refresh is LoadState.NotLoading &&
                loadState.append.endOfPaginationReached &&
                notificationsAdapter.itemCount < 1
            viewModel.setEmptyState(noData)
        }
    }

    private fun expandNotification(notification: Notification) {
        // findViewByPosition returns null for a row that is not laid out or when there is no
        // layout manager; the scroll position is then left unchanged, but the menu still toggles.
        val listItemView = binding.recyclerView.layoutManager?.findViewByPosition(notificationsAdapter.positionOf(notification))
        if (listItemView != null) {
            // Vertical centre of the row inside the list. For example, y = 300f and height = 121
            // give 300 + 60 = 360f, because height / 2 is integer division.
            val top = listItemView.y + listItemView.height / 2
            viewModel.setScrollPosition(top)
        }
        // Flips the row's menu, opening a closed menu and closing an open one.
        notificationsAdapter.setMoreVisibleFor(notification, !notification.moreVisible)
    }
}
