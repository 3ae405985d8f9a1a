/*
 * On click, records the holder's question as the adapter's selected question, then asks the view
 * model's document picker, if present, for a PDF.
 */
package questionnaire.ui

import android.view.View

class PickFileOnClick(private val adapter: QuestionnaireAdapter,
                      private val holder: QuestionnaireAdapter.FilePickerViewHolder) : (View) -> Unit {
    override fun invoke(p1: View) {
        adapter.selectedQuestion = adapter.questions?.get(holder.adapterPosition)
        adapter.mainViewModel.documentPicker?.pickPdf(adapter.activity, 105)
    }
}
