/*
 * Adds an HTTP Basic Authorization header to every request that passes through this OkHttp
 * interceptor, then passes the request down the chain. The header value is built once from the
 * user and password.
 */
package com.gallaza.gallazaSdk.idenfycore.networking.okhttp

import java.io.IOException
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

internal class BasicAuthInterceptor(user: String, password: String) : Interceptor {
    private val credentials: String = Credentials.basic(user, password)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // header() replaces any Authorization value the request already had.
        val authenticatedRequest =
            request.newBuilder().header("Authorization", credentials).build()
        return chain.proceed(authenticatedRequest)
    }
}
