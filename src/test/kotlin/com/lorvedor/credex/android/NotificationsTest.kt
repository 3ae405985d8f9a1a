/*
 * Tests the notifications inbox, its detail sheet, the preference switches, push delivery and
 * push-token registration on the main activity after a login as the seed customer with loans.
 * Extension helpers on MainActivity navigate (openInbox, backToThePortfolio, openPreferences, tap)
 * and read the screen (bellShowsUnread, switches, messageIds). Each helper waits on the nav
 * controller's destination and the shown views. Effects on the server are checked by searching
 * LenderApi's state file text. Push tokens are planted in Firebase Messaging's private token store
 * by reflection, and the teardown empties that store so one test's token never reaches the next.
 */
package com.lorvedor.credex.android

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.lorvedor.credex.android.common.authDataStore
import com.lorvedor.credex.android.ui.firebase.CredexFirebaseMessagingService
import com.lorvedor.credex.android.ui.main.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import com.lorvedor.credex.android.common.Status
import com.lorvedor.credex.android.ui.notifications.details.NotificationBottomSheetDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The inbox, its details, the preferences, push messages, the token's refresh: from the start, as the
 * seed customer +40722000004, whose 25 messages (the newest one unread) the stand-in pages.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationsTest {
    /**
     * Each test calls api.start() before logging in; its stateFile is where deletions, reads,
     * preferences and tokens are checked.
     */
    @get:Rule
    val api = LenderApi()

    /**
     * A getter, so each use fetches the application of the test that is running.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * The portfolio's bell, then the inbox once it has loaded: the reload from the server, which
     * replaces the stored notifications, is over and the list holds at least [count] of them (a
     * list stored before shows the first page again until it is scrolled).
     */
    private fun MainActivity.openInbox(count: Int = 25): RecyclerView {
        // The portfolio's avatar image is the bell that opens the inbox.
        findViewById<View>(R.id.avatarImage).performClick()
        // screen() must be non-null as well, because the destination can change before the
        // fragment's view exists.
        waitUntil { navController.currentDestination?.id == R.id.notificationsFragment && screen() != null }
        val list = screen()!!.findViewById<RecyclerView>(R.id.recyclerView)
        var reloaded = false
        (list.adapter as PagingDataAdapter<*, *>).addLoadStateListener {
            // Done means the remote mediator's refresh has finished and its prepend has hit the
            // end; the paging source's own states play no part.
            reloaded = it.mediator?.refresh is LoadState.NotLoading && it.mediator?.prepend?.endOfPaginationReached == true
        }
        // The count is waited on too, because the refresh can finish before the adapter holds the
        // new items; with count 0 the wait ends on the reload alone.
        waitUntil { reloaded && list.adapter!!.itemCount >= count }
        return list
    }

    /** A tap on [text] once the screen shows it (a menu opens on the next frame). */
    private fun MainActivity.tap(text: String) {
        waitUntil { text in texts(screen()!!) }
        clickText(screen()!!, text)
    }

    /** The inbox's back button, to the portfolio. */
    private fun MainActivity.backToThePortfolio() {
        screen()!!.findViewById<View>(R.id.ivIcon).performClick()
        waitUntil { navController.currentDestination?.id == R.id.dashboardFragment && findViewById<View>(R.id.avatarImage) != null }
    }

    /** The bell shows that there are unread notifications. */
    private fun MainActivity.bellShowsUnread(): Boolean =
        findViewById<ImageView>(R.id.avatarImage).drawable.constantState ==
            ContextCompat.getDrawable(this, R.drawable.ic_new_notifications)!!.constantState

    /**
     * Takes the text after the pushMessages key up to the first closing bracket, then every "id":
     * number in it; this depends on that array holding no nested brackets.
     */
    private fun MainActivity.messageIds(): List<Int> =
        Regex("\"id\": (\\d+)").findAll(api.stateFile.readText().substringAfter("\"pushMessages\"").substringBefore("]"))
            .map { it.groupValues[1].toInt() }.toList()

    @Test
    fun theInboxPagesTheMessagesAndOpeningOneMarksItReadAndTheBellFollows() {
        api.start()
        val activity = logInWithLoans(api)
        // Both of the stand-in's pages (20 and 5), newest first
        val list = activity.openInbox(25)
        // The first row shows the newest message's title and time; this is message 200, the unread
        // one.
        assertEquals(listOf("Instalment reminder", "12 Dec 2026, 09:30"), texts(list.getChildAt(0)))
        activity.backToThePortfolio()
        // Back on the portfolio with that message still unread, the bell must use the
        // new-notifications drawable.
        assertTrue(activity.bellShowsUnread())

        // count 1 because an inbox shown before reloads from its first page; tapping the first row
        // opens its details dialog.
        activity.openInbox(1).getChildAt(0).performClick()
        waitUntil { activity.navController.currentDestination?.id == R.id.notificationDetailsDialog && activity.screen() != null }
        assertEquals(listOf("Instalment reminder", "Your CX-1001 instalment of 520.40 RON is due on 5 January.", "12 Dec 2026, 09:30"),
            texts(activity.screen()!!))
        // The pattern finds a dateRead inside the object for id 200, since [^}] keeps the match
        // from running into the next message.
        waitUntil { Regex("\"id\": 200[^}]*\"dateRead\": \"20").containsMatchIn(api.stateFile.readText()) }
        // The sheet marks its own copy read once the stand-in has: a person reads it before closing.
        val sheet = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last() as NotificationBottomSheetDialogFragment
        // A SUCCESS status on the sheet's resource means its load has finished.
        waitUntil { sheet.viewModel.resource.value?.status == Status.SUCCESS }
        // Back goes through the sheet's own dialog and returns to the inbox destination.
        sheet.dialog!!.onBackPressed()
        waitUntil { activity.navController.currentDestination?.id == R.id.notificationsFragment }
        activity.backToThePortfolio()
        // Waited on rather than asserted, because the bell can change after the portfolio is back.
        waitUntil { !activity.bellShowsUnread() }
    }

    @Test
    fun oneNotificationIsDeletedThenAllAndTheInboxIsEmpty() {
        api.start()
        val activity = logInWithLoans(api)
        val list = activity.openInbox()

        // The first notification's menu: Delete
        list.getChildAt(0).findViewById<View>(R.id.arrowImage).performClick()
        activity.tap(activity.getString(R.string.layout_delete))
        // Deleting message 200 takes the list from 25 to 24, and the former second row comes to
        // the top.
        waitUntil { list.adapter?.itemCount == 24 }
        assertEquals("Payment received", texts(list.getChildAt(0)).first())
        // On the server, pushMessages no longer holds id 200 and still holds the other 24.
        assertFalse(200 in activity.messageIds())
        assertEquals(24, activity.messageIds().size)

        // The options: Delete all
        activity.screen()!!.findViewById<View>(R.id.ivBadge).performClick()
        activity.tap(activity.getString(R.string.notifications_delete_all))
        val empty = activity.getString(R.string.notifications_empty)
        // Delete all must leave the empty-state text on the inbox and an empty pushMessages array.
        waitUntil { empty in texts(activity.screen()!!) }
        assertEquals(emptyList<Int>(), activity.messageIds())

        // Opened again, the stand-in has nothing to page
        activity.backToThePortfolio()
        // count 0 lets openInbox return once the reload ends with no items.
        activity.openInbox(0)
        waitUntil { empty in texts(activity.screen()!!) }
    }

    @Test
    fun aPreferenceChangedIsKeptAfterARestart() {
        api.start()
        val activity = logInWithLoans(api)
        activity.openPreferences()
        // In switches() order: push on, marketing off, the third and the e-mail switch on.
        assertEquals(listOf(true, false, true, true), activity.switches().map { it.isChecked })

        // Turns marketing on; the server's preference must become true before the restart.
        activity.switches()[1].performClick()
        waitUntil { "\"MARKETING_NOTIFICATION\": true" in api.stateFile.readText() }

        activity.finish()
        // firstStart = false starts the app as a returning user, who lands on the PIN screen.
        val again = launchApp(firstStart = false)
        waitUntil { again.navController.currentDestination?.id == R.id.loginPinFragment }
        again.typeIn("1357")
        waitUntil { again.navController.currentDestination?.id == R.id.dashboardFragment }
        again.openPreferences()
        // Waited on, because the preferences screen fills the switches from the server after it
        // opens.
        waitUntil { again.switches()[1].isChecked }
        assertEquals(listOf(true, true, true, true), again.switches().map { it.isChecked })
    }

    @Test
    fun aPreferenceThatCouldNotBeSentIsSwitchedBack() {
        api.start()
        val activity = logInWithLoans(api)
        activity.openPreferences()
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        // Null capabilities on the active network leave the app with no usable connection, so the
        // change cannot be sent.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, null)
        activity.switches()[1].performClick()
        waitUntil { activity.getString(R.string.base_error_general_message) in texts(activity.window.decorView) }
        // After the error the switch is off again, and the server still holds false.
        assertFalse(activity.switches()[1].isChecked)
        assertTrue("\"MARKETING_NOTIFICATION\": false" in api.stateFile.readText())
    }

    /** The inbox, its first notification's menu, Preferences: once the stand-in's answer is shown. */
    private fun MainActivity.openPreferences() {
        // Preferences is reached from a notification row's menu, so the inbox needs at least one
        // row.
        openInbox(1).getChildAt(0).findViewById<View>(R.id.arrowImage).performClick()
        tap(getString(R.string.layout_preferences))
        waitUntil { navController.currentDestination?.id == R.id.notificationsPreferencesFragment && screen() != null }
        // Loading over and push checked, since push is on for this customer, means the switches
        // show the server's values before a test reads them.
        waitUntil { screen()!!.findViewById<View>(R.id.pbLoading).visibility == View.GONE && switches()[0].isChecked }
    }

    /** Push, marketing, contract state and e-mail. */
    private fun MainActivity.switches(): List<CompoundButton> =
        listOf(R.id.pushSwitch, R.id.marketingSwitch, R.id.smsSwitch, R.id.emailSwitch).map { screen()!!.findViewById(it) }

    @Test
    fun aPushIsListedAndShownAsASystemNotificationThatOpensTheApp() {
        api.start()
        val activity = logInWithLoans(api)
        val list = activity.openInbox()

        // Play services delivers a high-priority data message as its broadcast; the manifest's
        // receiver starts the service for messaging events, which the system then runs
        val push = Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context.packageName)
            .addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
            .putExtra("from", "000000000000").putExtra("google.message_id", "m-1")
            .putExtra("title", "Loan approved").putExtra("shortMessage", "Your loan CX-1101 was approved.").putExtra("notificationId", "301")
        // Robolectric records the service start this broadcast leads to but does not run that
        // service.
        context.sendOrderedBroadcast(push, null)
        var started: Intent? = null
        // Takes started services off Robolectric's queue one at a time until the messaging event
        // appears; any others taken before it are dropped.
        waitUntil {
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }
                .firstOrNull { it.action == "com.google.firebase.MESSAGING_EVENT" }?.also { started = it } != null
        }
        // The manifest must route the event to the app's own messaging service.
        assertEquals(CredexFirebaseMessagingService::class.java.name, started!!.component?.className)
        // The recorded intent is handed to a service built by hand; startCommand(0, 1) passes no
        // flags and start id 1.
        Robolectric.buildService(CredexFirebaseMessagingService::class.java, started).create().startCommand(0, 1)

        // Newest first: above the list's first row, where a person scrolls up to
        waitUntil { list.adapter?.itemCount == 26 }
        list.scrollToPosition(0)
        // The 25 seeded messages plus the push make 26, and the push's title must be the top row.
        waitUntil { texts(list.getChildAt(0)).first() == "Loan approved" }
        // (Chucker, the HTTP inspector, shows one of its own on another channel)
        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.channelId == "credex_channel_id" }
        // The system notification carries the push's title and shortMessage extras.
        assertEquals("Loan approved", shown.extras.getString(android.app.Notification.EXTRA_TITLE))
        assertEquals("Your loan CX-1101 was approved.", shown.extras.getString(android.app.Notification.EXTRA_TEXT))
        // Sending the notification's content intent must start MainActivity.
        shown.contentIntent.send()
        assertEquals(MainActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }

    @Test
    fun aNewTokenIsRegisteredAtTheNextLogin() {
        // Planted before login, so the login registers token-1 with the server.
        fcmHostIssues("token-1")
        api.start()
        val activity = logInWithLoans(api)
        assertTrue("\"pushToken\": \"token-1\"" in api.stateFile.readText())

        // FCM replaces the token and tells the service; the running app marks it unregistered
        fcmHostIssues("token-2")
        Robolectric.buildService(CredexFirebaseMessagingService::class.java).create().get().onNewToken("token-2")
        // onNewToken must set fcmRegistered to false in the auth store; the wait reads the store's
        // current value through its flow's first emission.
        waitUntil { runBlocking { context.authDataStore.data.first() }.fcmRegistered == false }
        activity.finish()
        val again = launchApp(firstStart = false)
        waitUntil { again.navController.currentDestination?.id == R.id.loginPinFragment }
        again.typeIn("1357")
        waitUntil { again.navController.currentDestination?.id == R.id.dashboardFragment }
        // Since the stored flag says unregistered, the next PIN login sends the new token.
        waitUntil { "\"pushToken\": \"token-2\"" in api.stateFile.readText() }
    }

    /**
     * What the FCM host's answer leaves on the device: Firebase Messaging's token store (the one
     * FirebaseMessaging.getToken reads) holds [token] for this app's sender.
     */
    private fun fcmHostIssues(token: String) {
        val store = tokenStore()
        // versionCode is deprecated but still readable, and is stored as text alongside the token.
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
        // saveToken is found by name with four String parameters; the arguments go in as an empty
        // first one, the sender id, the token and the version code.
        store.javaClass.getMethod("saveToken", String::class.java, String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }
            .invoke(store, "", FirebaseApp.getInstance().options.gcmSenderId, token, version)
    }

    /**
     * getStore is private and static, so it is reached by reflection with a null receiver; the
     * store is kept as Any, so no type of the library's internals is named.
     */
    private fun tokenStore(): Any =
        Class.forName("com.google.firebase.messaging.FirebaseMessaging").getDeclaredMethod("getStore", Context::class.java)
            .apply { isAccessible = true }.invoke(null, context)!!

    @After
    fun forgetTheToken() {
        // Runs after every test and deletes all stored tokens, so the next test starts with none.
        tokenStore().let { it.javaClass.getMethod("deleteAll").apply { isAccessible = true }.invoke(it) }
    }
}
