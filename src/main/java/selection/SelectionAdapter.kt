/*
 * Shows a list of CountryInfo rows, each with an icon and a name, tells a SelectionListener which
 * row was tapped, and restyles that row as selected. Each view holder records its layout's
 * original text colour, typeface, background and animation visibility when it is created. Binding
 * first restores those values, so a recycled row never keeps another row's selected look. A click
 * then sets the selected look and fades the background.
 */
package selection

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ids.ColorIds
import app.ids.ColorRes
import app.ids.LayoutRes
import com.airbnb.lottie.LottieAnimationView
import com.gallaza.gallazaSdk.uicomponents.GallaZaTextView
import country.CountryInfo

internal class SelectionAdapter(
    private val context: Context,
    private val listener: SelectionListener
) : RecyclerView.Adapter<SelectionAdapter.SelectionViewHolder>() {

    /**
     * Null is allowed and counts as zero rows; the list starts out empty.
     */
    private var items: List<CountryInfo>? = ArrayList()

    /**
     * Only swaps the list, unlike updateItems; rows show the new data only after some later notify
     * or layout pass.
     */
    internal fun setItems(items: List<CountryInfo>?) {
        this.items = items
    }

    internal fun updateItems(items: List<CountryInfo>?) {
        this.items = items
        // Redraws every row, since no diff between the old and new list is made.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items?.size ?: 0

    inner class SelectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(ColorIds.selectionItemImage)
        val title: GallaZaTextView = itemView.findViewById(ColorIds.selectionItemTitle)
        /**
         * May be missing from the inflated layout, so every use goes through a null check.
         */
        val animationView: LottieAnimationView? = itemView.findViewById(ColorIds.selectionItemAnimation)
        /**
         * These defaults are read once, right after inflation and before any click has restyled
         * the view; onBindViewHolder restores them on each bind.
         */
        val defaultTextColors: ColorStateList = title.textColors
        val defaultTypeface: Typeface? = title.typeface
        /**
         * Kept as a ConstantState so each bind builds a fresh drawable rather than reusing the one
         * the background fade has changed.
         */
        val defaultBackground: Drawable.ConstantState? = itemView.background?.constantState
        val defaultAnimationVisibility: Int? = animationView?.visibility
        /**
         * Set by onItemClick and cancelled on the next bind or click, so at most one colour fade
         * runs per holder.
         */
        var backgroundAnimator: ObjectAnimator? = null
    }

    interface SelectionListener {
        fun onItemSelected(countryCode: CountryInfo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectionViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(LayoutRes.selectionItem, parent, false)
        return SelectionViewHolder(view)
    }

    override fun onBindViewHolder(holder: SelectionViewHolder, position: Int) {
        // Cancel before the reset below; otherwise a fade still running would paint the selected
        // colour over the restored background.
        holder.backgroundAnimator?.cancel()
        holder.backgroundAnimator = null
        holder.title.setTextColor(holder.defaultTextColors)
        holder.title.typeface = holder.defaultTypeface
        holder.itemView.background = holder.defaultBackground?.newDrawable(context.resources)
        holder.defaultAnimationVisibility?.let { holder.animationView?.visibility = it }
        // item is null only when the list is null; then the text, icon and click handler keep
        // whatever the holder had before.
        val item = items?.get(position)
        if (item != null) {
            holder.title.text = item.name
            holder.icon.setImageResource(item.resourceId)
            // Each bind replaces the handler, so a click always carries the item bound at that
            // moment.
            holder.itemView.setOnClickListener { onItemClick(holder, item, it) }
        }
    }

    /**
     * The listener is called before the row restyles, so it runs even if the styling calls below
     * throw. The styling is applied to the holder's view and is reset when that view is
     * rebound to another position.
     */
    private fun onItemClick(holder: SelectionViewHolder, item: CountryInfo, view: View?) {
        holder.animationView?.visibility = View.VISIBLE
        listener.onItemSelected(item)
        holder.title.setTextColor(ContextCompat.getColor(context, ColorRes.selectedText))
        holder.title.setCustomFont(context, "hkgrotesk_bold.ttf", null)

        // The "backgroundColor" property is driven through View.setBackgroundColor, and
        // ArgbEvaluator blends each colour channel from white to the selected colour over 200 ms.
        val anim = ObjectAnimator.ofObject(
            holder.itemView,
            "backgroundColor",
            ArgbEvaluator(),
            Color.WHITE,
            ContextCompat.getColor(context, ColorRes.selectedBackground)
        )
        anim.duration = 200
        // A second tap on the same row stops the earlier fade before this one starts.
        holder.backgroundAnimator?.cancel()
        holder.backgroundAnimator = anim
        anim.start()
    }
}
