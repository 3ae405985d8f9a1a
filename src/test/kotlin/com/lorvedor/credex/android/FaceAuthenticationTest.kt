/*
 * Checks the SDK's face authentication as a host activity starts it: liveness for authentication
 * and enrollment tokens, a session without a face, a face too far away, selfie matching and an
 * expired token. issueToken seeds an approved session in the identity rule and asks it for a
 * token. startFaceAuthentication has the host start the SDK and builds the activity it asked for,
 * and resultIn hands that activity's result back to the host. The camera's frames are image files
 * named through the credex.camera.frames property, switched between attempts to change what the
 * camera sees.
 */
package com.lorvedor.credex.android

import android.Manifest
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import com.gallaza.gallazaSdk.api.response.FaceAuthenticationResult
import com.gallaza.gallazaSdk.api.response.FaceAuthenticationStatus
import com.gallaza.gallazaSdk.faceauthentication.api.FaceAuthenticationInitialization
import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.identityapi.IdentityApiServer
import java.time.Duration

/**
 * Face authentication: the SDK's public call made by a host app's activity, with a token the
 * identity-check service issued for a person whose identity check it approved.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FaceAuthenticationTest {
    @get:Rule
    val identity = IdentityApi()

    @get:Rule
    val folder = TemporaryFolder()

    /** A host app's activity: it starts face authentication and keeps the result it gets back. */
    class Host : AppCompatActivity() {
        // Stays null until the SDK answers the request with the face-authentication result code.
        var result: FaceAuthenticationStatus? = null

        // Starts the SDK's activity for a result under REQUEST, with the token in the SDK's
        // initialization object.
        fun authenticate(token: String) =
            GallazaController.getInstance().initializeFaceAuthenticationSDKV2(this, REQUEST, FaceAuthenticationInitialization(token))

        @Deprecated("The SDK's request-code call answers through onActivityResult")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            // Only this request and the SDK's own result code are taken; any other answer leaves
            // result unchanged.
            if (requestCode == REQUEST && resultCode == GallazaController.GALLAZA_FACE_AUTHENTICATION_RESULT_CODE) {
                // Stays null when the intent or its parcel is missing.
                result = data?.getParcelableExtra<FaceAuthenticationResult>(GallazaController.GALLAZA_FACE_AUTHENTICATION_RESULT)
                    ?.faceAuthenticationStatus
            }
        }
    }

    @Test
    fun aReturningPersonsLivenessCheckPassesAndTheHostGetsSuccess() {
        // The token's type is checked on the splash, the instructions count down, the
        // face-scan session takes the face from the camera and the service matches it: the
        // success screen, whose "Continue" returns SUCCESS to the host.
        System.setProperty("credex.camera.frames", frame(folder, face = true).path)
        // The token is issued first because issueToken restarts the identity rule with the seeded
        // session.
        val (host, sdk) = startFaceAuthentication(issueToken())
        continueAfterTheInstructions(sdk)
        waitUntil { sdk.getString(R.string.faceAuthenticationSuccessTitle) in texts(sdk.window.decorView) }
        // Searching only after "faceAuthTokens" keeps the seeded session's own "APPROVED" status
        // from matching. If the key is missing, substringAfter returns the whole text and that
        // status would match.
        assertTrue("\"status\": \"APPROVED\"" in identity.stateFile.readText().substringAfter("faceAuthTokens"))
        clickText(sdk.window.decorView, sdk.getString(R.string.continue_button_title_v2))
        // The status reaches the host only after Continue finishes the SDK's activity.
        assertEquals(FaceAuthenticationStatus.SUCCESS, resultIn(host, sdk))
    }

    @Test
    fun anEnrollmentTokensFaceScanIsEnrolled() {
        // A token of the enrollment type: the face scan goes to the liveness enrollment, which
        // passes it, and the host gets SUCCESS.
        System.setProperty("credex.camera.frames", frame(folder, face = true).path)
        val (host, sdk) = startFaceAuthentication(issueToken("ENROLLMENT"))
        continueAfterTheInstructions(sdk)
        waitUntil { sdk.getString(R.string.faceAuthenticationSuccessTitle) in texts(sdk.window.decorView) }
        // An enrollment token's liveness is recorded as PASSED rather than APPROVED.
        assertTrue("\"status\": \"PASSED\"" in identity.stateFile.readText().substringAfter("faceAuthTokens"))
        clickText(sdk.window.decorView, sdk.getString(R.string.continue_button_title_v2))
        assertEquals(FaceAuthenticationStatus.SUCCESS, resultIn(host, sdk))
    }

    @Test
    fun aSessionWithoutAFaceFailsAndMayBeRetried() {
        // No face comes into the frame: the session times out, nothing is sent to the
        // service and the SDK offers a retry; with a face in the frame the retry passes.
        System.setProperty("credex.camera.frames", frame(folder, face = false).path)
        val (_, sdk) = startFaceAuthentication(issueToken())
        continueAfterTheInstructions(sdk)
        // The timeout is reported in a dialog, not on the activity's own window.
        waitUntil { sdk.getString(R.string.livenessTimeout) in texts(dialog()) }
        // No liveness field anywhere in the state shows that nothing was sent.
        assertTrue("\"liveness\"" !in identity.stateFile.readText())
        // The frames switch before the retry, so the retried session sees a face.
        System.setProperty("credex.camera.frames", frame(folder, face = true).path)
        clickText(dialog(), sdk.getString(R.string.errorDialogButton))
        waitUntil { sdk.getString(R.string.faceAuthenticationSuccessTitle) in texts(sdk.window.decorView) }
    }

    @Test
    fun aFaceTooFarFailsEachAttemptUntilTheLastEndsInFailure() {
        // The face is too small in the frame for the service's check: each failed attempt is
        // counted and offered again with the attempts left, the third locks the token's liveness
        // out and ends on the failure screen, whose "Continue" returns FAILED to the host.
        System.setProperty("credex.camera.frames", frame(folder, face = true, scale = 0.4f).path)
        // A scale of 0.4 shrinks the face in the frame.
        val (host, sdk) = startFaceAuthentication(issueToken())
        // Runs one fewer than the allowed attempts, with failed counting from zero. With three
        // attempts, the first pass waits for count 1 and a text containing 2, and the second waits
        // for count 2 and a text containing 1.
        repeat(IdentityApiServer.LIVENESS_ATTEMPTS - 1) { failed ->
            continueAfterTheInstructions(sdk)
            waitUntil { "\"livenessFailedAttempts\": ${failed + 1}" in identity.stateFile.readText() }
            // Any text containing the number passes, so another text holding the same digit would
            // also satisfy the wait.
            waitUntil { texts(sdk.window.decorView).any { "${IdentityApiServer.LIVENESS_ATTEMPTS - failed - 1}" in it } }
        }
        // The last attempt: the service locks the token's liveness instead of offering another
        // retry.
        continueAfterTheInstructions(sdk)
        waitUntil { sdk.getString(R.string.faceAuthenticationFailureTitle) in texts(sdk.window.decorView) }
        assertTrue("\"livenessLocked\": true" in identity.stateFile.readText())
        clickText(sdk.window.decorView, sdk.getString(R.string.continue_button_title_v2))
        assertEquals(FaceAuthenticationStatus.FAILED, resultIn(host, sdk))
    }

    @Test
    fun aSelfieMatchingTheIdentificationsFaceSucceeds() {
        // A token of the selfie method: after the instructions the face camera takes the
        // selfie, reviewed and sent; the service matches it to the identification's face photo:
        // the success screen, whose "Continue" returns SUCCESS to the host.
        val face = frame(folder, face = true)
        // The identification's FACE step holds the same image the selfie is taken from, so the two
        // match.
        val (host, sdk) = startFaceAuthentication(issueToken(method = "FACE_MATCHING", face = face))
        takeTheSelfie(sdk, face)
        waitUntil(30_000) { sdk.getString(R.string.faceAuthenticationSuccessTitle) in texts(sdk.window.decorView) }
        assertTrue("\"status\": \"APPROVED\"" in identity.stateFile.readText().substringAfter("faceAuthTokens"))
        clickText(sdk.window.decorView, sdk.getString(R.string.continue_button_title_v2))
        assertEquals(FaceAuthenticationStatus.SUCCESS, resultIn(host, sdk))
    }

    @Test
    fun aSelfieOfAnotherFaceFailsEachAttemptUntilTheLastEndsInFailure() {
        // The selfie's face is not the identification's: each mismatch is counted and offered
        // again, the third ends on the failure screen, whose "Continue" returns FAILED to the host.
        val (host, sdk) = startFaceAuthentication(issueToken(method = "FACE_MATCHING", face = frame(folder, face = true, scale = 0.6f)))
        // The identification's face is the 0.6 scale image, while every selfie uses the full-scale
        // one, so each comparison fails.
        repeat(IdentityApiServer.LIVENESS_ATTEMPTS - 1) { failed ->
            takeTheSelfie(sdk, frame(folder, face = true))
            waitUntil(30_000) { "\"livenessFailedAttempts\": ${failed + 1}" in identity.stateFile.readText() }
            waitUntil { texts(sdk.window.decorView).any { "${IdentityApiServer.LIVENESS_ATTEMPTS - failed - 1}" in it } }
        }
        // The last allowed attempt, which ends on the failure screen.
        takeTheSelfie(sdk, frame(folder, face = true))
        waitUntil(30_000) { sdk.getString(R.string.faceAuthenticationFailureTitle) in texts(sdk.window.decorView) }
        clickText(sdk.window.decorView, sdk.getString(R.string.continue_button_title_v2))
        assertEquals(FaceAuthenticationStatus.FAILED, resultIn(host, sdk))
    }

    @Test
    fun anExpiredTokenEndsInFailure() {
        // The token's check fails (the token expired): the SDK reports the error to the
        // service and returns FAILED to the host.
        val token = issueToken()
        // Moves the identity rule's clock past the token's lifetime before the SDK checks it.
        identity.timePasses(Duration.ofMinutes(31))
        val (host, sdk) = startFaceAuthentication(token)
        // No screen is touched; the SDK finishes by itself after the failed check.
        assertEquals(FaceAuthenticationStatus.FAILED, resultIn(host, sdk))
    }

    /**
     * The partner's back end asks the stand-in for a face-authentication token of [type] for the
     * seed customer, whose identification it approved.
     */
    private fun issueToken(type: String = "AUTHENTICATION", method: String = "ACTIVE_LIVENESS", face: java.io.File? = null): String {
        // The face image, Base64 encoded, becomes the seeded session's FACE step; it is empty when
        // no face is given.
        val steps = face?.let { ", \"steps\": { \"FACE\": \"${java.util.Base64.getEncoder().encodeToString(it.readBytes())}\" }" } ?: ""
        // Restarts the rule with one approved session for the seed customer, replacing the seed's
        // empty sessions text. Any earlier state is replaced.
        identity.start { it.replace("\"sessions\": {}", "\"sessions\": { \"t1\": { \"clientId\": \"+40722000004\", \"scanRef\": \"ref-1\", \"status\": \"APPROVED\"$steps } }") }
        val reply = identity.post("api/v2/facial-authentication/token", "{\"scanRef\": \"ref-1\", \"type\": \"$type\", \"method\": \"$method\"}")
        // Expects compact JSON with no space after the colon; the !! fails the test when no token
        // of word characters is found.
        return Regex("\"token\":\"(\\w+)\"").find(reply)!!.groupValues[1]
    }

    /** The host starts face authentication with [token]: the SDK's activity it started, created. */
    private fun startFaceAuthentication(token: String): Pair<Host, FaceAuthenticationActivity> {
        // setup takes the host through create, start and resume, as the SDK's call needs a running
        // activity.
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.authenticate(token)
        // The intent the SDK asked to start; it is only recorded, so the SDK's activity is built
        // from it below.
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(REQUEST, started.requestCode)
        // Building the activity from the recorded intent gives it the token exactly as the SDK
        // packed it.
        return host to Robolectric.buildActivity(FaceAuthenticationActivity::class.java, started.intent).setup().get()
    }

    /** After the instructions, on a device whose camera the person allowed and that sees [face], the selfie taken and sent. */
    private fun takeTheSelfie(sdk: FaceAuthenticationActivity, face: java.io.File) {
        // Set before the camera is installed, so the camera's frames come from this face.
        System.setProperty("credex.camera.frames", face.path)
        stubs.device.installCamera()
        // Granted before the instructions are passed, so the camera opens without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        continueAfterTheInstructions(sdk)
        sdk.takeTheSelfie(back = false)
    }

    private fun continueAfterTheInstructions(sdk: FaceAuthenticationActivity) {
        val label = sdk.getString(R.string.continue_button_title_v2)
        // Waits for the instructions' countdown to end and the Continue label to appear before
        // clicking it.
        waitUntil { label in texts(sdk.window.decorView) }
        clickText(sdk.window.decorView, label)
    }

    /** The result the SDK's activity finished with, handed to the host as Android does. */
    private fun resultIn(host: Host, sdk: FaceAuthenticationActivity): FaceAuthenticationStatus? {
        // The result is complete only once the SDK's activity is finishing.
        waitUntil { sdk.isFinishing }
        // receiveResult finds the request by matching this intent to the one the host started, so
        // it names the same activity class. The match delivers REQUEST to onActivityResult.
        shadowOf(host).receiveResult(Intent(host, FaceAuthenticationActivity::class.java), shadowOf(sdk).resultCode, shadowOf(sdk).resultIntent)
        return host.result
    }

    private companion object {
        /**
         * The request code is checked both where the start is recorded and in onActivityResult.
         */
        const val REQUEST = 7
    }
}
