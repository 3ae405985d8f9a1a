/*
 * Contract for reporting a failed face authentication for a token, which yields the raw response.
 */
package app.liveness

import io.reactivex.Single
import okhttp3.ResponseBody

interface ErrorFaceAuthenticationRepository {
    fun errorFaceAuthentication(token: String): Single<ResponseBody>
}
