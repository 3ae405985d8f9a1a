/*
 * Extends AppCompatTextView with setCustomFont, which applies a typeface loaded from the app
 * assets or returns early and keeps the current one.
 */
package com.gallaza.gallazaSdk.uicomponents

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view of the SDK screens whose font can be switched to one of the SDK's font files.
 */
class GallaZaTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /**
     * Loads the font file [fontName] from the app assets and applies it. A missing context or a
     * font file that cannot be loaded leaves the current typeface in place.
     */
    fun setCustomFont(context: Context?, fontName: String, attrs: AttributeSet?) {
        context ?: return
        val typeface = try {
            // Nothing is cached, so every call reads the font file again.
            Typeface.createFromAsset(context.assets, fontName)
        } catch (e: RuntimeException) {
            return
        }
        setTypeface(typeface)
    }
}
