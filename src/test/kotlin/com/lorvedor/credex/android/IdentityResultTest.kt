/*
 * Tests what the app does with the identity check's outcome. An approved capture leads to the
 * document data review with a corrected name and the account's creation; a host handler takes the
 * results in process; a manual review leaves the account pending; a failed check blocks
 * onboarding; an expired eKYC is updated from the dashboard, and repeated failures end in the
 * update error. Some tests capture the ID card through the camera, while others use
 * identityCheckEnds, which feeds the steps straight to the identity API, starts the processing
 * over HTTP and finishes the SDK. In every case the SDK's result is routed back to MainActivity by
 * hand, and the app's navigation and the lender's state file are checked.
 */
package com.lorvedor.credex.android

import android.content.ComponentName
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaCallbackController
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaIdentificationStatus
import com.gallaza.gallazaSdk.api.GallazaInProcessIdentificationResultsHandler
import com.gallaza.gallazaSdk.api.models.CustomWaitingFragment
import com.gallaza.gallazaSdk.api.models.GallazaFlowSettings
import com.gallaza.gallazaSdk.api.models.GallazaIdentificationResultStatus
import com.gallaza.gallazaSdk.api.models.GallazaProcessingResultState
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.lorvedor.credex.android.ui.main.MainActivity
import app.countryselection.CountrySelectionFragment
import app.identification.results.AuthenticationResultsFragment
import app.document.camera.DocumentCameraFragment2
import com.gallaza.gallazaSdk.api.response.AutoIdentificationStatus
import com.gallaza.gallazaSdk.api.response.GallazaIdentificationResult
import org.junit.After
import org.junit.rules.TemporaryFolder
import stubs.device.FRAMES_PROPERTY
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/**
 * The identity check's end on the app's side: the lender's result of the check (after the SDK),
 * the data review with a corrected name, the account created or pending; the eKYC
 * update from the dashboard's expiry dialog and a refused update, with no attempts left.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IdentityResultTest {
    @get:Rule
    val identity = IdentityApi()

    @get:Rule
    val api = LenderApi()

    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun cameraSeesNothing() {
        System.clearProperty(FRAMES_PROPERTY)
        // The callback handler is a static field; it is cleared so that a Host set by one test
        // receives no results from another.
        GallazaCallbackController.gallazaInProcessIdentificationResultsHandler = null
    }

    @Test
    fun anApprovedCheckIsReviewedWithACorrectedNameAndCreatesTheAccount() {
        // After the ID card's last photo the SDK shows its results screen with each step sent,
        // starts the processing of what it sent and polls the result; the approval is
        // delivered to the app and the SDK closes.
        identity.startWithAnIdCardToCapture(folder)
        val activity = reachTheGdprConsent(api)
        val (started, sdk) = openTheIdentityCheck(activity)
        identity.captureTheIdCard(sdk)
        val results = sdk.waitFor<AuthenticationResultsFragment>()
        // Once all uploads have finished, the results screen lists each sent step by name.
        waitUntil { texts(results.requireView()).containsAll(listOf(sdk.getString(R.string.results_uploads_finished_title), "Front of the ID card", "Back of the ID card")) }
        waitUntil(60_000) { sdk.isFinishing }
        // processStarted holds a number once the processing has been started.
        assertTrue(Regex("\"processStarted\": [0-9]").containsMatchIn(identity.stateFile.readText()))
        // Read directly, because the wait for the SDK to finish is already done.
        val delivered = shadowOf(sdk).resultIntent.getParcelableExtra<GallazaIdentificationResult>("GALLAZA_IDENTIFICATION_RESULT")!!
        assertEquals(AutoIdentificationStatus.APPROVED, delivered.autoIdentificationStatus)
        shadowOf(activity).receiveResult(started.intent, shadowOf(sdk).resultCode, shadowOf(sdk).resultIntent)

        // The document's data to review; the misread last name corrected in its field
        waitUntil { activity.navController.currentDestination?.id == R.id.dataValidation }
        // This field holds the document's last name and first shows the misread value.
        val lastName = activity.findViewById<EditText>(R.id.addressField)
        waitUntil { lastName.text.toString() == "POPESCUU" }
        // The first name is read from confirmPasswordField.
        assertEquals("ION", activity.findViewById<EditText>(R.id.confirmPasswordField).text.toString())
        // tapInto focuses the field and returns it, so the new text can be set.
        tapInto(lastName).setText("POPESCU")
        clickText(activity.screen()!!, activity.getString(R.string.layout_confirm))

        // The account created, then the dashboard
        waitUntil { activity.navController.currentDestination?.id == R.id.accountCreated }
        waitUntil { activity.getString(R.string.account_created_title) in texts(activity.screen()!!) }
        clickText(activity.screen()!!, activity.getString(R.string.layout_continue))
        waitUntil { activity.navController.currentDestination?.id == R.id.dashboardFragment }
        assertTrue("\"status\": \"APPROVED\"" in identity.stateFile.readText())
        val customer = api.stateFile.readText()
        // The lender stores the corrected last name rather than the misread one, and marks the
        // onboarding a success.
        assertTrue("\"lastName\": \"POPESCU\"" in customer && "\"onboardingStatus\": \"SUCCESS\"" in customer)
    }

    @Test
    fun aHostThatHandlesTheResultsShowsItsOwnWaitingScreen() {
        // A host that takes the results in process gives its own waiting screen, shown in
        // place of the back's review once the last photo is sent; the processing's result
        // reaches the host.
        identity.startWithAnIdCardToCapture(folder)
        val host = Host()
        // The host is registered in the lambda passed to openTheIdentityCheck, before the capture
        // begins.
        val (_, sdk) = openTheIdentityCheck(reachTheGdprConsent(api)) { GallazaCallbackController.setGallazaCallBackHandlerAfterSDKCloses(host) }
        identity.captureTheIdCard(sdk)
        // The host's own Waiting fragment shows in place of the back's review.
        val waiting = sdk.waitFor<Host.Waiting>()
        assertTrue(Host.CHECKING in texts(waiting.requireView()))
        // Statuses accumulate in the host; the wait ends on one whose processing state is
        // FINISHED, and the last one must be approved.
        waitUntil(60_000) { host.statuses.any { it.gallazaProcessingResultState is GallazaProcessingResultState.FINISHED } }
        assertEquals(GallazaIdentificationStatus.APPROVED, host.statuses.last().gallazaIdentificationStatus)
    }

    /** A host that takes the identification's results in process: its own waiting screen, and the statuses it is given. */
    class Host : GallazaInProcessIdentificationResultsHandler {
        /**
         * Every status the SDK reports, in order of arrival.
         */
        val statuses = mutableListOf<GallazaIdentificationResultStatus>()

        /**
         * Each call hands the SDK a new Waiting fragment to show.
         */
        override fun onGallazaFlowFinished(gallazaFlowSettings: GallazaFlowSettings) = CustomWaitingFragment.FragmentProvided(Waiting())

        override fun onIdentificationStatusReceived(gallazaIdentificationResultStatus: GallazaIdentificationResultStatus) {
            statuses += gallazaIdentificationResultStatus
        }

        class Waiting : Fragment() {
            /**
             * A plain centred TextView carrying the CHECKING text, which the test finds by its
             * text.
             */
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
                TextView(inflater.context).apply { text = CHECKING; gravity = Gravity.CENTER; textSize = 20f }
        }

        companion object {
            const val CHECKING = "Checking your documents..."
        }
    }

    @Test
    fun aCheckWaitingForManualReviewEndsInAPendingAccount() {
        // The result polled is under review; the SDK says so and, acknowledged, delivers it
        // to the app and closes.
        identity.startWithAnIdCardToCapture(folder) { it.replace("\"manualReview\": { \"enabled\": false", "\"manualReview\": { \"enabled\": true") }
        val activity = reachTheGdprConsent(api)
        val (started, sdk) = openTheIdentityCheck(activity)
        identity.captureTheIdCard(sdk)
        // The alert must be showing with its title; its OK lets the SDK close.
        waitUntil(30_000) { ShadowDialog.getLatestDialog()?.isShowing == true && sdk.getString(R.string.alert_title) in texts(dialog()) }
        clickText(dialog(), sdk.getString(R.string.ok_button))
        waitUntil { sdk.isFinishing }
        // The result the SDK hands the app: no outcome yet.
        assertEquals(AutoIdentificationStatus.UNVERIFIED, deliveredResult(sdk).autoIdentificationStatus)
        shadowOf(activity).receiveResult(started.intent, shadowOf(sdk).resultCode, shadowOf(sdk).resultIntent)

        waitUntil { activity.navController.currentDestination?.id == R.id.accountCreated }
        waitUntil { activity.getString(R.string.pending_account_title) in texts(activity.screen()!!) }
        // The lender records the onboarding as waiting for back-office validation.
        assertTrue("\"onboardingStatus\": \"AWAITING_BACKOFFICE_VALIDATION\"" in api.stateFile.readText())
    }

    @Test
    fun aFailedCheckBlocksTheOnboarding() {
        // The session never received the face: the check fails, and the lender refuses it
        identity.start()
        val activity = acceptTheGdprConsent(api)
        // Only FRONT and BACK are received, with no FACE, so the processing fails.
        identityCheckEnds(activity, "FRONT" to PHOTO, "BACK" to PHOTO)

        waitUntil { activity.navController.currentDestination?.id == R.id.accountBlocked }
        waitUntil { "Your identity document could not be validated." in texts(activity.screen()!!) }
        assertTrue("\"status\": \"FAILED\"" in identity.stateFile.readText())
    }

    @Test
    fun anExpiredEkycIsUpdatedFromTheDashboardsDialog() {
        identity.start()
        val activity = reachTheEkycUpdate()
        // With all three steps received, the check passes.
        identityCheckEnds(activity, "FRONT" to PHOTO, "BACK" to PHOTO, "FACE" to PHOTO)

        waitUntil { activity.navController.currentDestination?.id == R.id.dataValidation }
        waitUntil { activity.findViewById<EditText>(R.id.addressField).text.toString() == "POPESCUU" }
        clickText(activity.screen()!!, activity.getString(R.string.layout_confirm))
        waitUntil { activity.navController.currentDestination?.id == R.id.accountCreated }
        waitUntil { activity.getString(R.string.account_updated_success_title) in texts(activity.screen()!!) }
        val customer = api.stateFile.readText()
        // The update stores the document series from the check and no longer marks the eKYC as
        // expired.
        assertTrue("\"personalIdNumberSeries\": \"RX123456\"" in customer && "EKYC_EXPIRED" !in customer)
    }

    @Test
    fun anUpdateWithNoAttemptsLeftShowsTheUpdateError() {
        // The update's ID card sent out of focus each time; each result fails and its
        // MRZ dialog retakes the photos, until none are left: the dialog then ends the check
        // (too many attempts), and the failed result delivered to the app shows the update's error.
        identity.startWithAnIdCardToCapture(folder)
        // The frames are set after seeding, so the update's card is photographed out of focus.
        cameraSeesTheIdCard(folder, sharp = false)
        val activity = reachTheEkycUpdate()
        // Waits until the app starts the SDK for a result, then builds the SDK activity from that
        // intent, since the shadow records the start without launching it.
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        val sdk = Robolectric.buildActivity(GallazaMainActivity::class.java, started.intent).setup().get()
        identity.captureTheIdCard(sdk)
        // Each round waits for the identity state to count that processing and for a dialog to
        // show. After rounds 1 and 2, Continue retakes both sides; after round 3 it ends the check
        // instead.
        for (processings in 1..3) {
            waitUntil(30_000) { "\"processings\": $processings" in identity.stateFile.readText() && ShadowDialog.getLatestDialog()?.isShowing == true }
            clickText(dialog(), sdk.getString(R.string.continue_button_title_v2))
            if (processings < 3) for (step in listOf("FRONT", "BACK")) {
                // Each retake waits for the document camera to be on the matching step, so FRONT
                // is sent before BACK.
                waitUntil { sdk.supportFragmentManager.fragments.any { it is DocumentCameraFragment2 } && sdk.mainViewModel.getCurrentStep() == step }
                identity.takeAndSend(sdk, step)
            }
        }
        val results = sdk.waitFor<AuthenticationResultsFragment>()
        // The results screen shows the too-many-attempts error before the failed result is
        // delivered.
        waitUntil { sdk.getString(R.string.errorTooManyAttempts) in texts(results.requireView()) }
        val delivered = deliveredResult(sdk)
        assertEquals(AutoIdentificationStatus.FAILED, delivered.autoIdentificationStatus)
        shadowOf(activity).receiveResult(started.intent, shadowOf(sdk).resultCode, shadowOf(sdk).resultIntent)

        waitUntil { activity.navController.currentDestination?.id == R.id.updateEkycError }
        waitUntil { "Your identity document could not be validated." in texts(activity.screen()!!) }
    }

    /**
     * From the start, the seed customer with loans whose eKYC expired logs in; the dashboard's
     * dialog leads to the eKYC update, whose start opens the SDK.
     */
    private fun reachTheEkycUpdate(): MainActivity {
        // logInWithAnExpiredEkyc lands on the dashboard with its expiry dialog, whose update
        // button is clicked here.
        val activity = logInWithAnExpiredEkyc(api)
        clickText(activity.screen()!!, activity.getString(R.string.profile_update))
        waitUntil { activity.navController.currentDestination?.id == R.id.ekycVerification }
        waitUntil { activity.getString(R.string.layout_start_verification) in texts(activity.window.decorView) }
        // The verification screen's start button is what starts the SDK for a result.
        clickText(activity.window.decorView, activity.getString(R.string.layout_start_verification))
        return activity
    }

    companion object {
        /** A photo as the capture screens send one (a 1x1 PNG, base64). */
        const val PHOTO = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
    }
}

/**
 * The SDK the app started (GDPR consent accepted, or an update started) opens on its first screen;
 * the person's steps reach the stand-in ([steps], as the capture screens send them), the SDK
 * starts the processing of what was received and delivers its result to the app, which asks the
 * lender for it.
 */
fun IdentityResultTest.identityCheckEnds(activity: MainActivity, vararg steps: Pair<String, Any?>) {
    // The start is asserted to target GallazaMainActivity, then the SDK activity is built from
    // that intent and set up as far as its first screen.
    waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
    val started = shadowOf(activity).nextStartedActivityForResult
    assertEquals(ComponentName(activity, GallazaMainActivity::class.java), started.intent.component)
    val sdk = Robolectric.buildActivity(GallazaMainActivity::class.java, started.intent).setup().get()
    waitUntil { sdk.supportFragmentManager.fragments.any { it is CountrySelectionFragment } }
    // receive writes the steps into the identity state directly, bypassing the capture screens.
    identity.receive(*steps)
    // The base URL comes from a system property and must end in a slash, because the path is
    // appended directly to it.
    val connection = URL(System.getProperty("credex.identityApi.baseUrl") + "identification/start-process").openConnection() as HttpURLConnection
    connection.requestMethod = "POST"
    connection.doOutput = true
    // The start-process request carries the token the SDK holds, so the processing applies to this
    // session.
    connection.outputStream.use { it.write("{\"authToken\": \"${GallazaController.getInstance().settings.authToken}\"}".toByteArray()) }
    assertEquals(200, connection.responseCode)
    // onFinished drives the SDK's end of flow directly, leading it to deliver its result and
    // finish.
    sdk.mainViewModel.callbacksHandlingUseCase.onFinished()
    waitUntil { sdk.isFinishing }
    // The result is routed back to the app, which then asks the lender for the outcome.
    shadowOf(activity).receiveResult(started.intent, shadowOf(sdk).resultCode, shadowOf(sdk).resultIntent)
}

/**
 * A new user the lender knows offline registers, skips the offline code, and from the dashboard's
 * loans goes to the identity check, whose start asks for the GDPR consent, and accepts it.
 */
fun acceptTheGdprConsent(api: LenderApi): MainActivity =
    reachTheGdprConsent(api).also { clickText(it.window.decorView, it.getString(R.string.layout_accept)) }
