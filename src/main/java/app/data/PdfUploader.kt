/*
 * Declares a PDF upload call that returns nothing to the caller.
 */
package app.data

import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.PdfUploadModel

interface PdfUploader {
    fun uploadPdf(pdfUploadModel: PdfUploadModel)
}
