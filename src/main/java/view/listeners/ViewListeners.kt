/*
 * Attaches listeners to a view through a holder kept in the view's tag under a fixed key. The
 * holder is created lazily on first use. The file also reads a Boolean marker tag to tell whether
 * the view is marked, or whether any of its ancestors is.
 */
package view.listeners

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.ancestors
import androidx.customview.poolingcontainer.PoolingContainerListener as ViewEventListener
import androidx.customview.poolingcontainer.R

private val LISTENERS_TAG_KEY = R.id.pooling_container_listener_holder_tag
private val MARKED_TAG_KEY = R.id.is_pooling_container_tag

@SuppressLint("ExecutorRegistration")
fun View.addListener(
    listener: ViewEventListener,
) {
    getOrCreateListenerHolder().addListener(listener)
}

private fun View.getOrCreateListenerHolder(): ViewListenerHolder {
    // If another kind of object occupies this tag key, the cast throws.
    var holder = getTag(LISTENERS_TAG_KEY) as ViewListenerHolder?
    if (holder == null) {
        holder = ViewListenerHolder()
        setTag(LISTENERS_TAG_KEY, holder)
    }
    return holder
}

/**
 * A missing or non-Boolean tag counts as unmarked.
 */
val View.isMarked: Boolean get() =
    getTag(MARKED_TAG_KEY) as? Boolean ?: false

/**
 * ancestors walks parents upward, excluding the view itself; parents that are not Views are
 * skipped.
 */
fun View.hasMarkedAncestor(): Boolean =
    ancestors.any { it is View && it.isMarked }

/**
 * Removing still creates and stores a holder when none exists yet.
 */
@SuppressLint("ExecutorRegistration")
fun View.removeListener(
    listener: ViewEventListener,
) = getOrCreateListenerHolder().removeListener(listener)
