/*
 * View extensions that fade or slide views in and out, calling a completion callback where one is
 * given. The fade-out uses a view Animation and hides the view when it ends. The fade-ins animate
 * the alpha property and set the view visible when their animation starts. The slide runs a
 * delayed transition on the parent around a visibility change.
 */
package app.results.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager

fun View.fadeOut(
    completion: () -> Unit
) {
    val anim = AlphaAnimation(1f, 0f)
    anim.interpolator = AccelerateInterpolator()
    anim.duration = 500
    anim.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
            // A view Animation leaves the alpha property untouched, so the view is hidden here to
            // stay gone after the 500 ms fade. INVISIBLE keeps its layout space.
            visibility = View.INVISIBLE
            completion()
        }

        override fun onAnimationRepeat(animation: Animation?) {}
    })
    startAnimation(anim)
}

fun View.showWithFade(fade: Boolean = true) {
    if (fade) {
        // Animates from the current alpha to 1, so a view already at alpha 1 just becomes visible
        // after the 100 ms delay.
        this.animate().alpha(1.0f).setDuration(700).setStartDelay(100)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    visibility = View.VISIBLE
                }
            })
    } else {
        visibility = View.VISIBLE
    }
}

fun View.animateVisibility(
    visible: Boolean,
    completion: () -> Unit
) {
    // The view must be attached to a ViewGroup parent, or this cast throws.
    val parent = parent as ViewGroup
    // 48 is the top gravity edge
    val transition = Slide(48)
    transition.setDuration(500)
    transition.addTarget(this)
    transition.addListener(object : TransitionListenerAdapter() {
        override fun onTransitionEnd(transition: Transition) {
            super.onTransitionEnd(transition)
            completion()
        }
    })
    TransitionManager.beginDelayedTransition(parent, transition)
    // The change must come after beginDelayedTransition so the transition captures the before and
    // after states. GONE also frees the layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.fadeInWithCallback(
    completion: () -> Unit
) {
    // Unlike showWithFade, this also reports the end: 100 ms delay, then 500 ms to full alpha,
    // then completion.
    animate().alpha(1f).setDuration(500).setStartDelay(100)
        .setInterpolator(AccelerateInterpolator())
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                this@fadeInWithCallback.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                completion()
            }
        })
}
