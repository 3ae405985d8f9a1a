/*
 * Contract for sending an error report that yields the raw response body.
 */
package identification.flow

import io.reactivex.Single
import okhttp3.ResponseBody

interface ErrorReporter {
    fun reportError(): Single<ResponseBody>
}
