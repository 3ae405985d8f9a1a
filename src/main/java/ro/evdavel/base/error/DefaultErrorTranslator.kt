/*
 * Maps exceptions to user messages. UnknownHostException, SocketException and NetworkException
 * give the no-internet text.
 */
package ro.evdavel.base.error

import android.app.Application
import java.net.SocketException
import java.net.UnknownHostException
import retrofit2.HttpException
import ro.evdavel.base.R

open class DefaultErrorTranslator(private val app: Application): ErrorTranslator {

    override fun translate(e: Exception?): String {
        // HTTP errors, other exceptions and null all fall back to the general message. The class
        // is open, so subclasses can override translate.
        return when (e) {
            is HttpException -> {
                app.getString(R.string.base_error_general_message)
            }
            is UnknownHostException, is SocketException, is NetworkException -> {
                app.getString(R.string.base_error_no_internet)
            }
            else -> {
                app.getString(R.string.base_error_general_message)
            }
        }
    }
}
