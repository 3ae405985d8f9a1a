/*
 * Shows the details of one offer passed in through navigation arguments and turns the view model's
 * one-shot events into UI actions. onViewCreated subscribes every observer before handing the
 * offer to OfferDetailsViewModel, so events that setting the offer may emit reach this screen.
 * Favorite changes are copied into the dashboard's offer list. Merchant links either open directly
 * or go through a merchants dialog, whose chosen merchant comes back as a fragment result.
 * Failures to open links or documents show as snackbars.
 */
package com.lorvedor.credex.android.ui.offers.details

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.common.models.portfolio.Merchant
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.common.openDocument
import com.lorvedor.credex.android.common.openUrl
import com.lorvedor.credex.android.databinding.OfferDetailsBinding
import com.lorvedor.credex.android.ui.dashboard.DashboardViewModel
import com.google.android.material.snackbar.Snackbar
import ro.evdavel.base.view.fragment.BaseFragment

class OfferDetailsFragment : BaseFragment<OfferDetailsViewModel, OfferDetailsBinding>() {
    /**
     * Must be assigned before viewModel is first read, because the lazy delegate reads it then.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val layoutResId = R.layout.fragment_offer_details
    override val viewModel by viewModels<OfferDetailsViewModel> { viewModelFactory }
    private val navArgs: OfferDetailsFragmentArgs by navArgs()

    // Shared with the dashboard, which lies under this screen on the main graph's back stack: its
    // fragment is tagged with its back stack entry's id
    private val dashboardViewModel by viewModels<DashboardViewModel>(
        ownerProducer = { parentFragmentManager.findFragmentByTag(findNavController().getBackStackEntry(R.id.dashboardFragment).id)!! }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subscribeObservers()

        // Comes after subscribeObservers so that observers are in place when the offer is set.
        viewModel.setOffer(navArgs.offer)
    }

    private fun subscribeObservers() {

        viewModel.offerEvent.observe(viewLifecycleOwner, EventObserver {
            // Rebuilds the dashboard list: only the offer whose offerDetails.id matches takes the
            // event's favorite flag, and the others keep their own. A null dashboard list becomes
            // an empty list.
            dashboardViewModel.setOffers(
                dashboardViewModel.offers.value?.map { offer ->
                    offer.copy(favorite = if (offer.offerDetails.id == it.offerDetails.id) {
                        it.favorite
                    } else {
                        offer.favorite
                    })
                }.orEmpty()
            )
        })

        viewModel.merchantUrl.observe(viewLifecycleOwner, EventObserver {
            openLink(it)
        })

        viewModel.redirectLinks.observe(viewLifecycleOwner, EventObserver {
            // Links missing a merchant name or URL are dropped, so the empty-string fallbacks
            // below never apply to the links that remain.
            findNavController().navigateSafe(OfferDetailsFragmentDirections.actionOfferDetailsFragmentToMerchantsDialog(
                it.filter { !it.merchantName.isNullOrEmpty() && !it.merchantUrl.isNullOrEmpty() }.map {
                    Merchant(
                        name = it.merchantName ?: "",
                        url = it.merchantUrl ?: "",
                        null,
                        null,
                        logoUrl = it.iconUrl,
                    )
                }.toTypedArray()
            ))
        })

        viewModel.linkReg.observe(viewLifecycleOwner, EventObserver {
            activity?.let { currentActivity ->
                val error = currentActivity.openDocument(it)
                // openDocument's result code picks the message: 1 gives the general error, 2 gives
                // app-unavailable, and any other code shows nothing.
                when (error) {
                    1 -> R.string.base_error_general_message
                    2 -> R.string.base_error_app_unavailable_title
                    else -> null
                }?.let {
                    Snackbar.make(requireView(), getString(it), Snackbar.LENGTH_SHORT).show()
                }
            }
        })

        // Receives the merchant picked in the merchants dialog and opens its URL. Nothing happens
        // if the bundle holds no merchant.
        setFragmentResultListener("merchant_chooser_result_key") { _, bundle ->
            bundle.getParcelable<Merchant>("merchant_selected_button_clicked")?.also { merchant ->
                openLink(merchant.url)
            }
        }

        viewModel.feedbackMessageLiveData.observe(viewLifecycleOwner) { message ->
            showFeedbackMessage(message = message)
        }
    }

    private fun openLink(url: String) {
        // Does nothing once the fragment is detached from its activity.
        activity?.let { currentActivity ->
            val error = currentActivity.openUrl(url)
            when (error) {
                1 -> R.string.base_error_general_message
                2 -> R.string.base_error_app_unavailable_title
                else -> null
            }?.let {
                Snackbar.make(requireView(), getString(R.string.base_error_browser_unavailable_title), Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    private fun showFeedbackMessage(message: String) {
        // An empty message produces no snackbar.
        if (message != "") {
            Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).show()
        }
    }
}
