/*
 * Runs the dashboard screen, which holds a nested bottom-navigation host and turns one-shot
 * view-model events and fragment results into navigation on the outer graph. onViewCreated sets up
 * the bottom bar, then subscribes the observers, then reopens the personal-loan flow if the view
 * model still holds a flag from an earlier visit to the web view. Dialogs are opened with a
 * request key and answer through fragment result listeners on the same key, such as
 * "loan_actions", "merchant_chooser_result_key", "ekyc_update_result" and
 * "loan_type_chooser_result_key". The loan-type answer goes back into the view model, and its
 * events then decide the next screen. onResume clears the view model's lists each time the screen
 * resumes.
 */
package com.lorvedor.credex.android.ui.dashboard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.common.LandingPage
import com.lorvedor.credex.android.common.models.portfolio.LoanType
import com.lorvedor.credex.android.common.models.portfolio.Merchant
import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.databinding.FragmentDashboardBinding
import com.lorvedor.credex.android.ui.generic.GenericItem
import com.lorvedor.credex.android.ui.pdfOrEmail.ScheduleRepayments
import com.lorvedor.credex.android.ui.pdfOrEmail.ZeroBalance
import com.lorvedor.credex.android.ui.webview.WebViewType
import com.google.android.material.snackbar.Snackbar
import ro.evdavel.base.view.fragment.BaseFragment
import com.lorvedor.credex.android.common.models.login.EkycUpdateReason
import javax.inject.Inject

class DashboardFragment : BaseFragment<DashboardViewModel, FragmentDashboardBinding>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The lambda runs only when the view model is first read, so the injected factory must be set
     * before viewModel is used.
     */
    private val viewModelDelegate by viewModels<DashboardViewModel> { viewModelFactory }
    override val viewModel: DashboardViewModel
        get() = viewModelDelegate

    override val layoutResId: Int
        get() = R.layout.fragment_dashboard

    private fun openLoanTypeDialog() {
        findNavController().navigateSafe(R.id.action_dashboardFragment_to_loanTypeDialog)
    }

    private fun openMerchantChooser() {
        // The user manager's merchant list is turned into an array for the directions argument,
        // and the chosen merchant comes back through the "merchant_chooser_result_key" listener.
        findNavController()
            .navigateSafe(
                DashboardFragmentDirections.toMerchantsDialog(viewModel.userManager.merchants.toTypedArray())
            )
    }

    private fun showEkycUpdateDialog(reason: EkycUpdateReason) {
        val title = getString(R.string.dashboard_update_ekyc_title)
        // The when is an expression, so it must cover every reason; CI_EXPIRED and
        // CI_AND_EKYC_EXPIRED share the ID-card subtitle, and a new enum constant will not compile
        // until it is handled here.
        val subtitle = when (reason) {
            EkycUpdateReason.CI_EXPIRED, EkycUpdateReason.CI_AND_EKYC_EXPIRED -> getString(R.string.dashboard_update_ekyc_ci_expired_subtitle)
            EkycUpdateReason.EKYC_EXPIRED -> getString(R.string.dashboard_update_ekyc_expired_subtitle)
        }
        val positiveButtonText = getString(R.string.profile_update)
        val negativeButtonText = getString(R.string.understood)

        // The last argument is the request key, and the "ekyc_update_result" listener in
        // subscribeObservers reads the pressed button under it.
        findNavController().navigateSafe(
            DashboardFragmentDirections.toResultDialog(
                title,
                subtitle,
                positiveButtonText,
                negativeButtonText,
                "ekyc_update_result"
            )
        )
    }

    /**
     * This lives on the fragment instance, not the view, so when the view is rebuilt after coming
     * back from another screen the user's current tab is not reset.
     */
    private var landingPageApplied = false
    private fun setupBottomNavigation() {
        val hostFragment =
            childFragmentManager.findFragmentById(R.id.navHostBottomNav) as NavHostFragment
        val navController = hostFragment.navController
        // setupWithNavController installs its own item listener, and the call below replaces it,
        // so the custom listener has to be set afterwards.
        NavigationUI.setupWithNavController(binding.bottomNavigation, navController)
        // The profile tab opens a screen of the outer graph instead of a bottom destination
        binding.bottomNavigation.setOnNavigationItemSelectedListener { item ->
            if (item.itemId == R.id.profileFragment) {
                findNavController().navigateSafe(R.id.action_dashboardFragment_to_profileFragment)
                // Returning false leaves the previous tab highlighted, because the profile screen
                // lives outside the bottom graph.
                false
            } else NavigationUI.onNavDestinationSelected(item, navController)
        }

        // The landing tab is selected only once per fragment instance
        if (!landingPageApplied) {
            // For example, LOANS selects loansFragment, and a null landing page falls back to
            // portfolioFragment, the same as PORTFOLIO.
            val target = when (viewModel.userManager.landingPage) {
                LandingPage.OFFERS -> {
                    // This checks the outer controller: if its current entry is already
                    // offersFragment, target is null and the tab is left unchanged.
                    val currentDestination = findNavController().currentBackStackEntry?.destination
                    if (currentDestination?.id == R.id.offersFragment) null else R.id.offersFragment
                }
                LandingPage.LOANS -> R.id.loansFragment
                LandingPage.PORTFOLIO -> R.id.portfolioFragment
                null -> R.id.portfolioFragment
            }
            // Setting selectedItemId goes through the listener above, so it navigates the nested
            // graph just as a tap would.
            target?.let { binding.bottomNavigation.selectedItemId = it }
            landingPageApplied = true
        }
    }

    /**
     * A goods loan carries the merchant's URL and name, while openPersonalLoan passes nulls with
     * the PERSONAL type.
     */
    private fun openMerchantLoan(merchant: Merchant) {
        findNavController()
            .navigateSafe(
                DashboardFragmentDirections.toApplyForLoanDialog(
                    merchant.url,
                    merchant.name,
                    LoanType.GOODS
                )
            )
    }

    private fun openPersonalLoan() {
        findNavController()
            .navigateSafe(DashboardFragmentDirections.toApplyForLoanDialog(null, null, LoanType.PERSONAL))
    }

    private fun subscribeObservers() {
        // The action list is rebuilt for each event: a REVOLVING contract gets three items with no
        // schedule-repayments entry, and other contracts get four. The item keys must match the
        // cases in the "loan_actions" listener.
        viewModel.loanEvents.observe(viewLifecycleOwner, EventObserver { loan ->
            val actions = arrayOf(
                GenericItem(
                    "loan_action_request_repayments",
                    getString(R.string.loan_loan_actions)
                ),
                GenericItem(
                    "loan_action_details",
                    getString(R.string.loan_details)
                ),
                if (loan.credexContractType != LoanType.REVOLVING) {
                    GenericItem(
                        "loan_action_schedule_repayments",
                        getString(R.string.loan_schedule_repayments)
                    )
                } else null,
                GenericItem(
                    "loan_action_bar_code",
                    getString(R.string.loan_bar_code)
                )
            ).filterNotNull().toTypedArray()

            // The loan goes out with the dialog and comes back in the result bundle, so this
            // fragment does not have to keep the selected loan itself.
            findNavController().navigateSafe(
                DashboardFragmentDirections.toGenericDialog(
                    "loan_actions",
                    loan,
                    actions
                )
            )
        })

        viewModel.selectedLoan.observe(viewLifecycleOwner, EventObserver { loan ->
            findNavController().navigateSafe(DashboardFragmentDirections.toPayment(loan))
        })
        viewModel.refreshEvents.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigateSafe(R.id.action_dashboardFragment_to_notificationsFragment)
        })
        viewModel.loansNavigation.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigateSafe(DashboardFragmentDirections.toOtpOfflineEkyc(true))
        })
        // No offline PIN check is needed, so the loans tab is opened directly.
        viewModel.noLoansEvents.observe(viewLifecycleOwner, EventObserver {
            binding.bottomNavigation.selectedItemId = R.id.loansFragment
        })
        viewModel.urlEvents.observe(viewLifecycleOwner, EventObserver { toUrl ->
            findNavController().navigateSafe(
                DashboardFragmentDirections.toWebView(
                    toUrl,
                    WebViewType.OTHER
                )
            )
        })

        // Nothing happens if the returned object is not a PortfolioLoan or the button key matches
        // none of the four actions.
        setFragmentResultListener("loan_actions") { _, result ->
            (result.get("generic_object") as? PortfolioLoan)?.let { loan ->
                when (result.get("generic_button_clicked")) {
                    "loan_action_details" -> findNavController().navigateSafe(DashboardFragmentDirections.toLoanDetails(loan))
                    "loan_action_bar_code" -> findNavController().navigateSafe(DashboardFragmentDirections.toBarcode(loan))
                    "loan_action_schedule_repayments" -> findNavController().navigateSafe(DashboardFragmentDirections.toPdfOrEmail(loan, ScheduleRepayments))
                    "loan_action_request_repayments" -> findNavController().navigateSafe(DashboardFragmentDirections.toRepaymentList(loan))
                }
            }
        }

        viewModel.toggleEvents.observe(viewLifecycleOwner, EventObserver {
            openLoanTypeDialog()
        })

        viewModel.retryEvents.observe(viewLifecycleOwner, EventObserver {
            viewModel.loadMerchants()
        })

        viewModel.dismissEvents.observe(viewLifecycleOwner, EventObserver {
            openPersonalLoan()
        })

        viewModel.loanDetailsEvents.observe(viewLifecycleOwner, EventObserver { loanId ->
            findNavController().navigateSafe(DashboardFragmentDirections.toLoanDetails(loanId))
        })

        viewModel.offerEvents.observe(viewLifecycleOwner, EventObserver { offer ->
            findNavController().navigateSafe(DashboardFragmentDirections.toOfferDetails(offer))
        })

        viewModel.loanPaymentEvents.observe(viewLifecycleOwner, EventObserver { loan ->
            findNavController().navigateSafe(DashboardFragmentDirections.toPdfOrEmail(loan, ZeroBalance))
        })
        viewModel.merchantEvents.observe(viewLifecycleOwner, EventObserver {
            openMerchantChooser()
        })

        // A missing merchant ends here with no navigation.
        setFragmentResultListener("merchant_chooser_result_key") { _, result ->
            val merchant: Merchant? = result.getParcelable("merchant_selected_button_clicked")
            merchant?.let(::openMerchantLoan)
        }

        // Only the positive button leads on to eKYC verification; any other button just closes the
        // dialog.
        setFragmentResultListener("ekyc_update_result") { _, result ->
            when (result.get("message_dialog_button_clicked")) {
                "positive_button_click" -> {
                    findNavController().navigateSafe(DashboardFragmentDirections.toEkycVerification(true))
                }
            }
        }

        // Only the personal-needs value calls requestDismiss; any other value, including a missing
        // one, calls requestRetry.
        setFragmentResultListener("loan_type_chooser_result_key") { _, result ->
            when (result.get("loan_type_selected")) {
                "personal_needs_type_selected" -> viewModel.requestDismiss()
                else -> viewModel.requestRetry()
            }
        }

        // The flag is stored in the view model, so it survives this view being destroyed while the
        // web view is shown. When the view is created again on return, onViewCreated reads the
        // flag and reopens the personal-loan dialog.
        setFragmentResultListener("personal_loan_restore_key") { _, _ ->
            viewModel.isFlagged = true
            findNavController().navigateSafe(
                DashboardFragmentDirections.toWebView(
                    "https://lender.example/simulator-de-rate/",
                    WebViewType.OTHER
                )
            )
        }

        viewModel.feedbackMessageLiveData.observe(viewLifecycleOwner) { message: String ->
            if (message != "") {
                val snackBar = Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT)
                snackBar.show()
            }
        }
        viewModel.ekycEvents.observe(viewLifecycleOwner, EventObserver { showEkycUpdateDialog(it) })
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from any screen opened from here.
        viewModel.clearLists()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bottom bar and its listener are set up before the observers, because noLoansEvents
        // switches tabs through selectedItemId.
        setupBottomNavigation()
        subscribeObservers()

        if (viewModel.isFlagged) {
            // The flag is cleared before the dialog opens, so a later rebuild of the view does not
            // open the dialog again.
            viewModel.isFlagged = false
            openPersonalLoan()
        }
    }
}
