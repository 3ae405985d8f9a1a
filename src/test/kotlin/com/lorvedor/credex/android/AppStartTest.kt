package com.lorvedor.credex.android

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** A3 the splash's version check and B1 the intro, from the app's start. */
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
    }

    @Test
    fun appBelowTheMinimumVersionMustUpdate() {
        api.start { it.replace("\"minimum\": \"1.10.0\", \"latest\": \"1.14.247\"", "\"minimum\": \"2.0.0\", \"latest\": \"2.0.0\"") }
        val activity = launchApp()
        waitUntil { activity.navController.currentDestination?.id == R.id.messageDialog }
        val shown = texts(activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last().requireView())
        assert(activity.getString(R.string.splash_app_update_available_positive_btn) in shown)
        // A required update offers no way to skip it.
        assertFalse(activity.getString(R.string.splash_app_update_available_negative_btn) in shown)
        assertEquals(R.id.splashFragment, activity.navController.previousBackStackEntry?.destination?.id)
    }
}
