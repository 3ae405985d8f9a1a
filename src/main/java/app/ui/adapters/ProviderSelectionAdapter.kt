/*
 * Shows a RecyclerView list of providers. Tapping a row reports that provider to the listener and
 * restyles the row as selected with a bold font, a new text colour and an animated background.
 * Each view holder captures the row's default styling when it is created. Every bind restores that
 * styling first, so a recycled row does not keep the look of an earlier selection.
 */
package app.ui.adapters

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
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ids.ColorIds
import app.ids.ColorRes
import app.ids.LayoutRes
import com.airbnb.lottie.LottieAnimationView
import com.gallaza.gallazaSdk.providerselection.domain.models.Provider
import com.gallaza.gallazaSdk.uicomponents.GallaZaTextView

class ProviderSelectionAdapter(private val context: Context, private val listener: OnProviderClickListener) : RecyclerView.Adapter<ProviderSelectionAdapter.ProviderViewHolder>() {
    /**
     * Starts as an empty list; a null list later simply shows no rows.
     */
    private var providers: List<Provider>? = null

    init {
        providers = ArrayList()
    }

    /**
     * Unlike updateProviders, this does not notify the RecyclerView. It only takes effect on the
     * next layout or notification.
     */
    fun setProviders(providers: List<Provider>?) {
        this.providers = providers
    }

    fun updateProviders(providers: List<Provider>?) {
        this.providers = providers
        // Redraws every row, which also clears any selected styling through the reset in
        // onBindViewHolder.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProviderViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(LayoutRes.provider_selection_v2, parent, false)
        return ProviderViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ProviderViewHolder, position: Int) {
        // A recycled row loses the selected styling that a tap gave it.
        holder.titleView.setTextColor(holder.defaultTextColors)
        holder.titleView.typeface = holder.defaultTypeface
        // A new drawable is built from the saved constant state, so the rows do not share one
        // mutable background. It also replaces the plain colour that the selection animation set.
        holder.itemView.background = holder.defaultBackground?.newDrawable(context.resources)
        holder.defaultAnimationVisibility?.let { holder.animationView?.visibility = it }
        // The list cannot be null here when rows exist, because getItemCount returns 0 for a null
        // list.
        val provider = providers?.get(position)
        if (provider != null) {

            holder.titleView.setText(provider.providerName)

            // The listener captures the provider bound at this moment and is replaced on each
            // rebind, so a tap always reports the row's current item.
            holder.itemView.setOnClickListener { view ->
                holder.animationView?.visibility = View.VISIBLE
                listener.onProviderClick(provider)

                // Selected styling is applied to the view and reset when the row is rebound.
                holder.titleView.setTextColor(ContextCompat.getColor(context, ColorRes.provider_selected_text))
                holder.titleView.setCustomFont(context, "hkgrotesk_bold.ttf", null)

                // The animation fades the background from white to the selected colour over 200 ms
                // through setBackgroundColor.
                val colorAnimation = ObjectAnimator.ofObject(holder.itemView, "backgroundColor", ArgbEvaluator(), Color.WHITE, ContextCompat.getColor(context, ColorRes.provider_selected_background))
                colorAnimation.duration = 200
                colorAnimation.start()
            }
        }
    }

    override fun getItemCount(): Int {
        return if (providers != null) providers!!.size else 0
    }

    inner class ProviderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: GallaZaTextView = itemView.findViewById(ColorIds.provider_item_title)
        val animationView: LottieAnimationView? = itemView.findViewById(ColorIds.provider_item_animation)
        /**
         * These defaults are read right after inflation, before any tap styling is applied, so
         * they hold the layout's own values.
         */
        val defaultTextColors: ColorStateList = titleView.textColors
        val defaultTypeface: Typeface? = titleView.typeface
        val defaultBackground: Drawable.ConstantState? = itemView.background?.constantState
        val defaultAnimationVisibility: Int? = animationView?.visibility
    }

    interface OnProviderClickListener {
        fun onProviderClick(provider: Provider)
    }
}
