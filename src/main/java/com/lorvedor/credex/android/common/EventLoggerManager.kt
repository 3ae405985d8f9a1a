package com.lorvedor.credex.android.common

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs all custom [String] events
 *
 * @see logEvent Logs all custom [String] events pass through the method including default event
 * + [Bundle?]
 */
object EventLoggerManager {

    /**
     * Logs all custom [String] events pass through the method including default event
     * + [Bundle?].
     *
     * @param context Context
     * @param eventName The default [String] event and the only mandatory param
     * @param extras The [Bundle?] event (optional param)
     */
    fun logEvent(context: Context, eventName: String, extras: Bundle? = null) {
        // Every event goes to both Facebook and Firebase with the same name and extras; a name
        // either service rejects fails only there.
        AppEventsLogger.newLogger(context).logEvent(eventName, extras)

        // FirebaseAnalytics logging
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.logEvent(eventName, extras)
    }
}
