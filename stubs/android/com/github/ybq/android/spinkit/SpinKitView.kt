// Stand-in for SpinKit (com.github.ybq:Android-SpinKit), which no reachable registry serves:
// the SDK only finds it by id and toggles its visibility, so an indeterminate ProgressBar does.
package com.github.ybq.android.spinkit

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class SpinKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr) {
    /**
     * Draws the platform spinner, not SpinKit's styled animations.
     */
    init {
        isIndeterminate = true
    }
}
