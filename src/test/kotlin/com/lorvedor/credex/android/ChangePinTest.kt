/*
 * Drives the app from launch through login to the profile's change-PIN flow, using the lender API
 * rule's seeded customer and PIN. At the end it checks that the PIN hash in the rule's state file
 * differs from the seeded one.
 */
package com.lorvedor.credex.android

import com.lorvedor.credex.android.ui.main.MainActivity
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** From the app's start: the logged-in customer changes the PIN from the profile. */
@RunWith(AppTestRunner::class)
// Native graphics, as LoginTest: the login screens draw a bold StyleSpan.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChangePinTest {
    @get:Rule
    val api = LenderApi()

    @Test
    fun aCustomerChangesThePinFromTheProfile() {
        // As LoginTest logs in, on a new phone; then the profile's change PIN, the current
        // PIN checked (a wrong one says so), the new PIN twice, and back to the profile.
        api.start(api.withCustomer("+40712345678", "1357"))
        removeBiometricSensor()
        // Read before anything logs in, so the final assertion compares against the seeded PIN's
        // hash and not one written during the flow.
        val seededHash = pinHash()
        val activity = reachTheLogin(api)
        activity.logInOnANewPhone()

        // The bottom bar's profile item, then the profile's change-PIN row.
        activity.openProfileRow(activity.getString(R.string.layout_change_pin))
        waitUntil { activity.navController.currentDestination?.id == R.id.changePinCurrentFragment }
        // A wrong current PIN is refused and says so; the right one goes on to the new PIN.
        activity.typeIn("2468")
        // A wrong PIN leaves the destination unchanged, so the test waits for the error text
        // anywhere in the window's view tree instead of a navigation.
        waitUntil { activity.getString(R.string.error_wrong_pin) in texts(activity.window.decorView) }
        activity.typeIn("1357")
        waitUntil { activity.navController.currentDestination?.id == R.id.changePinNewFragment }
        activity.typeIn("8642")
        waitUntil { activity.navController.currentDestination?.id == R.id.changePinConfirmationFragment }
        // The same four digits again; the move back to the profile is the sign that confirmation
        // accepted them and the flow ended.
        activity.typeIn("8642")
        waitUntil { activity.navController.currentDestination?.id == R.id.profileFragment }
        assertNotEquals(seededHash, pinHash())
    }

    /**
     * Captures the run of word characters after the first "pinHash" key in the state file's JSON
     * text. The !! fails the test when the key is absent.
     */
    private fun pinHash() = Regex("\"pinHash\": \"(\\w+)\"").find(api.stateFile.readText())!!.groupValues[1]



}
