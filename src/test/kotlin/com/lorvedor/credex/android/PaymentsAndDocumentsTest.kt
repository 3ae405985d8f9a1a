/*
 * Drives MainActivity through paying an instalment by card, getting loan documents as a PDF or by
 * e-mail, and filing loan requests, against the server run by the LenderApi rule. Each test starts
 * that server, logs in with loans and then moves through screens with private extension helpers.
 * Each helper waits until the nav controller's current destination and the visible texts match
 * before it clicks, so no tap lands on a screen that isn't drawn yet. For payment,
 * payTheInstalment opens the pay screen and payOnThePage does the web view's part over plain HTTP.
 * payOnThePage then passes the redirect to the app's WebViewClient, which leads to the result
 * dialog. Assertions check both what is on screen and what the server wrote to its state file,
 * matched as literal JSON text.
 */
package com.lorvedor.credex.android

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorvedor.credex.android.ui.loan.LoanFragment
import com.lorvedor.credex.android.ui.main.MainActivity
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Card payment, documents as PDF or e-mail, a loan's requests. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaymentsAndDocumentsTest {
    @get:Rule
    val api = LenderApi()

    /** On the dashboard's first card (CX-1001, Personal needs), [button]. */
    private fun MainActivity.onTheFirstCard(button: String) {
        // The list's first child is null until the adapter has bound it, hence the safe calls; the
        // click below runs only once the card shows the button's text.
        waitUntil { findViewById<RecyclerView>(R.id.rvLoanList)?.getChildAt(0)?.let { button in texts(it) } == true }
        clickText(findViewById<RecyclerView>(R.id.rvLoanList).getChildAt(0), button)
    }

    /** The first card's actions sheet, its [action], and the screen it opens ([destination]). */
    private fun MainActivity.loanAction(action: Int, destination: Int): View {
        // The "more" button opens the actions sheet as the genericDialog destination; both the
        // destination and the action's text are awaited because the destination changes before its
        // view is drawn.
        onTheFirstCard(getString(R.string.portfolio_loan_more))
        waitUntil { navController.currentDestination?.id == R.id.genericDialog && screen()?.let { getString(action) in texts(it) } == true }
        clickText(screen()!!, getString(action))
        return show(destination)
    }

    private fun MainActivity.show(destination: Int): View {
        // Returns the destination's view only once the nav controller is there and screen() is
        // non-null, so callers can use it with !! safely in order.
        waitUntil { navController.currentDestination?.id == destination && screen() != null }
        return screen()!!
    }

    /**
     * What the web view does on the stand-in's payment page: sends its form with [card], and hands
     * the redirect it gets to the app's WebViewClient.
     */
    private fun MainActivity.payOnThePage(card: String) {
        val webView = show(R.id.webViewFragment).findViewById<WebView>(R.id.webView)
        // The shadow WebView only records the URL it was asked to load, so the page is fetched
        // again here from the host.
        val page = URL(shadowOf(webView).lastLoadedUrl)
        // Takes the first form action on the page; with none, find returns null and !! fails the
        // test. A relative action resolves against the page's URL, so "pay" on a page at /a/b
        // becomes /a/pay.
        val action = Regex("action=\"([^\"]+)\"").find(page.readText())!!.groupValues[1]
        val form = URL(page, action).openConnection() as HttpURLConnection
        // Redirects are not followed so that the 302 and its Location header come back here
        // instead of being loaded from the host.
        form.instanceFollowRedirects = false
        form.requestMethod = "POST"
        form.doOutput = true
        form.outputStream.use { it.write("card=$card".toByteArray()) }
        assertEquals(302, form.responseCode)
        val redirect = Uri.parse(form.getHeaderField("Location"))
        // Hands the redirect to the app's WebViewClient the way a WebView reports one after a form
        // post: main frame, marked as a redirect, GET, no user gesture. What the client does with
        // that URL decides which result dialog opens.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = redirect
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
    }

    /** The first card's "Pay", the amount as filled in (its next instalment), the page with [card]: the result dialog. */
    private fun MainActivity.payTheInstalment(card: String): List<String> {
        onTheFirstCard(getString(R.string.layout_pay))
        // The pay screen fills in the next instalment, 520.40; waiting for that text keeps the pay
        // tap from landing before the amount has arrived.
        waitUntil { screen()?.let { "520.40" in texts(it) } == true }
        clickText(show(R.id.paymentFragment), getString(R.string.layout_pay))
        payOnThePage(card)
        // The texts of the message dialog the payment result opens, for the caller to match
        // against a subtitle string.
        return texts(show(R.id.messageDialog))
    }

    @Test
    fun payAnInstalmentByCard() {
        api.start()
        val activity = logInWithLoans(api)
        assertTrue(activity.getString(R.string.loan_payment_registered_success_subtitle) in activity.payTheInstalment("4111 1111 1111 1111"))
        val state = api.stateFile.readText()
        // The state file is searched as text with the server's formatting (a space after each
        // colon), so a SUCCESS order and a next instalment of 0.0 show the payment covered the
        // whole instalment.
        assertTrue(state, "\"orderStatus\": \"SUCCESS\"" in state && "\"credexNextInstallmentAmount\": 0.0" in state)
        // Dismissing the result dialog must lead back to the dashboard.
        clickText(activity.screen()!!, activity.getString(R.string.understood))
        activity.show(R.id.dashboardFragment)
    }

    @Test
    fun aRefusedCardShowsItsActionCodesMessage() {
        api.start()
        val activity = logInWithLoans(api)
        // The seed's refused test card answers action code 915.
        assertTrue(activity.getString(R.string.loan_payment_registered_error_915_subtitle) in activity.payTheInstalment("4000000000000002"))
        // A refused card leaves the instalment untouched; the state file writes 520.40 as the JSON
        // number 520.4.
        assertTrue("\"credexNextInstallmentAmount\": 520.4" in api.stateFile.readText())
    }

    /** The bytes the app handed to the PDF viewer (its decoding task's document source), once it has. */
    private fun PDFView.handedBytes(): ByteArray? {
        // getDeclaredField looks only at the object's own class, not its superclasses, and throws
        // NoSuchFieldException if the PDF library has no field of that name.
        fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
        // Null until the viewer has created its decoding task; after that, the task's source is
        // assumed to hold the document as a byte array in "data".
        return (field("decodingAsyncTask") ?: return null).field("docSource").field("data") as ByteArray
    }

    @Test
    fun downloadTheRepaymentScheduleIntoTheViewer() {
        api.start()
        val activity = logInWithLoans(api)
        val download = activity.getString(R.string.loan_repayment_schedule_download)
        // Opens the schedule action on the first card and waits for the download text on the
        // PDF-or-e-mail screen before tapping it.
        clickText(activity.loanAction(R.string.loan_schedule_repayments, R.id.pdfOrEmailFragment).also {
            waitUntil { download in texts(it) }
        }, download)
        val viewer = activity.show(R.id.pdfFragment).findViewById<PDFView>(R.id.pdfView)
        // The viewer gets the PDF; its renderer (pdfium, native Android code) can't load on this host.
        waitUntil { viewer.handedBytes() != null }
        // ISO-8859-1 maps each byte to exactly one char, so any PDF bytes become a string with
        // nothing lost, and text operators can be found by substring.
        val pdf = String(viewer.handedBytes()!!, Charsets.ISO_8859_1)
        // Inside PDF string literals, parentheses are escaped with a backslash, which the Kotlin
        // literal writes as \\(. The checks cover the header, the contract title and the 24th
        // schedule row.
        assertTrue(pdf, pdf.startsWith("%PDF-") && "(Contract CX-1001 \\(Personal Needs\\))" in pdf && "(24. 2028-12-05: 520.40 RON)" in pdf)
    }

    @Test
    fun emailTheZeroBalanceCertificate() {
        api.start()
        val activity = logInWithLoans(api)
        // The loans tab's inactive loans: the closed CX-0901 first, with its certificate.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).findViewById<View>(R.id.loansFragment).performClick()
        // The lambda searches again on every call because the tab's fragment can be replaced. It
        // returns the view of the resumed LoanFragment inside the bottom-nav host, or null until
        // one is resumed.
        val tab = { activity.findViewById<FragmentContainerView>(R.id.navHostBottomNav).getFragment<NavHostFragment>()
            .childFragmentManager.fragments.firstOrNull { it is LoanFragment && it.isResumed }?.view }
        waitUntil { tab() != null }
        // Switches the list to inactive loans, where the closed loan with the certificate action
        // is first.
        tab()!!.findViewById<View>(R.id.rbFilterInactive).performClick()
        val certificate = activity.getString(R.string.request_zero_balance)
        waitUntil { tab()!!.findViewById<RecyclerView>(R.id.rvLoanList).getChildAt(0)?.let { certificate in texts(it) } == true }
        clickText(tab()!!.findViewById<RecyclerView>(R.id.rvLoanList).getChildAt(0), certificate)
        val byEmail = activity.getString(R.string.layout_send_by_email)
        clickText(activity.show(R.id.pdfOrEmailFragment).also { waitUntil { byEmail in texts(it) } }, byEmail)

        val sent = texts(activity.show(R.id.checkEmailFragment))
        // The texts are joined and their newlines turned into spaces, so the instructions and the
        // address match even when they are split across views or lines; on failure the message
        // prints every text.
        assertTrue(sent.toString(), "${activity.getString(R.string.zero_balance_check_email_instructions)} maria.ionescu@example.com" in sent.joinToString("\n").replace("\n", " "))
        // \s* allows any spacing between fields, but the fields must appear in this order for the
        // sent certificate to be found.
        assertTrue(api.stateFile.readText().contains(Regex(
            "\"document\": \"zero balance certificate\",\\s*\"contractId\": \"CX-0901\",\\s*\"to\": \"maria.ionescu@example.com\"")))
        clickText(activity.screen()!!, activity.getString(R.string.layout_ok))
        // OK on the check-your-email screen returns to the dashboard.
        activity.show(R.id.dashboardFragment)
    }

    /** From the first card's requests, "New request" and the request type [type] from the selector. */
    private fun MainActivity.newRequest(type: Int): View {
        // Opens the first card's requests list; waiting for the empty-list text assumes the loan
        // has no requests yet.
        val requests = loanAction(R.string.loan_loan_actions, R.id.repaymentListFragment)
        waitUntil { getString(R.string.requests_empty) in texts(requests) }
        clickText(requests, getString(R.string.layout_new_request))
        // Tapping the status row opens the request-type selector as the genericSelectionDialog
        // destination.
        show(R.id.requestFragment).findViewById<View>(R.id.textViewStatus).performClick()
        waitUntil { navController.currentDestination?.id == R.id.genericSelectionDialog && screen()?.let { getString(type) in texts(it) } == true }
        clickText(screen()!!, getString(type))
        // Waits until the request screen is back and shows the chosen type, so the returned view
        // is the updated form.
        waitUntil { navController.currentDestination?.id == R.id.requestFragment && screen()?.let { getString(type) in texts(it) } == true }
        return screen()!!
    }

    @Test
    fun fileADueDateChangeThatThenIsListed() {
        api.start()
        val activity = logInWithLoans(api)
        val request = activity.newRequest(R.string.request_type_change_due_date)
        val send = request.findViewById<View>(R.id.buttonSecondary)
        // Send stays disabled until a due date is chosen.
        assertFalse(send.isEnabled)
        request.findViewById<View>(R.id.textViewTitle).performClick()
        // The date picker is a platform dialog, not a nav destination, so it is found through
        // ShadowDialog.
        waitUntil { ShadowDialog.getLatestDialog() is DatePickerDialog }
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Keeps the picker's current year and month and sets only the day to 15.
        picker.updateDate(picker.datePicker.year, picker.datePicker.month, 15)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The chosen day appearing and send becoming enabled both show the form has taken the
        // date.
        waitUntil { "15" in texts(request) && send.isEnabled }
        send.performClick()
        waitUntil { activity.navController.currentDestination?.id == R.id.repaymentListFragment &&
            activity.screen()?.let { activity.getString(R.string.request_type_change_due_date) in texts(it) } == true }
        // [^}]* keeps the match inside one JSON object, so newDueDate 15 must belong to the
        // CX-1001 request and not to some later record.
        assertTrue(api.stateFile.readText().contains(Regex("\"contractNo\": \"CX-1001\",[^}]*\"newDueDate\": 15")))
    }

    @Test
    fun aPartialRepaymentWaitsForItsOption() {
        api.start()
        val activity = logInWithLoans(api)
        val request = activity.newRequest(R.string.request_type_partial_repayment)
        val send = request.findViewById<View>(R.id.buttonSecondary)
        assertFalse(send.isEnabled)
        // Tapping the amount row opens the partial-repayment option selector; choosing an option
        // is what enables send, and no request is sent in this test.
        request.findViewById<View>(R.id.textViewAmount).performClick()
        waitUntil { activity.navController.currentDestination?.id == R.id.genericSelectionDialog && activity.screen() != null }
        clickText(activity.screen()!!, activity.getString(R.string.repayment_partial_repayment_type_2))
        waitUntil { activity.navController.currentDestination?.id == R.id.requestFragment && send.isEnabled }
    }
}
