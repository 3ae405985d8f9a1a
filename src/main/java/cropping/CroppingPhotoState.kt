/*
 * Holds per-screen cropping data, the source uri or bitmap and flags, in a ViewModel so they
 * outlive view recreation.
 */
package cropping

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.ViewModel

internal class CroppingPhotoState : ViewModel() {
    var uri: Uri? = null
    var bitmap: Bitmap? = null
    var isFlipped: Boolean = false
    var processing: Boolean = false
    var isLivenessRequested: Boolean = false
}
