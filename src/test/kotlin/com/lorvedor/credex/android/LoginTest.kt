/*
 * Runs the login flows from the app's start against the rule's server. It covers PIN login on a
 * new phone, the lock after wrong PINs with its e-mail unlock, and the forgotten-PIN reset through
 * a link. It also covers the session's end on a blocked account, offline, and after a login
 * elsewhere. Each test seeds the server through start, often with withCustomer, reaches a screen,
 * types codes and waits on the nav controller's current destination. Server-side effects are
 * checked by reading the state file as text, so those checks match JSON fragments exactly, spacing
 * included.
 */
package com.lorvedor.credex.android

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import com.lorvedor.credex.android.ui.main.MainActivity
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Login from the app's start: with the PIN, the account locked, a forgotten PIN (and its link), the session's guards and errands. */
@RunWith(AppTestRunner::class)
// Native graphics: under the legacy mode a bold font file's Typeface reports its weight (700) as
// its style, which the account-locked text's StyleSpan cannot draw; a device reports BOLD.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginTest {
    /**
     * A JUnit rule field, so each test seeds and starts its own server.
     */
    @get:Rule
    val api = LenderApi()

    @Test
    fun aCustomerLogsInWithThePinOnANewPhone() {
        // The phone code of a number with an account leads to the PIN login (no biometric
        // sensor); a wrong PIN says so, the right one opens the dashboard.
        // Login sends the device's details and marks the server's events processed.
        api.start(api.withCustomer("+40712345678", "1357", """, "events": [ { "eventId": 7, "eventName": "loan_paid" } ]"""))
        // Without the sensor this login goes from the new-device message straight to the
        // dashboard, while the next test, which keeps it, meets the biometric offer.
        removeBiometricSensor()
        val activity = reachTheLogin(api)
        activity.typeIn("2468")
        // The wrong PIN is confirmed by the server's counter in the state file, not by the screen.
        waitUntil { "\"failedLogins\": 1" in api.stateFile.readText() }
        activity.typeIn("1357")
        // The account was last used on another installation: the app says so, then goes on.
        waitUntil { activity.navController.currentDestination?.id == R.id.messageDialog }
        assertTrue(activity.getString(R.string.new_device_title) in texts(activity.screen()!!))
        clickText(activity.screen()!!, activity.getString(R.string.understood))
        waitUntil { activity.navController.currentDestination?.id == R.id.dashboardFragment }
        // Both land in the state file during login: the device details sent, and the seeded event
        // marked processed.
        assertTrue("\"deviceDetails\"" in api.stateFile.readText())
        assertTrue("\"processed\": true" in api.stateFile.readText())
    }

    @Test
    fun backFromTheBiometricOfferTheNewPhoneIsNotAskedAboutAgain() {
        api.start(api.withCustomer("+40712345678", "1357"))
        val activity = reachTheLogin(api)
        activity.typeIn("1357")
        waitUntil { activity.navController.currentDestination?.id == R.id.messageDialog }
        clickText(activity.screen()!!, activity.getString(R.string.understood))
        waitUntil { activity.navController.currentDestination?.id == R.id.biometricsEnrolment }
        // Back from the biometric offer, the app must stay on the PIN login and not show the
        // new-device message again.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.navController.currentDestination?.id != R.id.biometricsEnrolment }
        // A second of looper time runs any delayed navigation first, so a late return to the
        // message dialog would fail the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(R.id.loginPinFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun threeWrongPinsLockTheAccountUntilAnEmailCodeUnlocksIt() {
        // The third wrong PIN locks the account; the code sent to
        // the customer's e-mail unlocks it, back to the PIN login.
        api.start(api.withCustomer("+40712345678", "1357"))
        removeBiometricSensor()
        val activity = reachTheLogin(api)
        // The repeat index runs 0, 1, 2, so the waits expect the counts 1, 2 and 3 in turn, each
        // attempt counted before the next is typed.
        repeat(3) {
            activity.typeIn("2468")
            waitUntil { "\"failedLogins\": ${it + 1}" in api.stateFile.readText() }
        }
        waitUntil { activity.navController.currentDestination?.id == R.id.accountLocked }
        clickText(activity.screen()!!, activity.getString(R.string.layout_unlock_with_an_email_code))
        waitUntil { activity.navController.currentDestination?.id == R.id.otpEmailValidation }
        activity.typeIn(api.sentCode())
        waitUntil { activity.navController.currentDestination?.id == R.id.loginPinFragment }
        // Unlocking leaves no locked marker in the stored account.
        assertTrue("\"locked\"" !in api.stateFile.readText())
    }

    @Test
    fun aForgottenPinIsReplacedThroughTheEmailedTemporaryPin() {
        // "Forgot PIN?" validates the phone again and has a temporary PIN e-mailed; the
        // e-mail's link opens the app at the temporary PIN, then a new PIN twice, then the login.
        api.start(api.withCustomer("+40712345678", "1357"))
        removeBiometricSensor()
        val activity = reachTheLogin(api)
        clickText(activity.screen()!!, activity.getString(R.string.layout_forgot_pin))
        waitUntil { activity.navController.currentDestination?.id == R.id.phoneValidationFragment }
        activity.validatePhone(api)
        waitUntil { activity.navController.currentDestination?.id == R.id.forgotPINFragment }
        clickText(activity.screen()!!, activity.getString(R.string.layout_send_email))
        waitUntil { activity.navController.currentDestination?.id == R.id.resetPINEmailConfirmationFragment }
        // The regex takes the digits of the first temporaryPin entry in the state file; !! fails
        // the test if none was stored.
        val temporaryPin = Regex("\"temporaryPin\": \"(\\d+)\"").find(api.stateFile.readText())!!.groupValues[1]

        // The link resolves to the app by its manifest's filter.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://customer.lender.example/app/resetPin?key=1"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // resolveActivity matches the manifest's intent filters, and the BROWSABLE category is the
        // one a link opened from a browser or mail app carries.
        val handler = activity.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(MainActivity::class.java.name, handler)
        // A second MainActivity built from the link intent; the rest of the flow runs on it, not
        // on activity.
        val opened = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        waitUntil { opened.navController.currentDestination?.id == R.id.resetTemporarilyPINFragment }
        // The temporary PIN, then the new PIN, the same PIN to confirm it, and finally the new PIN
        // to log in.
        opened.typeIn(temporaryPin)
        waitUntil { opened.navController.currentDestination?.id == R.id.resetPINFragment }
        opened.typeIn("2468")
        waitUntil { opened.navController.currentDestination?.id == R.id.resetPINConfirmationFragment }
        opened.typeIn("2468")
        waitUntil { opened.navController.currentDestination?.id == R.id.loginPinFragment }
        opened.typeIn("2468")
        waitUntil { opened.navController.currentDestination?.id == R.id.dashboardFragment }
    }

    @Test
    fun theServerRefusingABlockedAccountLogsItOut() {
        // A 403 on a logged-in call ends the session on the account-blocked screen.
        api.start(api.withCustomer("+40712345678", "1357", """, "globalAccountStatus": "BLOCKED_DUE_TO_FRAUD""""))
        removeBiometricSensor()
        val activity = reachTheLogin(api)
        activity.typeIn("1357")
        waitUntil { activity.navController.currentDestination?.id == R.id.messageDialog }
        clickText(activity.screen()!!, activity.getString(R.string.understood))
        // After the new-device message, the next logged-in call is refused and the app lands on
        // accountBlocked.
        waitUntil { activity.navController.currentDestination?.id == R.id.accountBlocked }
        // The title is matched as a substring of any text on the screen.
        assertTrue(texts(activity.screen()!!).any { activity.getString(R.string.error_account_blocked_title) in it })
    }

    @Test
    fun withoutAConnectionNothingIsSentAndTheAppSaysSo() {
        // Offline, a request stops before the network and the screen says there is no internet.
        api.start()
        val activity = reachThePhoneScreen()
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        // Null capabilities on the active network make it report no internet while the network
        // itself stays.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, null)
        activity.typeIn("0712345678")
        clickText(activity.screen()!!, activity.getString(R.string.layout_submit_button))
        // The error is looked for in the whole window's views, not only the destination's.
        waitUntil { activity.getString(R.string.base_error_no_internet) in texts(activity.window.decorView) }
        // No phone validation process reached the server.
        assertTrue("phoneValidationProcesses" !in api.stateFile.readText())
    }

    @Test
    fun aLoginOnAnotherPhoneEndsThisPhonesSession() {
        // Once the customer logs in on another phone, the server refuses this phone's session
        // (INVALIDATED_USER_DEVICE) and the app says the device is no longer active.
        api.start(api.withCustomer("+40712345678", "1357"))
        removeBiometricSensor()
        val activity = reachTheLogin(api)
        activity.logInOnANewPhone()

        // The other phone's app logs in as this one did, from its own installation.
        val login = URL(System.getProperty("credex.lenderApi.baseUrl") + "v3/authenticate").openConnection() as HttpURLConnection
        login.requestMethod = "POST"
        login.doOutput = true
        login.setRequestProperty("Content-Type", "application/json")
        login.outputStream.use {
            it.write("""{ "password": "1357", "phoneNumber": "+40712345678", "rememberMe": false, "appInstallationId": "another-phone" }""".toByteArray())
        }
        // A 200 confirms the other login went through before this phone's session is tried.
        assertEquals(200, login.responseCode)

        // This phone's next logged-in call: the profile's change PIN checks the current PIN.
        activity.openProfileRow(activity.getString(R.string.layout_change_pin))
        waitUntil { activity.navController.currentDestination?.id == R.id.changePinCurrentFragment }
        // Change PIN sends the current PIN to the server, the logged-in call that must now be
        // refused.
        activity.typeIn("1357")
        waitUntil { activity.navController.currentDestination?.id == R.id.messageDialog }
        assertTrue(activity.getString(R.string.old_device_blocked_title) in texts(activity.screen()!!))
        // Understood clears this phone's data, back to the phone number.
        clickText(activity.screen()!!, activity.getString(R.string.understood))
        waitUntil { activity.navController.currentDestination?.id == R.id.phoneValidationFragment }
    }
}
