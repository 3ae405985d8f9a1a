/*
 * Tests the offers tab, offer details and the new-loan flow on MainActivity after a login with
 * loans. Helpers reach fragments through the bottom navigation's own NavHostFragment, tap views by
 * their text and wait on destinations. Every link the app opens is caught by Robolectric as the
 * next started activity and read back by browserOpened, which needs the browser registered in
 * setUp. App events come from the Facebook SDK's log, which setUp turns on and tearDown turns off,
 * and favourites and issued loan pages are read back from LenderApi's JSON state file.
 */
package com.lorvedor.credex.android

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorvedor.credex.android.common.models.offer.Offer
import com.lorvedor.credex.android.ui.loan.LoanFragment
import com.lorvedor.credex.android.ui.main.MainActivity
import com.lorvedor.credex.android.ui.offers.OffersFragment
import com.lorvedor.credex.android.ui.offers.list.OffersAdapter
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/**
 * A new loan (loan type, merchant, the lender's page in the browser), the offers tab (list,
 * filter, favourites), an offer's details and "Get offer": from the start, as the seed customer
 * with loans (+40722000004), whose seed marks offer 3 of the stand-in's three as favourite.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OffersTest {
    /**
     * Each test calls api.start() first; favouriteOffers and personalNeedsLoanPages read its
     * stateFile.
     */
    @get:Rule
    val api = LenderApi()

    /** A device with a browser, and the Facebook SDK writing the app events it records to the log. */
    @Before
    fun setUp() {
        // Any name works: what matters is one activity that accepts ACTION_VIEW on https, so the
        // app's links find a handler and a started intent is recorded.
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("https")
            })
        }
        // With debug on and the APP_EVENTS behaviour added, the SDK logs each app event it
        // creates, and loggedEvents parses those lines from ShadowLog.
        FacebookSdk.setIsDebugEnabled(true)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
    }

    @After
    fun tearDown() {
        // The SDK's settings are global, so they are undone here to keep them out of other test
        // classes.
        FacebookSdk.removeLoggingBehavior(LoggingBehavior.APP_EVENTS)
        FacebookSdk.setIsDebugEnabled(false)
    }

    @Test
    fun offersAreListedFilteredAndAFavouriteStaysAfterARestart() {
        api.start()
        val activity = logInWithLoans(api)
        activity.openOffers()
        // Each pair is an offer id and its favourite flag; only offer 3 starts as a favourite.
        assertEquals(listOf(1 to false, 2 to false, 3 to true), activity.shownOffers())

        activity.offersTab().tapText(activity.getString(R.string.layout_favorites))
        // The filtered list is submitted asynchronously, so it is waited on.
        waitUntil { activity.shownOffers() == listOf(3 to true) }
        activity.offersTab().tapText(activity.getString(R.string.layout_all))
        waitUntil { activity.shownOffers().size == 3 }

        val firstRow = activity.offerRow(0)
        assertEquals(R.drawable.ic_heart_unselected, firstRow.heart())
        firstRow.findViewById<View>(R.id.viewItemOffer1).performClick()
        // The server must hold offers 1 and 3 before the row's heart is checked.
        waitUntil { api.favouriteOffers() == setOf(1, 3) }
        waitUntil { activity.offerRow(0).heart() == R.drawable.ic_heart_selected }
        // Making an offer a favourite records the adauga_oferta_favorita event.
        assertTrue(loggedEvents().contains("adauga_oferta_favorita"))
        Thread.sleep(600) // a person's next tap on the filter, after its double-tap guard
        activity.offersTab().tapText(activity.getString(R.string.layout_favorites))
        waitUntil { activity.shownOffers() == listOf(1 to true, 3 to true) }

        // The stand-in keeps it: the next start, after the PIN, lists offer 1 as favourite
        activity.finish()
        // firstStart = false starts the app again as a returning user.
        val again = launchApp(firstStart = false)
        waitUntil { again.navController.currentDestination?.id == R.id.loginPinFragment }
        again.typeIn("1357")
        waitUntil { again.navController.currentDestination?.id == R.id.dashboardFragment }
        again.openOffers()
        // Read without waiting: openOffers already waited for rows, and the favourite flags come
        // from the server.
        assertEquals(listOf(1 to true, 2 to false, 3 to true), again.shownOffers())
    }

    @Test
    fun anOfferWithSeveralMerchantsIsUnfavouritedAndGetOfferLetsThePersonChooseTheShop() {
        api.start()
        val activity = logInWithLoans(api)
        // Position 2 is the third offer, the favourite that has several merchants.
        activity.openOfferDetails(2)
        val details = activity.screen()!!
        // The first three texts are the offer's title, description and validity line.
        assertEquals(
            listOf("Electronics in 12 instalments", "Phones, laptops and TVs at our partners, paid in 12 instalments.", "Valid from 01.12.2026 to 28.02.2027"),
            texts(details).take(3),
        )
        // Opening an offer's details records detalii_oferta.
        assertTrue(loggedEvents().contains("detalii_oferta"))

        // Unfavourite: the stand-in drops it, the heart empties, with no error shown
        assertEquals(R.drawable.ic_heart_selected, details.heart())
        details.findViewById<View>(R.id.favoriteIcon).performClick()
        // favouriteOffers gives null while the file cannot be parsed, and the safe call then keeps
        // the wait going.
        waitUntil { api.favouriteOffers()?.isEmpty() == true }
        waitUntil { details.heart() == R.drawable.ic_heart_unselected }
        // One second of main-looper time lets a late error message appear before it is checked
        // for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(activity.getString(R.string.base_error_general_message) in texts(activity.window.decorView))
        assertTrue(loggedEvents().contains("elimina_oferta_favorita"))

        // Get offer: the shops to choose from, then the chosen one's page in the browser
        details.tapText(activity.getString(R.string.layout_get_offer))
        // Both the destination and the last merchant's name are needed, because the dialog's list
        // fills after it opens.
        waitUntil { activity.navController.currentDestination?.id == R.id.merchantsDialog && activity.screen()?.let { "Casa Mobila" in texts(it) } == true }
        assertEquals(listOf("Choose a merchant", "ElectroPlus", "Casa Mobila"), texts(activity.screen()!!))
        activity.screen()!!.tapText("Casa Mobila")
        // browserOpened takes the next started activity, which must be the chosen merchant's page.
        assertEquals("https://casamobila.example/electronics", activity.browserOpened())
        assertTrue(loggedEvents().contains("vreau_oferta"))
    }

    @Test
    fun getOfferOpensTheOneMerchantsPageOrThePersonalLoanPageTheLenderIssues() {
        api.start()
        val activity = logInWithLoans(api)
        activity.openOfferDetails(0)
        activity.screen()!!.tapText(activity.getString(R.string.layout_offer_rules))
        // Each link is read right after its tap, so every recorded intent is matched to the tap
        // that caused it.
        assertEquals("https://lender.example/offers/furniture-rules.pdf", activity.browserOpened())
        activity.screen()!!.tapText(activity.getString(R.string.layout_get_offer))
        // Offer 0 has a single merchant, so Get offer goes straight to its page with no chooser.
        assertEquals("https://casamobila.example/offer-0", activity.browserOpened())

        // Back to the dashboard before another offer's details are opened.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.navController.currentDestination?.id == R.id.dashboardFragment }
        activity.openOfferDetails(1)
        assertEquals("A personal loan of up to 50,000 RON", texts(activity.screen()!!).first())
        activity.screen()!!.tapText(activity.getString(R.string.layout_get_offer))
        val page = activity.browserOpened()
        // The page is issued per request, so the test compares it with the one url the server
        // recorded rather than a fixed address.
        assertEquals(api.personalNeedsLoanPages(), listOf(page))
    }

    @Test
    fun aNewLoanForGoodsGoesToTheChosenMerchantAndForPersonalNeedsToThePageTheLenderIssues() {
        api.start()
        val activity = logInWithLoans(api)
        // The loans tab is picked by tapping the bottom navigation's item view with that id.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).findViewById<View>(R.id.loansFragment).performClick()
        // isResumed shows the loans tab's fragment is the one in front.
        waitUntil { activity.bottomFragment<LoanFragment>()?.isResumed == true }

        // The loans tab's "new loan" icon: goods, a merchant, its page
        activity.chooseLoanType(R.string.layout_consumer_goods_loan)
        waitUntil { activity.navController.currentDestination?.id == R.id.merchantsDialog && activity.screen()?.let { "ElectroPlus" in texts(it) } == true }
        // Here the merchants come in a different order from the offer's chooser.
        assertEquals(listOf("Choose a merchant", "Casa Mobila", "ElectroPlus"), texts(activity.screen()!!))
        activity.screen()!!.tapText("ElectroPlus")
        waitUntil { activity.navController.currentDestination?.id == R.id.applyForLoanDialog && activity.screen()?.let { texts(it).isNotEmpty() } == true }
        // The apply dialog shows only the continue text naming the chosen merchant.
        assertEquals(listOf("Continue to ElectroPlus"), texts(activity.screen()!!))
        activity.screen()!!.tapText("Continue to ElectroPlus")
        assertEquals("https://electroplus.example/rate", activity.browserOpened())
        // Choosing a loan type and merchant this way records doresc_un_credit.
        assertTrue(loggedEvents().contains("doresc_un_credit"))

        // Personal needs: the lender issues the page for this customer
        (activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last() as DialogFragment).dialog!!.onBackPressed()
        waitUntil { activity.navController.currentDestination?.id == R.id.dashboardFragment }
        Thread.sleep(600) // a person's next tap on the icon, after its double-tap guard
        activity.chooseLoanType(R.string.layout_personal_needs_loan)
        waitUntil { activity.navController.currentDestination?.id == R.id.applyForLoanDialog && activity.screen()?.let { texts(it).isNotEmpty() } == true }
        // For personal needs the button has its own string rather than a merchant's name.
        activity.screen()!!.tapText(activity.getString(R.string.continue_to_loan))
        val page = activity.browserOpened()
        // Exactly one page has been issued for this customer, and it is the one opened.
        assertEquals(api.personalNeedsLoanPages(), listOf(page))
    }

    /**
     * The tabs live in their own NavHostFragment, so their fragments are found in this host's
     * child fragment manager.
     */
    private fun MainActivity.bottomHost() = findViewById<FragmentContainerView>(R.id.navHostBottomNav).getFragment<NavHostFragment>()

    /**
     * The first child fragment of type F, or null while the tab has not been created; reified lets
     * the is check use F.
     */
    private inline fun <reified F> MainActivity.bottomFragment(): F? = bottomHost().childFragmentManager.fragments.firstOrNull { it is F } as F?

    private fun MainActivity.offersTab(): View = bottomFragment<OffersFragment>()!!.requireView()

    /**
     * offersTab uses !!, so this throws unless the offers tab's fragment exists.
     */
    private fun MainActivity.offerList(): RecyclerView = offersTab().findViewById(R.id.rvOffers)

    /** The offers tab, once it shows the stand-in's offers. */
    private fun MainActivity.openOffers() {
        findViewById<BottomNavigationView>(R.id.bottomNavigation).findViewById<View>(R.id.offersFragment).performClick()
        // Rows present means the server's offers have been bound, not just that the tab was
        // created.
        waitUntil { bottomFragment<OffersFragment>()?.isResumed == true && offerList().childCount > 0 }
    }

    /** The offers the list shows, top to bottom: their ids and whether each is a favourite. */
    private fun MainActivity.shownOffers(): List<Pair<Int, Boolean>> =
        (offerList().adapter as OffersAdapter).currentList.map { it: Offer -> it.offerDetails.id to it.favorite }

    /** The list's row [position], scrolled into view. */
    private fun MainActivity.offerRow(position: Int): View {
        // A row off screen has no view holder, so the list is scrolled first and the holder waited
        // for.
        offerList().scrollToPosition(position)
        waitUntil { offerList().findViewHolderForAdapterPosition(position) != null }
        return offerList().findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The offers tab, then "See offer" on the list's row [position]: the offer's details. */
    private fun MainActivity.openOfferDetails(position: Int) {
        openOffers()
        // See offer is found by its text within that row.
        offerRow(position).tapText(getString(R.string.layout_see_offer))
        waitUntil { navController.currentDestination?.id == R.id.offerDetailsFragment && screen()?.let { texts(it).isNotEmpty() } == true }
    }

    /** The loans tab's "new loan" icon, then the loan type showing [type]. */
    private fun MainActivity.chooseLoanType(type: Int) {
        // ivFirst is the loans tab's new-loan icon.
        bottomFragment<LoanFragment>()!!.requireView().findViewById<View>(R.id.ivFirst).performClick()
        // The dialog's texts must include the wanted type before it is tapped, since the list
        // fills after the dialog opens.
        waitUntil { navController.currentDestination?.id == R.id.loanTypeDialog && screen()?.let { getString(type) in texts(it) } == true }
        screen()!!.tapText(getString(type))
    }

    private fun View.tapText(text: String) = clickText(this, text)

    /** The heart a row or the details screen shows (its drawable's resource). */
    private fun View.heart(): Int {
        // A list row holds viewItemOffer1 and the details screen holds favoriteIcon, so whichever
        // exists is used.
        val icon = findViewById<ImageView>(R.id.viewItemOffer1) ?: findViewById(R.id.favoriteIcon)
        // createdFromResId is the resource the drawable was loaded from, compared with the two
        // heart drawables.
        return shadowOf(icon.drawable).createdFromResId
    }

    /** The address of the page the app next hands to the browser. */
    private fun MainActivity.browserOpened(): String {
        var intent: Intent? = null
        // Each call takes one started intent off Robolectric's queue, so an earlier intent not yet
        // taken would be returned here instead.
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null }
        assertEquals(Intent.ACTION_VIEW, intent!!.action)
        // The intent's data string is the page's address.
        return intent!!.dataString!!
    }

    /** The app events the app recorded (the Facebook SDK's log of them). */
    private fun loggedEvents(): List<String> = ShadowLog.getLogs()
        .filter { it.tag == "FacebookSDK.AppEvents" && it.msg.startsWith("Created app event") }
        .map { JSONObject(it.msg.substringAfter("'").substringBeforeLast("'")).getString("_eventName") }

    /** The offers the stand-in keeps as the seed customer's favourites. */
    private fun LenderApi.favouriteOffers(): Set<Int>? {
        // Parsing can fail while the file is half written; null lets waitUntil try again rather
        // than fail.
        val state = runCatching { JSONObject(stateFile.readText()) }.getOrNull() ?: return null // being written
        val customers = state.getJSONArray("customers")
        // first throws if no customer has the seed customer's phone number.
        val customer = (0 until customers.length()).map { customers.getJSONObject(it) }.first { it.getString("phoneNumber") == "+40722000004" }
        val ids = customer.getJSONArray("favoriteOffers")
        return (0 until ids.length()).map { ids.getInt(it) }.toSet()
    }

    /** The personal-needs loan pages the stand-in issued. */
    private fun LenderApi.personalNeedsLoanPages(): List<String> {
        // No personalNeedsRequests object means no page has been issued, giving an empty list;
        // otherwise each entry's url is taken in the object's key order.
        val requests = JSONObject(stateFile.readText()).optJSONObject("personalNeedsRequests") ?: return emptyList()
        return requests.keys().asSequence().map { requests.getJSONObject(it).getString("url") }.toList()
    }
}
