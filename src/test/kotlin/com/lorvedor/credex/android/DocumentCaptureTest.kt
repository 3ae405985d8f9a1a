package com.lorvedor.credex.android

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.fragment.app.Fragment
import app.confirmation2.OnBoardingFragment
import app.cyradex.result.CyraDexResultFragment2
import app.document.camera.DocumentCameraFragment2
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.lorvedor.credex.android.ui.main.MainActivity
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.device.FRAMES_PROPERTY

/**
 * The identity check's document steps (S11-S14): the instructions, the photos taken with the
 * camera (whose sensor sees an image file), their review, and an image picked from the gallery.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentCaptureTest {
    @get:Rule
    val identity = IdentityApi()

    @get:Rule
    val api = LenderApi()

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun theInstructionsThenTheFrontAndBackPhotosTakenReviewedAndUploaded() {
        // S11: the chosen ID card's instructions and their video; then the capture begins.
        cameraSees(document(sharp = true))
        val sdk = openTheIdentityCheck()
        val onboarding = waitFor<OnBoardingFragment>(sdk)
        waitUntil { sdk.getString(R.string.take_photo_button_text) in texts(onboarding.requireView()) }
        clickText(onboarding.requireView(), sdk.getString(R.string.take_photo_button_text))
        // S12, S13: the front photo from the camera, reviewed and sent; then the back's.
        for (step in listOf("FRONT", "BACK")) {
            takeAPhoto(sdk)
            val review = waitFor<CyraDexResultFragment2>(sdk)
            waitUntil { review.requireView().findViewById<View>(R.id.photo_result_next_step).isEnabled }
            review.requireView().findViewById<View>(R.id.photo_result_next_step).performClick()
            waitUntil { Regex("\"$step\": \\{\\s*\"photo\": \\{[^}]*\"sharp\": true").containsMatchIn(identity.stateFile.readText()) }
        }
    }

    private fun takeAPhoto(sdk: GallazaMainActivity) {
        val camera = waitFor<DocumentCameraFragment2>(sdk)
        val button = camera.requireView().findViewById<View>(R.id.takePhotoButton)
        waitUntil { button.isEnabled && button.visibility == View.VISIBLE }
        button.performClick()
    }

    /** The fragment of [T] the SDK shows, once it is on the screen. */
    private inline fun <reified T : Fragment> waitFor(sdk: GallazaMainActivity): T {
        waitUntil { sdk.supportFragmentManager.fragments.any { it is T && it.isResumed && it.view != null } }
        return sdk.supportFragmentManager.fragments.last { it is T } as T
    }

    /** The camera's sensor sees [image] from now on. */
    private fun cameraSees(image: File) {
        System.setProperty(FRAMES_PROPERTY, image.path)
    }

    /**
     * A photo of an ID card: black lines of text on a light card; a blurred one has the same
     * lines smeared to grey.
     */
    private fun document(sharp: Boolean): File {
        val bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.rgb(230, 230, 220))
        val ink = Paint().apply { color = if (sharp) Color.BLACK else Color.rgb(180, 180, 175) }
        for (line in 0 until 12) canvas.drawRect(60f, 60f + line * 30, 580f - (line % 3) * 90, 72f + line * 30, ink)
        return folder.newFile(if (sharp) "sharp.png" else "blurred.png").apply {
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    /**
     * From the start, through the GDPR consent, into the identity check of a partner that names
     * the country and accepts one document, the ID card (the SDK skips both choices), on a device
     * whose camera the person allowed.
     */
    private fun openTheIdentityCheck(): GallazaMainActivity {
        identity.start {
            it.replace("\"country\": null", "\"country\": \"ROU\"")
                .replace("\"skipCountrySelection\": false", "\"skipCountrySelection\": true")
                .replace("\"skipDocumentSelection\": false", "\"skipDocumentSelection\": true")
                .replace(Regex(",\\s*\\{ \"type\": \"PASSPORT\"[^}]*\\}"), "")
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = reachTheGdprConsent()
        clickText(activity.window.decorView, activity.getString(R.string.layout_accept))
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        return Robolectric.buildActivity(GallazaMainActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent).setup().get()
    }

    /** A new user the lender knows offline registers and goes from the dashboard's loans to the identity check's GDPR consent. */
    private fun reachTheGdprConsent(): MainActivity {
        api.start()
        removeBiometricSensor()
        val activity = reachThePhoneScreen()
        activity.validatePhone(api, "0722000001")
        waitUntil { activity.navController.currentDestination?.id == R.id.emailValidationFragment }
        activity.typeIn("ion@example.com")
        clickText(activity.window.decorView, activity.getString(R.string.layout_submit_button))
        waitUntil { activity.navController.currentDestination?.id == R.id.otpEmailValidation }
        activity.typeIn(api.sentCode())
        waitUntil { activity.navController.currentDestination?.id == R.id.termsFragment }
        clickText(activity.window.decorView, activity.getString(R.string.layout_accept))
        waitUntil { activity.navController.currentDestination?.id == R.id.setPinFragment }
        activity.typeIn("1357")
        waitUntil { activity.navController.currentDestination?.id == R.id.confirmPinFragment }
        activity.typeIn("1357")
        waitUntil { activity.navController.currentDestination?.id == R.id.offlineEkycVerification }
        clickText(activity.screen()!!, activity.getString(R.string.layout_continue))
        waitUntil { activity.screen()?.let { activity.getString(R.string.yes) in texts(it) } == true }
        clickText(activity.screen()!!, activity.getString(R.string.yes))
        waitUntil { activity.navController.currentDestination?.id == R.id.dashboardFragment }
        waitUntil { activity.getString(R.string.layout_see_your_loans) in texts(activity.window.decorView) }
        clickText(activity.window.decorView, activity.getString(R.string.layout_see_your_loans))
        waitUntil { activity.navController.currentDestination?.id == R.id.offlineEkycVerification }
        clickText(activity.screen()!!, activity.getString(R.string.layout_continue))
        waitUntil { activity.screen()?.let { activity.getString(R.string.yes) in texts(it) } == true }
        clickText(activity.screen()!!, activity.getString(R.string.yes))
        waitUntil { activity.navController.currentDestination?.id == R.id.ekycVerification }
        waitUntil { activity.getString(R.string.layout_start_verification) in texts(activity.window.decorView) }
        clickText(activity.window.decorView, activity.getString(R.string.layout_start_verification))
        waitUntil { activity.navController.currentDestination?.id == R.id.termsFragment }
        waitUntil { activity.getString(R.string.layout_accept) in texts(activity.window.decorView) }
        return activity
    }
}
