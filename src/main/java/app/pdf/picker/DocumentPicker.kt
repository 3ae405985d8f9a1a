package app.pdf.picker

import android.net.Uri
import androidx.fragment.app.c_2
import androidx.lifecycle.c0_2
import livedata.event.Event2

/**
 * Starts system pickers; chosen file locations are delivered through results rather than returned.
 */
interface DocumentPicker {

    fun pickImage(fragment: c_2?, requestCode: Int)

    fun pickPdf(fragment: c_2?, requestCode: Int)

    /**
     * Wrapping each Uri in an Event2 lets observers treat a delivery as one event.
     */
    val results: c0_2<Event2<Uri>>

}
