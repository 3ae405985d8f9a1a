/*
 * Drives the profile screens, the agreement pages, logout with and without biometric login,
 * profile deletion, the analytics events and crash reporting on MainActivity, against the server
 * run by the LenderApi rule. Tests change the server's seed before it starts, either with a string
 * transform passed to api.start or with withCustomer, and then log in. The private helpers isOn,
 * tapOnProfile, agreement and answer each wait for a destination whose view exists, and for the
 * text they need, before acting. Assertions read the server's state file, either as raw text or
 * parsed by customers(). They also check intents started, log lines and the Crashlytics setup.
 */
package com.lorvedor.credex.android

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageView
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorvedor.credex.android.ui.main.MainActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/**
 * The profile: its data from the stand-in, the agreements, logout and delete;
 * the analytics events and crash reporting.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest {
    @get:Rule
    val api = LenderApi()

    @Test
    fun theProfileShowsTheCustomerWithHerPictureAndHerContactAndPersonalData() {
        // The seed customer's name, and her picture from v1/getProfilePicture in its place;
        // her identity check has passed (the personal data row shows only then).
        api.start { it.replace("\"landingPage\": \"PORTFOLIO\",", "\"landingPage\": \"PORTFOLIO\", \"onboardingStatus\": \"SUCCESS\",") }
        val activity = logInWithLoans(api)
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).findViewById<View>(R.id.profileFragment).performClick()
        waitUntil { activity.isOn(R.id.profileFragment) && "Maria Ionescu" in texts(activity.screen()!!) }
        val picture = activity.screen()!!.findViewById<ImageView>(R.id.ivProfilePicture)
        // The picture arrives asynchronously; only a BitmapDrawable shows that the downloaded
        // image was decoded and set.
        waitUntil { picture.drawable is BitmapDrawable }
        assertEquals(View.VISIBLE, picture.visibility)

        // Her e-mail address and phone number from v1/getCustomerIdentificationDataForMobile.
        activity.tapOnProfile(activity.getString(R.string.layout_contact_data))
        waitUntil { activity.isOn(R.id.profileContactData) && "maria.ionescu@example.com" in texts(activity.screen()!!) }
        assertTrue("+40722000004" in texts(activity.screen()!!))

        // Back on the profile, her identity data; "Edit" starts the eKYC update.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.tapOnProfile(activity.getString(R.string.layout_personal_data))
        // The personal id number's appearing marks the data as loaded.
        waitUntil { activity.isOn(R.id.personalDataFragment) && "2850505400044" in texts(activity.screen()!!) }
        val personal = texts(activity.screen()!!)
        // personal is a list of whole view texts, so each value must equal a view's entire text,
        // not just appear inside one.
        listOf("Ionescu", "Maria", "Romanian", "CJ 123456", "Str. Florilor 12, Cluj-Napoca", "SPCLEP Cluj-Napoca", "05.05.2031")
            .forEach { assertTrue(personal.toString(), it in personal) }
        clickText(activity.screen()!!, activity.getString(R.string.layout_edit))
        waitUntil { activity.navController.currentDestination?.id == R.id.ekycVerification }
        // The back stack entry's isUpdateEkyc argument set to true tells this eKYC run apart from
        // the first one.
        assertEquals(true, activity.navController.currentBackStackEntry?.arguments?.getBoolean("isUpdateEkyc"))
    }

    @Test
    fun bothAgreementsOpenInTheWebViewWhoseLinksLeaveForTheBrowser() {
        // The terms and conditions, then the GDPR agreement, in the screen's web view; a link
        // in the page opens in the browser.
        api.start()
        val activity = logInWithLoans(api)
        activity.openProfileRow(activity.getString(R.string.layout_terms_and_conditions))
        assertEquals("https://app.example/content/TC.html", shadowOf(activity.agreement()).lastLoadedUrl)
        activity.onBackPressedDispatcher.onBackPressed()
        activity.tapOnProfile(activity.getString(R.string.layout_gdpr))
        val webView = activity.agreement()
        assertEquals("https://app.example/content/GDPR.html", shadowOf(webView).lastLoadedUrl)

        // The link is given a user gesture and no redirect, as a tap on a link inside the page
        // would be.
        val link = Uri.parse("https://lender.example/privacy")
        val request = object : WebResourceRequest {
            override fun getUrl() = link
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // true from shouldOverrideUrlLoading means the web view doesn't load the link itself;
        // instead the app starts an ACTION_VIEW intent for it.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request))
        // peek waits without taking the intent; nextStartedActivity below takes it off the queue.
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(link, intent.data)
    }

    @Test
    fun loggingOutReturnsToTheIntroAndTheNextStartIsANewUsers() {
        // Without biometric login: the app's data is cleared (the lender hears nothing) and the
        // intro opens; the next start is a new user's.
        api.start()
        val activity = logInWithLoans(api)
        // A snapshot of the server's state; its equality after logout shows that logging out
        // without biometrics changed nothing at the lender.
        val before = api.stateFile.readText()
        activity.openProfileRow(activity.getString(R.string.layout_log_out))
        waitUntil { activity.navController.currentDestination?.id == R.id.onboardingFragment }
        assertEquals(before, api.stateFile.readText())
        activity.finish()
        // A new launch with firstStart false lands on the intro only if the app's stored data was
        // cleared.
        val again = launchApp(firstStart = false)
        waitUntil { again.navController.currentDestination?.id == R.id.onboardingFragment }
    }

    @Test
    fun loggingOutWithBiometricLoginOnTurnsItOffAtTheLenderFirst() {
        // With biometric login: a customer who turned it on at the login logs out;
        // v1/updateDevice sets the device to NOT_SET and drops its key before the data is cleared.
        api.start(api.withCustomer("+40712345678", "1357"))
        val activity = reachTheLogin(api)
        activity.logInAnsweringTheBiometricOffer(R.string.layout_activate)
        // Accepting biometric login stored the device's public key at the server.
        assertTrue("\"publicKey\": \"" in api.stateFile.readText())
        waitUntil { biometricsEnrolled() }

        activity.openProfileRow(activity.getString(R.string.layout_log_out))
        waitUntil { activity.navController.currentDestination?.id == R.id.onboardingFragment }
        val state = api.stateFile.readText()
        // After logout the device is NOT_SET and no public key remains anywhere in the state.
        assertTrue(state, "\"NOT_SET\"" in state && "\"publicKey\": \"" !in state)
        activity.finish()
        val again = launchApp(firstStart = false)
        waitUntil { again.navController.currentDestination?.id == R.id.onboardingFragment }
    }

    @Test
    fun aCustomerDeletesHerProfileAfterFirstCancellingAndThenStartsOverAsNew() {
        // Another customer asks to delete her profile; "No" keeps it, at the lender too.
        api.start(api.withCustomer("+40712345678", "1357"))
        // Without a sensor the login offers no biometric step, so the session has no key to turn
        // off.
        removeBiometricSensor()
        val activity = reachTheLogin(api)
        activity.logInOnANewPhone()
        activity.openProfileRow(activity.getString(R.string.layout_delete_profile))
        activity.answer(R.string.profile_delete_confirmation_title, R.string.no)
        waitUntil { activity.isOn(R.id.profileFragment) }
        // "No" left the customer's phone number among the server's customers.
        assertTrue("+40712345678" in customers())

        // "Yes": DELETE v1/deleteProfile, the lender no longer holds her; "Close" leads to the intro.
        Thread.sleep(600) // a person's next tap, after the row's double-tap guard
        activity.tapOnProfile(activity.getString(R.string.layout_delete_profile))
        activity.answer(R.string.profile_delete_confirmation_title, R.string.yes)
        activity.answer(R.string.profile_deleted_title, R.string.close)
        waitUntil { activity.navController.currentDestination?.id == R.id.onboardingFragment }
        // "Yes" removed her record from the server's customer list.
        assertFalse("+40712345678" in customers())

        // Her number on the next start: a new registration (the e-mail step), not the login.
        activity.finish()
        val again = launchApp(firstStart = false)
        // A new launch shows a Continue button; decorView is searched because no destination is
        // awaited first.
        waitUntil { again.getString(R.string.layout_continue) in texts(again.window.decorView) }
        clickText(again.window.decorView, again.getString(R.string.layout_continue))
        waitUntil { again.navController.currentDestination?.id == R.id.phoneValidationFragment }
        again.validatePhone(api)
        waitUntil { again.navController.currentDestination?.id == R.id.emailValidationFragment }
    }

    @Test
    fun theEventsTheAppLogsReachTheFacebookAppEventsLogger() {
        // The event the lender has for the customer, logged at login (LoginTest: marked
        // processed), as the Facebook SDK's app-events log records it (its upload finds no
        // connection: nothing leaves the machine). Firebase Analytics gets it next from the same
        // call; its in-process measurement outlives each test's application under Robolectric, so
        // what it received is not checked here.
        api.start { it.replace("\"landingPage\": \"PORTFOLIO\",", "\"landingPage\": \"PORTFOLIO\", \"events\": [ { \"eventId\": 7, \"eventName\": \"loan_paid\" } ],") }
        // Debug mode plus the APP_EVENTS logging behaviour make the Facebook SDK write each event
        // to the log, where ShadowLog collects it.
        FacebookSdk.setIsDebugEnabled(true)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        try {
            logInWithLoans(api)
            // The event appears in the log as JSON, with its name under "_eventName".
            waitUntil { ShadowLog.getLogsForTag("FacebookSDK.AppEvents").any { "\"_eventName\":\"loan_paid\"" in it.msg } }
        } finally {
            // The SDK's settings are static and outlive the test, so they are reset in finally,
            // even when the wait fails, to keep them out of later tests.
            FacebookSdk.removeLoggingBehavior(LoggingBehavior.APP_EVENTS)
            FacebookSdk.setIsDebugEnabled(false)
        }
    }

    @Test
    fun crashReportingIsOnFromTheStart() {
        // From the start, Crashlytics collects, and takes the crashes no one catches.
        api.start()
        val activity = launchApp()
        waitUntil { activity.navController.currentDestination?.id == R.id.onboardingFragment }
        assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
        // The default uncaught-exception handler belonging to a Crashlytics class shows
        // Crashlytics installed it; !! fails the test if no handler is set.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler()!!.javaClass.name.startsWith("com.google.firebase.crashlytics"))
    }

    /** The phone numbers of the customers the stand-in holds. */
    private fun customers(): List<String> {
        // getJSONArray throws if the state has no "customers" array.
        val customers = JSONObject(api.stateFile.readText()).getJSONArray("customers")
        // An empty array gives an empty list; each entry must have a phoneNumber, or getString
        // throws.
        return (0 until customers.length()).map { customers.getJSONObject(it).getString("phoneNumber") }
    }

    /**
     * Requiring a non-null screen() as well as the destination keeps callers from reading a view
     * that isn't created yet.
     */
    private fun MainActivity.isOn(destination: Int) = navController.currentDestination?.id == destination && screen() != null

    /** A tap on the profile's row that shows [row], once the profile is back on screen. */
    private fun MainActivity.tapOnProfile(row: String) {
        // Waits for the profile to come back, for example after a back press or a dialog, and for
        // the row's text before tapping it.
        waitUntil { isOn(R.id.profileFragment) && row in texts(screen()!!) }
        clickText(screen()!!, row)
    }

    /** The agreement screen's web view, once it has loaded its page. */
    private fun MainActivity.agreement(): WebView {
        waitUntil { isOn(R.id.agreementFragment) }
        val webView = screen()!!.findViewById<WebView>(R.id.agreementWebView)
        // lastLoadedUrl stays null until the screen calls loadUrl, so the URL assertions see the
        // page that was asked for.
        waitUntil { shadowOf(webView).lastLoadedUrl != null }
        return webView
    }

    /** The dialog titled [title] is answered with [button]. */
    private fun MainActivity.answer(title: Int, button: Int) {
        // The dialog's view is read only once the messageDialog destination shows the expected
        // title, so the button tap goes to the right dialog.
        waitUntil { isOn(R.id.messageDialog) && getString(title) in texts(screen()!!) }
        clickText(screen()!!, getString(button))
    }
}
