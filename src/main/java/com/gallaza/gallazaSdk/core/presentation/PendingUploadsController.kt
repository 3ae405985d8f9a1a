/*
 * Release checks isFinishing, so rotation or other recreation keeps queued uploads, while a host
 * that is finishing clears them through the main view model.
 */
package com.gallaza.gallazaSdk.core.presentation

import android.app.Activity
import app.gallaza.main.GallazaMainViewModel

/**
 * The pending photo uploads and analysis requests live in the main view model, which outlives a
 * recreated host; they are cleared only when the host is finishing.
 */
class PendingUploadsController(
    private val activity: Activity,
    private val gallazaMainViewModel: GallazaMainViewModel
) {

    fun release() {
        if (activity.isFinishing) {
            gallazaMainViewModel.clearPendingRequests()
        }
    }
}
