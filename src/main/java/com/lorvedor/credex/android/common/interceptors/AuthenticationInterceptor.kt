/*
 * OkHttp interceptor that adds the AuthManager's token to each outgoing request, reading it afresh
 * for every request.
 */
package com.lorvedor.credex.android.common.interceptors

import com.lorvedor.credex.android.common.AuthManager
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the stored token as a bearer Authorization header. Without a stored token the request goes
 * out unchanged.
 */
class AuthenticationInterceptor(private val authManager: AuthManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // OkHttp calls interceptors on its own threads, so blocking on the DataStore read is safe.
        val token = runBlocking { authManager.getFirstOrNull()?.token }
        // An empty token is treated the same as no token.
        val request = if (token.isNullOrEmpty()) {
            chain.request()
        } else {
            // header replaces any Authorization already on the request; a token abc becomes
            // "Bearer abc".
            chain.request().newBuilder()
                .header("Authorization", "Bearer $token")
                .build()
        }
        return chain.proceed(request)
    }
}
