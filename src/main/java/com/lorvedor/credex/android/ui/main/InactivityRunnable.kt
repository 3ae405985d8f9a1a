/*
 * Calls the activity's view model inactivity handler, holding the activity weakly, and does
 * nothing once the activity is collected.
 */
package com.lorvedor.credex.android.ui.main

import java.lang.ref.WeakReference

internal class InactivityRunnable(mainActivity: MainActivity) : Runnable {
    private val activityRef: WeakReference<MainActivity> = WeakReference(mainActivity)

    override fun run() {
        activityRef.get()?.viewModel?.handleUserInactivity()
    }
}
