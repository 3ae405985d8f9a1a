/*
 * Draws an expanding, fading circle animation behind the layout's own children. The pulse views
 * and their animators are built lazily on the first start and kept, so stop followed by start
 * reuses the same AnimatorSet. When clearing is enabled, detaching from the window ends the set
 * and removes the pulses, and the next start builds them again. Every pulse draws with one shared
 * paint.
 */
package com.gallaza.gallazaSdk.uicomponents.identificationresults

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout

/**
 * Loading indicator of the results screen: [COUNT] circles grow from the centre and fade out, one
 * after another, until [stop] is called.
 */
class GallazaPulsatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.rgb(0x53, 0x6D, 0xFE)
    }
    private val pulses = mutableListOf<View>()
    private var animatorSet: AnimatorSet? = null
    private var clearMemoryEnabled = false

    /**
     * True while the pulse animation runs.
     */
    val isStarted: Boolean
        get() = animatorSet?.isStarted == true

    /**
     * When enabled, detaching the layout from its window stops the animation and drops the pulse
     * views, so rows scrolled away hold no animators.
     */
    fun setEnabledToClearMemory(enabled: Boolean) {
        clearMemoryEnabled = enabled
    }

    /**
     * Calling start while the animation runs does nothing; pulses are rebuilt only when empty,
     * which is first use or after clear.
     */
    fun start() {
        if (isStarted) return
        if (pulses.isEmpty()) build()
        animatorSet?.start()
    }

    fun stop() {
        animatorSet?.end()
    }

    private fun build() {
        val animators = mutableListOf<Animator>()
        for (index in 0 until COUNT) {
            val pulse = PulseView(context)
            pulse.scaleX = 0f
            pulse.scaleY = 0f
            pulse.alpha = 1f
            // Inserting at position index places the pulses before any existing children in
            // drawing order, so they are drawn beneath them.
            addView(pulse, index, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            pulses.add(pulse)
            // Each pulse starts a fraction of the duration after the previous one.
            val delay = index * DURATION / COUNT
            animators.add(repeating(ObjectAnimator.ofFloat(pulse, "scaleX", 0f, 1f), delay))
            animators.add(repeating(ObjectAnimator.ofFloat(pulse, "scaleY", 0f, 1f), delay))
            animators.add(repeating(ObjectAnimator.ofFloat(pulse, "alpha", 1f, 0f), delay))
        }
        // Duration and interpolator set on the set are applied to every child animator, so each
        // pulse takes 7000 ms per cycle.
        animatorSet = AnimatorSet().apply {
            playTogether(animators)
            interpolator = AccelerateDecelerateInterpolator()
            duration = DURATION
        }
    }

    private fun repeating(animator: ObjectAnimator, delay: Long): ObjectAnimator = animator.apply {
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
        startDelay = delay
    }

    private fun clear() {
        // The set is ended before it is dropped, so no detached animator keeps running against
        // removed views.
        stop()
        animatorSet = null
        pulses.forEach { removeView(it) }
        pulses.clear()
    }

    override fun onDetachedFromWindow() {
        if (clearMemoryEnabled) {
            clear()
        }
        super.onDetachedFromWindow()
    }

    private inner class PulseView(context: Context) : View(context) {
        override fun onDraw(canvas: Canvas) {
            // The circle fills the smaller side, and scaleX and scaleY grow it from the view's
            // centre, the default pivot.
            val radius = minOf(width, height) / 2f
            canvas.drawCircle(width / 2f, height / 2f, radius, paint)
        }
    }

    private companion object {
        const val COUNT = 4
        const val DURATION = 7000L
    }
}
