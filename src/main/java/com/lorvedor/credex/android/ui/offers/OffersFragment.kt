/*
 * Shows offers in a RecyclerView while keeping a dashboard ViewModel, owned by the grandparent
 * fragment, in step with this fragment's own ViewModel. On view creation it builds the adapter,
 * subscribes observers, then seeds its ViewModel with the dashboard's current offers. Displayed
 * offers feed the adapter, and feedback messages become Snackbars. Finished refreshes and
 * offer-change events copy the offers back to the dashboard. Item taps open details through the
 * dashboard, while favorite toggles go to this fragment's ViewModel.
 */
package com.lorvedor.credex.android.ui.offers

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.common.Status
import com.lorvedor.credex.android.common.models.offer.Offer
import com.lorvedor.credex.android.databinding.OffersBaseBinding
import com.lorvedor.credex.android.ui.dashboard.DashboardViewModel
import com.lorvedor.credex.android.ui.offers.list.OfferListener
import com.lorvedor.credex.android.ui.offers.list.OffersAdapter
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import ro.evdavel.base.view.fragment.BaseFragment

class OffersFragment : BaseFragment<OffersViewModel, OffersBaseBinding>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    override val viewModel: OffersViewModel by viewModels { viewModelFactory }
    /**
     * Scoping to the grandparent lets both fragments share one instance, and requireParentFragment
     * throws if this fragment is not nested two levels deep.
     */
    private val dashboardViewModel: DashboardViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    private val layoutId: Int = R.layout.fragment_offers
    override val layoutResId: Int
        get() = layoutId

    /**
     * It is assigned in setupRecyclerView, which must run before subscribeObservers because the
     * displayedOffers observer calls submitList on it.
     */
    private lateinit var offersAdapter: OffersAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        subscribeObservers()
        // Seeding comes after subscribing so the observers are already attached, and the dashboard
        // value may still be null here.
        viewModel.setOffers(dashboardViewModel.offers.value)
    }

    private fun setupRecyclerView() {
        offersAdapter = OffersAdapter(OfferListener({ dashboardViewModel.showOfferDetails(it) }, { viewModel.toggleFavorite(it) }))
        binding.offersRecycler.adapter = offersAdapter
    }

    private fun subscribeObservers() {
        viewModel.displayedOffers.observe(viewLifecycleOwner) {
            offersAdapter.submitList(it)
        }

        viewModel.feedbackMessageLiveData.observe(viewLifecycleOwner){ message ->
            if (message != "") {
                Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).show()
            }
        }

        viewModel.refreshRequest.observe(viewLifecycleOwner) { request ->
            // wait for the offers refresh to finish
            if (request.status != Status.LOADING) {
                // Once loading ends, a request with null data, whether it succeeded or failed,
                // sets the dashboard list to empty.
                dashboardViewModel.setOffers(request.data ?: emptyList())
            }
        }

        // The event's content is not read, and the current offers value is copied instead, with
        // null becoming an empty list.
        viewModel.offersChangedEvent.observe(viewLifecycleOwner, EventObserver {
            dashboardViewModel.setOffers(viewModel.offers.value ?: emptyList())
        })
    }

    /**
     * Only the base-class teardown runs here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
