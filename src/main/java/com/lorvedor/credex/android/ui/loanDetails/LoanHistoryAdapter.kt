/*
 * Binds a fixed list of loan history entries to the platform's two-line list rows, one row per
 * entry in list order.
 */
package com.lorvedor.credex.android.ui.loanDetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.credex.android.common.models.portfolio.LoanHistory

/**
 * Rows of the loan details' history list: each entry's title over its date.
 */
class LoanHistoryAdapter(private val history: List<LoanHistory>) :
    RecyclerView.Adapter<LoanHistoryAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * simple_list_item_2 exposes its two lines as text1 and text2, so these lookups depend on
         * that layout.
         */
        val title: TextView = view.findViewById(android.R.id.text1)
        val date: TextView = view.findViewById(android.R.id.text2)
    }

    /**
     * Passing false for attachToRoot leaves attaching the row to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = history[position].title
        holder.date.text = history[position].date
    }

    override fun getItemCount() = history.size
}
