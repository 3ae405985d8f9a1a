/*
 * Drives the loans tab reached from the dashboard's bottom navigation: the active and inactive
 * lists, the filter bottom sheet, and the FAQ and simulator links that open the in-app web view.
 * Each test starts the rule's server, logs in with logInWithLoans and opens the tab through
 * openLoansTab. The tab's fragment sits in the bottom host's child fragment manager, where
 * bottomHost and bottomScreen look it up. loanNames reads only the visible rows, so every list
 * check waits for the expected names rather than asserting at once. The web view is checked
 * through its Robolectric shadow, which records the last loaded URL and the installed
 * WebViewClient.
 */
package com.lorvedor.credex.android

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorvedor.credex.android.databinding.LoanFiltersBinding
import com.lorvedor.credex.android.ui.loan.LoanFragment
import com.lorvedor.credex.android.ui.loan.filters.LoanFiltersBottomSheetDialogFragment
import com.lorvedor.credex.android.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The loans tab: active and inactive loans, the type filter, FAQ and simulator; the in-app web view. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoansTest {
    /**
     * A JUnit rule field, so each test has its own server, started by the test before login.
     */
    @get:Rule
    val api = LenderApi()

    @Test
    fun theTabListsActiveLoansInactiveTheClosedOnesAndTheFilterNarrowsThem() {
        // From the dashboard, the Loans tab lists the seed customer's three active loans;
        // "Inactive" lists the two closed ones; the filter sheet offers their two types,
        // unticking one leaves the other, which can't be unticked too, ticking it again brings it back.
        api.start()
        // openLoansTab returns the activity through apply, so it chains after the login.
        val activity = logInWithLoans(api).openLoansTab()
        // Waiting for three rows first lets the list finish binding before the names are compared
        // in order.
        waitUntil { activity.loanNames().size == 3 }
        assertEquals(listOf("Personal needs", "Consumer goods", "Revolving"), activity.loanNames())
        val tab = activity.bottomScreen()
        // With active loans shown, neither empty-state text is on the tab.
        assertFalse(activity.getString(R.string.layout_no_active_credit) in texts(tab))
        assertFalse(activity.getString(R.string.layout_no_inactive_credit) in texts(tab))

        // The Inactive radio button swaps the list to the closed loans, in the order awaited next.
        tab.findViewById<View>(R.id.rbFilterInactive).performClick()
        waitUntil { activity.loanNames() == listOf("Consumer goods", "Auto") }
        // The inactive list offers the zero-balance request for closed loans.
        assertTrue(activity.getString(R.string.request_zero_balance) in texts(tab))

        // The filter sheet opened by iconFourth is added to the bottom host's child fragments, not
        // the activity's.
        tab.findViewById<View>(R.id.iconFourth).performClick()
        waitUntil { activity.bottomHost().childFragmentManager.fragments.any { it is LoanFiltersBottomSheetDialogFragment } }
        val sheet = activity.bottomHost().childFragmentManager.fragments.first { it is LoanFiltersBottomSheetDialogFragment }.requireView()
        // The sheet's view is data-bound, so getBinding returns its LoanFiltersBinding, and the
        // boxes are reached through its fields.
        val filters = DataBindingUtil.getBinding<LoanFiltersBinding>(sheet)!!
        assertEquals(View.VISIBLE, filters.checkBoxOverdue.visibility) // goods
        assertEquals(View.GONE, filters.checkBoxUpcoming.visibility) // personal needs: none closed
        // Unticking goods leaves only Auto in the list.
        filters.checkBoxOverdue.performClick()
        waitUntil { activity.loanNames() == listOf("Auto") }
        assertFalse(filters.checkBoxPaid.isEnabled) // auto, the one type left, can't be unticked
        Thread.sleep(600) // a person's next tap, after the boxes' double-tap guard
        filters.checkBoxOverdue.performClick()
        // Ticking goods again brings both closed loans back in their original order.
        waitUntil { activity.loanNames() == listOf("Consumer goods", "Auto") }
    }

    @Test
    fun faqOpensInTheWebViewWhoseOtherLinksLeaveForTheBrowser() {
        // "Frequently asked questions" opens the lender's FAQ in the in-app web view,
        // with JavaScript on; a link to another site goes to the browser.
        api.start()
        val activity = logInWithLoans(api).openLoansTab()
        waitUntil { activity.loanNames().size == 3 }
        clickText(activity.bottomScreen(), activity.getString(R.string.loan_faq))
        val webView = activity.webViewShowing()
        assertEquals("https://lender.example/qa-app/", shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)

        val link = Uri.parse("https://other.example/terms")
        // A true result means the web view does not load the link itself; the client has started
        // an activity for it instead.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request(link)))
        // nextStartedActivity takes the intent the application started last, here the ACTION_VIEW
        // for the other site.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(link, intent.data)
    }

    @Test
    fun withoutActiveLoansTheTabSaysSoAndOffersTheLoanSimulator() {
        // The other branch: a customer whose loans are all closed sees "No active credit"
        // (and not the inactive one), and the personal-loan card's simulator in the web view.
        api.start { it.replace("\"Validated\"", "\"Closed\"") }
        val activity = logInWithLoans(api).openLoansTab()
        waitUntil { activity.getString(R.string.layout_no_active_credit) in texts(activity.bottomScreen()) }
        assertFalse(activity.getString(R.string.layout_no_inactive_credit) in texts(activity.bottomScreen()))
        // No rows are attached, so loanNames maps nothing.
        assertEquals(emptyList<String>(), activity.loanNames())
        clickText(activity.bottomScreen(), activity.getString(R.string.loan_simulator))
        assertEquals("https://lender.example/simulator-de-rate/", shadowOf(activity.webViewShowing()).lastLoadedUrl)
    }

    private fun MainActivity.openLoansTab() = apply {
        // The item view inside the bottom navigation carries the menu id loansFragment; clicking
        // it selects the tab.
        findViewById<BottomNavigationView>(R.id.bottomNavigation).findViewById<View>(R.id.loansFragment).performClick()
        // Waiting for isResumed guarantees the view exists before bottomScreen calls requireView.
        waitUntil { bottomHost().childFragmentManager.fragments.any { it is LoanFragment && it.isResumed } }
    }

    /**
     * The bottom tabs' NavHostFragment, whose child fragment manager holds the current tab.
     */
    private fun MainActivity.bottomHost() = findViewById<FragmentContainerView>(R.id.navHostBottomNav).getFragment<NavHostFragment>()

    /** The loans tab's view. */
    private fun MainActivity.bottomScreen(): View = bottomHost().childFragmentManager.fragments.first { it is LoanFragment }.requireView()

    /** The loan names the list shows, top to bottom. */
    private fun MainActivity.loanNames(): List<String> {
        // Only attached children are read, so rows scrolled off screen are not listed.
        val list = bottomScreen().findViewById<RecyclerView>(R.id.rvLoanList)
        // A row shows its name in tvLoanAmount or else in textViewName; rows with neither are
        // dropped by mapNotNull.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .mapNotNull { (it.findViewById<TextView>(R.id.tvLoanAmount) ?: it.findViewById(R.id.textViewName))?.text?.toString() }
    }

    private fun MainActivity.webViewShowing(): WebView {
        // Waits for the web view destination and its WebView, then for a load, so lastLoadedUrl is
        // set when the caller checks it.
        waitUntil { navController.currentDestination?.id == R.id.webViewFragment && screen()?.findViewById<WebView>(R.id.webView) != null }
        val webView = screen()!!.findViewById<WebView>(R.id.webView)
        waitUntil { shadowOf(webView).lastLoadedUrl != null }
        return webView
    }

    /**
     * A minimal WebResourceRequest for calling the client's shouldOverrideUrlLoading directly: a
     * main-frame GET from a gesture, not a redirect, with no headers.
     */
    private fun request(uri: Uri) = object : WebResourceRequest {
        override fun getUrl() = uri
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
