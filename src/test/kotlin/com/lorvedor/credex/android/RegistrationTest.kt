package com.lorvedor.credex.android

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.lorvedor.credex.android.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Registration from the app's start: B2 the phone number, B3 its code, B4 the e-mail, B5 its code, B6 the terms. */
@RunWith(AppTestRunner::class)
class RegistrationTest {
    @get:Rule
    val api = LenderApi()

    @Test
    fun aNewUserValidatesThePhoneWithTheCodeTheStandInSent() {
        val activity = reachTheCodeScreen()
        typeIn(activity, sentCode())
        waitUntil { activity.navController.currentDestination?.id == R.id.emailValidationFragment }
        // B4, B5: the e-mail address and its code lead on to the terms.
        typeIn(activity, "ana@example.com")
        clickText(activity.window.decorView, activity.getString(R.string.layout_submit_button))
        waitUntil { activity.navController.currentDestination?.id == R.id.otpEmailValidation }
        typeIn(activity, sentCode())
        waitUntil { activity.navController.currentDestination?.id == R.id.termsFragment }
        // B6: accepting the terms is recorded by the stand-in and leads to setting the PIN.
        clickText(activity.window.decorView, activity.getString(R.string.layout_accept))
        waitUntil { activity.navController.currentDestination?.id == R.id.setPinFragment }
        assertTrue("\"TERMS_AND_CONDITIONS\": true" in api.stateFile.readText())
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
        val screen = { activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment?.view }
        waitUntil { screen()?.let { editTexts(it).isNotEmpty() } == true }
        editTexts(screen()!!).first().setText(text)
    }

    private fun editTexts(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
