/*
 * Routes SDK events to a crash reporter, an in-memory log buffer and an optional host logging
 * handler, tagging each event with a user token. The token is worked out again on every call from
 * the settings and partner info. Both start null and are filled in only by the two setters, so
 * events logged before those calls carry an empty token. Crash reporting and buffering happen only
 * in release builds, while the host handler is called in every build.
 */
package com.gallaza.gallazaSdk.logging.domain

import com.gallaza.gallazaSdk.BuildConfig
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingHandlerUseCase
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PartnerInfo
import app.logging.CrashReporter
import app.logging.LogBuffer

/**
 * Forwards SDK events to crash reporting and to the host's logging handler
 */
open class GallazaInternalLoggingHandlerUseCase(
    private val gallazaSentryLoggingManager: CrashReporter,
    private val gallazaLoggingHandlerUseCase: GallazaLoggingHandlerUseCase?,
    private var gallazaSettings: GallazaSettingsV2? = null,
    private var partnerInfo: PartnerInfo? = null,
    var lastOpenedFragment: String? = null
) {

    private val userToken: String
        get() {
            // Only an explicit false picks the scan reference. True, a null flag or null settings
            // pick the auth token, and neither source falls back to the other.
            if (gallazaSettings?.faceAuthenticationInitialization?.isFaceAuthentication == false) {
                partnerInfo?.scanRef?.let {
                    return it
                }
            } else {
                gallazaSettings?.authToken?.let {
                    return it
                }
            }

            // Example: with no settings set, the else branch finds no auth token, so the result is
            // empty.
            return ""
        }

    /**
     * Log event
     *
     * @param event Class name to log (e.g. activity/fragment)
     * @param message Function name to log
     * @param exception Exception to log
     */
    fun logEvent(event: String, message: String, exception: Throwable? = null) {
        if (BuildConfig.BUILD_TYPE == "release") {
            // Remember the last opened screen
            if (message.contains("onResume") && !event.contains("Splash")) {
                // For example, event "CameraFragment" with message "onResume" stores
                // "CameraFragment onResume - last onDestroy"; Splash screens are never stored.
                lastOpenedFragment = "$event $message - last onDestroy"
            }
            // The token is set before each report so the report carries the current identity.
            gallazaSentryLoggingManager.setUserToken(userToken)
            // An exception replaces the event/message pair at the reporter, but the buffer below
            // still gets the pair.
            if (exception != null) {
                gallazaSentryLoggingManager.logException(exception)
            } else {
                gallazaSentryLoggingManager.logEvent(event, message)
            }
            LogBuffer.getInstance().append(event, message)
        }
        gallazaLoggingHandlerUseCase?.logEvent(event, message, userToken)
    }

    fun setGallazaSettings(gallazaSettings: GallazaSettingsV2) {
        this.gallazaSettings = gallazaSettings
    }

    fun setPartnerInfo(partnerInfo: PartnerInfo) {
        this.partnerInfo = partnerInfo
    }
}
