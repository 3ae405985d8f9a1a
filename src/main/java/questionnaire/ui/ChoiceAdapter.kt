/*
 * Backs a RecyclerView of question choices. Each row shows a title and a check box whose state
 * comes from the given selected keys. Clicks are reported to the listener and are not written back
 * into that list.
 */
package questionnaire.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ids.ColorIds
import app.ids.LayoutRes
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionChoice

/**
 * Lists the choices of a question, each with a check box.
 */
class ChoiceAdapter(private val choices: List<QuestionChoice>, private val selectedKeys: List<String?>, private val listener: OnChoiceChangedListener) : RecyclerView.Adapter<ChoiceAdapter.ChoiceHolder>() {

    /**
     * attachToRoot is false because the RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            LayoutRes.question_choice_item,
            parent,
            false
        )
        return ChoiceHolder(view)
    }

    override fun onBindViewHolder(holder: ChoiceHolder, position: Int) {
        val choice: QuestionChoice = choices[position]
        holder.titleView.text = choice.title
        // Sets the box from the selection, so a recycled holder shows this choice's own state.
        holder.checkBox.isChecked = selectedKeys.contains(choice.key)
        // The listener is replaced on each bind so that a recycled holder reports its current
        // choice, and isChecked is read after the click has toggled it, so it gives the new value.
        holder.checkBox.setOnClickListener { listener.onChoiceChanged(choice, holder.checkBox.isChecked) }
    }

    override fun getItemCount(): Int {
        return choices.size
    }

    interface OnChoiceChangedListener {
        fun onChoiceChanged(choice: QuestionChoice, value: Boolean)
    }

    inner class ChoiceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView

        val checkBox: CheckBox

        /**
         * Views are looked up once per holder, not on each bind.
         */
        init {
            titleView = itemView.findViewById(ColorIds.textview_question_title)
            checkBox = itemView.findViewById(ColorIds.checkbox_question_choice)
        }
    }
}
