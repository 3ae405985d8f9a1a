/*
 * Walks from a view up through its ancestors to find a container. The first CoordinatorLayout, or
 * the FrameLayout with id android.R.id.content, wins; otherwise it returns the outermost other
 * FrameLayout, or null when there is none or the receiver is null.
 */
package app.view

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

fun View?.findContainer(): ViewGroup? {
    var result: ViewGroup? = null
    var viewParent: View? = this

    do {
        when (viewParent) {
            is CoordinatorLayout -> return viewParent
            is FrameLayout -> {
                if (viewParent.id == android.R.id.content) {
                    return viewParent
                } else {
                    // fall back to the outermost FrameLayout found
                    result = viewParent
                }
            }
            else -> {}
        }

        // A parent that is not a View, as at the top of the hierarchy, ends the loop.
        viewParent = viewParent?.parent as? View
    } while (viewParent != null)

    return result
}
