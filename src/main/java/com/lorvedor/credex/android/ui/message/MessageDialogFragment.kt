/*
 * Shows a modal message dialog whose texts come from navigation arguments, and reports back to the
 * caller which button was pressed. Arguments are read through navArgs and handed to
 * MessageDialogViewModel in onViewCreated, and the view model turns button clicks into click
 * events. When an event arrives, the dialog navigates up and then posts a fragment result under
 * the result key taken from the arguments, carrying the clicked button's identifier.
 */
package com.lorvedor.credex.android.ui.message

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.databinding.FragmentMessageDialogBinding
import javax.inject.Inject
import ro.evdavel.base.view.dialog.BaseDialogFragment

class MessageDialogFragment :
    BaseDialogFragment<MessageDialogViewModel, FragmentMessageDialogBinding>() {

    override val layoutResId: Int = R.layout.fragment_message_dialog
    val viewCache = mutableMapOf<Int, View?>()
    /**
     * Created lazily on first access, so viewModelFactory must already be injected before anything
     * reads viewModel.
     */
    override val viewModel: MessageDialogViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val navArgs: MessageDialogFragmentArgs by navArgs()

    override fun onStart() {
        super.onStart()
        // Done in onStart, once the dialog's window exists: the dialog spans the full width and
        // its height fits its content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taps outside the dialog do not dismiss it.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // This sets resultKey in the view model before any click event can reach the observer that
        // reads it.
        viewModel.setArgs(navArgs)
        subscribeObservers()
    }

    override fun clearViews() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    private fun subscribeObservers() {
        viewModel.clickEvents.observe(viewLifecycleOwner, EventObserver { clickedButton ->
            findNavController().navigateUp()
            setFragmentResult(
                requestKey = viewModel.resultKey,
                result = bundleOf(
                    MESSAGE_DIALOG_BUTTON_CLICKED_BUNDLE_KEY to clickedButton
                )
            )
        })
    }

    companion object {
        const val MESSAGE_DIALOG_BUTTON_CLICKED_BUNDLE_KEY = "message_dialog_button_clicked"
    }
}
