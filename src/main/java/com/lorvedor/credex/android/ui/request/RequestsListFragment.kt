/*
 * Lists the requests of one loan. The screen hands its navigation arguments to
 * RequestsListViewModel, asks it to load tickets and renders what comes back. Ticket lists go to
 * RequestsAdapter, error messages appear as a Snackbar, and an event from the view model opens the
 * request screen for the same loan. Observers are tied to the view lifecycle, so they stop when
 * the view is destroyed.
 */
package com.lorvedor.credex.android.ui.request

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.common.decorators.DividerItemDecorator
import com.lorvedor.credex.android.common.models.request.Ticket
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.databinding.RequestsListBinding
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import ro.evdavel.base.view.fragment.BaseFragment

class RequestsListFragment : BaseFragment<RequestsListViewModel, RequestsListBinding>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val layoutResId = R.layout.fragment_requests_list

    private val navArgs by navArgs<RequestsListFragmentArgs>()
    /**
     * The factory is read only when viewModel is first accessed, so viewModelFactory must be
     * injected before that happens.
     */
    override val viewModel by viewModels<RequestsListViewModel> { viewModelFactory }

    private lateinit var requestsAdapter: RequestsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments go in before loadTickets, which reads the loan and does nothing while it is
        // unset. The adapter is created before the observers because submitTickets uses the
        // lateinit adapter.
        viewModel.setArgs(navArgs)
        setupRecyclerView()
        setupObservers()
        viewModel.loadTickets()
    }

    private fun setupObservers() {
        viewModel.event.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigateSafe(RequestListFragmentDirections.actionRequestListFragmentToRequestFragment(
                navArgs.loan
            ))
        })

        viewModel.getFeedbackMessageLiveData().observe(viewLifecycleOwner) {
            showFeedbackMessage(it)
        }

        viewModel.ticketsList.observe(viewLifecycleOwner) {
            submitTickets(it)
        }
    }

    private fun showFeedbackMessage(feedbackMessage: String) {
        // The view model emits an empty message for non-error states, so it is skipped here.
        if (feedbackMessage != "") Snackbar.make(requireView(), feedbackMessage, Snackbar.LENGTH_SHORT).show()
    }

    private fun submitTickets(tickets: List<Ticket>?) {
        requestsAdapter.submitList(tickets)
    }

    private fun setupRecyclerView() {
        requestsAdapter = RequestsAdapter()
        with(binding.recyclerViewRequests) {
            adapter = requestsAdapter
            addItemDecoration(DividerItemDecorator(ContextCompat.getDrawable(requireContext(),
                R.drawable.shape_notification_divider)))
        }
    }
}
