/*
 * Shows a list of plain text steps in a RecyclerView, with one inflated row per string and each
 * row's title set from the string at its position.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ids.ColorIds
import app.ids.LayoutRes

class InstructionStepsAdapter(private val steps: List<String>) :
    RecyclerView.Adapter<InstructionStepsAdapter.InstructionViewHolder>() {

    inner class InstructionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The row layout must hold a TextView with this id, or building the holder fails.
         */
        val titleView: TextView = itemView.findViewById(ColorIds.instruction_step_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstructionViewHolder {
        // attachToRoot is false because RecyclerView attaches each row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutRes.instruction_step_item, parent, false)
        return InstructionViewHolder(view)
    }

    override fun onBindViewHolder(holder: InstructionViewHolder, position: Int) {
        holder.titleView.text = steps[position]
    }

    override fun getItemCount(): Int = steps.size
}
