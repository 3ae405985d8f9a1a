/*
 * Builds a custom Material snackbar whose content is an inflated GallazaSnackBarView. The
 * withColors and withText calls store colors and text in companion-object fields, and make applies
 * them when it inflates the view. Those values are shared by every snackbar built until one is
 * dismissed, which clears them. Callers should therefore chain the with calls before make.
 */
package com.gallaza.gallazaSdk.uicomponents.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import sdk.resources.Layouts
import app.view.findContainer

internal class GallazaSnackBar(
    parent: ViewGroup,
    content: GallazaSnackBarView
) : BaseTransientBottomBar<GallazaSnackBar>(parent, content, content) {

    /**
     * Clears the base snackbar frame's background and padding so only the custom view's own
     * styling shows.
     */
    init {
        val context = view.context
        view.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        view.setPadding(0, 0, 0, 0)
    }

    companion object {

        private var backgroundColor: Int? = null
        private var textColor: Int? = null
        private var text: Int? = null

        /**
         * Returns null when no container is found for the given view; otherwise it builds the
         * snackbar without showing it.
         */
        fun make(view: View): GallazaSnackBar? {

            // Find a suitable parent for our custom view
            val parent = view.findContainer() ?: return null

            val customView = LayoutInflater.from(view.context).inflate(Layouts.gallaza_snackbar_layout, parent, false) as GallazaSnackBarView

            // Colors apply only when both were set; when text is unset, the view keeps the text
            // from its layout.
            if (backgroundColor != null && textColor != null) {
                customView.setupColors(
                    backgroundColor = backgroundColor!!,
                    textColor = textColor!!
                )
            }

            if (text != null) {
                customView.setupText(text!!)
            }

            val snackbar = GallazaSnackBar(parent, customView)

            customView.setupButton { snackbar.dismiss() }

            snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<GallazaSnackBar>() {
                override fun onShown(transientBottomBar: GallazaSnackBar) {
                    super.onShown(transientBottomBar)
                }

                override fun onDismissed(
                    transientBottomBar: GallazaSnackBar,
                    event: Int
                ) {
                    super.onDismissed(transientBottomBar, event)
                    // Reset on dismissal so values set for this snackbar do not carry into the
                    // next make call.
                    text = null
                    textColor = null
                    backgroundColor = null
                }
            })

            return snackbar
        }

        fun withColors(
            @ColorRes backgroundColor: Int,
            @ColorRes textColor: Int
        ) = apply {
            this.backgroundColor = backgroundColor
            this.textColor = textColor
        }

        fun withText(
            @StringRes text: Int
        ) = apply {
            this.text = text
        }
    }
}
