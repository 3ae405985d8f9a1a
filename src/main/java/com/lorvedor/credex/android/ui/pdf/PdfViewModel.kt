/*
 * Holds the PDF screen's document string as LiveData and navigates back from it; setDocumentData
 * assigns value directly, so it must be called on the main thread.
 */
package com.lorvedor.credex.android.ui.pdf

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.Navigation
import ro.evdavel.base.viewmodel.BaseViewModel

class PdfViewModel(
    app: Application
) : BaseViewModel(app) {

    private val mutableDocumentData = MutableLiveData<String>()

    val documentData: LiveData<String> = mutableDocumentData

    fun setDocumentData(documentData: String) {
        mutableDocumentData.value = documentData
    }

    fun navigateUp(view: View): Boolean {
        return Navigation.findNavController(view).navigateUp()
    }
}
