/*
 * Declares the call that reports SDK version data, returning the raw response body.
 */
package app.data

import io.reactivex.Single
import okhttp3.ResponseBody

interface SdkVersionApi {
    fun setSdkVersion(): Single<ResponseBody>
}
