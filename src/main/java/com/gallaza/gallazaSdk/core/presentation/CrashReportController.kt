/*
 * On release it checks isFinishing, so a configuration change leaves crash reporting running and
 * only a finishing host flushes pending reports.
 */
package com.gallaza.gallazaSdk.core.presentation

import android.app.Activity
import app.logging.SentryReporter

/**
 * Crash reporting is started once per SDK run (see GallazaActivity.checkReleaseBuild), so it is
 * flushed and closed only when the host is finishing, not when it is recreated.
 */
class CrashReportController(
    private val activity: Activity,
    private val sentryReporter: SentryReporter
) {

    fun release() {
        if (activity.isFinishing) {
            sentryReporter.flush()
        }
    }
}
