/*
 * Shows the payment screen for the loan passed in the navigation arguments and turns view-model
 * events into navigation and snackbars. A payment-link event opens a web view. That web view
 * reports back under "webview_result" with an order id, which triggers a status fetch. The
 * resulting status event opens a result dialog with success or error text. On the success dialog,
 * the positive button navigates back up. Observers are bound to viewLifecycleOwner, so they stop
 * when the view is destroyed.
 */
package com.lorvedor.credex.android.ui.payment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.common.models.payment.OrderStatus
import com.lorvedor.credex.android.common.models.payment.PaymentStatusResponse
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.databinding.PaymentBinding
import com.google.android.material.snackbar.Snackbar
import ro.evdavel.base.view.fragment.BaseFragment

class PaymentFragment : BaseFragment<PaymentViewModel, PaymentBinding>() {
  /**
   * This must be assigned before viewModel is first read, because the viewModels delegate calls it
   * lazily. Reading viewModel earlier throws UninitializedPropertyAccessException.
   */
  lateinit var viewModelFactory: ViewModelProvider.Factory

  override val layoutResId: Int = R.layout.fragment_payment

  override val viewModel by viewModels<PaymentViewModel> { viewModelFactory }

  private val args: PaymentFragmentArgs by navArgs()

  private fun subscribeObservers() {
    viewModel.paymentLinkEventLiveData.observe(viewLifecycleOwner, EventObserver { url ->
      findNavController().navigateSafe(PaymentFragmentDirections.toWebView(url))
    })
    viewModel.getFeedbackMessageLiveData().observe(viewLifecycleOwner) {
      showFeedbackSnackbar(it)
    }
    viewModel.paymentStatusEventLiveData.observe(viewLifecycleOwner, EventObserver { paymentStatus: PaymentStatusResponse ->
      if (paymentStatus.orderStatus == OrderStatus.SUCCESS) {
        val successTitle = getString(R.string.loan_payment_registered_success_title)
        val successSubtitle = getString(R.string.loan_payment_registered_success_subtitle)
        val positiveButton = getString(R.string.understood)
        // The request key "payment_success_result" passed here is the one the listener below waits
        // on to react to the dialog's button.
        findNavController().navigateSafe(
            PaymentFragmentDirections.toResultDialog(
                successTitle,
                successSubtitle,
                positiveButton,
                null,
                "payment_success_result"
            )
        )
      } else {
        val errorTitle = getString(R.string.loan_payment_registered_error_title)
        // For failures, the subtitle comes from the view model, chosen by the response's action
        // code, rather than from a fixed string.
        val errorDescription = viewModel.getErrorSubtitle(paymentStatus.actionCode)
        val positiveButton = getString(R.string.understood)
        findNavController().navigateSafe(
            PaymentFragmentDirections.toResultDialog(
                errorTitle,
                errorDescription,
                positiveButton,
                null,
                "payment_error_result"
            )
        )
      }
    })

    // A missing or empty order id is ignored, so no status fetch is made.
    setFragmentResultListener("webview_result") { _, bundle ->
      val orderId = bundle.getString("arg_order_id")
      if (!orderId.isNullOrEmpty()) {
        viewModel.fetchPaymentStatus(orderId)
      }
    }

    setFragmentResultListener("payment_success_result") { _, bundle ->
      if (bundle.get("message_dialog_button_clicked") == "positive_button_click") {
        findNavController().navigateUp()
      }
    }
  }

  private fun showFeedbackSnackbar(message: String) {
    // Empty messages are skipped so that a blank snackbar is never shown.
    if (message != "") {
      Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).show()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The loan is handed to the view model before observers are attached, so it is already set
    // when any event or fetch depends on it.
    viewModel.setLoan(args.loan)
    subscribeObservers()
  }
}
