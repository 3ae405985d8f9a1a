package com.lorvedor.credex.android

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.navigation.fragment.FragmentNavigator
import com.lorvedor.credex.android.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Registration from the app's start: B2 the phone number, B3 its code, B4 the e-mail, B5 its code, B6 the terms, B7-B9 the PIN. */
@RunWith(AppTestRunner::class)
class RegistrationTest {
    @get:Rule
    val api = LenderApi()

    @Test
    fun aNewUserRegistersWithTheCodesTheStandInSentAndAPin() {
        // B2-B6: the phone and e-mail codes the stand-in sent, then the terms, recorded by the stand-in.
        val activity = reachTheSetPinScreen()
        assertTrue("\"TERMS_AND_CONDITIONS\": true" in api.stateFile.readText())
        // B7-B9: the PIN twice creates the credentials; on a device with a biometric sensor the
        // user is offered biometric login, and accepting registers the device's public key.
        typeIn(activity, "1357")
        waitUntil { activity.navController.currentDestination?.id == R.id.confirmPinFragment }
        typeIn(activity, "1357")
        waitUntil { activity.navController.currentDestination?.id == R.id.biometricsEnrolment }
        clickText(activity.window.decorView, activity.getString(R.string.layout_activate))
        waitUntil { activity.navController.currentDestination?.id == R.id.dashboardFragment }
        val state = api.stateFile.readText()
        assertTrue("\"pinHash\"" in state && "\"1357\"" !in state)
        assertTrue(Regex("\"UNKNOWN\"[^}]*\"publicKey\": \"[A-Za-z0-9+/=]{100,}\"").containsMatchIn(state))
        // The stored step: the next start resumes at the biometric login.
        activity.finish()
        val again = launchApp(firstStart = false)
        waitUntil { again.navController.currentDestination?.id == R.id.loginBiometricsFragment }
    }

    @Test
    fun wrongCodesKeepTheUserOnTheCodeScreenUntilTheLimit() {
        val activity = reachTheCodeScreen()
        val wrong = if (sentCode() == "0000") "1111" else "0000"
        repeat(3) {
            typeIn(activity, wrong)
            waitUntil { Regex("\"attempts\": ${it + 1}\\b").containsMatchIn(api.stateFile.readText()) }
            assertEquals(R.id.otpPhoneValidation, activity.navController.currentDestination?.id)
        }
        // The fourth code is not sent: the app starts over and says why.
        typeIn(activity, wrong)
        waitUntil { activity.navController.currentDestination?.id == R.id.messageDialog }
    }

    @Test
    fun aPinThatDoesNotMatchTheFirstIsRefusedAndTheRightOneAccepted() {
        val activity = reachTheSetPinScreen()
        typeIn(activity, "1357")
        waitUntil { activity.navController.currentDestination?.id == R.id.confirmPinFragment }
        typeIn(activity, "1358")
        // The message follows an error icon.
        waitUntil { texts(activity.window.decorView).any { activity.getString(R.string.confirm_pin_matching_error) in it } }
        assertEquals(R.id.confirmPinFragment, activity.navController.currentDestination?.id)
        assertTrue("\"pinHash\"" !in api.stateFile.readText())
        // Without a biometric sensor the device is registered with no key, straight to the
        // dashboard, and the next start asks for the PIN.
        removeBiometricSensor()
        typeIn(activity, "1357")
        waitUntil { activity.navController.currentDestination?.id == R.id.dashboardFragment }
        assertTrue("\"NOT_SET\"" in api.stateFile.readText())
        activity.finish()
        val again = launchApp(firstStart = false)
        waitUntil { again.navController.currentDestination?.id == R.id.loginPinFragment }
    }

    private fun reachTheSetPinScreen(): MainActivity {
        val activity = reachTheCodeScreen()
        typeIn(activity, sentCode())
        waitUntil { activity.navController.currentDestination?.id == R.id.emailValidationFragment }
        typeIn(activity, "ana@example.com")
        clickText(activity.window.decorView, activity.getString(R.string.layout_submit_button))
        waitUntil { activity.navController.currentDestination?.id == R.id.otpEmailValidation }
        typeIn(activity, sentCode())
        waitUntil { activity.navController.currentDestination?.id == R.id.termsFragment }
        clickText(activity.window.decorView, activity.getString(R.string.layout_accept))
        waitUntil { activity.navController.currentDestination?.id == R.id.setPinFragment }
        return activity
    }

    private fun reachTheCodeScreen(): MainActivity {
        api.start()
        val activity = launchApp()
        waitUntil { activity.getString(R.string.layout_continue) in texts(activity.window.decorView) }
        clickText(activity.window.decorView, activity.getString(R.string.layout_continue))
        waitUntil { activity.navController.currentDestination?.id == R.id.phoneValidationFragment }
        typeIn(activity, "0712345678")
        clickText(activity.window.decorView, activity.getString(R.string.layout_submit_button))
        waitUntil { activity.navController.currentDestination?.id == R.id.otpPhoneValidation }
        return activity
    }

    /** The code the stand-in "sent": it writes it to its state file. */
    private fun sentCode() = Regex("\"otp\": \"(\\d{4})\"").find(api.stateFile.readText())!!.groupValues[1]

    /** Types into the screen's first text field (the phone number, the code). */
    private fun typeIn(activity: MainActivity, text: String) {
        val screen = {
            activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment
                ?.takeIf { it.javaClass.name == (activity.navController.currentDestination as? FragmentNavigator.Destination)?.className }?.view
        }
        waitUntil { screen()?.let { editTexts(it).isNotEmpty() } == true }
        editTexts(screen()!!).first().setText(text)
    }

    private fun editTexts(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
