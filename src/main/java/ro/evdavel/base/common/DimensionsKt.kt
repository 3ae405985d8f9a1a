/*
 * Converts px to dp: at 480 dpi, 30 px gives 10 dp.
 */
package ro.evdavel.base.common

import android.view.View

fun View.pxToDp(px: Float): Float {
    val densityDpi = resources.displayMetrics.densityDpi
    return px / (densityDpi / 160f)
}
