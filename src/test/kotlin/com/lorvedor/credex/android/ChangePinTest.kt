package com.lorvedor.credex.android

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorvedor.credex.android.ui.main.MainActivity
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** C6 from the app's start: the logged-in customer changes the PIN from the profile. */
@RunWith(AppTestRunner::class)
// Native graphics, as LoginTest: the login screens draw a bold StyleSpan.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChangePinTest {
    @get:Rule
    val api = LenderApi()

    @Test
    fun aCustomerChangesThePinFromTheProfile() {
        // C1 as LoginTest logs in, on a new phone; then C6: the profile's change PIN, the current
        // PIN checked (a wrong one says so), the new PIN twice, and back to the profile.
        api.start(api.withCustomer("+40712345678", "1357"))
        removeBiometricSensor()
        val seededHash = pinHash()
        val activity = launchApp()
        waitUntil { activity.getString(R.string.layout_continue) in texts(activity.window.decorView) }
        clickText(activity.window.decorView, activity.getString(R.string.layout_continue))
        waitUntil { activity.navController.currentDestination?.id == R.id.phoneValidationFragment }
        typeIn(activity, "0712345678")
        clickText(activity.window.decorView, activity.getString(R.string.layout_submit_button))
        waitUntil { activity.navController.currentDestination?.id == R.id.otpPhoneValidation }
        typeIn(activity, sentCode())
        waitUntil { activity.navController.currentDestination?.id == R.id.loginPinFragment }
        typeIn(activity, "1357")
        waitUntil { activity.navController.currentDestination?.id == R.id.messageDialog }
        clickText(activity.screen()!!, activity.getString(R.string.understood))
        waitUntil { activity.navController.currentDestination?.id == R.id.dashboardFragment }

        // The bottom bar's profile item, then the profile's change-PIN row.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).findViewById<View>(R.id.profileFragment).performClick()
        waitUntil { activity.screen()?.let { activity.getString(R.string.layout_change_pin) in texts(it) } == true }
        clickText(activity.screen()!!, activity.getString(R.string.layout_change_pin))
        waitUntil { activity.navController.currentDestination?.id == R.id.changePinCurrentFragment }
        // A wrong current PIN is refused and says so; the right one goes on to the new PIN.
        typeIn(activity, "2468")
        waitUntil { activity.getString(R.string.error_wrong_pin) in texts(activity.window.decorView) }
        typeIn(activity, "1357")
        waitUntil { activity.navController.currentDestination?.id == R.id.changePinNewFragment }
        typeIn(activity, "8642")
        waitUntil { activity.navController.currentDestination?.id == R.id.changePinConfirmationFragment }
        typeIn(activity, "8642")
        waitUntil { activity.navController.currentDestination?.id == R.id.profileFragment }
        assertNotEquals(seededHash, pinHash())
    }

    private fun pinHash() = Regex("\"pinHash\": \"(\\w+)\"").find(api.stateFile.readText())!!.groupValues[1]

    private fun sentCode() = Regex("\"otp\": \"(\\d{4})\"").find(api.stateFile.readText())!!.groupValues[1]

    private fun typeIn(activity: MainActivity, text: String) {
        waitUntil { activity.screen()?.let { editTexts(it).isNotEmpty() } == true }
        editTexts(activity.screen()!!).first().setText(text)
    }

    private fun editTexts(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
