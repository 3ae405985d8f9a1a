/*
 * Tests the hand-over from the app's GDPR consent to the SDK and back: opening the SDK, leaving it
 * by back press, and the error dialog when the partner configuration or the token fails. Each test
 * seeds the identity API, and for logging the Sentry API, then reaches the consent through the
 * lender API and opens the SDK. Screens are checked by their texts and the services by their state
 * files. The result the SDK sets is passed to the app's activity by hand through receiveResult.
 */
package com.lorvedor.credex.android

import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import com.gallaza.gallazaSdk.api.response.AutoIdentificationStatus
import com.lorvedor.credex.android.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import app.countryselection.CountrySelectionFragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The identity check from the GDPR consent into the SDK and back. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IdentityCheckTest {
    @get:Rule
    val identity = IdentityApi()

    @get:Rule
    val api = LenderApi()

    @get:Rule
    val sentry = SentryApi()

    @Test
    fun acceptingTheGdprConsentOpensTheIdentityCheckAndLeavingItCancelsIt() {
        // The GDPR consent accepted, the lender's token opens the SDK, whose splash loads
        // the stand-in's partner configuration and opens on the issuing country, the one by IP first.
        // The partner logs to Sentry; the SDK's events reach the Sentry stand-in.
        identity.start()
        sentry.start()
        val activity = reachTheGdprConsent(api)
        // started is the app's launch of the SDK for a result; its intent is needed to route the
        // result back.
        val (started, sdk) = openTheIdentityCheck(activity)
        waitUntil { sdk.supportFragmentManager.fragments.any { it is CountrySelectionFragment } }
        // The lender API records that the consent was accepted.
        assertTrue("\"GDPR\": true" in api.stateFile.readText())
        assertTrue(sdk.getString(R.string.country_selection_information_title) in texts(sdk.window.decorView))
        // The first entry in the country list is Romania, the country matched by IP.
        assertEquals("Romania", texts(sdk.theCountryList()).first())
        // The session's scanRef is read from the identity state; it must appear as the user on the
        // Sentry event for the CountrySelection screen's onResume.
        val scanRef = Regex("\"scanRef\": \"([^\"]+)\"").find(identity.stateFile.readText())!!.groupValues[1]
        waitUntil { Regex("\"logger\": \"CountrySelection\",\\s*\"message\": \"onResume\",[^}]*\"user\": \"$scanRef\"").containsMatchIn(sentry.stateFile.readText()) }
        // Back asks first; staying keeps the screen, leaving shows where to write for help
        // (the partner's e-mail), then cancels the identification on the stand-in and returns to the app, whose terms screen asks the lender for the result: a
        // cancelled check can be retried.
        sdk.onBackPressedDispatcher.onBackPressed()
        // Cancel on the close dialog keeps the SDK on country selection.
        clickText(dialog(), activity.getString(R.string.closeAppDialogCancelText))
        assertTrue(sdk.supportFragmentManager.fragments.any { it is CountrySelectionFragment } && !sdk.isFinishing)
        sdk.onBackPressedDispatcher.onBackPressed()
        clickText(dialog(), activity.getString(R.string.closeAppDialogConfirmText))
        // After the exit is confirmed, the support screen shows the partner's contact address
        // before its Continue.
        waitUntil { texts(sdk.window.decorView).any { "support@lender.example" in it } }
        clickText(sdk.window.decorView, activity.getString(R.string.additionalSupportContinue))
        waitUntil { sdk.isFinishing }
        assertTrue("\"status\": \"CANCELLED\"" in identity.stateFile.readText())
        // The result the SDK hands the app: a cancelled session has no outcome.
        assertEquals(AutoIdentificationStatus.UNVERIFIED, deliveredResult(sdk).autoIdentificationStatus)
        // The SDK's result code and intent are handed to the app as the answer to started.intent.
        shadowOf(activity).receiveResult(started.intent, shadowOf(sdk).resultCode, shadowOf(sdk).resultIntent)
        waitUntil { activity.navController.currentDestination?.id == R.id.messageDialog }
        assertTrue("Identity check cancelled" in texts(activity.screen()!!))
    }

    @Test
    fun aFailedPartnerConfigurationShowsTheSdksErrorDialog() {
        // The stand-in has no partner configuration to give; the SDK reports the error to
        // it and says so.
        identity.start { it.replace("\"partner\": {", "\"partner\": null, \"unused\": {") }
        val (_, sdk) = openTheIdentityCheck(reachTheGdprConsent(api))
        assertTrue(sdk.getString(R.string.errorDialogTitle) in texts(dialog()))
        // The SDK's error report shows up as a non-empty errors array in the identity state.
        assertTrue(Regex("\"errors\": \\[\\s*\\{").containsMatchIn(identity.stateFile.readText()))
    }

    @Test
    fun aTokenTheServiceDoesNotKnowShowsTheSdksErrorDialog() {
        // The SDK is handed a token the identity-check service never issued (or no longer
        // knows): its 401 on the partner configuration ends in the SDK's error dialog.
        identity.start()
        // The lambda overwrites the auth token in GallazaController's settings, so the SDK's
        // requests carry a token the service never issued.
        val (_, sdk) = openTheIdentityCheck(reachTheGdprConsent(api)) { GallazaController.getInstance().settings.authToken = "unknown-token" }
        assertTrue(sdk.getString(R.string.errorDialogTitle) in texts(dialog()))
        // The unknown token is not recorded in the identity state.
        assertTrue("unknown-token" !in identity.stateFile.readText())
    }
}
