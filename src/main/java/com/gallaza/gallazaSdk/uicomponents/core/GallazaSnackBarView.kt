/*
 * Provides the content view for GallazaSnackBar. It inflates its child layout into itself and
 * holds the text, icon and button views. It also lets the snackbar set colors, text and the
 * button's click action before the snackbar is shown.
 */
package com.gallaza.gallazaSdk.uicomponents.core

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.ContentViewCallback
import sdk.resources.Ids
import sdk.resources.Layouts

internal class GallazaSnackBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ContentViewCallback {

    private val textView: TextView

    private val imagView: ImageView

    private val button: TextView

    init {
        // Inflating with this as the root attaches the content layout's children to this view,
        // which is why the ids can be looked up on it.
        val view = View.inflate(context, Layouts.gallaza_snackbar_content, this)
        textView = view.findViewById(Ids.gallaza_snackbar_text_view)
        imagView = view.findViewById(Ids.gallaza_snackbar_icon)
        button = view.findViewById(Ids.gallaza_snackbar_button)
        clipToPadding = false
    }

    /**
     * Starts an AnimatorSet that holds no animators, with overshoot timing and a fixed 500 ms
     * duration; the given delay and duration are not used.
     */
    override fun animateContentIn(delay: Int, duration: Int) {
        AnimatorSet().apply {
            interpolator = OvershootInterpolator()
            this.duration = 500
            start()
        }
    }

    override fun animateContentOut(delay: Int, duration: Int) {
    }

    fun setupButton(success: () -> Unit) {
        button.setOnClickListener { success.invoke() }
    }

    /**
     * Takes color resource ids and resolves them against this view's context; the text color goes
     * to both the message and the button.
     */
    fun setupColors(
        @ColorRes backgroundColor: Int,
        @ColorRes textColor: Int
    ) {
        setBackgroundColor(ContextCompat.getColor(context, backgroundColor))
        textView.setTextColor(ContextCompat.getColor(context, textColor))
        button.setTextColor(ContextCompat.getColor(context, textColor))
    }

    fun setupText(@StringRes text: Int) {
        textView.setText(text)
    }

}
