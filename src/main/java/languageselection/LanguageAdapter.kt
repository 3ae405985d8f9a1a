/*
 * Shows the language entries in a RecyclerView, one inflated cell per entry, and passes taps to a
 * listener. Each bound row gets its title and a click handler. The handler reports the entry's
 * locale enum along with the row's title view, the context held by the adapter and the row view,
 * so the listener can restyle the tapped row itself.
 */
package languageselection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaLocaleEnum
import com.gallaza.gallazaSdk.uicomponents.GallaZaTextView
import languagemodel.LanguageItem
import sdk.R

class LanguageAdapter(
    private val languages: List<LanguageItem>,
    private var context: Context?,
    private val listener: LanguageSelectionListener
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.language_cell, parent, false)
        return LanguageViewHolder(view)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.titleView.setText(languages[position].title)
        // The handler captures the position given at bind time; because the language list is
        // fixed, that position keeps pointing at the same entry.
        holder.itemView.setOnClickListener { view ->
            onItemClicked(position,
                holder,
                view)
        }
    }

    override fun getItemCount(): Int {
        return languages.size
    }

    private fun onItemClicked(position: Int, holder: LanguageViewHolder, view: View?) {
        listener.onLanguageSelected(languages[position].localeEnum,
            holder.titleView,
            context!!,
            holder.itemView)
    }

    interface LanguageSelectionListener {
        fun onLanguageSelected(
            selectedLanguage: GallazaLocaleEnum,
            textView: GallaZaTextView,
            context: Context,
            itemView: View
        )
    }

    inner class LanguageViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val titleView: GallaZaTextView = itemView.findViewById(R.id.language_selection_item_title)
    }
}
