/*
 * Declares the call that cancels an identification for an auth token, returning the raw response
 * body as a Single.
 */
package app.data

import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest

import io.reactivex.Single
import okhttp3.ResponseBody

interface CancelIdentificationApi {
    fun cancelIdentification(authToken: AuthTokenRequest): Single<ResponseBody>
}
