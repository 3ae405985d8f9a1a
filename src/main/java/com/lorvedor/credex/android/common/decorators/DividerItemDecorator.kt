/*
 * Item decoration that paints a horizontal line between the attached rows of a RecyclerView, after
 * the rows themselves are drawn.
 */
package com.lorvedor.credex.android.common.decorators

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [divider] under every item but the last, across the list's width inside its padding. A
 * null drawable draws nothing.
 */
class DividerItemDecorator(private val divider: Drawable?) : RecyclerView.ItemDecoration() {

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        // The loop stops at childCount - 1, so the last attached child gets no line, and a list
        // with zero or one child draws none.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The line starts below the child's bottom margin and is as tall as the drawable's
            // intrinsic height.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }
}
