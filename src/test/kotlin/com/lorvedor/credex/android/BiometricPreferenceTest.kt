/*
 * Follows a customer through one test across three app starts, with the DataStores kept between
 * them. The lender server's state file shows the device key registered and removed, and
 * biometricsEnrolled shows the stored flag. The splash screen's routing on each restart shows the
 * two in effect.
 */
package com.lorvedor.credex.android

import com.kyleduo.switchbutton.SwitchButton
import com.lorvedor.credex.android.ui.main.MainActivity
import stubs.device.BiometricSensor
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** From the app's start: the logged-in customer turns biometric login on, then off, from the profile. */
@RunWith(AppTestRunner::class)
// Native graphics, as LoginTest: the login screens draw a bold StyleSpan.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BiometricPreferenceTest {
    @get:Rule
    val api = LenderApi()

    @Test
    fun aCustomerTurnsBiometricLoginOnAndOffFromTheProfile() {
        // As LoginTest logs in, on a new phone with a biometric sensor: after the PIN the app
        // offers the biometric login, which the customer declines for now.
        api.start(api.withCustomer("+40712345678", "1357"))
        val activity = reachTheLogin(api)
        activity.logInAnsweringTheBiometricOffer(R.string.layout_not_now)

        // The profile's biometric-login switch on registers the device's public key; the next
        // start opens the biometric login, where the sensor signs the customer in.
        switchBiometricLogin(activity)
        // The flag and the key must appear in the same customer object (no closing brace between
        // them), with a key of at least 100 base64 characters.
        waitUntil { Regex("\"UNKNOWN\"[^}]*\"publicKey\": \"[A-Za-z0-9+/=]{100,}\"").containsMatchIn(api.stateFile.readText()) }
        waitUntil { biometricsEnrolled() }
        activity.finish()
        // firstStart = false keeps the stored flag, so the new activity's first destination is the
        // biometric login.
        val again = launchApp(firstStart = false)
        waitUntil { again.navController.currentDestination?.id == R.id.loginBiometricsFragment }
        clickText(again.screen()!!, again.getString(R.string.layout_use_biometrics))
        // Touches only once the sensor is prompting, since a touch before the prompt has nothing
        // to answer.
        waitUntil { BiometricSensor.prompting }
        BiometricSensor.touch()
        waitUntil { again.navController.currentDestination?.id == R.id.dashboardFragment }

        // Switched off, the device's key is dropped and the next start asks for the PIN.
        switchBiometricLogin(again)
        waitUntil { "\"NOT_SET\"" in api.stateFile.readText() }
        waitUntil { !biometricsEnrolled() }
        // The key field is absent from the whole state file, not merely emptied.
        assertTrue("\"publicKey\": \"" !in api.stateFile.readText())
        again.finish()
        val third = launchApp(firstStart = false)
        waitUntil { third.navController.currentDestination?.id == R.id.loginPinFragment }
    }

    /** The bottom bar's profile item, the profile's biometric-login row, and a tap on its switch. */
    private fun switchBiometricLogin(activity: MainActivity) {
        activity.openProfileRow(activity.getString(R.string.layout_biometric_login))
        waitUntil { activity.navController.currentDestination?.id == R.id.loginBiometricsPreferencesFragment && activity.screen() != null }
        val switch = activity.screen()!!.findViewById<SwitchButton>(R.id.biometricsSwitch)
        // The stored flag is read before the wait, so the switch is clicked only after it shows
        // that same state and the click always flips it.
        val wasOn = biometricsEnrolled()
        waitUntil { switch.isEnabled && switch.isChecked == wasOn }
        switch.performClick()
    }

    /** The flag the splash routes by: biometric login on for this installation. */



}
