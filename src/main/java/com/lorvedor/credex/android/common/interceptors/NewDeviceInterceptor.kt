/*
 * OkHttp interceptor that checks the JSON error body of every unsuccessful response. On the
 * invalidated-device code it blocks the network thread until the AuthManager has emitted its
 * event.
 */
package com.lorvedor.credex.android.common.interceptors

import com.lorvedor.credex.android.common.AuthManager
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * The apiErrorCode the server gives a device whose user has since logged in on a new device.
 */
internal const val INVALIDATED_USER_DEVICE = "INVALIDATED_USER_DEVICE"

/**
 * Once the user logs in on a new device, the server refuses the old one with
 * [INVALIDATED_USER_DEVICE]; this turns that refusal into the AuthManager's block-device event.
 * The response itself is passed on unchanged, so the caller still gets its error.
 */
class NewDeviceInterceptor(private val authManager: AuthManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // isSuccessful covers 2xx only, so success bodies are never parsed, and the code is acted
        // on whatever the error status is.
        if (!response.isSuccessful && apiErrorCode(response) == INVALIDATED_USER_DEVICE) {
            runBlocking { authManager.emitBlockDeviceEvent() }
        }
        return response
    }

    /**
     * Reads apiErrorCode from a copy of the error body, leaving the body for the response
     * interpreter; a body that is not a JSON object has none.
     */
    private fun apiErrorCode(response: Response): String? = try {
        // optString gives an empty string when the key is missing, which never matches the
        // constant. The whole body is copied into memory to read it.
        JSONObject(response.peekBody(Long.MAX_VALUE).string()).optString("apiErrorCode")
    } catch (e: JSONException) {
        null
    }
}
