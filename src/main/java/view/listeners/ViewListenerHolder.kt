/*
 * Keeps an ordered list of listeners for one view. Duplicates are kept, and removal drops only the
 * first equal entry.
 */
package view.listeners

import androidx.customview.poolingcontainer.PoolingContainerListener as ViewEventListener
import java.util.ArrayList

internal class ViewListenerHolder {

    private val listeners = ArrayList<ViewEventListener>()
    fun addListener(listener: ViewEventListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: ViewEventListener) {
        listeners.remove(listener)
    }
}
