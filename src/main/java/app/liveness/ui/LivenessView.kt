/*
 * Operations a liveness screen offers: progress, instructions, messages by id, lifecycle-bound
 * state observation with a result listener, and closing.
 */
package app.liveness.ui

import app.listeners.ResultListener

internal interface LivenessView {

    fun showProgress()

    fun hideProgress()

    fun showInstructions()

    fun showMessage(messageId: Int)

    fun observeState(lifecycleOwner: androidx.lifecycle.LifecycleOwner, resultListener: ResultListener)

    fun closeScreen()
}
