/*
 * Sends the user token, info-level events and exceptions to Sentry through its static API, which
 * init configures once with in-app package filters and a DSN read from a system property.
 * logException also turns a Retrofit HttpException into an extra error event before capturing the
 * exception itself.
 */
package app.logging

import android.content.Context
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.SentryEvent
import io.sentry.protocol.Message
import io.sentry.protocol.User
import retrofit2.HttpException

/**
 * Reports events and exceptions to Sentry.
 */
class SentryReporter : CrashReporter {
    fun init(context: Context) {
        // The lambda sets the options before the SDK starts; the include and exclude prefixes
        // decide which stack frames count as in-app code.
        SentryAndroid.init(
            context
        ) { options: SentryAndroidOptions ->
            options.addInAppInclude("com.gallaza")
            options.addInAppInclude("com.gallazaSdk")
            options.addInAppInclude("com.gallazaApp")
            options.isDebug = false
            options.addInAppExclude("com.gallazaSdk.test")
            // The setting credex.sentry.dsn where given (a stand-in on this machine), else empty:
            // Sentry stays off.
            options.dsn = System.getProperty("credex.sentry.dsn") ?: ""
        }
    }

    override fun setUserToken(token: String) {
        val user = User()
        user.id = token
        Sentry.setUser(user)
    }

    override fun logEvent(event: String, message: String) {
        val sentryEvent = SentryEvent()
        sentryEvent.logger = event
        sentryEvent.message = Message().apply { this.message = message }
        sentryEvent.level = SentryLevel.INFO
        Sentry.captureEvent(sentryEvent)
    }

    override fun logException(exception: Throwable) {
        if (exception is HttpException) {
            // message() is Retrofit's HTTP status message, logged as an error-tagged event in
            // addition to the captured exception.
            logEvent(GallazaLoggingTypeEnum.ERROREVENT.tag, exception.message())
        }

        Sentry.captureException(exception)
    }

    fun flush() {
        Sentry.close()
    }
}
