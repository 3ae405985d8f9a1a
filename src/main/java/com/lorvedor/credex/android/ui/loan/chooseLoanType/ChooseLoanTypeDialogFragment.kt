/*
 * A dialog that lets the user pick one of three loan types and returns the pick as a fragment
 * result. The view model raises one event stream per type. Each stream is observed for the
 * lifetime of the view and mapped to its own string. sendResultAndClose then navigates up and
 * posts that string under a fixed request key, where a listener registered with the same key can
 * read it.
 */
package com.lorvedor.credex.android.ui.loan.chooseLoanType

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.databinding.ChooseLoanTypeBinding
import ro.evdavel.base.view.dialog.BaseDialogFragment

/**
 * Any listener for this result must register with exactly this request key. It then reads the
 * chosen type from CHOSEN_CATEGORY_KEY.
 */
private const val TYPE_CATEGORY_RESULT_KEY = "loan_type_chooser_result_key"
private const val CHOSEN_CATEGORY_KEY = "loan_type_selected"

class ChooseLoanTypeDialogFragment :
    BaseDialogFragment<ChooseLoanTypeViewModel, ChooseLoanTypeBinding>() {

    /**
     * The factory must be assigned before viewModel is first read. Otherwise the lazy viewModels
     * delegate throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val layoutResId: Int = R.layout.fragment_choose_loan_type_dialog

    internal val viewCache: MutableMap<Int, View?> = mutableMapOf()

    override val viewModel: ChooseLoanTypeViewModel by viewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)
        // The transparent window background leaves the layout's own background as the visible edge
        // of the dialog.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Observers are attached here, after the view exists, because they are tied to
        // viewLifecycleOwner.
        subscribeObservers()
    }

    private fun subscribeObservers() {
        viewModel.consumerGoodsSelected.observe(viewLifecycleOwner, EventObserver {
            sendResultAndClose("consumer_goods_type_selected")
        })

        viewModel.revolvingSelected.observe(viewLifecycleOwner, EventObserver {
            sendResultAndClose("revolving_type_selected")
        })

        viewModel.personalNeedsSelected.observe(viewLifecycleOwner, EventObserver {
            sendResultAndClose("personal_needs_type_selected")
        })
    }

    private fun sendResultAndClose(bundleType: String) {
        // The dialog is closed before the result is posted. The result carries one of the three
        // type strings above.
        findNavController().navigateUp()

        setFragmentResult(
            TYPE_CATEGORY_RESULT_KEY,
            bundleOf(CHOSEN_CATEGORY_KEY to bundleType)
        )
    }

    override fun clearViews() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views are dropped once the base class has torn down the view.
        clearViews()
    }
}
