/*
 * Connectivity check backed by the system ConnectivityManager, which is looked up on every call
 * instead of being cached.
 */
package com.lorvedor.credex.android.common.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Asks the system whether the active network can reach the internet.
 */
class NetworkMonitorImpl(private val context: Context) : NetworkMonitor {

    override fun isConnected(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or one without capabilities, counts as not connected.
        val capabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                ?: return false
        // Only the declared internet capability is tested, not whether the network has been
        // validated as actually reaching the internet.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
