/*
 * Launches system content pickers for images or PDFs through the passed activity's
 * startActivityForResult, so the chosen item comes back in that activity's result callback under
 * the same request code.
 */
package app.pdf.picker

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import livedata.event.Event2

class DocumentPickerImpl : DocumentPicker {


    override val results: MutableLiveData<Event2<Uri>> = MutableLiveData()

    private val uriEvents: MutableLiveData<Event2<Uri>> = MutableLiveData()

    override fun pickImage(fragment: FragmentActivity?, requestCode: Int) {
        val chooseFile = Intent()
        chooseFile.type = "image/*"
        chooseFile.action = Intent.ACTION_GET_CONTENT
        // CATEGORY_OPENABLE limits the picker to items that can be opened as streams.
        chooseFile.addCategory(Intent.CATEGORY_OPENABLE)
        // A null activity makes this a no-op, and no picker opens.
        fragment?.startActivityForResult(chooseFile, requestCode)
    }


    override fun pickPdf(fragment: FragmentActivity?, requestCode: Int) {
        val chooseFile = Intent(Intent.ACTION_GET_CONTENT)
            .setType("application/pdf")
            .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("application/pdf"))

        fragment?.startActivityForResult(chooseFile, requestCode)
    }

}
