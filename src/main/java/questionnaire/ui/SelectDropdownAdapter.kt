/*
 * Feeds a dropdown with question choice titles and reuses row views through a holder stored in
 * each view's tag. A null choice list behaves as an empty one.
 */
package questionnaire.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.ids.ColorIds
import app.ids.LayoutRes
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionChoice

class SelectDropdownAdapter : BaseAdapter {
    private val inflater: LayoutInflater

    private val getChoices: List<QuestionChoice>?

    override fun getCount(): Int {
        return getChoices?.size ?: 0
    }

    override fun getItem(i: Int): Any {
        return getChoices?.get(i) ?: ""
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getView(i: Int, convertView: View?, viewGroup: ViewGroup?): View {
        val holder: ItemHolder
        val view: View
        // A recycled view already carries its holder in its tag, so only new views are inflated.
        if (convertView == null) {
            // if we weren't given a view, inflate one
            view = inflater.inflate(LayoutRes.question_type_spinner, viewGroup, false)
            holder = ItemHolder(view)
            view.setTag(holder)
        } else {
            view = convertView
            holder = view.getTag() as ItemHolder
        }
        val choice: QuestionChoice? = getChoices?.get(i)
        holder.getTextView.setText(choice?.title)
        // A choice whose key is null is drawn at 40% opacity, and the alpha is set in both
        // branches so that a reused view does not keep the previous row's value.
        if (choice?.key == null) {
            holder.getTextView.setAlpha(0.4f)
        } else {
            holder.getTextView.setAlpha(1f)
        }
        return view
    }

    private class ItemHolder {
        val getTextView: TextView

        constructor(row: View?) {
            getTextView = row?.findViewById<View>(ColorIds.dropdown_item_text) as TextView
        }
    }

    constructor(context: Context, choices: List<QuestionChoice>?) {
        // The inflater is taken from the context's system service once, at construction.
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        getChoices = choices
    }
}
