/*
 * Runs the app from launch against a local LenderApi rule and checks where the splash's version
 * check leads. Each test starts the API, sometimes rewriting its response by replacing the default
 * ANDROID_VERSIONS text. It then launches the app and waits on the nav controller's destination.
 * With the default versions the splash moves on to onboarding. A minimum of 2.0.0 forces an update
 * dialog with no skip. A latest of 2.0.0 over a 1.10.0 minimum lets the user skip. An unreachable
 * API lets the splash move on.
 */
package com.lorvedor.credex.android

import com.lorvedor.credex.android.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The splash's version check and the intro, from the app's start. */
@RunWith(AppTestRunner::class)
class AppStartTest {
    @get:Rule
    val api = LenderApi()

    @Test
    fun newUserGoesFromTheSplashToTheIntroFirstPage() {
        api.start()
        val activity = launchApp()
        waitUntil { activity.navController.currentDestination?.id == R.id.onboardingFragment }
        waitUntil { activity.getString(R.string.onboarding_page_1_title) in texts(activity.window.decorView) }
        // Its start button leads on to the phone number.
        clickText(activity.window.decorView, activity.getString(R.string.layout_continue))
        waitUntil { activity.navController.currentDestination?.id == R.id.phoneValidationFragment }
    }

    @Test
    fun appBelowTheMinimumVersionMustUpdate() {
        api.start { it.replace(ANDROID_VERSIONS, "\"minimum\": \"2.0.0\", \"latest\": \"2.0.0\"") }
        val activity = launchApp()
        waitUntil { activity.navController.currentDestination?.id == R.id.messageDialog }
        val shown = texts(activity.screen()!!)
        assertTrue(activity.getString(R.string.splash_app_update_available_positive_btn) in shown)
        // A required update offers no way to skip it.
        assertFalse(activity.getString(R.string.splash_app_update_available_negative_btn) in shown)
        // The dialog sits over the splash, which stays on the back stack beneath it.
        assertEquals(R.id.splashFragment, activity.navController.previousBackStackEntry?.destination?.id)
    }

    @Test
    fun aRecommendedUpdateCanBeSkippedToTheIntro() {
        // Only latest is raised, so the app stays at or above the minimum, and the update is
        // offered but not forced.
        api.start { it.replace(ANDROID_VERSIONS, "\"minimum\": \"1.10.0\", \"latest\": \"2.0.0\"") }
        val activity = launchApp()
        waitUntil { activity.navController.currentDestination?.id == R.id.messageDialog }
        clickText(activity.screen()!!, activity.getString(R.string.splash_app_update_available_negative_btn))
        waitUntil { activity.navController.currentDestination?.id == R.id.onboardingFragment }
    }

    @Test
    fun theSplashGoesOnWhenTheVersionCheckFails() {
        // Nothing listens there: the check fails to connect.
        System.setProperty("credex.lenderApi.baseUrl", "http://127.0.0.1:9/api/")
        val activity = launchApp()
        waitUntil { activity.navController.currentDestination?.id == R.id.onboardingFragment }
    }

    private companion object {
        /**
         * The default versions text. Each replace call only changes the response if the served
         * body contains this text exactly.
         */
        const val ANDROID_VERSIONS = "\"minimum\": \"1.10.0\", \"latest\": \"1.14.247\""
    }
}
