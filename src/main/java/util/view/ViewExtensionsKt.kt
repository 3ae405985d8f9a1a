/*
 * View helpers that hide the soft keyboard, run a callback on the next layout pass, and wrap click
 * listeners against repeated taps. The three click helpers all route through onSingleClick.
 */
package util.view

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

internal fun View.hideKeyboard() {
    try {
        // Any exception, including a failed cast, is swallowed, so a failure leaves the keyboard
        // as it was.
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    } catch (e: Exception) {
    }
}

internal fun View.doOnGlobalLayout(function: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener is removed before function is called, so function runs on the first
            // layout pass only, even if it triggers another layout.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            function.invoke()
        }
    })
}

internal fun View.onSingleClick(action: (View) -> Unit) {
    setOnClickListener { view: View? ->
        handleSingleClick(this, action, view)
    }
}

internal fun View.setOnSingleClickListener(action: (View) -> Unit) = onSingleClick(action)

internal fun View.setSafeOnClickListener(action: (View) -> Unit) = onSingleClick(action)

// Disables the view for 700 ms after a click to swallow repeated taps.
private fun handleSingleClick(view: View, action: (View) -> Unit, clickedView: View?) {
    view.isEnabled = false
    action(clickedView!!)
    view.postDelayed({ reenableClick(view) }, 700L)
}

private fun reenableClick(view: View) {
    view.isEnabled = true
}
