/*
 * Shows a dialog listing the merchants passed in its navigation arguments and returns the one the
 * user taps to the caller as a fragment result. onViewCreated copies the argument array into the
 * view model, builds the adapter, then observes the view model's list and submits each emission to
 * the adapter. A tap on a row pops the dialog off the navigation back stack and publishes the
 * merchant under the request key "merchant_chooser_result_key", stored in the bundle as
 * "merchant_selected_button_clicked". Any listener registered for that key receives it.
 */
package com.lorvedor.credex.android.ui.portfolio.chooseMerchant

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.models.portfolio.Merchant
import com.lorvedor.credex.android.databinding.ChooseMerchantBindingBase
import javax.inject.Inject
import ro.evdavel.base.view.dialog.BaseDialogFragment

class ChooseMerchantDialogFragment : BaseDialogFragment<ChooseMerchantViewModel, ChooseMerchantBindingBase>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory must be injected before viewModel is first read, because the lazy delegate calls
     * it on first access.
     */
    override val viewModel by viewModels<ChooseMerchantViewModel> { viewModelFactory }

    private val args by navArgs<ChooseMerchantDialogFragmentArgs>()

    @LayoutRes
    override val layoutResId: Int = R.layout.fragment_choose_merchant

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.apply {
            setCanceledOnTouchOutside(true)
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        viewModel.setMerchants(args.merchants)
        // setupRecyclerView must run before observeMerchants. The observer calls merchantsAdapter,
        // a lateinit that throws if read before it is assigned. The LiveData already holds a value
        // at this point, so it is delivered once the view lifecycle starts.
        setupRecyclerView()
        observeMerchants()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** SETUP RECYCLER VIEW */

    private lateinit var merchantsAdapter: MerchantsAdapter

    private fun setupRecyclerView() {
        merchantsAdapter = MerchantsAdapter { selectedMerchant ->
            exitDialog(selectedMerchant)
        }

        binding.recyclerView.apply {
            adapter = merchantsAdapter
        }
    }

    /** OBSERVES */

    private fun observeMerchants() = viewModel.merchants.observe(viewLifecycleOwner) { submitMerchants(it) }

    private fun submitMerchants(merchants: List<Merchant>) = merchantsAdapter.submitList(merchants)

    /** NAVIGATION */

    private fun exitDialog(merchant: Merchant) {
        findNavController().popBackStack()
        setFragmentResult(
            "merchant_chooser_result_key",
            bundleOf("merchant_selected_button_clicked" to merchant)
        )
    }
}
