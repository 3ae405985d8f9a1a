package identification.flow

import io.reactivex.k_2
import okhttp3.e0_2

/**
 * Sends an error report; IdentificationFlow subscribes to it on the io scheduler with retries.
 */
interface ErrorReporter {
    fun reportError(): k_2<e0_2>
}
