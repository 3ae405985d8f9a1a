/*
 * Shows the apply-for-loan screen as a bottom sheet. When the dialog opens, the sheet is resized
 * to 95% of the display height and fully expanded. Once the view exists, the navigation arguments
 * go to the view model first, and then the observers are attached. From then on, each one-shot
 * event from the view model becomes an action here: a URL is opened, the sheet is popped off the
 * back stack, a result is posted, a browser intent is started or a snackbar is shown.
 */
package com.lorvedor.credex.android.ui.applyForLoan

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.common.openUrl
import com.lorvedor.credex.android.databinding.ApplyForLoanBaseBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import ro.evdavel.base.view.fragment.BaseBottomSheetDialogFragment
import timber.log.Timber

class ApplyForLoanFragment :
    BaseBottomSheetDialogFragment<ApplyForLoanViewModel, ApplyForLoanBaseBinding>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The delegate is lazy, so viewModelFactory must be injected before viewModel is first read.
     */
    private val viewModelDelegate by viewModels<ApplyForLoanViewModel> { viewModelFactory }
    private val layoutId: Int = R.layout.fragment_apply_for_loan
    private val navArgs by navArgs<ApplyForLoanFragmentArgs>()

    companion object {

        private fun expandBottomSheet(
            fragment: ApplyForLoanFragment,
            di: DialogInterface
        ) {
            // The cast holds because onCreateDialog always returns a BottomSheetDialog.
            val dialog = di as BottomSheetDialog
            val bottomSheet: View? =
                dialog.findViewById(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                fragment.expandSheetHeight(bottomSheet)
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.setState(3)
                // With collapsing skipped, dragging the expanded sheet down hides it instead of
                // leaving it at a partial height.
                behavior.setSkipCollapsed(true)
            }
        }

        private fun showFeedbackMessage(fragment: ApplyForLoanFragment, message: String) {
            // The view model maps every non-error resource to "", so an empty string means there
            // is nothing to report.
            if (message != "") {
                Snackbar.make(fragment.requireView(), message, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    override val layoutResId: Int get() = layoutId

    override val viewModel: ApplyForLoanViewModel get() = viewModelDelegate

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener {
            expandBottomSheet(this, it)
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so the LiveData sources are reset from the same arguments
        // each time, before any observer attaches.
        viewModel.setArgs(navArgs)
        subscribeObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Makes the sheet take 95% of the screen height
    private fun expandSheetHeight(bottomSheet: View) {
        val params = bottomSheet.layoutParams

        // System metrics give the whole display, not the window. For example, a height of 2000 px
        // gives a sheet of 1900 px.
        val displayMetrics = Resources.getSystem().displayMetrics

        params.height= (displayMetrics.heightPixels*0.95).toInt()
        bottomSheet.layoutParams = params
    }

    private fun subscribeObservers() {
        viewModel.getUrlEvent().observe(
            viewLifecycleOwner,
            EventObserver { url ->
                val ctx = activity ?: return@EventObserver
                // Only the results 1 and 2 lead to a snackbar. Any other result shows nothing.
                val messageResId = when (ctx.openUrl(url)) {
                    1 -> R.string.base_error_general_message
                    2 -> R.string.base_error_app_unavailable_title
                    else -> null
                }
                messageResId?.let {
                    // The snackbar is anchored to the dialog window's decor view, so it appears
                    // over the sheet and not behind it.
                    dialog?.window?.decorView?.let { view ->
                        Snackbar.make(
                            view, getString(R.string.base_error_browser_unavailable_title),
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        )
        viewModel.getContinueEvent().observe(viewLifecycleOwner, EventObserver {
            findNavController().popBackStack()
        })
        viewModel.getBackEvent().observe(viewLifecycleOwner, EventObserver {
            findNavController().popBackStack()
            // Posts an empty bundle under "personal_loan_restore_key" after popping, so a listener
            // registered on that key can react.
            setFragmentResult("personal_loan_restore_key", bundleOf())
        })
        viewModel.getOpenBrowserEvent().observe(viewLifecycleOwner, EventObserver { uri ->
            try {
                // If no app handles ACTION_VIEW for the URI, the thrown exception is only logged.
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (exception: Exception) {
                Timber.e(exception)
            }
        })
        viewModel.getFeedbackMessageLiveData().observe(
            viewLifecycleOwner,
            { showFeedbackMessage(this, it) })
    }


}
