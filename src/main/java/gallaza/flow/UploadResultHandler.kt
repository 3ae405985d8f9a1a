/*
 * Routes activity results by request code. Codes 103 and 106 accept a JPEG or PNG up to 10 MB that
 * decodes to a bitmap. Codes 104 and 105 accept a PDF under 5 MB. Accepted files go to the main
 * activity's document picker (106, 105) or are stored or shown through the view models (103, 104).
 * Any rejection shows an alert and marks the upload as failed. Codes 101 and 102 forward the
 * result to a session fragment found by tag, and any other code with data goes to the face-session
 * result handling.
 */
package gallaza.flow

import android.app.AlertDialog
import android.content.ContentResolver
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.flow.GallazaFlowController
import app.gallaza.main.GallazaMainViewModel
import app.ids.ColorRes
import app.ids.StringIds
import app.ids.StringResources
import app.state.SessionState
import com.facetec.sdk.FaceTecSessionActivity
import com.facetec.sdk.FaceTecSessionResult
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import gallaza.documentflow.Step2
import idcheck.flow.ZoomResultHandler
import livedata.event.Event2
import java.io.InputStream

class UploadResultHandler(
    private val activity: AppCompatActivity,
    private val gallazaMainViewModel: GallazaMainViewModel,
    private val zoomIdCheckUseCaseProvider: GallazaFlowController,
    private val handleZoomIdResultUseCase: ZoomResultHandler,
    private val gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase
): ActivityResultHandler {

    /**
     * Set by the host through setRestored. The first image result consumes it and resets it to
     * false.
     */
    private var restoredFromState: Boolean = false

    /**
     * Holds the latest file-size alert, and secondaryDialog holds the latest file-type alert, so
     * dismissDialogs can close both.
     */
    var primaryDialog: AlertDialog? = null
    var secondaryDialog: AlertDialog? = null

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        supportFragmentManager: FragmentManager
    ) {
        // Only the image branch checks the restored flag. File results are processed even right
        // after restoration.
        when (requestCode) {
            103, 106 -> {
                gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.UPLOADSESSION.tag, "PhotoRequestCodeReceived")
                // A result delivered after state restoration is ignored once
                if (isRestored()) {
                    gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.ERROREVENT.tag, "UploadFragmentRestored", Throwable("UploadFragmentRestored"))
                    setRestored(false)
                    return
                }

                // resultCode is never consulted here. Only a missing URI counts as a failure at
                // this point, and it gets the file-type alert.
                val documentUri = data?.data
                if (documentUri == null) {
                    gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.ERROREVENT.tag, "photoIs-Null", Throwable("photoIs-Null"))
                    showFileTypeAlert()
                    gallazaMainViewModel.setUploadFailed(true)
                    return
                }

                val imageType = gallazaMainViewModel.internalStorageManager.getMimeType(activity, documentUri)

                // Anything other than exactly these two MIME strings is rejected below, including
                // a null type or "image/jpg".
                if (imageType == "image/jpeg" || imageType == "image/png") {
                    // A null bitmap means the content could not be opened or decoded, and it is
                    // treated like a wrong file type.
                    val bitmap = decodeBitmap(activity.contentResolver, documentUri)
                    if (bitmap != null) {
                        val size: Long = gallazaMainViewModel.internalStorageManager.getFileSize(
                            documentUri,
                            gallazaMainViewModel.gallazaSettings.authToken
                        )

                        // The limit is 10 * 1024 * 1024 = 10,485,760 bytes. A file of exactly that
                        // size passes, and one byte more is rejected.
                        if (size > 10 * 1024 * 1024) {
                            gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.UPLOADSESSION.tag, "ImageIncorrectSize")
                            showFileSizeAlert(true)
                            gallazaMainViewModel.setUploadFailed(true)
                            return
                        }

                        // Code 106 hands the URI to the document picker's results. Code 103 stores
                        // it as the selected file and flags the photo as taken.
                        if (requestCode == 106) {
                            // Assumes the host activity is GallazaMainActivity; another activity
                            // type throws ClassCastException here.
                            val documentPicker = (activity as GallazaMainActivity).mainViewModel.documentPicker
                            // If the picker or its results is null, the URI is dropped without an
                            // alert and without marking a failure.
                            documentPicker?.results?.setValue(Event2(documentUri))
                        } else {
                            gallazaMainViewModel.setSelectedFileUri(documentUri)
                            gallazaMainViewModel.setPhotoTaken(true)
                        }
                    } else {
                        gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.ERROREVENT.tag, "Bitmap is null", Throwable("Bitmap is null"))
                        showFileTypeAlert()
                        gallazaMainViewModel.setUploadFailed(true)
                    }
                } else {
                    gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.ERROREVENT.tag, "IncorrectImageFormat $imageType", Throwable("IncorrectImageFormat $imageType"))
                    showFileTypeAlert()
                    gallazaMainViewModel.setUploadFailed(true)
                }
            }
            104, 105 -> {
                gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.UPLOADSESSION.tag, "FileRequestCodeReceived")

                val documentUri = data?.data
                if (documentUri == null) {
                    gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.ERROREVENT.tag, "nullDocument", Throwable("nullDocument"))
                    showFileTypeAlert()
                    gallazaMainViewModel.setUploadFailed(true)
                    return
                }

                val mimeType = gallazaMainViewModel.internalStorageManager.getMimeType(activity, documentUri)

                // Only an exact "application/pdf" passes. For example, "image/png" is logged
                // together with its type and gets the file-type alert.
                if (mimeType == "application/pdf") {
                    val pdfSize: Long = gallazaMainViewModel.internalStorageManager.getFileSize(
                        documentUri,
                        gallazaMainViewModel.gallazaSettings.authToken
                    )

                    // The limit here is strict: 5 * 1024 * 1024 = 5,242,880 bytes. A PDF of
                    // exactly that size is rejected, unlike the image check, which lets exactly 10
                    // MB through.
                    if (pdfSize < 5 * 1024 * 1024) {
                        gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.UPLOADSESSION.tag, "pdfCorrectSize")
                        if (requestCode == 105) {
                            val documentPicker = (activity as GallazaMainActivity).mainViewModel.documentPicker
                            documentPicker?.results?.setValue(Event2(documentUri))
                        } else {
                            (activity as GallazaMainActivity).sdkViewModel.showPhotoUri(documentUri)
                            gallazaMainViewModel.pdfSelectedEvent().setValue(Event2<Boolean>(true))
                        }
                    } else {
                        gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.UPLOADSESSION.tag, "pdfIncorrectSize")
                        showFileSizeAlert(false)
                        gallazaMainViewModel.setUploadFailed(true)
                    }
                } else {
                    gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.UPLOADSESSION.tag, "notPDF $mimeType")
                    showFileTypeAlert()
                    gallazaMainViewModel.setUploadFailed(true)
                }
            }
            101 -> {
                // If no fragment carries this tag, the result goes unhandled. The same holds for
                // code 102 below.
                val sessionFragment = supportFragmentManager.findFragmentByTag("DocumentsCameraSessionFragment")
                sessionFragment?.onActivityResult(requestCode, resultCode, data)
            }
            102 -> {
                val sessionFragment = supportFragmentManager.findFragmentByTag("FACE_CAMERA_SESSION_FRAGMENT")
                sessionFragment?.onActivityResult(requestCode, resultCode, data)
            }
            else -> {
                // Results without data are ignored silently, whatever their request code.
                data?.let {
                    handleZoomResult(data)
                }
            }
        }
    }

    /**
     * Returns null when no stream opens, when decoding yields nothing, or when an exception is
     * thrown. An exception is logged with its message, or with an empty string when it has none.
     */
    private fun decodeBitmap(contentResolver: ContentResolver, documentUri: Uri): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val inputStream: InputStream? = contentResolver.openInputStream(documentUri)
            bitmap = BitmapFactory.decodeStream(inputStream)
            inputStream?.close()
        } catch (e: Exception) {
            gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.ERROREVENT.tag, e.message ?: "")
        }
        return bitmap
    }

    /**
     * Nothing happens without a flow state. While a session is active, the result only completes
     * processing. Otherwise the session result is read from the intent, the privacy-policy
     * LiveData is set back to Idle, and the result is passed on with the parent controller.
     */
    private fun handleZoomResult(data: Intent) {
        val flowState = zoomIdCheckUseCaseProvider.flowDelegate.state

        if (flowState != null) {

            if (flowState.isSessionActive) {
                flowState.processingDelegate.onProcessingCompleted()
                return
            }

            val faceTecSessionResult: FaceTecSessionResult = FaceTecSessionActivity.getSessionResultFromActivityResult(data)
            gallazaMainViewModel.privacyPolicyLiveData.postValue(Event2(SessionState.Idle))
            handleZoomIdResultUseCase.handleSessionResult(faceTecSessionResult, flowState.zoomIdCheckInitializationParentVC)
        }
    }

    private fun showFileTypeAlert() {
        val builder = AlertDialog.Builder(activity, StringIds.alertDialogTheme)
        builder.setTitle(activity.resources.getString(StringResources.fileTypeAlertTitle))
        val fullMessageString = SpannableStringBuilder()
        val message = activity.resources.getString(StringResources.fileTypeAlertMessage)
        fullMessageString.append(message)
        fullMessageString.append(" ")

        val fileTypeString = SpannableStringBuilder()

        // The types the current step takes: a configured step's PDF (canUploadPDF) and images
        // (canUpload); any other step takes images.
        val settings = (gallazaMainViewModel.currentDocumentStore.getDocumentClass()?.currentStep as? Step2.ConfiguredStep)?.settings
        // For example, canUploadPDF true and canUpload true give ".pdf, .jpeg, .jpg, .png.". No
        // step settings give ".jpeg, .jpg, .png.". A configured step with neither flag true gives
        // just ".".
        fileTypeString.append(listOfNotNull(".pdf".takeIf { settings?.get("canUploadPDF") == true },
            ".jpeg, .jpg, .png".takeIf { settings == null || settings["canUpload"] == true }).joinToString(", ") + ".")
        // Only the type list is bolded, not the leading message.
        fileTypeString.setSpan(StyleSpan(Typeface.BOLD), 0, fileTypeString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        fullMessageString.append(fileTypeString)

        builder.setMessage(fullMessageString)
        builder.setPositiveButton(android.R.string.ok) {
                di, i -> dismissDialog(di, i)
        }

        // show() runs before setCancelable and the button lookup because AlertDialog.getButton
        // returns null until the dialog is shown. The safe calls keep a missing button from
        // throwing.
        secondaryDialog = builder.create()
        secondaryDialog?.show()
        secondaryDialog?.setCancelable(false)
        secondaryDialog?.apply {
            getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
                ContextCompat.getColor(activity, ColorRes.alertButtonText)
            )
        }
    }

    /**
     * isPhoto picks the 10 MB wording. The title and the button are the same for both kinds of
     * file.
     */
    private fun showFileSizeAlert(isPhoto: Boolean) {
        var status = activity.resources.getString(StringResources.pdfSizeAlertMessage)
        if (isPhoto) {
            // Photos are allowed up to 10 MB instead of the 5 MB stated for PDFs
            status = activity.resources.getString(StringResources.pdfSizeAlertMessage)
            status = status.replace("5", "10")
        }
        val builder = AlertDialog.Builder(activity, StringIds.alertDialogTheme)
        builder.setTitle(activity.resources.getString(StringResources.fileSizeAlertTitle))
        builder.setMessage(status)
        builder.setPositiveButton(android.R.string.ok) {
                di, i -> dismissAlert(di, i)
        }
        primaryDialog = builder.create()
        primaryDialog?.show()
        primaryDialog?.setCancelable(false)
        primaryDialog?.apply {
            getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
                ContextCompat.getColor(activity, ColorRes.alertButtonText)
            )
        }
    }

    /**
     * Both button handlers only dismiss the dialog. Closing an alert neither retries nor clears
     * the failed upload state.
     */
    private fun dismissAlert(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    override fun setRestored(isRestored: Boolean) {
        restoredFromState = isRestored
    }

    /**
     * Closes the last alert of each kind if one was created. With none shown, nothing happens.
     */
    override fun dismissDialogs() {
        primaryDialog?.dismiss()
        secondaryDialog?.dismiss()
    }

    fun isRestored(): Boolean = restoredFromState
}
