/*
 * A thin wrapper whose only release step is stopping the monitor's count; GallazaActivity calls it
 * from onDestroy.
 */
package com.gallaza.gallazaSdk.core.presentation

import gallaza.flow.NetworkMonitor2

/**
 * The timer the host runs is the no-connection count of NetworkMonitor2; releasing cancels a count
 * still waiting, so it does not show the overlay on a host that is gone.
 */
class ConnectionTimerController(private val networkMonitor: NetworkMonitor2) {

    fun release() {
        networkMonitor.stopCounting()
    }
}
