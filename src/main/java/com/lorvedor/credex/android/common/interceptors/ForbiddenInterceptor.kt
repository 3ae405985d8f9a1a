/*
 * OkHttp interceptor that acts on responses: it lets the request run and checks the status. On a
 * 403 it reads the error code from a copy of the body before deciding whether to emit. It blocks
 * the network thread while the event is emitted.
 */
package com.lorvedor.credex.android.common.interceptors

import com.lorvedor.credex.android.common.AuthManager
import com.lorvedor.credex.android.common.DefaultResponseInterpreter
import com.squareup.moshi.Moshi
import java.net.HttpURLConnection
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Turns a 403 into the AuthManager's auth-forbidden event. A 403 for a device replaced by a newer
 * login is left to [NewDeviceInterceptor]. The response itself is passed on unchanged.
 */
class ForbiddenInterceptor(
    private val authManager: AuthManager,
    private val moshi: Moshi
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == HttpURLConnection.HTTP_FORBIDDEN) {
            // peekBody leaves the body unread for the response interpreter; a body that is not a
            // server message counts as a plain refusal.
            val apiErrorCode = try {
                moshi.adapter(DefaultResponseInterpreter.ServerMessage::class.java)
                    .fromJson(response.peekBody(Long.MAX_VALUE).string())?.code
            } catch (e: Exception) {
                null
            }
            // Any code other than INVALIDATED_USER_DEVICE emits, including null from an empty or
            // unparsable body. The invalidated-device case is skipped so that it raises only the
            // block-device event.
            if (apiErrorCode != INVALIDATED_USER_DEVICE) {
                runBlocking { authManager.emitAuthForbiddenEvent() }
            }
        }
        return response
    }
}
