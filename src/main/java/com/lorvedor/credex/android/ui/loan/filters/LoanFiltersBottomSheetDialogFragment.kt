/*
 * Shows a bottom sheet of loan-type filters. On view creation it passes the available and selected
 * loan types from its navigation arguments to the view model. It then forwards each click event
 * name from the view model to the parent as a fragment result under the
 * "loan_filters_bottom_sheet" key.
 */
package com.lorvedor.credex.android.ui.loan.filters

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.databinding.LoanFiltersBinding
import ro.evdavel.base.view.fragment.BaseBottomSheetDialogFragment

class LoanFiltersBottomSheetDialogFragment : BaseBottomSheetDialogFragment<LoanFiltersViewModel, LoanFiltersBinding>() {

    override val layoutResId: Int = R.layout.fragment_loan_filters
    override val viewModel: LoanFiltersViewModel by viewModels { viewModelFactory }
    /**
     * Must be assigned before viewModel is first read, because the viewModels delegate uses this
     * factory only on that first access.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val navArgs: LoanFiltersBottomSheetDialogFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setFilters(navArgs.availableFilters, navArgs.selectedFilters)
        subscribeObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun subscribeObservers() {
        viewModel.clickEventsLive.observe(
            viewLifecycleOwner,
            EventObserver {
                // The value stored under "loan_filters_button_clicked" is the event name, for
                // example "goods_loans_click" after onGoodsLoansClick.
                setFragmentResult(
                    requestKey = "loan_filters_bottom_sheet",
                    result = bundleOf("loan_filters_button_clicked" to it)
                )
            }
        )
    }
}
