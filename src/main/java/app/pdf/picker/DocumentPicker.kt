/*
 * Contract for launching image or PDF pickers under a request code and exposing picked URIs as
 * Event2-wrapped LiveData.
 */
package app.pdf.picker

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import livedata.event.Event2

interface DocumentPicker {

    fun pickImage(fragment: FragmentActivity?, requestCode: Int)

    fun pickPdf(fragment: FragmentActivity?, requestCode: Int)

    val results: MutableLiveData<Event2<Uri>>

}
