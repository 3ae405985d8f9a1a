/*
 * Drives the app, under Robolectric with native graphics, from a logged-in dashboard into a loan's
 * details screen, its actions sheet and the screens that sheet reaches. Each test starts the
 * rule's server, logs in with logInWithLoans and opens a loan through openDetails. openDetails
 * goes through openSheet to the dashboard card's More sheet, then into the details. Every later
 * step is a clickAndShow, which clicks a label and waits for a destination id. Navigation results
 * are read from the activity's navController, whose current back-stack entry carries the arguments
 * the tests assert on, and the barcode is checked by decoding its rendered bitmap with ZXing in
 * decode.
 */
package com.lorvedor.credex.android

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.lorvedor.credex.android.common.models.portfolio.PortfolioLoan
import com.lorvedor.credex.android.ui.loan.LoanFragment
import com.lorvedor.credex.android.ui.main.MainActivity
import com.lorvedor.credex.android.ui.pdfOrEmail.ScheduleRepayments
import com.lorvedor.credex.android.ui.pdfOrEmail.ZeroBalance
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A loan's details, its history and its actions sheet; the payment barcode. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoanDetailsTest {
    /**
     * A JUnit rule field, so each test's fresh class instance has its own server; every test calls
     * start before logging in.
     */
    @get:Rule
    val api = LenderApi()

    @Test
    fun aLoansDetailsShowItsAmountsAndHistoryAndItsSheetReachesTheBarcode() {
        api.start()
        val activity = logInWithLoans(api)
        activity.openDetails("CX-1001")
        // The assertions below read this list by position (take, takeLast, indexOf plus one), so
        // they depend on the order in which texts returns the screen's strings.
        val details = texts(activity.screen()!!)
        // This loop checks membership only, not position; a failing assertTrue reports the missing
        // string as its message.
        for (shown in listOf("CX-1001", "19,800.00 RON", "15,000.00 LEI", "520.40 LEI", "05.01.2027", "05.06.2029", "18.5%", "21.4%", "10,500.00 LEI"))
            assertTrue(shown, shown in details)
        // Its two history entries, in the stand-in's order.
        assertEquals(listOf("History", "Instalment paid", "2026-12-05", "Instalment paid", "2026-11-05"), details.take(5))

        // The button label and the sheet's first row share one string, so the sheet is then
        // compared in full with sheetActions, order included.
        activity.clickAndShow(activity.getString(R.string.loan_loan_actions), R.id.genericDialog)
        assertEquals(activity.sheetActions(), texts(activity.screen()!!))
        // The contract's barcode, drawn (ZXing reads it back), with what is due.
        activity.clickAndShow(activity.getString(R.string.loan_bar_code), R.id.barcodeFragment)
        assertTrue("CX-1001" in texts(activity.screen()!!))
        // The cast assumes the image holds a BitmapDrawable, which decode needs in order to read
        // the pixels.
        val image = activity.screen()!!.findViewById<ImageView>(R.id.cameraImage)
        // The decoded text must match exactly; MultiFormatReader finds the format by itself.
        assertEquals("CX10010015000", decode((image.drawable as BitmapDrawable).bitmap))
        // The last four texts alternate label and value: due date, then the monthly instalment.
        assertEquals(listOf("Due date", "05.01.2027", "Monthly installment", "520.40 RON"), texts(activity.screen()!!).takeLast(4))
    }

    @Test
    fun aLoanWithoutHistoryShowsNoneAndItsDaysOverdue() {
        api.start()
        val activity = logInWithLoans(api)
        activity.openDetails("CX-1002")
        val details = texts(activity.screen()!!)
        assertFalse("History" in details)
        // The value of a label is the string right after it. If the label were absent, indexOf
        // gives -1 and the read falls on details[0], so a wrong screen fails on a mismatched
        // value, not an index error.
        assertEquals("2", details[details.indexOf(activity.getString(R.string.loan_details_number_of_days_late)) + 1])
        assertEquals("180.00 LEI", details[details.indexOf(activity.getString(R.string.loan_details_remaining_values)) + 1])
    }

    @Test
    fun aRevolvingLoansSheetLeavesOutTheScheduleAndItsBarcodeTheDueDate() {
        api.start()
        val activity = logInWithLoans(api)
        activity.openDetails("CX-1003")
        activity.clickAndShow(activity.getString(R.string.loan_loan_actions), R.id.genericDialog)
        // List minus removes the first equal element, so the expected sheet is the actions label,
        // then the barcode.
        assertEquals(activity.sheetActions() - activity.getString(R.string.loan_schedule_repayments), texts(activity.screen()!!))
        activity.clickAndShow(activity.getString(R.string.loan_bar_code), R.id.barcodeFragment)
        val barcode = texts(activity.screen()!!)
        assertFalse("Due date" in barcode)
        // On a revolving loan's barcode, the minimum payment takes the place of the due date.
        assertTrue(activity.getString(R.string.loan_minimum_pay_value) in barcode)
    }

    @Test
    fun theSheetsScheduleAndRequestsReachTheirScreens() {
        api.start()
        val activity = logInWithLoans(api)
        activity.openDetails("CX-1001")
        activity.clickAndShow(activity.getString(R.string.loan_loan_actions), R.id.genericDialog)
        activity.clickAndShow(activity.getString(R.string.loan_schedule_repayments), R.id.pdfOrEmailFragment)
        // The schedule reaches pdfOrEmailFragment with type ScheduleRepayments; the closed-loan
        // test reaches the same destination with ZeroBalance.
        assertEquals(ScheduleRepayments, activity.navController.currentBackStackEntry!!.arguments!!.get("type"))
        // Back to the loan details, from where the actions sheet is opened again below.
        activity.navController.popBackStack()
        activity.clickAndShow(activity.getString(R.string.loan_loan_actions), R.id.genericDialog)
        // The sheet's first action, under the same label as the button that opens it: the loan's requests.
        activity.clickAndShow(activity.getString(R.string.loan_loan_actions), R.id.repaymentListFragment)
        assertEquals("CX-1001", (activity.navController.currentBackStackEntry!!.arguments!!.get("loan") as PortfolioLoan).credexContractID)
    }

    @Test
    fun aClosedLoanShowsItsHistoryAndOffersItsZeroBalanceCertificate() {
        api.start()
        val activity = logInWithLoans(api)
        // Closed loans are not on the dashboard: the loans tab lists them under "Inactive".
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).findViewById<View>(R.id.loansFragment).performClick()
        // The tab's fragment lives in the bottom host's child fragments; waiting for it to resume
        // ensures requireView has a view to return.
        waitUntil { activity.loansTab()?.isResumed == true }
        activity.loansTab()!!.requireView().findViewById<View>(R.id.rbFilterInactive).performClick()
        val list = activity.loansTab()!!.requireView().findViewById<RecyclerView>(R.id.rvLoanList)
        // The filter change reaches the list only after this wait, which looks for the closed
        // consumer-goods loan in the first row.
        waitUntil { list.getChildAt(0)?.let { "Consumer goods" in texts(it) } == true }
        // The row is the root, so the Details button of the first card is clicked and not one on
        // another row.
        activity.clickAndShow(activity.getString(R.string.layout_details), R.id.loanDetailsFragment, list.getChildAt(0))
        assertEquals("CX-0901", (activity.navController.currentBackStackEntry!!.arguments!!.get("loan") as PortfolioLoan).credexContractID)
        val details = texts(activity.screen()!!)
        assertTrue(activity.getString(R.string.layout_loan_paid) in details)
        // A closed loan's history is at the end of the screen's texts, after the paid label.
        assertEquals(listOf("History", "Contract closed", "2025-03-10"), details.takeLast(3))
        // A closed loan offers its zero-balance certificate on the details screen itself.
        activity.clickAndShow(activity.getString(R.string.request_zero_balance), R.id.pdfOrEmailFragment)
        assertEquals(ZeroBalance, activity.navController.currentBackStackEntry!!.arguments!!.get("type"))
    }

    /** The dashboard's portfolio card of the loan [contractId] (swiped to), its "More", then its actions sheet. */
    private fun MainActivity.openSheet(contractId: String) {
        // The dashboard list can still be empty right after login, so the item count is polled
        // before currentList is read.
        waitUntil { (findViewById<RecyclerView>(R.id.rvLoanList)?.adapter?.itemCount ?: 0) > 0 }
        val list = findViewById<RecyclerView>(R.id.rvLoanList)
        // indexOfFirst gives -1 when no loan has the id, and then the holder wait below is never
        // met.
        val position = (list.adapter as ListAdapter<*, *>).currentList.indexOfFirst { (it as PortfolioLoan).credexContractID == contractId }
        list.scrollToPosition(position)
        // A holder exists only once the list has laid out the scrolled-to row, so the wait follows
        // the scroll.
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        // The card is the root, so it is this loan's More that gets clicked.
        clickAndShow(getString(R.string.portfolio_loan_more), R.id.genericDialog, list.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /**
     * Null until the tab has been created, which is why callers wait on it through a safe call.
     */
    private fun MainActivity.loansTab() =
        findViewById<FragmentContainerView>(R.id.navHostBottomNav).getFragment<NavHostFragment>()
            .childFragmentManager.fragments.firstOrNull { it is LoanFragment }

    /** The loan's actions sheet on the dashboard, then "Loan details". */
    private fun MainActivity.openDetails(contractId: String) {
        openSheet(contractId)
        // The details entry is picked from the dashboard's sheet opened above; the details
        // screen's own sheet is a different one, opened with loan_loan_actions.
        clickAndShow(getString(R.string.loan_details), R.id.loanDetailsFragment)
    }

    /** The actions the loan details' sheet offers a loan that is not revolving. */
    private fun MainActivity.sheetActions() =
        listOf(getString(R.string.loan_loan_actions), getString(R.string.loan_schedule_repayments), getString(R.string.loan_bar_code))

    /**
     * Clicks the row or button (the nearest clickable view) that shows [text] on [root] (by
     * default the screen: a destination's view or the open sheet), then waits for the destination
     * [id] to show.
     */
    private fun MainActivity.clickAndShow(text: String, id: Int, root: View? = null) {
        // The label is awaited first, since the root may still be loading or a sheet still
        // opening; screen() is called again on each poll because the destination changes.
        waitUntil { (root ?: screen())?.let { text in texts(it) } == true }
        clickText(root ?: screen()!!, text)
        // Both conditions are needed, because a destination can be current before its view exists.
        waitUntil { navController.currentDestination?.id == id && screen() != null }
        // Advancing the main looper's clock by a second runs any work posted with a delay up to
        // then, before the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** ZXing's reading of the barcode drawn in [bitmap]. */
    private fun decode(bitmap: Bitmap): String {
        // getPixels fills the array row by row with a stride equal to the width, the ARGB layout
        // RGBLuminanceSource reads.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // HybridBinarizer thresholds the luminance; decode throws NotFoundException when no
        // barcode is found, failing the test.
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }
}
