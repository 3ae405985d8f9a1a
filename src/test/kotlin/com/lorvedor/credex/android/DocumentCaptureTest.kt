/*
 * Walks the identity check's document capture inside the embedded SDK: instructions, camera photos
 * and their review, gallery and PDF uploads, blur and retake paths, the service's analysis and the
 * final approval. Two rules serve local APIs: IdentityApi for the identity-check service, whose
 * state file and kept uploads the tests read back, and LenderApi for the app. The camera's frames
 * are named through FRAMES_PROPERTY, which is cleared after every test. Picked files reach the SDK
 * through Gallery, a content provider that inTheGallery registers, answering each URI's type and
 * name.
 */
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
import android.widget.EditText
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
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import stubs.device.FRAMES_PROPERTY
import upload.result.UploadPhotoResultFragment

/**
 * Authority for both the gallery's content URIs and the provider's registration; the two must
 * match for the SDK's queries to reach Gallery.
 */
private const val GALLERY = "com.android.providers.media.documents.test"

/**
 * The identity check's document steps: the instructions, the photos taken with the
 * camera (whose sensor sees an image file), their review, and an image picked from the gallery.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentCaptureTest {
    @get:Rule
    val identity = IdentityApi()

    @get:Rule
    val api = LenderApi()

    /**
     * Holds the images and PDFs the tests write and is emptied after each test. Gallery.files is
     * static and keyed by file name, so a later test's file with the same name replaces the
     * earlier entry.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun cameraSeesNothing() {
        // Runs after every test, failed ones included, so a frame source set by one test cannot
        // reach the next test's camera.
        System.clearProperty(FRAMES_PROPERTY)
    }

    @Test
    fun theInstructionsThenTheFrontAndBackPhotosAndTheirFramesSent() {
        // The ID card's instructions: its front's title, what to mind and its list; then the
        // capture begins. For a partner that records the identification, each side's
        // camera keeps its frames while it runs; the photo, reviewed, is sent with them zipped
        // (videozip-v2), the stand-in holding each side's archive. With both sides and their
        // frames sent the session is processed and approved, and the result reaches the app.
        identity.startWithAnIdCardToCapture(folder) { it.replace("\"canUpload\": false", "\"canUpload\": false, \"recordIdentification\": true") }
        val activity = reachTheGdprConsent(api)
        // The first value is the app's request to start the SDK, kept to hand the SDK's result
        // back later; the second is the SDK's activity.
        val (started, sdk) = openTheIdentityCheck(activity)
        val instructions = sdk.waitFor<OnBoardingFragment>().requireView()
        // Only these three texts must be present; their order and any other texts on the screen do
        // not matter.
        waitUntil { texts(instructions).containsAll(listOf("Front of your ID card", sdk.getString(R.string.onboarding_desc_secure), sdk.getString(R.string.documentDescriptionPart1))) }
        // The SDK's private directory for the frames it keeps, one subdirectory per step; getDir
        // creates it if it does not exist.
        val kept = sdk.getDir("gallaza", 0)
        // Before each side's photo, waits until at least three frames are kept. The step's folder
        // may not exist yet, and a null listing counts as zero.
        identity.captureTheIdCard(sdk) { step -> waitUntil { (File(kept, step).list()?.size ?: 0) >= 3 } }
        for (step in listOf("FRONT", "BACK")) {
            // Sending is asynchronous, hence the 30-second wait. The regex requires the recorded
            // videoZip file name to end with the step's archive name, for example
            // FRONT-frames.zip.
            waitUntil(30_000) { Regex("\"videoZip\": \\{\\s*\"file\": \"[^\"]*$step-frames.zip\"").containsMatchIn(identity.stateFile.readText()) }
            // Uploads are kept in the directory named after the state file plus ".uploads"; walk
            // finds the archive at any depth and first throws if it is absent. size() counts the
            // zip's entries, matching the three frames waited for.
            assertTrue(java.util.zip.ZipFile(File(identity.stateFile.path + ".uploads").walk().first { it.name == "$step-frames.zip" }).size() >= 3)
        }
        theApprovalReachesTheApp(activity, started, sdk)
    }

    @Test
    fun anUnreadablePhotoIsSentAsItIsOrTakenAgain() {
        // The partner waits for each photo's analysis; the stand-in can't read a blurred one,
        // and the SDK says so, offering to go on with it or to take it again. The blurred front
        // is sent as it is and the flow goes on to the back; the blurred back is taken again from
        // the camera, sharp. The processing's result asks for the front again: taken sharp,
        // processed again and approved, the result reaches the app.
        identity.startWithAnIdCardToCapture(folder) { it.replace("\"nfc_required\": false", "\"nfc_required\": false, \"waitForStepUpload\": true") }
        // Set before the SDK opens, so the first photos of both sides are blurred.
        cameraSeesTheIdCard(folder, sharp = false)
        val activity = reachTheGdprConsent(api)
        val (started, sdk) = openTheIdentityCheck(activity)
        sdk.startTheCapture()
        for (step in listOf("FRONT", "BACK")) {
            sdk.takeAPhoto()
            clickText(sdk.waitFor<CyraDexResultFragment2>().requireView(), sdk.getString(R.string.continue_button_title_v2))
            // getLatestDialog can still return an older dismissed dialog, so it must also be
            // showing and hold the SDK's blur message.
            waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true && "Fotografia este neclară: documentul nu poate fi citit." in texts(dialog()) }
            // The recorded upload of the step's photo, as text. The !! fails the test when nothing
            // was recorded, and the flag shows the photo was judged blurred.
            assertTrue(identity.upload(step, "photo")!!.contains("\"sharp\": false"))
            if (step == "FRONT") {
                clickText(dialog(), sdk.getString(R.string.continue_button_title_v2))
                // Continue keeps the blurred front. The review must close and the SDK's view model
                // must move on to BACK, within 30 seconds.
                waitUntil(30_000) { sdk.supportFragmentManager.fragments.none { it is CyraDexResultFragment2 } && sdk.mainViewModel.getCurrentStep() == "BACK" }
            } else {
                // Switched before the retake so the camera's next frames show the sharp card.
                cameraSeesTheIdCard(folder, sharp = true)
                val retake = dialog().findViewById<View>(R.id.blurResultRetakePhoto)
                // Being shown with a nonzero height proves the retake button is laid out and
                // visible, not only present in the dialog's tree.
                assertTrue(retake.isShown && retake.height > 0)
                retake.performClick()
                waitUntil { sdk.supportFragmentManager.fragments.none { it is CyraDexResultFragment2 } }
                Thread.sleep(1_000) // a person looks at the sharp card on the camera before taking it, past the blurred frame it last analysed
                identity.takeAndSend(sdk, "BACK")
            }
        }
        val results = sdk.waitFor<AuthenticationResultsFragment>()
        // The results screen reports failed steps; here the failing step is the blurred front,
        // which was kept as it was.
        waitUntil(30_000) { "Unii pași nu au putut fi verificați: reluați-i." in texts(results.requireView()) }
        val retake = results.requireView().findViewById<View>(R.id.buttonResults)
        waitUntil { retake.isShown }
        retake.performClick()
        // The retake reopens the camera on FRONT only, since the back was already taken again
        // sharp.
        waitUntil { sdk.supportFragmentManager.fragments.any { it is DocumentCameraFragment2 } && sdk.mainViewModel.getCurrentStep() == "FRONT" }
        identity.takeAndSend(sdk, "FRONT")
        theApprovalReachesTheApp(activity, started, sdk)
    }

    @Test
    fun theServiceAnalysesTheFrontAndTheFlowGoesOnWithItsSteps() {
        // The partner waits for each photo's analysis; after the readable front the SDK
        // checks the document and asks the service for its analysis (document/get-v2): the
        // stand-in's, from the photo it holds, names the ID card and its steps, and the flow goes
        // on with them to the back, and after the back's to the face.
        cameraSeesTheIdCard(folder, sharp = true)
        // This overload starts the identity rule itself, with the ID card as the only document and
        // the edit applied to the configuration.
        val sdk = openTheIdentityCheck { it.replace("\"nfc_required\": false", "\"nfc_required\": false, \"waitForStepUpload\": true") }
        sdk.startTheCapture()
        sdk.takeAPhoto()
        val review = sdk.waitFor<CyraDexResultFragment2>()
        clickText(review.requireView(), sdk.getString(R.string.continue_button_title_v2))
        // The analysis dialog shown while the SDK waits for the service's answer on the front.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true && sdk.getString(R.string.document_analysis_title) in texts(ShadowDialog.getLatestDialog().window!!.decorView) }
        // The service's recorded analysis must name the ID card and a front processing id
        // containing "-FRONT-".
        waitUntil(30_000) { Regex("\"analysis\": \\{\\s*\"documentType\": \"ID_CARD\",\\s*\"frontProcessingId\": \"[^\"]+-FRONT-").containsMatchIn(identity.stateFile.readText()) }
        waitUntil { sdk.supportFragmentManager.fragments.none { it is CyraDexResultFragment2 } }
        sdk.waitFor<DocumentCameraFragment2>()
        // The document type and steps from the analysis carry the flow on to the back.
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
        // Only the SDK's activity is kept; this test reads its result directly and does not hand
        // it to the app.
        val sdk = openTheIdentityCheck(reachTheGdprConsent(api)).second
        identity.captureTheIdCard(sdk)
        val results = sdk.waitFor<AuthenticationResultsFragment>()
        waitUntil(30_000) { "Unii pași nu au putut fi verificați: reluați-i." in texts(results.requireView()) }
        // The missing machine-readable zone is reported in a dialog shown over the results screen.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true && sdk.getString(R.string.mrz_not_found_title) in texts(ShadowDialog.getLatestDialog().window!!.decorView) }
        // The camera turns sharp before Continue, so both retaken sides are read.
        cameraSeesTheIdCard(folder, sharp = true)
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, sdk.getString(R.string.continue_button_title_v2))
        for (step in listOf("FRONT", "BACK")) {
            // The sides reopen in order, each waiting for its own camera and step before its photo
            // is taken and sent.
            waitUntil { sdk.supportFragmentManager.fragments.any { it is DocumentCameraFragment2 } && sdk.mainViewModel.getCurrentStep() == step }
            identity.takeAndSend(sdk, step)
        }
        // Processing runs twice, so up to 60 seconds are allowed for the SDK to finish.
        waitUntil(60_000) { sdk.isFinishing }
        val delivered = shadowOf(sdk).resultIntent.getParcelableExtra<GallazaIdentificationResult>("GALLAZA_IDENTIFICATION_RESULT")!!
        assertEquals(AutoIdentificationStatus.APPROVED, delivered.autoIdentificationStatus)
        // Two processings: the failed first one and the one after the retakes.
        assertTrue(Regex("\"processings\": 2").containsMatchIn(identity.stateFile.readText()))
    }

    @Test
    fun theDrivingLicencesSidesFromTheGalleryAfterARefusedFile() {
        // A partner that allows uploads and takes the driving licence, front and back. On the
        // front's camera, upload instead: a file the step doesn't take is refused by an alert
        // naming the types it takes; the front's image picked next, and then the back's on its
        // camera, are each cropped, reviewed and sent. The session is processed and approved with
        // the licence holder's data (the stand-in's person for that document), which the app
        // shows for review.
        identity.start { drivingLicenceOnly(it).replace("\"canUpload\": false", "\"canUpload\": true") }
        // Granted before the SDK opens, so its camera starts without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        cameraSeesTheIdCard(folder, sharp = true)
        val activity = reachTheGdprConsent(api)
        val (started, sdk) = openTheIdentityCheck(activity)
        sdk.startTheCapture()
        // The .gif extension makes Gallery.getType answer image/gif, a type the step does not
        // take.
        pickInsteadOfTheCamera(sdk, folder.newFile("licence.gif").apply { writeBytes(byteArrayOf(71, 73, 70, 56, 57, 97)) })
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true && sdk.getString(R.string.fileTypeAlertTitle) in texts(dialog()) }
        // The alert's message must end with the accepted extensions exactly as written; a change
        // to their order or spacing fails here.
        assertTrue(texts(dialog()).any { it.endsWith(sdk.getString(R.string.fileTypeAlertMessage) + " .jpeg, .jpg, .png.") })
        // OK closes the alert and leaves the front's camera open for the next pick.
        clickText(dialog(), sdk.getString(android.R.string.ok))
        for (step in listOf("FRONT", "BACK")) {
            pickInsteadOfTheCamera(sdk, idCardPhoto(folder, sharp = true))
            val upload = sdk.waitFor<UploadPhotoResultFragment>()
            // A zero width means the cropper is not laid out yet, and Continue would act before
            // the image is placed.
            waitUntil { upload.requireView().findViewById<View>(R.id.upload_cropper_view).let { it.width > 0 } }
            // Moves the main looper's clock one second on, so work the cropper posted with a delay
            // runs before Continue.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            clickText(upload.requireView(), sdk.getString(R.string.continue_button_title_v2))
            val review = sdk.waitFor<CyraDexResultFragment2>()
            clickText(review.requireView(), sdk.getString(R.string.continue_button_title_v2))
            // The side's upload is recorded under "upload", not "photo", and judged sharp.
            waitUntil { identity.upload(step, "upload")?.contains("\"sharp\": true") == true }
            // Both screens must close before the next pick, because pickInsteadOfTheCamera looks
            // for the camera fragment again.
            waitUntil { sdk.supportFragmentManager.fragments.none { it is UploadPhotoResultFragment || it is CyraDexResultFragment2 } }
        }
        theApprovalReachesTheApp(activity, started, sdk)
        // The data-validation screen fills this field from the approved result's person for the
        // licence.
        waitUntil { activity.findViewById<EditText>(R.id.addressField).text.toString() == "POPESCU" }
        // The licence's document number is in the service's recorded state.
        assertTrue("\"documentNumber\": \"B1234567\"" in identity.stateFile.readText())
    }

    @Test
    fun aPdfPickedForAnAdditionalStep() {
        // The partner's ID card takes its back as an additional step, a PDF: on its camera,
        // upload instead opens the system's PDF picker, whose file is reviewed as a PDF and sent
        // (pdf-v2), kept by the stand-in; the flow goes on to the results.
        cameraSeesTheIdCard(folder, sharp = true)
        val sdk = openTheIdentityCheck {
            // The match must be the seed's ID_CARD entry character for character. If it is not,
            // the configuration stays unchanged and the back remains an ordinary step.
            it.replace("{ \"type\": \"ID_CARD\", \"steps\": [\"FRONT\", \"BACK\", \"FACE\"] }", "{ \"type\": \"ID_CARD\", \"steps\": [\"FRONT\"], \"additionalSteps\": { \"BACK\": " +
                "{ \"texts\": { \"en\": { \"name\": \"Back of the card\", \"description\": \"The back, as a PDF\" } }, \"settings\": { \"canUploadPDF\": true } } } }")
        }
        sdk.startTheCapture()
        sdk.takeAPhoto()
        clickText(sdk.waitFor<CyraDexResultFragment2>().requireView(), sdk.getString(R.string.continue_button_title_v2))
        waitUntil { sdk.supportFragmentManager.fragments.none { it is CyraDexResultFragment2 } }
        val camera = sdk.waitFor<DocumentCameraFragment2>()
        waitUntil { "The back, as a PDF" in texts(camera.requireView()) }
        // A minimal PDF text; only its name, type and length are checked later.
        val pdf = folder.newFile("back.pdf").apply { writeText("%PDF-1.4\n1 0 obj << /Type /Catalog >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n") }
        // The picker's intent asks for PDFs, which shows that the SDK opened its PDF picker rather
        // than the image one.
        assertEquals("application/pdf", pickInsteadOfTheCamera(sdk, pdf).type)
        val review = sdk.waitFor<CyraDexResultFragment2>()
        // A PDF is reviewed by its file name, not by an image.
        waitUntil { "back.pdf" in texts(review.requireView()) }
        clickText(review.requireView(), sdk.getString(R.string.continue_button_title_v2))
        // The recorded PDF upload's byte count must equal the file's length, so the whole file was
        // sent.
        waitUntil { identity.upload("BACK", "pdfFile")?.contains("\"bytes\": ${pdf.length()}") == true }
        sdk.waitFor<AuthenticationResultsFragment>()
    }

    /** The SDK closes with the approval, which the app that started it takes to the document's data to review. */
    private fun theApprovalReachesTheApp(activity: MainActivity, started: ShadowActivity.IntentForResult, sdk: GallazaMainActivity) {
        // The approval is read from the SDK's finished activity before it is handed to the app.
        assertEquals(AutoIdentificationStatus.APPROVED, deliveredResult(sdk).autoIdentificationStatus)
        // Activities here do not pass results to each other, so the SDK's result code and intent
        // are delivered to the app against the intent it started with.
        shadowOf(activity).receiveResult(started.intent, shadowOf(sdk).resultCode, shadowOf(sdk).resultIntent)
        // The app then opens its review of the document's data.
        waitUntil { activity.navController.currentDestination?.id == R.id.dataValidation }
    }

    /**
     * On the document camera, its upload button tapped (it shows where the step allows uploads)
     * and the system picker it opened answered with [file]; the picker's intent.
     */
    private fun pickInsteadOfTheCamera(sdk: GallazaMainActivity, file: File): Intent {
        val button = sdk.waitFor<DocumentCameraFragment2>().requireView().findViewById<View>(R.id.uploadPhotoButton)
        // The button shows and enables only where the step allows uploads; clicking it earlier
        // would do nothing.
        waitUntil { button.isShown && button.isEnabled }
        button.performClick()
        // The picker's intent is only recorded; nothing opens, so the answer below is what the SDK
        // receives.
        val pick = shadowOf(sdk).nextStartedActivityForResult
        // Answered as a successful pick, carrying the file's gallery URI as its data.
        shadowOf(sdk).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(inTheGallery(file)))
        return pick.intent
    }

    /** [configuration] for a partner that names the country and takes one document, the driving licence, front and back (the SDK skips both choices). */
    private fun drivingLicenceOnly(configuration: String) = configuration.replace("\"country\": null", "\"country\": \"ROU\"")
        .replace("\"skipCountrySelection\": false", "\"skipCountrySelection\": true")
        .replace("\"skipDocumentSelection\": false", "\"skipDocumentSelection\": true")
        .replace(Regex("\\{ \"type\": \"(ID_CARD|PASSPORT)\"[^}]*\\},\\s*"), "")
        .replace("{ \"type\": \"DRIVER_LICENSE\", \"steps\": [\"FRONT\", \"BACK\", \"FACE\"] }", "{ \"type\": \"DRIVER_LICENSE\", \"steps\": [\"FRONT\", \"BACK\"] }")

    /** The device's gallery, as the system picker's provider answers for what it hands out: a file's type and name. */
    class Gallery : ContentProvider() {
        // Returning true lets the provider load.
        override fun onCreate() = true
        // The type comes only from the name's extension: back.pdf gives application/pdf,
        // licence.gif gives image/gif, and any other name gives image/png. The !! fails for a URI
        // without a path.
        override fun getType(uri: Uri) = when (uri.lastPathSegment!!.substringAfterLast('.')) { "pdf" -> "application/pdf"; "gif" -> "image/gif"; else -> "image/png" }
        // One row holding the name and size, whatever columns were asked for. The size is null
        // when the name was never registered through inTheGallery.
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(uri.lastPathSegment, files[uri.lastPathSegment]?.length())) }
        // The gallery is read-only: nothing is inserted, deleted or updated.
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

        companion object {
            /**
             * Filled by inTheGallery and read by query for sizes. It is static, so entries stay
             * across tests until the same name is registered again.
             */
            val files = mutableMapOf<String, File>()
        }
    }

    /**
     * From the start, through the GDPR consent, into the identity check of a partner that names
     * the country and accepts one document, the ID card (the SDK skips both choices), on a device
     * whose camera the person allowed.
     */
    private fun openTheIdentityCheck(edit: (String) -> String = { it }): GallazaMainActivity {
        // The edit is applied to the seed first, then idCardOnly narrows the result to the ID
        // card.
        identity.start { idCardOnly(edit(it)) }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // The request to start the SDK is dropped; these tests never hand its result back to the
        // app.
        return openTheIdentityCheck(reachTheGdprConsent(api)).second
    }
}

/** [file] in the device's gallery: its content URI, as the system picker hands it back. */
fun inTheGallery(file: File): Uri {
    // Built from the authority and the file's name, so two files with the same name share one URI.
    val uri = Uri.parse("content://$GALLERY/${file.name}")
    // Registers a Gallery under the authority on every call. Its files map is static, so names
    // registered before stay answerable.
    Robolectric.setupContentProvider(DocumentCaptureTest.Gallery::class.java, GALLERY)
    // Each open of the URI reads the file afresh, so the SDK can read it more than once.
    shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
    DocumentCaptureTest.Gallery.files[uri.lastPathSegment!!] = file
    return uri
}
