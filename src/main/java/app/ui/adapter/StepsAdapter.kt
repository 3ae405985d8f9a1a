/*
 * Lists document steps in a RecyclerView, each row showing a one-based step number and a title. A
 * title comes either as ready text or as an Int. onBindViewHolder checks which variant it is and
 * calls the matching setText overload, so both forms go through one row layout.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel.ConfirmationDocumentStepTitleViewModel
import com.gallaza.gallazaSdk.uicomponents.GallaZaTextView

import app.ids.ColorIds
import app.ids.LayoutRes

/**
 * Each element supplies one row's title, and the list size is the row count.
 */
class StepsAdapter(private val documentStepsResId: List<ConfirmationDocumentStepTitleViewModel>) :
    RecyclerView.Adapter<StepsAdapter.StepViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutRes.document_step_item, parent, false)
        return StepViewHolder(view)
    }

    override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
        // Positions start at zero, so position 0 shows "1" and position 2 shows "3".
        holder.numberView.text = (position + 1).toString()
        val title = documentStepsResId[position]

        // Only these two variants set the title, and any other value leaves titleView as it was.
        when (title) {
            is ConfirmationDocumentStepTitleViewModel.TitleStringProvided -> {
                holder.titleView.text = title.title
            }
            is ConfirmationDocumentStepTitleViewModel.TitleIntProvided -> {
                // Here title.title is an Int, so the setText overload taking an Int is used
                // instead of text.
                holder.titleView.setText(title.title)
            }
        }
    }

    override fun getItemCount(): Int = documentStepsResId.size

    inner class StepViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val stepCircle: ImageView = itemView.findViewById(ColorIds.view_item_step_circle)
        private val stepTitle: GallaZaTextView = itemView.findViewById(ColorIds.view_item_step_title)
        private val stepNumber: GallaZaTextView = itemView.findViewById(ColorIds.view_item_step_number)

        /**
         * Read-only views that give onBindViewHolder access to the private fields.
         */
        val numberView: GallaZaTextView get() = stepNumber
        val titleView: GallaZaTextView get() = stepTitle
    }
}
