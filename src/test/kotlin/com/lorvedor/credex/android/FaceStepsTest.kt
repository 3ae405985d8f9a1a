/*
 * Drives the identity SDK's face step end to end under Robolectric, covering the face-scan engine,
 * the selfie camera, gallery upload and the retake after a failed check. Each test seeds the
 * identity API with an edited partner configuration, walks the app into the SDK and photographs
 * the ID card. It chooses what the camera sees by pointing FRAMES_PROPERTY at a generated frame
 * file. Outcomes are checked by matching text in the identity API's state file and by the result
 * the SDK delivers as it finishes. The helpers run in order: openTheIdentityCheck seeds and opens
 * the SDK, photographTheDocument sends FRONT and BACK and sets the frames the face step will see,
 * and leaveAfterTheError closes the SDK after an error.
 */
package com.lorvedor.credex.android

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.cyradex.result.CyraDexResultFragment2
import app.document.camera.DocumentCameraFragment2
import app.identification.results.AuthenticationResultsFragment
import app.liveness2.FaceScanResult
import app.meldario.FaceCameraSessionFragment2
import com.facetec.sdk.FaceTecSDK
import com.facetec.sdk.FaceTecSDKStatus
import com.facetec.sdk.FaceTecSessionActivity
import com.gallaza.gallazaSdk.api.response.AutoIdentificationStatus
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.instructions.ui.utils.TopSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import facephoto.FacePhotoResultV2Fragment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.device.FRAMES_PROPERTY
import upload.result.UploadPhotoResultFragment
import stubs.identityapi.IdentityApiServer

/** The identity check's face steps: selfie, liveness, photo-ID match. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FaceStepsTest {
    /**
     * JUnit builds a fresh rule instance for each test, so each test starts its own identity API
     * with its own state file.
     */
    @get:Rule
    val identity = IdentityApi()

    /**
     * The lender API the app talks to before it hands over to the SDK; reachTheGdprConsent walks
     * the app through it.
     */
    @get:Rule
    val api = LenderApi()

    /**
     * Holds the generated camera frames and gallery photos; JUnit deletes it after each test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun cameraSeesNothing() {
        // System properties are JVM-wide, so a frame path left set here would be what the camera
        // sees in every later test of the same run.
        System.clearProperty(FRAMES_PROPERTY)
    }

    @Test
    fun theLivenessEngineStartsWithTheLicenceTheServiceIssues() {
        // Once the partner configuration is loaded, the SDK fetches the face-scan licence and
        // initializes the engine with it, ready for the face step's session.
        identity.start { it.replace("\"zoomLiveliness\": false", "\"zoomLiveliness\": true") }
        // This calls the overload that takes the app's activity and returns a pair, keeping only
        // the SDK activity; it bypasses the private helper, so no ID-card-only edits or camera
        // frames apply.
        val (_, sdk) = openTheIdentityCheck(reachTheGdprConsent(api))
        // The engine status is read only once the flow's UI state has reached
        // FaceScanResult.Success, so the assertion waits for the licence step instead of polling
        // the engine.
        waitUntil { sdk.flowRepository.uiState.value is FaceScanResult.Success }
        assertEquals(FaceTecSDKStatus.INITIALIZED, FaceTecSDK.getStatus(sdk))
        assertNotNull(sdk.session)
    }

    @Test
    fun theLivenessSessionAfterTheDocumentPasses() {
        // The ID card's two sides taken; the back's review sent, the face-scan session takes
        // the face from the camera, the service passes it and the flow goes on past the face step
        // to the processing: the passed scan stands for the face, and the approval reaches the app.
        val sdk = openTheIdentityCheck { it.replace("\"zoomLiveliness\": false", "\"zoomLiveliness\": true") }
        photographTheDocument(sdk, lastWithAFace = true)
        sdk.startTheCapture()
        // The state file is matched by regex rather than parsed; \s* lets the status key follow
        // the brace across the file's line breaks and indentation.
        waitUntil { Regex("\"liveness\": \\{\\s*\"status\": \"PASSED\"").containsMatchIn(identity.stateFile.readText()) }
        sdk.waitFor<AuthenticationResultsFragment>()
        // deliveredResult waits for the SDK activity to finish before it reads the result extra
        // that the activity set.
        assertEquals(AutoIdentificationStatus.APPROVED, deliveredResult(sdk).autoIdentificationStatus)
    }

    @Test
    fun aFaceScanLicenceTheEngineRefusesEndsTheCheckWithItsError() {
        // The service issues a face-scan licence that expired: the engine refuses it, and the
        // face step's "Take photo" shows the SDK's error, whose way out leaves the check.
        val sdk = openTheIdentityCheck { it.replace("\"zoomLiveliness\": false", "\"zoomLiveliness\": true").replace("2099-12-31", "2000-01-01") }
        photographTheDocument(sdk, lastWithAFace = true)
        sdk.startTheCapture()
        leaveAfterTheError(sdk)
    }

    @Test
    fun aFailedLivenessSessionIsRetriedUntilTheServiceLocksItOut() {
        // No face in the frame: the session times out, nothing is sent and the SDK offers a
        // retry. The face is then too far for the service's check: each attempt fails and is
        // counted, the person tries again from the instructions, and the last locks the
        // session's liveness out.
        val sdk = openTheIdentityCheck { it.replace("\"zoomLiveliness\": false", "\"zoomLiveliness\": true") }
        photographTheDocument(sdk, lastWithAFace = false)
        sdk.startTheCapture()
        // With no face in the frames the session times out; the timeout text is looked for among
        // the latest dialog's texts.
        waitUntil { sdk.getString(R.string.livenessTimeout) in texts(dialog()) }
        // There is no liveness record yet, which shows that the timed-out session sent nothing.
        assertFalse("\"liveness\"" in identity.stateFile.readText())
        // The frames change before Retry is pressed, so every later attempt sees a face drawn at
        // 0.4 scale.
        System.setProperty(FRAMES_PROPERTY, frame(folder, face = true, scale = 0.4f).path)
        clickText(dialog(), sdk.getString(R.string.retryButtonText))
        // Attempt 1 is the session that Retry started, and each later attempt restarts the
        // capture. Each one waits until the counter equals its own number, so if LIVENESS_ATTEMPTS
        // were 3 the file would have to pass through 1, 2 and 3 in turn before the lock is
        // checked.
        for (attempt in 1..IdentityApiServer.LIVENESS_ATTEMPTS) {
            if (attempt > 1) sdk.startTheCapture()
            waitUntil { "\"livenessFailedAttempts\": $attempt" in identity.stateFile.readText() }
        }
        assertTrue("\"livenessLocked\": true" in identity.stateFile.readText())
        // Once more: the service refuses further attempts (429), which ends the check with its error.
        sdk.startTheCapture()
        leaveAfterTheError(sdk)
    }

    @Test
    fun theSelfieWithAFaceInTheOvalIsTakenAndSent() {
        // A partner without the face-scan liveness: after the ID card the face step's
        // instructions open the front camera; the person switches to the back camera, whose face
        // in the oval lets the shutter take the selfie, reviewed and sent to the service as the
        // face step's photo; the results screen then starts the processing, and the session's
        // approval is delivered to the app. Its instructions, read to the end and closed, open
        // again by a touch on "More" at the camera's top, and close by "Hide".
        val sdk = openTheIdentityCheck { it }
        photographTheDocument(sdk, lastWithAFace = true)
        sdk.startTheCapture()
        // The face camera's root view; the instructions top sheet and its buttons live inside it.
        val camera = sdk.waitFor<FaceCameraSessionFragment2>().requireView()
        // The sheet's state is read through TopSheetBehavior and compared with
        // BottomSheetBehavior's state constants.
        val sheet = TopSheetBehavior.from(camera.findViewById<View>(R.id.instructionsTopSheetLayoutRoot))
        val done = camera.findViewById<View>(R.id.instructionsDoneButton)
        waitUntil { sheet.getState() == BottomSheetBehavior.STATE_EXPANDED }
        // Each poll either finds Done shown, or touches Next once and yields false through let, so
        // the pages advance one per poll; || skips the touch once Done is visible.
        waitUntil { done.isShown || touch(camera.findViewById(R.id.instructionsNextPageButton)).let { false } }
        touch(done)
        waitUntil { sheet.getState() == BottomSheetBehavior.STATE_COLLAPSED }
        // The same expand button both opens and closes the sheet.
        touch(camera.findViewById(R.id.instructionsExpandButton))
        waitUntil { sheet.getState() == BottomSheetBehavior.STATE_EXPANDED }
        touch(camera.findViewById(R.id.instructionsExpandButton))
        waitUntil { sheet.getState() == BottomSheetBehavior.STATE_COLLAPSED }
        sdk.takeTheSelfie()
        // The wait is 30 s because the selfie goes through review and sending before the FACE
        // photo record appears.
        waitUntil(30_000) { Regex("\"FACE\": \\{\\s*\"photo\"").containsMatchIn(identity.stateFile.readText()) }
        sdk.waitFor<AuthenticationResultsFragment>()
        assertEquals(AutoIdentificationStatus.APPROVED, deliveredResult(sdk).autoIdentificationStatus)
    }

    @Test
    fun aPartnerThatRecordsTheIdentificationGetsTheFaceCamerasFrames() {
        // The partner records the identification: the face camera keeps its frames while it
        // runs, and with the selfie sent they are zipped and sent (videozip-v2) as the face step's.
        val sdk = openTheIdentityCheck { it.replace("\"canUpload\": false", "\"canUpload\": false, \"recordIdentification\": true") }
        photographTheDocument(sdk, lastWithAFace = true)
        // The app-private directory where the face camera keeps its frames; getDir creates it when
        // absent, and mode 0 is MODE_PRIVATE.
        val kept = java.io.File(RuntimeEnvironment.getApplication().getDir("gallaza", 0), "FACE")
        sdk.startTheCapture()
        // The shutter is held back until at least three frames are kept, so there is something to
        // zip; a null listing counts as none.
        sdk.takeTheSelfie { (kept.list()?.size ?: 0) >= 3 }
        waitUntil(30_000) { Regex("\"videoZip\": \\{\\s*\"file\": \"[^\"]*FACE-frames.zip\"").containsMatchIn(identity.stateFile.readText()) }
        // Uploaded files are stored under a directory named after the state file plus ".uploads".
        // first throws if no FACE-frames.zip was written, and size() counts the archive's entries.
        val frames = java.util.zip.ZipFile(java.io.File(identity.stateFile.path + ".uploads").walk().first { it.name == "FACE-frames.zip" })
        assertTrue(frames.size() > 0)
    }

    @Test
    fun aSelfieFromTheGalleryForAPartnerThatAllowsUploads() {
        // The partner allows uploads: on the face camera, upload instead: the picker hands
        // back a photo with a face, which is reviewed and sent as the face step's.
        val sdk = openTheIdentityCheck { it.replace("\"canUpload\": false", "\"canUpload\": true") }
        photographTheDocument(sdk, lastWithAFace = true)
        sdk.startTheCapture()
        val camera = sdk.waitFor<FaceCameraSessionFragment2>()
        // Pressing upload starts the picker for a result; the shadow records the start instead of
        // launching anything.
        camera.requireView().findViewById<View>(R.id.upload_photo_button).performClick()
        val pick = shadowOf(sdk).nextStartedActivityForResult
        // The picker's answer is delivered by hand: RESULT_OK, with data from inTheGallery for a
        // frame that has a face.
        shadowOf(sdk).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(inTheGallery(frame(folder, face = true))))
        val upload = sdk.waitFor<UploadPhotoResultFragment>()
        // The test waits until the cropper has been laid out with a nonzero width, then idles the
        // main looper for a second so its posted work runs before Continue.
        waitUntil { upload.requireView().findViewById<View>(R.id.upload_cropper_view).let { it.width > 0 } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Two Continues are needed: one for the upload's crop review, then one for the face photo
        // review that sends the photo.
        clickText(upload.requireView(), sdk.getString(R.string.continue_button_title_v2))
        clickText(sdk.waitFor<FacePhotoResultV2Fragment>().requireView(), sdk.getString(R.string.continue_button_title_v2))
        waitUntil(30_000) { Regex("\"FACE\": \\{\\s*\"photo\"").containsMatchIn(identity.stateFile.readText()) }
    }

    @Test
    fun aSelfieWithTheFaceOutsideTheOvalIsRefused() {
        // The face is in the picture but too close for the oval in its middle: the shutter
        // goes off, so no selfie can be taken.
        val sdk = openTheIdentityCheck { it }
        photographTheDocument(sdk, lastWithAFace = false)
        // Set after the document, so the back still sees no face; at 1.6 scale the face spills
        // past the oval.
        System.setProperty(FRAMES_PROPERTY, frame(folder, face = true, scale = 1.6f).path)
        sdk.startTheCapture()
        val camera = sdk.waitFor<FaceCameraSessionFragment2>()
        val shutter = camera.requireView().findViewById<View>(R.id.take_photo_button)
        // camera.lens() is non-null only once a camera is bound, so a shutter that is disabled
        // before binding does not end the wait.
        waitUntil(30_000) { camera.lens() != null && !shutter.isEnabled }
        // Three more seconds are idled and the shutter is checked again, so an enable that comes
        // late still fails the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(shutter.isEnabled)
    }

    @Test
    fun aRetakeAfterAFailedCheckMatchesThePhotoIdToTheFace() {
        // A partner with the face-scan liveness and the photo-ID check takes the ID card
        // without a face step; with no face scan the check fails. The results screen's retake
        // starts the face scan, then the ID scan, which the service matches to the face that passed;
        // the engine's screen closes (its result handed back, as Android does) and the retake is
        // processed: approved.
        identity.startWithAnIdCardToCapture(folder) { it.replace("\"zoomLiveliness\": false", "\"zoomLiveliness\": true, \"useZoomIdCheck\": true") }
        val sdk = openTheIdentityCheck(reachTheGdprConsent(api)).second
        identity.captureTheIdCard(sdk)
        val results = sdk.waitFor<AuthenticationResultsFragment>()
        val retake = results.requireView().findViewById<View>(R.id.buttonResults)
        // Up to 60 s is allowed for the failed processing to show the error title with the retake
        // button visible.
        waitUntil(60_000) { sdk.getString(R.string.results_error_title) in texts(results.requireView()) && retake.isShown }
        // Frames with a face are set before the retake, so the face scan it starts sees one.
        System.setProperty(FRAMES_PROPERTY, frame(folder, face = true).path)
        retake.performClick()
        waitUntil(30_000) { Regex("\"idCheck\": \\{\\s*\"status\": \"MATCHED\"").containsMatchIn(identity.stateFile.readText()) }
        // generateSequence drains every activity started for a result until the shadow returns
        // null, and last keeps the final FaceTecSessionActivity launch; it throws if there was
        // none.
        val engine = generateSequence { shadowOf(sdk).nextStartedActivityForResult }.last { it.intent.component?.className == FaceTecSessionActivity::class.java.name }
        // The engine's screen is closed by delivering its result by hand, which lets the retake's
        // processing finish.
        shadowOf(sdk).receiveResult(engine.intent, Activity.RESULT_OK, Intent())
        assertEquals(AutoIdentificationStatus.APPROVED, deliveredResult(sdk).autoIdentificationStatus)
    }

    /** The SDK's error dialog (its requests' retries waited out), then its way out: the support screen's Continue, and the SDK closes. */
    private fun leaveAfterTheError(sdk: GallazaMainActivity) {
        // Each poll idles 5 s of main-looper time so the SDK's request retries run out; the dialog
        // must be showing, not just created, and must carry the error title.
        waitUntil(60_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); ShadowDialog.getLatestDialog()?.isShowing == true && sdk.getString(R.string.errorDialogTitle) in texts(dialog()) }
        // The dialog's OK leads to the support screen, whose Continue closes the SDK.
        clickText(dialog(), sdk.getString(android.R.string.ok))
        waitUntil { sdk.getString(R.string.additionalSupportContinue) in texts(sdk.window.decorView) }
        clickText(sdk.window.decorView, sdk.getString(R.string.additionalSupportContinue))
        waitUntil { sdk.isFinishing }
        assertTrue("\"status\": \"CANCELLED\"" in identity.stateFile.readText())
    }

    /** The instructions, then the ID card's front and back photographed and sent; the camera sees a face before the back is sent. */
    private fun photographTheDocument(sdk: GallazaMainActivity, lastWithAFace: Boolean) {
        sdk.startTheCapture()
        // FRONT is taken before BACK; each review's Continue sends the photo, and the next step
        // begins only once that step's upload record is in the state file.
        for (step in listOf("FRONT", "BACK")) {
            sdk.takeAPhoto()
            val review = sdk.waitFor<CyraDexResultFragment2>()
            // The back's frames are set before its Continue, so the screen that follows the
            // document sees them; FRONT keeps the frames already set.
            if (step == "BACK") System.setProperty(FRAMES_PROPERTY, frame(folder, face = lastWithAFace).path)
            clickText(review.requireView(), sdk.getString(R.string.continue_button_title_v2))
            waitUntil { identity.upload(step, "photo") != null }
        }
    }

    /**
     * From the start into the identity check of a partner ([edit] of its configuration) that
     * names the country and takes the ID card, on a device whose camera the person allowed and
     * that sees an ID card.
     */
    private fun openTheIdentityCheck(edit: (String) -> String): GallazaMainActivity {
        // edit runs before idCardOnly, so the edits see the seed's original text and idCardOnly's
        // replacements apply to the edited result.
        identity.start { idCardOnly(edit(it)) }
        // The camera starts on a frame without a face; photographTheDocument changes it for the
        // back.
        System.setProperty(FRAMES_PROPERTY, frame(folder, face = false).path)
        // The camera permission is granted before the SDK opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        return openTheIdentityCheck(reachTheGdprConsent(api)).second
    }
}
