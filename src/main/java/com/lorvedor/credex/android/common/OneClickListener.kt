/*
 * Wraps a click listener so that clicks within 500 ms of the last accepted one are dropped.
 * setOnClickListener installs the wrapper, or clears the listener when given null.
 */
package com.lorvedor.credex.android.common

import android.view.View

class OneClickListener(private val onClickListener: View.OnClickListener) : View.OnClickListener {
    companion object {
        @JvmStatic
        fun setOnClickListener(view: View, f: View.OnClickListener?) {
            if (f == null) {
                view.setOnClickListener(null)
            } else {
                view.setOnClickListener(OneClickListener(f))
            }
        }
    }

    private var lastTime: Long = 0L

    override fun onClick(v: View?) {
        val time = System.currentTimeMillis()
        // lastTime moves only on accepted clicks, e.g. 1000 passes, 1400 is dropped, and 1600
        // passes because 600 > 500.
        if (time - lastTime > 500L) {
            onClickListener.onClick(v)
            lastTime = time
        }
    }
}
