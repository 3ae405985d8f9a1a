/*
 * Feeds a list of MFA methods to a dropdown, showing one title per row. Rows are inflated once and
 * then recycled, and each row's title view is cached in its tag.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.ids.ColorIds
import app.ids.LayoutRes
import com.gallaza.gallazaSdk.providerselection.domain.models.MFAMethodClass
import com.gallaza.gallazaSdk.providerselection.domain.models.MFAMethodGeneral
import com.gallaza.gallazaSdk.uicomponents.GallaZaTextView

class MFAMethodDropdownAdapter(private val context: Context, private val mfaMethodList: List<MFAMethodClass>) : BaseAdapter() {
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return mfaMethodList.size
    }

    override fun getItem(position: Int): Any {
        return mfaMethodList[position]
    }

    override fun getItemId(position: Int): Long {
        // The position doubles as the ID, so IDs follow list order rather than the method itself.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ItemHolder

        // A recycled row already carries its holder in its tag, which avoids another view lookup.
        // A new row gets its holder stored there for later reuse.
        if (convertView == null) {
            view = inflater.inflate(LayoutRes.mfa_method_spinner, parent, false)
            holder = ItemHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ItemHolder
        }

        val mfaMethod = mfaMethodList[position]
        // General methods carry a ready string. Any other method must have a non-null string
        // resource in title, or the !! throws.
        if (mfaMethod is MFAMethodGeneral) {
            holder.titleView.setText(mfaMethod.titleString)
        } else {
            holder.titleView.setText(context.getString(mfaMethod.title!!))
        }

        return view
    }

    private class ItemHolder(row: View?) {
        /**
         * The cast fails if the row is null or lacks the title view.
         */
        val titleView: GallaZaTextView = row?.findViewById<GallaZaTextView>(ColorIds.mfa_method_title) as GallaZaTextView
    }
}
