/*
 * Logs in as a customer with loans and checks the dashboard: the portfolio's loan cards with their
 * Pay and More actions, the landing tab taken from the customer's settings, the expired
 * identity-check prompt, and the see-your-loans link. Two navigation hosts are involved: the
 * activity's navController for whole-screen destinations, and tabs for the bottom bar's host
 * nested inside the dashboard. The API rule is started before each login, because login reads its
 * seeded state.
 */
package com.lorvedor.credex.android

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan
import com.lorvedor.credex.android.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The dashboard shell, its portfolio tab and the loan-actions sheet: from the start, as the seed
 * customer with loans (+40722000004).
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DashboardTest {
    @get:Rule
    val api = LenderApi()

    /**
     * The portfolio tab's list of loan cards, one item per active contract.
     */
    private val MainActivity.loanCards: RecyclerView get() = findViewById(R.id.rvLoanList)

    /** The tabs' navigation (the dashboard's nested host). */
    private val MainActivity.tabs: NavController
        get() = (supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()
            .childFragmentManager.findFragmentById(R.id.navHostBottomNav) as NavHostFragment).navController

    /**
     * Waits for both the adapter's items and at least one laid-out child. The adapter can hold
     * data before layout, and text lookups only see bound child views.
     */
    private fun MainActivity.portfolioWithCards(): MainActivity = apply {
        waitUntil { (loanCards.adapter?.itemCount ?: 0) > 0 && loanCards.childCount > 0 }
    }

    /**
     * The loan handed to the current destination under the "loan" key. Each !! fails the test when
     * there is no back-stack entry, no arguments or no parcel.
     */
    private fun MainActivity.argLoan(): PortfolioLoan =
        navController.currentBackStackEntry!!.arguments!!.getParcelable("loan")!!

    @Test
    fun portfolioShowsTheCurrentLoansAndPayOpensThePayment() {
        api.start()
        val activity = logInWithLoans(api).portfolioWithCards()

        // The three active contracts, the first one on screen as its card binds it; no eKYC dialog
        assertEquals(3, activity.loanCards.adapter!!.itemCount)
        val card = texts(activity.loanCards)
        // Exact list equality: an extra, missing or reordered label on the card fails the test.
        assertEquals(listOf("Personal needs", "520.40 RON", "Due date", "05.01.2027", "Granted loan", "15,000.00 RON", "More", "Pay"), card)
        assertEquals(R.id.dashboardFragment, activity.navController.currentDestination?.id)

        clickText(activity.loanCards, activity.getString(R.string.layout_pay))
        waitUntil { activity.navController.currentDestination?.id == R.id.paymentFragment }
        // Pay on the first card opens the payment for the first contract.
        assertEquals("CX-1001", activity.argLoan().credexContractID)
    }

    @Test
    fun moreListsTheLoanActionsAndLoanDetailsOpensTheDetails() {
        api.start()
        val activity = logInWithLoans(api).portfolioWithCards()
        val actions = listOf(R.string.loan_loan_actions, R.string.loan_details, R.string.loan_schedule_repayments, R.string.loan_bar_code)
            .map { activity.getString(it) }

        clickText(activity.loanCards, "More")
        // Waits for both the dialog destination and its first label, because the destination can
        // change before the sheet's views are drawn.
        waitUntil { activity.navController.currentDestination?.id == R.id.genericDialog && activity.screen()?.let { actions[0] in texts(it) } == true }
        assertEquals(actions, texts(activity.screen()!!))
        (activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last() as DialogFragment).dialog!!.onBackPressed()
        waitUntil { activity.navController.currentDestination?.id == R.id.dashboardFragment }

        // A revolving loan has no repayment schedule
        activity.loanCards.scrollToPosition(2)
        // Scrolling binds the third card. Waiting for its revolving label ensures that card is on
        // screen before More is clicked, and the details that open afterwards belong to the third
        // contract.
        waitUntil { activity.getString(R.string.loan_revolving) in texts(activity.loanCards) }
        clickText(activity.loanCards, "More")
        waitUntil { activity.navController.currentDestination?.id == R.id.genericDialog && activity.screen()?.let { actions[0] in texts(it) } == true }
        // Removing the schedule entry leaves the title, details and bar code, in that order.
        assertEquals(actions - actions[2], texts(activity.screen()!!))

        clickText(activity.screen()!!, activity.getString(R.string.loan_details))
        waitUntil { activity.navController.currentDestination?.id == R.id.loanDetailsFragment }
        assertEquals("CX-1003", activity.argLoan().credexContractID)
    }

    @Test
    fun theDashboardOpensOnTheLandingPageTheAccountNames() {
        // Switches the seeded landing page by replacing text in the seed JSON before the API
        // starts. If the string is not found the replace does nothing, and the test then fails on
        // the wait below.
        api.start { it.replace("\"landingPage\": \"PORTFOLIO\"", "\"landingPage\": \"LOANS\"") }
        val activity = logInWithLoans(api)

        waitUntil { activity.tabs.currentDestination?.id == R.id.loansFragment }
        // The bottom bar's selection must follow the tab, not only the nested host's destination.
        assertEquals(R.id.loansFragment, activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId)
    }

    @Test
    fun anExpiredIdentityCheckAsksForAnUpdateThatLeadsToTheEkyc() {
        // The helper is given the rule unstarted; the update dialog must be on screen as soon as
        // it returns.
        val activity = logInWithAnExpiredEkyc(api)
        val dialog = texts(activity.screen()!!)
        // Passing the dialog's texts as the assertion message prints everything that was found
        // when a title is missing.
        assertTrue(dialog.toString(), activity.getString(R.string.dashboard_update_ekyc_title) in dialog)
        assertTrue(dialog.toString(), activity.getString(R.string.dashboard_update_ekyc_expired_subtitle) in dialog)

        clickText(activity.screen()!!, activity.getString(R.string.profile_update))
        waitUntil { activity.navController.currentDestination?.id == R.id.ekycVerification }
    }

    @Test
    fun seeYourLoansOpensTheLoansTabWhenNoOfflineCodeIsDue() {
        api.start()
        val activity = logInWithLoans(api).portfolioWithCards()

        // With no offline code due, the link switches the bottom bar's tab rather than opening
        // another screen, so both the host and the selection are checked.
        clickText(activity.screen()!!, activity.getString(R.string.layout_see_your_loans))
        waitUntil { activity.tabs.currentDestination?.id == R.id.loansFragment }
        assertEquals(R.id.loansFragment, activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId)
    }
}
