/*
 * Converts dp to pixels with the system display density and truncates, e.g. 10 dp at density 2.75
 * gives 27.
 */
package geometry2

import android.content.res.Resources

object DensityUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int {
        val density = Resources.getSystem().displayMetrics.density
        return (dp * density).toInt()
    }
}

fun Int.dpToPx(): Int = DensityUtils.dpToPx(this)
