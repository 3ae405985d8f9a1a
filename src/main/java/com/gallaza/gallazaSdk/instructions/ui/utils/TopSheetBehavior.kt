/*
 * Positions one CoordinatorLayout child against the top edge and moves it between a collapsed
 * offset and zero, either by finger drags through a ViewDragHelper or by setState. onLayoutChild
 * must run first: it computes the offsets, creates the drag helper and records the view, and until
 * then setState only stores the requested state. Drags and settles both report each new top
 * through dispatchOnSlide. State changes pass through setStateInternal, which notifies the
 * callback only on a real change. Settle animations advance frame by frame through SettleRunnable
 * until ViewDragHelper reports they are done.
 */
package com.gallaza.gallazaSdk.instructions.ui.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * A CoordinatorLayout behavior for a sheet anchored to the top edge: dragging down expands it and
 * dragging up collapses it, leaving [peekHeight] visible. The states reuse the BottomSheetBehavior
 * constants (STATE_EXPANDED, STATE_COLLAPSED, STATE_DRAGGING, STATE_SETTLING).
 */
class TopSheetBehavior<V : View>(context: Context? = null, attrs: AttributeSet? = null) :
    CoordinatorLayout.Behavior<V>(context, attrs) {

    /**
     * Told about state changes and about every drag or settle step; isOpening is null while the
     * direction of the motion is not known.
     */
    abstract class TopSheetCallback {
        abstract fun onStateChanged(bottomSheet: View, newState: Int)

        abstract fun onSlide(bottomSheet: View, slideOffset: Float, isOpening: Boolean?)
    }

    /**
     * A new value only takes effect at the next layout, since minOffset is computed in
     * onLayoutChild.
     */
    var peekHeight: Int = 0

    private var state = BottomSheetBehavior.STATE_COLLAPSED
    /**
     * minOffset is zero or negative and is the collapsed top; maxOffset is always 0, the expanded
     * top.
     */
    private var minOffset = 0
    private var maxOffset = 0
    /**
     * Previous reported top, used only to tell the direction of motion; it is never reset, so it
     * carries over between gestures.
     */
    private var lastTop: Int? = null
    private var dragHelper: ViewDragHelper? = null
    private var viewRef: WeakReference<V>? = null
    private var callback: TopSheetCallback? = null

    fun getState(): Int = state

    fun setTopSheetCallback(callback: TopSheetCallback?) {
        this.callback = callback
    }

    /**
     * Height of the sheet view, or 0 before it is laid out.
     */
    fun getSheetHeight(): Float = viewRef?.get()?.height?.toFloat() ?: 0f

    /**
     * Only COLLAPSED and EXPANDED are accepted: once the view is laid out any other value throws,
     * and before that it is ignored.
     */
    fun setState(state: Int) {
        if (state == this.state) return
        val child = viewRef?.get()
        if (child == null) {
            // Not laid out yet: the state is applied in onLayoutChild.
            if (state == BottomSheetBehavior.STATE_COLLAPSED || state == BottomSheetBehavior.STATE_EXPANDED) {
                this.state = state
            }
            return
        }
        val top = when (state) {
            BottomSheetBehavior.STATE_COLLAPSED -> minOffset
            BottomSheetBehavior.STATE_EXPANDED -> maxOffset
            else -> throw IllegalArgumentException("Illegal state argument: $state")
        }
        // SETTLING is reported before the slide; if smoothSlideViewTo returns false the view is
        // already at the target, so the final state is set at once.
        setStateInternal(BottomSheetBehavior.STATE_SETTLING)
        if (dragHelper?.smoothSlideViewTo(child, child.left, top) == true) {
            ViewCompat.postOnAnimation(child, SettleRunnable(child, state))
        } else {
            setStateInternal(state)
        }
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        // The parent's layout resets the child's position, so the earlier top is kept to restore a
        // sheet caught mid-drag or mid-settle.
        val savedTop = child.top
        parent.onLayoutChild(child, layoutDirection)
        // Collapsed leaves only the peek height showing below the top edge.
        minOffset = -(child.height - peekHeight).coerceAtLeast(0)
        maxOffset = 0
        when (state) {
            // offsetTopAndBottom takes a delta, hence the current top is subtracted.
            BottomSheetBehavior.STATE_EXPANDED -> ViewCompat.offsetTopAndBottom(child, maxOffset - child.top)
            BottomSheetBehavior.STATE_COLLAPSED -> ViewCompat.offsetTopAndBottom(child, minOffset - child.top)
            else -> ViewCompat.offsetTopAndBottom(child, savedTop - child.top)
        }
        if (dragHelper == null) {
            dragHelper = ViewDragHelper.create(parent, dragCallback)
        }
        viewRef = WeakReference(child)
        return true
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        if (!child.isShown) return false
        return dragHelper?.shouldInterceptTouchEvent(event) ?: false
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        if (!child.isShown) return false
        dragHelper?.processTouchEvent(event)
        return true
    }

    private fun setStateInternal(state: Int) {
        if (this.state == state) return
        this.state = state
        viewRef?.get()?.let { callback?.onStateChanged(it, state) }
    }

    private fun dispatchOnSlide(top: Int) {
        val child = viewRef?.get() ?: return
        val range = maxOffset - minOffset
        // Example: minOffset -300 and top -150 give 0.5, where 0 is collapsed and 1 expanded; a
        // zero range reports fully open.
        val offset = if (range == 0) 1f else (top - minOffset).toFloat() / range
        val previous = lastTop
        // A growing top means the sheet is moving down, which opens it.
        val isOpening = when {
            previous == null || previous == top -> null
            else -> top > previous
        }
        lastTop = top
        callback?.onSlide(child, offset, isOpening)
    }

    private val dragCallback = object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean =
            viewRef?.get() === child

        override fun onViewDragStateChanged(dragState: Int) {
            // Only the start of a drag is mapped here; SETTLING and the final state come from
            // onViewReleased and SettleRunnable.
            if (dragState == ViewDragHelper.STATE_DRAGGING) {
                setStateInternal(BottomSheetBehavior.STATE_DRAGGING)
            }
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            dispatchOnSlide(top)
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // A downward fling opens, an upward one closes; otherwise the nearer edge wins.
            val expand = when {
                yvel > 0 -> true
                yvel < 0 -> false
                else -> abs(releasedChild.top - maxOffset) < abs(releasedChild.top - minOffset)
            }
            // Example with minOffset -300: a sheet released without velocity at top -100 is 100 px
            // from open and 200 px from closed, so it expands; exactly halfway collapses.
            val top = if (expand) maxOffset else minOffset
            val targetState = if (expand) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
            if (dragHelper?.settleCapturedViewAt(releasedChild.left, top) == true) {
                setStateInternal(BottomSheetBehavior.STATE_SETTLING)
                ViewCompat.postOnAnimation(releasedChild, SettleRunnable(releasedChild, targetState))
            } else {
                setStateInternal(targetState)
            }
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int =
            top.coerceIn(minOffset, maxOffset)

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int = child.left

        // A range of 0, as when peekHeight covers the whole sheet, keeps ViewDragHelper from
        // treating vertical motion as a drag.
        override fun getViewVerticalDragRange(child: View): Int = maxOffset - minOffset
    }

    /**
     * Reposts itself each animation frame while continueSettling reports more to do, then sets the
     * target state.
     */
    private inner class SettleRunnable(private val view: View, private val targetState: Int) : Runnable {
        override fun run() {
            if (dragHelper?.continueSettling(true) == true) {
                ViewCompat.postOnAnimation(view, this)
            } else {
                setStateInternal(targetState)
            }
        }
    }

    companion object {
        /**
         * The behavior of a view laid out in a CoordinatorLayout with a TopSheetBehavior.
         */
        @JvmStatic
        fun <V : View> from(view: V): TopSheetBehavior<V> {
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            @Suppress("UNCHECKED_CAST")
            return params.behavior as? TopSheetBehavior<V>
                ?: throw IllegalArgumentException("The view is not associated with TopSheetBehavior")
        }
    }
}
