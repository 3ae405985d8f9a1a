/*
 * On click, records the holder's question as the adapter's selected question, then asks the view
 * model's document picker, if present, for an image.
 */
package questionnaire.ui

import android.view.View

class PickImageOnClick(private val adapter: QuestionnaireAdapter,
                       private val holder: QuestionnaireAdapter.ImagePickerViewHolder) : (View) -> Unit {
    override fun invoke(p1: View) {
        adapter.selectedQuestion = adapter.questions?.get(holder.adapterPosition)
        adapter.mainViewModel.documentPicker?.pickImage(adapter.activity, 106)
    }
}
