package com.lorvedor.credex.android

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import android.view.View
import androidx.fragment.app.Fragment
import app.confirmation2.OnBoardingFragment
import app.cyradex.result.CyraDexResultFragment2
import app.document.camera.DocumentCameraFragment2
import app.identification.results.AuthenticationResultsFragment
import com.gallaza.gallazaSdk.api.response.AutoIdentificationStatus
import com.gallaza.gallazaSdk.api.response.GallazaIdentificationResult
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.lorvedor.credex.android.ui.main.MainActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.device.FRAMES_PROPERTY
import upload.result.UploadPhotoResultFragment

private const val GALLERY = "com.android.providers.media.documents.test"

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

    @After
    fun cameraSeesNothing() {
        System.clearProperty(FRAMES_PROPERTY)
    }

    @Test
    fun theInstructionsThenTheFrontAndBackPhotosTakenReviewedAndUploaded() {
        // S11: the chosen ID card's instructions and their video; then the capture begins.
        cameraSeesTheIdCard(folder, sharp = true)
        val sdk = openTheIdentityCheck()
        sdk.startTheCapture()
        // S12, S13: the front photo from the camera, reviewed and sent; then the back's.
        for (step in listOf("FRONT", "BACK")) {
            sdk.takeAPhoto()
            val review = sdk.waitFor<CyraDexResultFragment2>()
            clickText(review.requireView(), sdk.getString(R.string.continue_button_title_v2))
            waitUntil { Regex("\"$step\": \\{\\s*\"photo\": \\{[^}]*\"sharp\": true").containsMatchIn(identity.stateFile.readText()) }
            // The next step's camera takes the place of this one and its review (the face's is
            // another screen).
            if (step == "FRONT") waitUntil { sdk.supportFragmentManager.fragments.none { it is CyraDexResultFragment2 } }
        }
    }

    @Test
    fun aBlurredPhotoIsAnsweredAsUnreadableAndOffersARetake() {
        // S13: the partner waits for each photo's analysis; the stand-in can't read a blurred
        // one, the SDK says so and offers to take it again, back to the camera.
        cameraSeesTheIdCard(folder, sharp = false)
        val sdk = openTheIdentityCheck { it.replace("\"nfc_required\": false", "\"nfc_required\": false, \"waitForStepUpload\": true") }
        sdk.startTheCapture()
        sdk.takeAPhoto()
        val review = sdk.waitFor<CyraDexResultFragment2>()
        clickText(review.requireView(), sdk.getString(R.string.continue_button_title_v2))
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true && "Fotografia este neclară: documentul nu poate fi citit." in texts(ShadowDialog.getLatestDialog().window!!.decorView) }
        assertTrue(Regex("\"FRONT\": \\{\\s*\"photo\": \\{[^}]*\"sharp\": false").containsMatchIn(identity.stateFile.readText()))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.blurResultRetakePhoto).performClick()
        waitUntil { sdk.supportFragmentManager.fragments.none { it is CyraDexResultFragment2 } }
        sdk.waitFor<DocumentCameraFragment2>()
    }

    @Test
    fun theServiceAnalysesTheFrontAndTheFlowGoesOnWithItsSteps() {
        // S13: the partner waits for each photo's analysis; after the readable front the SDK
        // checks the document and asks the service for its analysis (document/get-v2): the
        // stand-in's, from the photo it holds, names the ID card and its steps, and the flow goes
        // on with them to the back, and after the back's to the face.
        cameraSeesTheIdCard(folder, sharp = true)
        val sdk = openTheIdentityCheck { it.replace("\"nfc_required\": false", "\"nfc_required\": false, \"waitForStepUpload\": true") }
        sdk.startTheCapture()
        sdk.takeAPhoto()
        val review = sdk.waitFor<CyraDexResultFragment2>()
        clickText(review.requireView(), sdk.getString(R.string.continue_button_title_v2))
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true && sdk.getString(R.string.document_analysis_title) in texts(ShadowDialog.getLatestDialog().window!!.decorView) }
        waitUntil(30_000) { Regex("\"analysis\": \\{\\s*\"documentType\": \"ID_CARD\",\\s*\"frontProcessingId\": \"[^\"]+-FRONT-").containsMatchIn(identity.stateFile.readText()) }
        waitUntil { sdk.supportFragmentManager.fragments.none { it is CyraDexResultFragment2 } }
        sdk.waitFor<DocumentCameraFragment2>()
        assertEquals("BACK", sdk.mainViewModel.getCurrentStep())
        identity.takeAndSend(sdk, "BACK")
        waitUntil(30_000) { sdk.mainViewModel.getCurrentStep() == "FACE" }
    }

    @Test
    fun theStepsTheResultFailedAreTakenAgain() {
        // The ID card sent out of focus (the partner doesn't wait for each photo's analysis): the
        // service's result fails, names its sides to take again and found no machine-readable
        // zone; the results screen says so and its retake opens their cameras, the sharp photos
        // are sent, processed again and approved.
        identity.startWithAnIdCardToCapture(folder)
        cameraSeesTheIdCard(folder, sharp = false)
        val sdk = openTheIdentityCheck(reachTheGdprConsent(api)).second
        identity.captureTheIdCard(sdk)
        val results = sdk.waitFor<AuthenticationResultsFragment>()
        waitUntil(30_000) { "Unii pași nu au putut fi verificați: reluați-i." in texts(results.requireView()) }
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true && sdk.getString(R.string.mrz_not_found_title) in texts(ShadowDialog.getLatestDialog().window!!.decorView) }
        cameraSeesTheIdCard(folder, sharp = true)
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, sdk.getString(R.string.results_retake_button_title))
        for (step in listOf("FRONT", "BACK")) {
            waitUntil { sdk.supportFragmentManager.fragments.any { it is DocumentCameraFragment2 } && sdk.mainViewModel.getCurrentStep() == step }
            identity.takeAndSend(sdk, step)
        }
        waitUntil(60_000) { sdk.isFinishing }
        val delivered = shadowOf(sdk).resultIntent.getParcelableExtra<GallazaIdentificationResult>("GALLAZA_IDENTIFICATION_RESULT")!!
        assertEquals(AutoIdentificationStatus.APPROVED, delivered.autoIdentificationStatus)
        assertTrue(Regex("\"processings\": 2").containsMatchIn(identity.stateFile.readText()))
    }

    @Test
    fun anImageFromTheGalleryInsteadOfTheCamera() {
        // S14: on the camera, upload instead: the system picker hands back an image of the card,
        // which is cropped, reviewed and sent as an upload; the flow goes on to the back.
        cameraSeesTheIdCard(folder, sharp = true)
        val sdk = openTheIdentityCheck()
        sdk.startTheCapture()
        val camera = sdk.waitFor<DocumentCameraFragment2>()
        camera.requireView().findViewById<View>(R.id.uploadPhotoButton).performClick()
        val pick = shadowOf(sdk).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        assertEquals("image/*", pick.intent.type)
        shadowOf(sdk).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(inTheGallery(idCardPhoto(folder, sharp = true))))
        val upload = sdk.waitFor<UploadPhotoResultFragment>()
        waitUntil { upload.requireView().findViewById<View>(R.id.upload_cropper_view).let { it.width > 0 } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clickText(upload.requireView(), sdk.getString(R.string.continue_button_title_v2))
        val review = sdk.waitFor<CyraDexResultFragment2>()
        clickText(review.requireView(), sdk.getString(R.string.continue_button_title_v2))
        waitUntil { Regex("\"FRONT\": \\{\\s*\"upload\": \\{[^}]*\"sharp\": true").containsMatchIn(identity.stateFile.readText()) }
        waitUntil { sdk.supportFragmentManager.fragments.none { it is UploadPhotoResultFragment || it is CyraDexResultFragment2 } }
        sdk.waitFor<DocumentCameraFragment2>()
    }

    @Test
    fun aPdfPickedForAnAdditionalStep() {
        // S14: the partner's ID card takes its back as an additional step, a PDF: on its camera,
        // upload instead opens the system's PDF picker, whose file is reviewed as a PDF and sent
        // (pdf-v2), kept by the stand-in; the flow goes on to the results.
        cameraSeesTheIdCard(folder, sharp = true)
        val sdk = openTheIdentityCheck {
            it.replace("{ \"type\": \"ID_CARD\", \"steps\": [\"FRONT\", \"BACK\", \"FACE\"] }", "{ \"type\": \"ID_CARD\", \"steps\": [\"FRONT\"], \"additionalSteps\": { \"BACK\": " +
                "{ \"texts\": { \"en\": { \"name\": \"Back of the card\", \"description\": \"The back, as a PDF\" } }, \"settings\": { \"canUploadPDF\": true } } } }")
        }
        sdk.startTheCapture()
        sdk.takeAPhoto()
        clickText(sdk.waitFor<CyraDexResultFragment2>().requireView(), sdk.getString(R.string.continue_button_title_v2))
        waitUntil { sdk.supportFragmentManager.fragments.none { it is CyraDexResultFragment2 } }
        val camera = sdk.waitFor<DocumentCameraFragment2>()
        waitUntil { "The back, as a PDF" in texts(camera.requireView()) }
        camera.requireView().findViewById<View>(R.id.uploadPhotoButton).performClick()
        val pick = shadowOf(sdk).nextStartedActivityForResult
        assertEquals("application/pdf", pick.intent.type)
        val pdf = folder.newFile("back.pdf").apply { writeText("%PDF-1.4\n1 0 obj << /Type /Catalog >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n") }
        shadowOf(sdk).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(inTheGallery(pdf)))
        val review = sdk.waitFor<CyraDexResultFragment2>()
        waitUntil { sdk.getString(R.string.pdf_document_hint) in texts(review.requireView()) }
        clickText(review.requireView(), sdk.getString(R.string.continue_button_title_v2))
        waitUntil { Regex("\"BACK\": \\{\\s*\"pdfFile\": \\{[^}]*\"bytes\": ${pdf.length()}").containsMatchIn(identity.stateFile.readText()) }
        sdk.waitFor<AuthenticationResultsFragment>()
    }

    /** The device's gallery, as the system picker's provider answers for what it hands out: a file's type and name. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = if (uri.lastPathSegment!!.endsWith(".pdf")) "application/pdf" else "image/png"
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(uri.lastPathSegment, files[uri.lastPathSegment]?.length())) }
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

        companion object {
            val files = mutableMapOf<String, File>()
        }
    }

    /**
     * From the start, through the GDPR consent, into the identity check of a partner that names
     * the country and accepts one document, the ID card (the SDK skips both choices), on a device
     * whose camera the person allowed.
     */
    private fun openTheIdentityCheck(edit: (String) -> String = { it }): GallazaMainActivity {
        identity.start { idCardOnly(edit(it)) }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        return openTheIdentityCheck(reachTheGdprConsent(api)).second
    }
}

/** [file] in the device's gallery: its content URI, as the system picker hands it back. */
fun inTheGallery(file: File): Uri {
    val uri = Uri.parse("content://$GALLERY/${file.name}")
    Robolectric.setupContentProvider(DocumentCaptureTest.Gallery::class.java, GALLERY)
    shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
    DocumentCaptureTest.Gallery.files[uri.lastPathSegment!!] = file
    return uri
}
