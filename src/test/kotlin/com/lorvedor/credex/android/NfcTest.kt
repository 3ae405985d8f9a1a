/*
 * Drives the SDK's identity check under Robolectric for a partner whose configuration requires
 * NFC, with the NfcChip shadow's reading module put in before each test and taken out after. Each
 * test calls openTheCheck to edit the identity service's start configuration and set the device's
 * NFC feature and adapter state. Most then call reachTheChipsReading to capture the ID card until
 * the reading screen is ready, and hold a person's record to the adapter. Outcomes are checked in
 * two places: the identity service's state file, read as text after each wait, and the fragments
 * the SDK activity shows. person() reads that same file, so it only works after openTheCheck has
 * started the service.
 */
package com.lorvedor.credex.android

import android.app.Activity
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import android.provider.Settings
import app.confirmation2.OnBoardingFragment
import app.identification.results.AuthenticationResultsFragment
import app.identification.results.ManualApprovedFragment
import app.identification.results.ManualFailedFragment
import app.identification.results.SuspectedResultsFragment
import app.nfc.NfcReadingFragment
import com.gallaza.gallazaSdk.api.response.AutoIdentificationStatus
import com.gallaza.gallazaSdk.api.response.ManualIdentificationStatus
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.squareup.moshi.Moshi
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNfcAdapter
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import stubs.device.FRAMES_PROPERTY
import stubs.device.NfcChip

/**
 * The identity check of a partner that reads the document's chip: the phone's NFC checked at
 * the start (off, or absent), and after the ID card's photos the chip read with the keys the
 * service gives, or not held to the phone in time and skipped; a chip of another holder suspected,
 * and the review's outcome shown by the SDK.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [NfcChip::class])
class NfcTest {
    /**
     * The identity service; its stateFile is where reads, failures and statuses are asserted, and
     * person() takes the chip's data from it.
     */
    @get:Rule
    val identity = IdentityApi()

    /**
     * Used by openTheCheck to bring the app to the GDPR consent, from which the identity check is
     * opened.
     */
    @get:Rule
    val api = LenderApi()

    /**
     * Handed to startWithAnIdCardToCapture in openTheCheck; JUnit deletes it after each test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Before
    fun theAppHasTheReadingModule() {
        // Paired with removeTheReadingModule in the teardown, so every test starts with the module
        // present.
        NfcChip.integrateTheReadingModule()
    }

    @After
    fun cameraSeesNothing() {
        // System properties outlive a test in the same JVM, so whatever a test set through
        // FRAMES_PROPERTY is cleared here before the next one runs.
        System.clearProperty(FRAMES_PROPERTY)
        NfcChip.removeTheReadingModule()
    }

    @Test
    fun theChipIsReadAndItsDataGroupsSent() {
        val sdk = openTheCheck(nfcOn = true)
        reachTheChipsReading(sdk)
        // The chip's data is the ID card holder's own record from the state file, so it matches
        // the keys the service gave for that card.
        NfcChip.holdTo(NfcAdapter.getDefaultAdapter(sdk), person("ID_CARD"))
        // The data groups read and sent, the service holding the chip's data as the NFC step.
        waitUntil { "\"NFC\": {" in identity.stateFile.readText() }
        val state = identity.stateFile.readText()
        // The state is read once after the wait, so both assertions look at the same snapshot; the
        // groups must appear in exactly this order.
        assertTrue("I<ROURX123456<" in state)
        assertTrue(Regex("\"groups\": \\[\\s*\"COM\",\\s*\"DG1\",\\s*\"DG11\"").containsMatchIn(state))
        // The step done, the results screen; the session's result counts the chip's data.
        sdk.waitFor<AuthenticationResultsFragment>()
        // Approval is written some time after the results screen appears, so this wait allows 60
        // seconds.
        waitUntil(60_000) { "\"status\": \"APPROVED\"" in identity.stateFile.readText() }
    }

    @Test
    fun aChipThatCantBeReadIsAskedForAgainByTheResult() {
        // Another document's chip held to the phone refuses the ID card's key: the read fails and
        // is reported (nfc/failed), the session is processed without the chip and fails, asking for
        // it again; the results screen's retake opens the chip's reading, the ID card is read and
        // the session approved.
        val sdk = openTheCheck(nfcOn = true)
        reachTheChipsReading(sdk)
        NfcChip.holdTo(NfcAdapter.getDefaultAdapter(sdk), person("PASSPORT"))
        // The failure must reach the service before the results screen is looked for, so the
        // retake follows a recorded failed read.
        waitUntil { "\"nfcFailed\": \"NFC_FAILED\"" in identity.stateFile.readText() }
        val results = sdk.waitFor<AuthenticationResultsFragment>().requireView()
        // The retake button only shows once the session has been processed without the chip, which
        // can take up to 60 seconds.
        waitUntil(60_000) { sdk.getString(R.string.results_retake_button_title) in texts(results) }
        clickText(results, sdk.getString(R.string.results_retake_button_title))
        val reading = sdk.waitFor<NfcReadingFragment>()
        waitUntil(30_000) { sdk.getString(R.string.nfcReadingIdCardTitle) in texts(reading.requireView()) }
        NfcChip.holdTo(NfcAdapter.getDefaultAdapter(sdk), person("ID_CARD"))
        // After the second read, with the right chip, the result the SDK delivers must carry an
        // automatic APPROVED status.
        assertEquals(AutoIdentificationStatus.APPROVED, deliveredResult(sdk).autoIdentificationStatus)
    }

    @Test
    fun aChipOfAnotherHolderIsSuspectedThenApprovedByTheReview() {
        // The service suspects a chip that names another holder: the SDK waits for the
        // review, polling the result, then shows the approval, whose Continue delivers it.
        val sdk = holdAChipOfAnotherHolder(verdict = "APPROVED")
        val approved = sdk.waitFor<ManualApprovedFragment>()
        assertTrue(sdk.getString(R.string.identification_success_title) in texts(approved.requireView()))
        // The result is delivered only through Continue, so deliveredResult is read after the tap.
        clickText(approved.requireView(), sdk.getString(R.string.continue_button_title_v2))
        assertEquals(ManualIdentificationStatus.APPROVED, deliveredResult(sdk).manualIdentificationStatus)
    }

    @Test
    fun aChipOfAnotherHolderIsSuspectedThenRefusedByTheReview() {
        val sdk = holdAChipOfAnotherHolder(verdict = "FAILED")
        val failed = sdk.waitFor<ManualFailedFragment>().requireView()
        // The refusal screen must show the lender's support contact in one of its texts.
        assertTrue(texts(failed).any { "support@lender.example" in it })
        clickText(failed, sdk.getString(R.string.continue_button_title_v2))
        assertEquals(ManualIdentificationStatus.FAILED, deliveredResult(sdk).manualIdentificationStatus)
    }

    @Test
    fun aChipOfAnotherHolderStaysSuspectedAfterTheReview() {
        val sdk = holdAChipOfAnotherHolder(verdict = "SUSPECTED")
        sdk.waitFor<SuspectedResultsFragment>()
        // The suspected screen alone does not show what the review decided, so the state file is
        // checked for the SUSPECTED status too.
        assertTrue("\"status\": \"SUSPECTED\"" in identity.stateFile.readText())
    }

    @Test
    fun nfcTurnedOffIsTurnedOnInTheSettings() {
        val sdk = openTheCheck(nfcOn = false)
        // With NFC off, the SDK stops on the NFC-required screen before any document step.
        val required = sdk.waitFor<app.nfc.NfcRequiredFragment>().requireView()
        waitUntil { sdk.getString(R.string.nfc_disabled_title) in texts(required) }
        clickText(required, sdk.getString(R.string.nfc_disabled_button))
        // Robolectric records the started intent instead of opening it, so its action must be the
        // system NFC settings.
        assertEquals(Settings.ACTION_NFC_SETTINGS, shadowOf(sdk).nextStartedActivity.action)
        // Back from the settings with NFC on, the check goes on to the document.
        shadowOf(NfcAdapter.getDefaultAdapter(sdk)).setEnabled(true)
        // Pause then resume stand for leaving and coming back from the settings; performResume is
        // not public, so both go through reflection, and after them the check must reach
        // onboarding.
        ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, sdk, "performPause")
        ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, sdk, "performResume",
            ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(String::class.java, "settings left"))
        sdk.waitFor<OnBoardingFragment>()
    }

    @Test
    fun aPhoneWithoutNfcCannotGoOn() {
        // Together with the NFC feature turned off in openTheCheck, the device has no NFC at all.
        ShadowNfcAdapter.setNfcHardwareExists(false)
        val sdk = openTheCheck(nfcOn = false, nfc = false)
        val required = sdk.waitFor<app.nfc.NfcRequiredFragment>().requireView()
        waitUntil { sdk.getString(R.string.nfc_not_supported_title) in texts(required) }
        clickText(required, sdk.getString(R.string.nfc_not_supported_button))
        // On a phone without NFC the button leads to the SDK's error dialog rather than to the
        // settings.
        waitUntil { sdk.getString(R.string.errorDialogTitle) in texts(dialog()) }
    }

    @Test
    fun aChipNotHeldInTimeIsSkipped() {
        val sdk = openTheCheck(nfcOn = true)
        reachTheChipsReading(sdk)
        // A minute without the card; the time-out screen's Continue goes on without the chip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        val timeOut = sdk.waitFor<app.nfc.NfcTimeOutFragment>().requireView()
        // The timeout is reported to the service before the person taps Continue on the time-out
        // screen.
        waitUntil { "\"nfcFailed\": \"NFC_TIMEOUT\"" in identity.stateFile.readText() }
        clickText(timeOut, sdk.getString(R.string.continue_button_title_v2))
        // Skipping the chip still ends on the results screen.
        sdk.waitFor<AuthenticationResultsFragment>()
    }

    /** From the start to the SDK for a partner that reads the ID card's chip, on a phone with [nfc], turned on or not ([nfcOn]). */
    private fun openTheCheck(nfcOn: Boolean, nfc: Boolean = true, edit: (String) -> String = { it }): GallazaMainActivity {
        // The caller's edit runs first, then nfc_required is forced to true, so callers can change
        // other values without losing the NFC requirement; a pattern missing from the text leaves
        // it unchanged.
        identity.startWithAnIdCardToCapture(folder) { edit(it).replace("\"nfc_required\": false", "\"nfc_required\": true") }
        // The package manager's NFC feature follows nfc, while the adapter's enabled state is set
        // separately in the block below.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_NFC, nfc)
        val activity = reachTheGdprConsent(api)
        // The adapter can be null, in which case ?.let leaves it alone; only the second element of
        // the returned pair, the SDK's activity, is kept.
        return openTheIdentityCheck(activity) {
            NfcAdapter.getDefaultAdapter(activity)?.let { shadowOf(it).setEnabled(nfcOn) }
        }.second
    }

    /**
     * After the ID card's photos, a chip held to the phone whose data name another holder than the
     * card's; the service's back office reviews it at once and gives its [verdict].
     */
    private fun holdAChipOfAnotherHolder(verdict: String): GallazaMainActivity {
        // Swaps the 600 seconds and FAILED verdict of the start configuration for 0 seconds and
        // the given verdict; the text must match the configuration exactly, or nothing changes.
        val sdk = openTheCheck(nfcOn = true) { it.replace("\"seconds\": 600, \"suspectedVerdict\": \"FAILED\"", "\"seconds\": 0, \"suspectedVerdict\": \"$verdict\"") }
        reachTheChipsReading(sdk)
        // Map plus a Pair replaces that key, so the chip carries the ID card's record with a
        // different lastName.
        NfcChip.holdTo(NfcAdapter.getDefaultAdapter(sdk), person("ID_CARD") + ("lastName" to "IONESCU"))
        return sdk
    }

    /** The ID card's photos taken, then the chip's reading screen, once its keys are polled from the service (processing, then ready). */
    private fun reachTheChipsReading(sdk: GallazaMainActivity) {
        identity.captureTheIdCard(sdk)
        val reading = sdk.waitFor<NfcReadingFragment>()
        // The reading screen can exist before the keys arrive; its ID card title appears only once
        // they are ready, hence up to 30 seconds.
        waitUntil(30_000) { sdk.getString(R.string.nfcReadingIdCardTitle) in texts(reading.requireView()) }
    }

    /** The identity stand-in's person whose document is [type]. */
    @Suppress("UNCHECKED_CAST")
    private fun person(type: String) = (Moshi.Builder().build().adapter(Map::class.java).fromJson(identity.stateFile.readText())!!["persons"] as List<Map<String, Any?>>)
        .first { it["documentType"] == type }
}
