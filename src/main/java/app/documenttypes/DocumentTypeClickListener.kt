/*
 * Declares the callback a document-type row uses to report a tap, passing the row's flow state,
 * title view, context and view.
 */
package app.documenttypes

import android.content.Context
import android.view.View
import com.gallaza.gallazaSdk.uicomponents.GallaZaTextView
import gallaza.documentflow.FlowState

internal interface DocumentTypeClickListener {
    fun onDocumentTypeClick(
        cyraDexState: FlowState,
        title: GallaZaTextView,
        context: Context,
        item: View
    )
}
