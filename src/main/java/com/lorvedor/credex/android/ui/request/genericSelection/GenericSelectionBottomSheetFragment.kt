/*
 * Presents a bottom sheet listing the items passed in its navigation arguments and returns the one
 * the user taps. The argument array is copied into a list for the adapter. A tap closes the sheet
 * and publishes the item as a fragment result under the caller's key, inside a bundle keyed
 * "generic_selection_button_clicked".
 */
package com.lorvedor.credex.android.ui.request.genericSelection

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.databinding.RecyclerViewBaseBinding
import ro.evdavel.base.view.fragment.BaseBottomSheetDialogFragment
import javax.inject.Inject

class GenericSelectionBottomSheetFragment : BaseBottomSheetDialogFragment<GenericSelectionViewModel, RecyclerViewBaseBinding>() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val layoutId: Int = R.layout.fragment_generic_selection
    /**
     * The view model is created lazily through the injected factory, so viewModelFactory must be
     * injected before this property is first read.
     */
    private val selectionViewModel: GenericSelectionViewModel by viewModels { viewModelFactory }

    private val navArgs: GenericSelectionBottomSheetFragmentArgs by navArgs()

    private lateinit var genericSelectionAdapter: GenericSelectionAdapter

    override val layoutResId: Int get() = layoutId

    override val viewModel: GenericSelectionViewModel get() = selectionViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // navigateUp runs first, but the result still arrives, because the fragment manager keeps
        // it under the key until a listener registered for that key receives it.
        genericSelectionAdapter = GenericSelectionAdapter {
            findNavController().navigateUp()
            // Hands the picked item back to the caller under the requested key
            setFragmentResult(navArgs.key,
                bundleOf("generic_selection_button_clicked" to it)
            )
        }
        binding.recyclerView.adapter = genericSelectionAdapter

        genericSelectionAdapter.submitList(navArgs.list.toList())
    }
}
