/*
 * Selects a ready document on the main view model. When the flow uses zoom id check, this happens
 * at once. Otherwise it happens after a 300 ms delay on the main looper, and the cropping screen
 * then switches to its submit state. flowState must be non-null when onDocumentReady is called, or
 * the !! throws.
 */
package gallaza.document

import android.os.Handler
import android.os.Looper
import app.gallaza.main.GallazaMainViewModel
import cropping.CameraCroppingViewModel
import gallaza.documentflow.FlowState

internal class DocumentResultHandler(
    private val viewModel: GallazaMainViewModel,
    private val cameraCroppingViewModel: CameraCroppingViewModel,
) : DocumentReadyListener {

    override fun onDocumentReady(document: FlowState) {
        if (viewModel.flowState!!.isUseZoomIdCheck())
            viewModel.selectDocument(document)
        else {
            Handler(Looper.getMainLooper()).postDelayed({
                selectDocumentAndClose(document)
            }, 300L)
        }
    }

    private fun selectDocumentAndClose(document: FlowState) {
        viewModel.selectDocument(document)
        cameraCroppingViewModel.showSubmitState()
    }
}
