/*
 * Fetches a session token for a bearer token as a Single of the raw body.
 */
package app.liveness

import io.reactivex.Single
import okhttp3.ResponseBody

interface SessionTokenApi {
    fun requestSessionToken(
        bearerToken: String
    ): Single<ResponseBody>
}
