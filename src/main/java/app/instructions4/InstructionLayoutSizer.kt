/*
 * Sizes the instruction screen from the display size. One fraction of the screen width sets the
 * pager to a square and caps the width of the title and body text. Short screens also get smaller
 * text. Both pager holder types are handled.
 */
package app.instructions4

import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import guide.ViewPagerHolder
import kotlin.math.roundToInt

class InstructionLayoutSizer {

    fun applyLayoutSizing(
        context: Context,
        instructionText: TextView,
        instructionTitle: TextView,
        instructionsViewPagerType: ViewPagerHolder
    ) {
        val displayMetrics = context.resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels
        val screenWidth = displayMetrics.widthPixels

        // Smaller screens get smaller text and a smaller share of the width for the pager
        val figurePercentage: Double = if (screenHeight <= 1080) {
            instructionText.setTextSize(
                TypedValue.COMPLEX_UNIT_SP, 12.0f
            )
            instructionTitle.setTextSize(
                TypedValue.COMPLEX_UNIT_SP, 14.0f
            )
            0.75
        } else {
            0.8
        }

        // If the holder is neither type, the pager keeps its size, but the text widths below are
        // still capped.
        if (instructionsViewPagerType is ViewPagerHolder.ViewPager2Holder) {
            val layoutParams = instructionsViewPagerType.viewPager.layoutParams
            // Throws ClassCastException if the pager's parent does not supply ConstraintLayout
            // params.
            val params = layoutParams as ConstraintLayout.LayoutParams

            params.height = (screenWidth * figurePercentage).roundToInt()
            params.width = (screenWidth * figurePercentage).roundToInt()

            // Assigning the params back makes the view request a new layout with the changed size.
            instructionsViewPagerType.viewPager.layoutParams = params
        } else if (instructionsViewPagerType is ViewPagerHolder.LegacyViewPagerHolder) {
            // Throws NullPointerException if this legacy holder has no pager set.
            val layoutParams = instructionsViewPagerType.viewPager!!.layoutParams
            val params = layoutParams as ConstraintLayout.LayoutParams

            params.height = (screenWidth * figurePercentage).roundToInt()
            params.width = (screenWidth * figurePercentage).roundToInt()

            instructionsViewPagerType.viewPager!!.layoutParams = params
        }

        instructionTitle.maxWidth = (screenWidth * figurePercentage).roundToInt()
        instructionText.maxWidth = (screenWidth * figurePercentage).roundToInt()
    }
}
