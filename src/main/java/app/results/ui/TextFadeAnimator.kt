/*
 * Swaps a TextView's text behind a fade: the view fades out over 250 ms, the new text is set on
 * the repeat while the view is invisible, and the reversed repeat fades it back in.
 */
package app.results.ui

import android.view.animation.Animation
import android.view.animation.AlphaAnimation
import android.widget.TextView

object TextFadeAnimator {
    // Fades the view out, swaps the text on repeat and fades it back in
    fun setTextAnimated(textView: TextView?, string: String) {
        if (textView?.text != string) {
            val alphaAnim = AlphaAnimation(1f, 0f)
            alphaAnim.duration = 250
            // Animation.RESTART has the value 1, so the fade runs once out and once back, from
            // alpha 0 to 1 under REVERSE.
            alphaAnim.repeatCount = Animation.RESTART
            alphaAnim.repeatMode = Animation.REVERSE
            alphaAnim.setAnimationListener(TextFadeListener(textView, string))
            textView?.startAnimation(alphaAnim)
        }
    }

    class TextFadeListener(private val textView: TextView?,
                           private val text: String): Animation.AnimationListener {

        override fun onAnimationEnd(animation: Animation?) {}

        override fun onAnimationRepeat(animation: Animation?) { textView?.text = text }

        override fun onAnimationStart(animation: Animation?) {}
    }
}
