/*
 * A closed set of upload item kinds: the angle video singleton, a bitmap with an uploaded flag, or
 * a PDF string. Since the class is sealed, a `when` over it can cover every case with no else
 * branch.
 */
package com.gallaza.gallazaSdk.core.domain.models

import android.graphics.Bitmap
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
sealed class GallazaUploadItem {
    @StabilityInferred(parameters = 0)
    object AngleVideo : GallazaUploadItem()

    @StabilityInferred(parameters = 0)
    data class BitmapUpload(
        var bitmap: Bitmap,
        var isImageUploaded: Boolean
    ) : GallazaUploadItem()

    @StabilityInferred(parameters = 0)
    data class PdfUpload(
        var pdf: String,
    ) : GallazaUploadItem()
}
