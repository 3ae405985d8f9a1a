/*
 * Shows the barcode screen for one loan. The view model is built through an injected factory, and
 * once the view exists, the loan parsed from the navigation arguments is pushed into it.
 */
package com.lorvedor.credex.android.ui.barcode

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.databinding.BarcodeBinding
import ro.evdavel.base.view.fragment.BaseFragment

/**
 * Creates the [BarcodeViewModel] and hands it the loan from the navigation arguments.
 */
class BarcodeFragment : BaseFragment<BarcodeViewModel, BarcodeBinding>() {

    /**
     * Must be assigned before viewModel is first read: the viewModels lambda reads it lazily, and
     * an unset lateinit throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val navArgs by navArgs<BarcodeFragmentArgs>()

    override val layoutResId: Int = R.layout.fragment_barcode

    private val viewModelLazy by viewModels<BarcodeViewModel> {
        viewModelFactory
    }

    override val viewModel get() = viewModelLazy
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading navArgs parses the fragment's arguments through BarcodeFragmentArgs.fromBundle,
        // which throws if the loan is missing or null.
        viewModel.setCurrentLoan(navArgs.loan)
    }
}
