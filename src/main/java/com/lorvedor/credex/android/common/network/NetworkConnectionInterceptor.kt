/*
 * Fails every OkHttp call with NetworkException when NetworkMonitor reports no connection, and
 * otherwise passes the request on unchanged.
 */
package com.lorvedor.credex.android.common.network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import ro.evdavel.base.error.NetworkException

class NetworkConnectionInterceptor(private val networkMonitor: NetworkMonitor) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        // The check runs once for each request and before proceed, so no network work starts while
        // offline.
        if (!networkMonitor.isConnected()) {
            throw NetworkException()
        }
        return chain.proceed(request)
    }
}
