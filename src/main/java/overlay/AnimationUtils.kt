/*
 * Fades the target, or the container when the target is null, from alpha 0 to 1 over the duration,
 * which defaults to 400 ms; when both are null nothing runs.
 */
package overlay

import android.animation.ObjectAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

object AnimationUtils {
    fun fadeIn(target: View?, container: ConstraintLayout?, duration: Long = 400L) {
        (when {
            target != null -> {
                ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f).setDuration(duration)
            }
            container != null -> {
                ObjectAnimator.ofFloat(container, View.ALPHA, 0f, 1f).setDuration(duration)
            }
            else -> null
        })?.start()
    }
}
