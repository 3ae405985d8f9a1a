/*
 * Lets the user get a document as a saved file or by email, based on navigation arguments loaded
 * into the view model. The fragment reacts to view-model events: a sent email opens the
 * check-email screen with instructions chosen by argument type, and a saved file opens the PDF
 * screen with the file's URI string. Feedback text and a denied permission are both shown as
 * snackbars.
 */
package com.lorvedor.credex.android.ui.pdfOrEmail

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.databinding.PdfOrEmailBindingBase
import com.google.android.material.snackbar.Snackbar
import ro.evdavel.base.view.fragment.BaseFragment
import javax.inject.Inject

class PdfOrEmailFragment : BaseFragment<PdfOrEmailViewModel, PdfOrEmailBindingBase>() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val viewModel: PdfOrEmailViewModel by viewModels { viewModelFactory }

    private val layoutId = R.layout.fragment_pdf_or_email

    override val layoutResId = layoutId

    private val navArgs: PdfOrEmailFragmentArgs by navArgs()

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created; the callback receives whether the permission was granted.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { onPermissionResult(it) }

    companion object {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadArgs(navArgs)
        subscribeObservers()
    }

    private fun onPermissionResult(granted: Boolean) {
        if (granted)
            viewModel.download(sendEmail = false)
        else
            Snackbar.make(requireView(), getString(R.string.error_permission_denied), Snackbar.LENGTH_SHORT).show()
    }

    private fun subscribeObservers() {
        viewModel.feedbackMessageLiveData.observe(viewLifecycleOwner) {
            showFeedbackMessage(it)
        }

        viewModel.emailSentEventLive.observe(viewLifecycleOwner, EventObserver() {
            // ScheduleRepayments gets the repayment-schedule instructions, and every other type
            // gets the zero-balance ones.
            val instructions = if (navArgs.type == ScheduleRepayments) {
                getString(R.string.repayment_schedule_check_email_instructions)
            } else {
                getString(R.string.zero_balance_check_email_instructions)
            }
            findNavController().navigateSafe(PdfOrEmailFragmentDirections.actionPdfOrEmailFragmentToCheckEmailFragment(
                instructions))
        })

        // A dismiss event starts a download without email, which is the same call made once
        // permission is granted.
        viewModel.dismissEventLive.observe(viewLifecycleOwner, EventObserver {
            viewModel.download(false)
        })

        // The saved file's URI string becomes the PDF screen's documentData argument.
        viewModel.fileSavedEventLive.observe(viewLifecycleOwner, EventObserver { uriString ->
            findNavController().navigateSafe(PdfOrEmailFragmentDirections.actionPdfOrEmailFragmentToPdfFragment(uriString))
        })
    }

    private fun showFeedbackMessage(msg: String) {
        if (msg != "") Snackbar.make(requireView(), msg, Snackbar.LENGTH_SHORT).show()
    }
}
