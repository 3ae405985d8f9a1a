/*
 * Shows the items from the navigation arguments in a bottom sheet list. Tapping a row closes the
 * sheet and returns a fragment result under the caller's key. The result holds the tapped item's
 * id and the obj argument returned unchanged, so the caller can tell which object the choice was
 * for.
 */
package com.lorvedor.credex.android.ui.generic

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.databinding.ListBaseBinding
import javax.inject.Inject
import ro.evdavel.base.view.fragment.BaseBottomSheetDialogFragment

class GenericBottomSheetDialogFragment :
    BaseBottomSheetDialogFragment<GenericBottomSheetViewModel, ListBaseBinding>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var genericAdapter: GenericAdapter

    override val layoutResId: Int = R.layout.fragment_generic_bottom_sheet

    /**
     * viewModelFactory must be injected before viewModel is first read, or the lateinit access
     * throws.
     */
    override val viewModel: GenericBottomSheetViewModel by viewModels { viewModelFactory }

    private val navArgs: GenericBottomSheetDialogFragmentArgs by navArgs()

    private fun setupRecyclerView() {
        genericAdapter = GenericAdapter { item ->
            findNavController().navigateUp()
            // Listeners must watch the key passed in the arguments; the bundle holds the id under
            // "generic_button_clicked" and the object under "generic_object".
            setFragmentResult(navArgs.key, bundleOf("generic_button_clicked" to item.id, "generic_object" to navArgs.obj))
        }
        binding.recyclerView.adapter = genericAdapter
        // submitList takes a List, so the argument array is turned into one; an empty array gives
        // an empty sheet.
        genericAdapter.submitList(navArgs.list.toList())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }
}
