/*
 * Connectivity check that NetworkConnectionInterceptor queries once for each request.
 */
package com.lorvedor.credex.android.common.network

interface NetworkMonitor {

    fun isConnected(): Boolean
}
