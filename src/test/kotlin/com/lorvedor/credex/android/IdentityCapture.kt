/*
 * Test helpers shared by the capture tests: seeding the identity API for an ID-card-only partner,
 * generating the card photos the camera sees, taking, reviewing and sending each side, taking the
 * selfie, and reading the SDK's delivered result. startWithAnIdCardToCapture must run before the
 * SDK opens, because it seeds the configuration and sets the frames. captureTheIdCard then drives
 * FRONT and BACK through takeAndSend, which detects each send by comparing the state file's upload
 * record before and after the shot. Every helper waits by polling through waitUntil.
 */
package com.lorvedor.credex.android

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.confirmation2.OnBoardingFragment
import app.cyradex.result.CyraDexResultFragment2
import app.document.camera.DocumentCameraFragment2
import app.meldario.FaceCameraSessionFragment2
import com.gallaza.gallazaSdk.api.response.GallazaIdentificationResult
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import facephoto.FacePhotoResultV2Fragment
import java.io.File
import java.time.Duration
import org.junit.rules.TemporaryFolder
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import stubs.device.FRAMES_PROPERTY

/** [configuration] (the stand-in's seed) for a partner that names the country and accepts one document, the ID card (the SDK skips both choices). */
fun idCardOnly(configuration: String) = configuration.replace("\"country\": null", "\"country\": \"ROU\"")
    .replace("\"skipCountrySelection\": false", "\"skipCountrySelection\": true")
    .replace("\"skipDocumentSelection\": false", "\"skipDocumentSelection\": true")
    .replace(Regex(",\\s*\\{ \"type\": \"(PASSPORT|DRIVER_LICENSE)\"[^}]*\\}"), "")

/**
 * The identity stand-in started for a partner that names the country and accepts one document,
 * the ID card, taken front and back (the SDK skips both choices; no face step), on a device whose
 * camera the person allowed and sees a sharp photo of a card.
 */
fun IdentityApi.startWithAnIdCardToCapture(folder: TemporaryFolder, edit: (String) -> String = { it }) {
    start {
        // FACE is removed from the ID card's steps by exact text replacement, so the seed's step
        // list must read exactly as searched.
        idCardOnly(edit(it)).replace("{ \"type\": \"ID_CARD\", \"steps\": [\"FRONT\", \"BACK\", \"FACE\"] }", "{ \"type\": \"ID_CARD\", \"steps\": [\"FRONT\", \"BACK\"] }")
    }
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    // The camera sees a sharp card from the start.
    cameraSeesTheIdCard(folder, sharp = true)
}

/**
 * The ID card's instructions watched to their end, then its front and back taken, reviewed and
 * sent (kept by the stand-in); [before] runs before each step's photo.
 */
fun IdentityApi.captureTheIdCard(sdk: GallazaMainActivity, before: (String) -> Unit = {}) {
    sdk.startTheCapture()
    for (step in listOf("FRONT", "BACK")) {
        // before runs ahead of each side, for example to change the frames the camera will see for
        // it.
        before(step)
        takeAndSend(sdk, step)
        // The back's camera takes the place of the front's and its review.
        if (step == "FRONT") waitUntil { sdk.supportFragmentManager.fragments.none { it is CyraDexResultFragment2 } }
    }
}

/** On the camera, the photo of [step] taken, reviewed and sent (kept by the stand-in). */
fun IdentityApi.takeAndSend(sdk: GallazaMainActivity, step: String) {
    // The record is taken before shooting; a retake replaces an existing record, so only a changed
    // record counts as the new send.
    val uploads = upload(step, "photo")
    sdk.takeAPhoto()
    val review = sdk.waitFor<CyraDexResultFragment2>()
    clickText(review.requireView(), sdk.getString(R.string.continue_button_title_v2))
    // For example, on a retake the old FRONT record is non-null, so the wait ends only when its
    // text differs from the earlier one.
    waitUntil(30_000) { upload(step, "photo").let { it != null && it != uploads } }
}

/**
 * The stand-in's record of [step]'s upload of [kind] (photo, upload, pdfFile, videoZip) in its
 * state, null before one came (the step's frames may have come before it).
 */
fun IdentityApi.upload(step: String, kind: String) =
    Regex("\"$step\": \\{(\\s*\"videoZip\": \\{[^}]*\\},)?\\s*\"$kind\": \\{[^}]*").find(stateFile.readText())?.value?.substringAfter("\"$kind\"")

/** The camera sees a photo of an ID card from now on, [sharp] or out of focus. */
fun cameraSeesTheIdCard(folder: TemporaryFolder, sharp: Boolean) {
    System.setProperty(FRAMES_PROPERTY, idCardPhoto(folder, sharp).path)
}

/** A photo of an ID card: black lines of text on a light card; a blurred one has them smeared out of focus. */
fun idCardPhoto(folder: TemporaryFolder, sharp: Boolean): File {
    // A 640x480 ARGB frame.
    var bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.rgb(230, 230, 220))
    val ink = Paint().apply { color = Color.BLACK }
    for (line in 0 until 12) canvas.drawRect(60f, 60f + line * 30, 580f - (line % 3) * 90, 72f + line * 30, ink)
    // Scaling down by 20 to 32x24 with filtering and then back up smears the bars, so the same
    // layout reads as out of focus.
    if (!sharp) bitmap = Bitmap.createScaledBitmap(Bitmap.createScaledBitmap(bitmap, 32, 24, true), 640, 480, true)
    // The name counts the files already in the folder, so each call writes a new file: with two
    // files there, it writes idcard2.png.
    return folder.newFile("idcard${folder.root.list()!!.size}.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
}

/**
 * On the face camera, which opens on the front lens, switched to the back one by its toggle where
 * [back], the selfie taken once [held] and its review continued.
 */
fun FragmentActivity.takeTheSelfie(back: Boolean = true, held: () -> Boolean = { true }) {
    val camera = waitFor<FaceCameraSessionFragment2>()
    // The face camera opens on the front lens; nothing is pressed until that camera runs.
    waitUntil(30_000) { camera.lens() == CameraSelector.LENS_FACING_FRONT }
    if (back) {
        val toggle = camera.requireView().findViewById<View>(R.id.mode_toggle_button)
        // check throws IllegalStateException when the toggle is hidden, instead of clicking a view
        // the person could not see.
        check(toggle.isShown) { "The lens toggle is hidden" }
        toggle.performClick()
        waitUntil(30_000) { camera.lens() == CameraSelector.LENS_FACING_BACK }
    }
    val shutter = camera.requireView().findViewById<View>(R.id.take_photo_button)
    // The time of the last press; starting at 0 lets the first press happen at once.
    var pressed = 0L
    waitUntil(30_000) {
        // While the shutter is enabled and held() holds, it is pressed at most once every 3 s, so
        // a press that produced nothing is repeated without flooding.
        if (shutter.isEnabled && held() && System.currentTimeMillis() - pressed > 3_000) shutter.performClick().also { pressed = System.currentTimeMillis() }
        // The loop ends once the selfie's review fragment is resumed.
        supportFragmentManager.fragments.any { it is FacePhotoResultV2Fragment && it.isResumed }
    }
    // Continued once the review shows the selfie (in face authentication it arrives after the review opened).
    val review = waitFor<FacePhotoResultV2Fragment>().requireView()
    waitUntil(30_000) { review.findViewById<ImageView>(R.id.document_photo_result_image).drawable != null }
    clickText(review, getString(R.string.continue_button_title_v2))
}

/** The lens of the camera the face camera runs on, once it runs. */
internal fun FaceCameraSessionFragment2.lens() = ReflectionHelpers.getField<Camera?>(this, "camera")?.cameraInfo?.lensFacing

/** The result the SDK delivered to the app as it closed. */
fun deliveredResult(sdk: GallazaMainActivity): GallazaIdentificationResult {
    // The result extra is read only after the SDK finishes; !! throws if no result was set.
    waitUntil(60_000) { sdk.isFinishing }
    return shadowOf(sdk).resultIntent.getParcelableExtra<GallazaIdentificationResult>("GALLAZA_IDENTIFICATION_RESULT")!!
}
