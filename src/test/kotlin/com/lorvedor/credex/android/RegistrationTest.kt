/*
 * Walks registration from the phone screen through its code, the e-mail and its code, the terms
 * and the PIN. It checks what the LenderApi rule's server records and the branches for wrong,
 * expired, repeated and refused input. Each private helper calls the previous one and then does
 * one more step: reachTheCodeScreen, then reachTheEmailCodeScreen, then reachTheSetPinScreen. Only
 * reachTheCodeScreen starts the server, with the default seed. Codes are read with api.sentCode(),
 * and counters such as attempts and sends are read back from the state file. Calling
 * removeBiometricSensor switches the flow from biometric enrolment to the PIN-only path.
 */
package com.lorvedor.credex.android

import android.os.Looper
import android.view.View
import com.lorvedor.credex.android.ui.main.MainActivity
import stubs.device.BiometricSensor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Registration from the app's start: the phone number, its code, the e-mail, its code, the terms, the PIN. */
@RunWith(AppTestRunner::class)
class RegistrationTest {
    @get:Rule
    val api = LenderApi()

    @Test
    fun aNewUserRegistersWithTheCodesTheStandInSentAndAPin() {
        // The phone and e-mail codes the stand-in sent, then the terms, recorded by the stand-in.
        val activity = reachTheSetPinScreen()
        assertTrue("\"TERMS_AND_CONDITIONS\": true" in api.stateFile.readText())
        // The PIN twice creates the credentials; on a device with a biometric sensor the
        // user is offered biometric login, and accepting registers the device's public key.
        typePinTwice(activity)
        // With a sensor present, the enrolment offer appears after the PIN is confirmed.
        waitUntil { activity.navController.currentDestination?.id == R.id.biometricsEnrolment }
        clickText(activity.window.decorView, activity.getString(R.string.layout_activate))
        waitUntil { activity.navController.currentDestination?.id == R.id.dashboardFragment }
        val state = api.stateFile.readText()
        // The state holds a pin hash and never the PIN as a quoted string.
        assertTrue("\"pinHash\"" in state && "\"1357\"" !in state)
        // The device is stored as UNKNOWN with a base64 public key in the same object; requiring
        // 100 or more characters rules out short values.
        assertTrue(Regex("\"UNKNOWN\"[^}]*\"publicKey\": \"[A-Za-z0-9+/=]{100,}\"").containsMatchIn(state))
        // The stored step: the next start resumes at the biometric login, where the sensor
        // unlocks the device's key to sign the stand-in's challenge.
        activity.finish()
        val again = launchApp(firstStart = false)
        waitUntil { again.navController.currentDestination?.id == R.id.loginBiometricsFragment }
        clickText(again.screen()!!, again.getString(R.string.layout_use_biometrics))
        // Touches the stub sensor only once it is prompting, so the touch answers the app's
        // biometric prompt.
        waitUntil { BiometricSensor.prompting }
        BiometricSensor.touch()
        waitUntil { again.navController.currentDestination?.id == R.id.dashboardFragment }
    }

    @Test
    fun wrongCodesKeepTheUserOnTheCodeScreenUntilTheLimit() {
        val activity = reachTheCodeScreen()
        // Picks a code certain to be wrong: "1111" if "0000" was sent, otherwise "0000".
        val wrong = if (api.sentCode() == "0000") "1111" else "0000"
        repeat(3) {
            activity.typeIn(wrong)
            // it counts from 0, so the expected attempts are 1, 2, 3; \b keeps "attempts": 1 from
            // matching the start of a two-digit count such as 10.
            waitUntil { Regex("\"attempts\": ${it + 1}\\b").containsMatchIn(api.stateFile.readText()) }
            assertEquals(R.id.otpPhoneValidation, activity.navController.currentDestination?.id)
        }
        // The fourth code is not sent: the app starts over and says why.
        activity.typeIn(wrong)
        waitUntil { activity.navController.currentDestination?.id == R.id.messageDialog }
    }

    @Test
    fun aPinThatDoesNotMatchTheFirstIsRefusedAndTheRightOneAccepted() {
        val activity = reachTheSetPinScreen()
        activity.typeIn("1357")
        waitUntil { activity.navController.currentDestination?.id == R.id.confirmPinFragment }
        activity.typeIn("1358")
        // The message follows an error icon.
        waitUntil { texts(activity.window.decorView).any { activity.getString(R.string.confirm_pin_matching_error) in it } }
        assertEquals(R.id.confirmPinFragment, activity.navController.currentDestination?.id)
        // No PIN kept: the only PIN hash is the seed's registered customer's.
        assertEquals(1, Regex("\"pinHash\"").findAll(api.stateFile.readText()).count())
        // Without a biometric sensor the device is registered with no key, straight to the
        // dashboard, and the next start asks for the PIN.
        removeBiometricSensor()
        activity.typeIn("1357")
        waitUntil { activity.navController.currentDestination?.id == R.id.dashboardFragment }
        assertTrue("\"NOT_SET\"" in api.stateFile.readText())
        activity.finish()
        val again = launchApp(firstStart = false)
        waitUntil { again.navController.currentDestination?.id == R.id.loginPinFragment }
    }

    @Test
    fun aCustomerTheLenderKnowsConfirmsTheOfflineCode() {
        // A customer the stand-in's seed knows offline (code 2468) gets the code screen after
        // the PIN; a wrong code says so and the right one creates the account.
        val activity = reachTheSetPinScreen("0722000001")
        removeBiometricSensor()
        typePinTwice(activity)
        waitUntil { activity.navController.currentDestination?.id == R.id.offlineEkycVerification }
        activity.typeIn("1111")
        waitUntil { activity.navController.currentDestination?.id == R.id.messageDialog }
        // "Wrong code" must be a view's whole text, since texts returns a list of them.
        assertTrue("Wrong code" in texts(activity.screen()!!))
        clickText(activity.screen()!!, activity.getString(R.string.understood))
        activity.typeIn("2468")
        waitUntil { activity.navController.currentDestination?.id == R.id.accountCreated }
        assertTrue("\"offlinePinValidated\": true" in api.stateFile.readText())
    }

    @Test
    fun anAccountWithTheSameCnpIsDeletedForTheNewOne() {
        // The offline code of a customer whose personal id number another account holds
        // leads to deleting that account.
        val activity = reachTheSetPinScreen("0722000002")
        removeBiometricSensor()
        typePinTwice(activity)
        waitUntil { activity.navController.currentDestination?.id == R.id.offlineEkycVerification }
        activity.typeIn("8642")
        waitUntil { activity.navController.currentDestination?.id == R.id.deleteAccountWithSameCnpFragment }
        clickText(activity.window.decorView, activity.getString(R.string.layout_delete_account))
        waitUntil { activity.navController.currentDestination?.id == R.id.accountCreated }
        // The other account's phone number is gone from the whole state once it is deleted.
        assertTrue("+40722000003" !in api.stateFile.readText())
    }

    @Test
    fun aWrongAndAnExpiredEmailCodeSayWhich() {
        // The stand-in tells a wrong code from an expired one, and the app shows which.
        val activity = reachTheEmailCodeScreen()
        val code = api.sentCode()
        activity.typeIn(if (code == "0000") "1111" else "0000")
        waitUntil { texts(activity.screen()!!).any { activity.getString(R.string.register_wrong_email_otp_code) in it } }
        // Advances the server's clock by six minutes so the same correct code is then answered as
        // expired.
        api.timePasses(Duration.ofMinutes(6))
        activity.typeIn(code)
        waitUntil { texts(activity.screen()!!).any { activity.getString(R.string.register_expired_email_otp_code) in it } }
        assertEquals(R.id.otpEmailValidation, activity.navController.currentDestination?.id)
    }

    @Test
    fun aNewCodeCanBeAskedForThreeTimes() {
        // Once the countdown ends the code can be sent again; the fourth request is refused.
        val activity = reachTheCodeScreen()
        // The link shows once the countdown has run out; each sent code's answer restarts it.
        fun theLinkShows() = waitUntil {
            // Each poll advances the main looper's clock by two minutes, which runs the countdown
            // that hides the resend link.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
            activity.getString(R.string.layout_resend_code) in texts(activity.screen()!!)
        }
        repeat(3) {
            // The link ignores a second tap within half a second (of real time).
            Thread.sleep(600)
            theLinkShows()
            clickText(activity.screen()!!, activity.getString(R.string.layout_resend_code))
            // The code sent on entry makes sends 1, so each resend raises it to it + 2: 2, 3, then
            // 4.
            waitUntil { "\"sends\": ${it + 2}" in api.stateFile.readText() }
        }
        Thread.sleep(600)
        theLinkShows()
        clickText(activity.screen()!!, activity.getString(R.string.layout_resend_code))
        waitUntil { activity.navController.currentDestination?.id == R.id.messageDialog }
        // The refused resend left the count at 4.
        assertTrue("\"sends\": 4" in api.stateFile.readText())
    }

    @Test
    fun anArchivedNumberIsRefusedAndTheUserGoesBack() {
        // The stand-in refuses a number whose account is archived; the app says so and can
        // go back to the phone screen.
        api.start { it.replace("\"customers\": [", "\"customers\": [ { \"phoneNumber\": \"+40712345678\", \"archived\": true },") }
        val activity = reachThePhoneScreen()
        activity.typeIn("0712345678")
        clickText(activity.window.decorView, activity.getString(R.string.layout_submit_button))
        waitUntil { activity.navController.currentDestination?.id == R.id.accountBlocked }
        assertTrue(texts(activity.screen()!!).any { activity.getString(R.string.error_account_refused_title) in it })
        clickText(activity.screen()!!, activity.getString(R.string.layout_back_to_authentication))
        waitUntil { activity.navController.currentDestination?.id == R.id.phoneValidationFragment }
    }

    @Test
    fun theCancelDialogKeepsOrCancelsTheRegistrationAsItsButtonsSay() {
        // The logo asks whether to cancel; "No, continue" stays, "Yes, cancel" goes back to the phone number
        val activity = reachTheSetPinScreen()
        activity.findViewById<View>(R.id.ivLogo).performClick()
        // The dialog's buttons are matched by their literal English texts.
        waitUntil { activity.screen()?.let { "No, continue" in texts(it) } == true }
        clickText(activity.screen()!!, "No, continue")
        waitUntil { activity.navController.currentDestination?.id == R.id.setPinFragment }
        Thread.sleep(600) // a person's next tap on the logo, after its double-tap guard
        activity.findViewById<View>(R.id.ivLogo).performClick()
        waitUntil { activity.screen()?.let { "Yes, cancel" in texts(it) } == true }
        clickText(activity.screen()!!, "Yes, cancel")
        waitUntil { activity.navController.currentDestination?.id == R.id.phoneValidationFragment }
    }

    /**
     * The same PIN is entered on the set screen and then on the confirm screen.
     */
    private fun typePinTwice(activity: MainActivity) {
        activity.typeIn("1357")
        waitUntil { activity.navController.currentDestination?.id == R.id.confirmPinFragment }
        activity.typeIn("1357")
    }

    private fun reachTheSetPinScreen(phone: String = "0712345678"): MainActivity {
        val activity = reachTheEmailCodeScreen(phone)
        activity.typeIn(api.sentCode())
        // The correct e-mail code leads to the terms, which are accepted to reach the PIN screen.
        waitUntil { activity.navController.currentDestination?.id == R.id.termsFragment }
        clickText(activity.window.decorView, activity.getString(R.string.layout_accept))
        waitUntil { activity.navController.currentDestination?.id == R.id.setPinFragment }
        return activity
    }

    private fun reachTheEmailCodeScreen(phone: String = "0712345678"): MainActivity {
        val activity = reachTheCodeScreen(phone)
        activity.typeIn(api.sentCode())
        waitUntil { activity.navController.currentDestination?.id == R.id.emailValidationFragment }
        activity.typeIn("ana@example.com")
        clickText(activity.window.decorView, activity.getString(R.string.layout_submit_button))
        waitUntil { activity.navController.currentDestination?.id == R.id.otpEmailValidation }
        return activity
    }

    private fun reachTheCodeScreen(phone: String = "0712345678"): MainActivity {
        // Starts the server with the unchanged seed before launching the app to the phone screen.
        api.start()
        val activity = reachThePhoneScreen()
        activity.typeIn(phone)
        clickText(activity.window.decorView, activity.getString(R.string.layout_submit_button))
        waitUntil { activity.navController.currentDestination?.id == R.id.otpPhoneValidation }
        return activity
    }
}
