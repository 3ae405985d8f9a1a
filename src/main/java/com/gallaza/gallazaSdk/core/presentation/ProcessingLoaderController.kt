/*
 * Release only calls dismissLoading on the wrapped controller; GallazaActivity builds it around
 * its sessionLoader and calls release from onDestroy.
 */
package com.gallaza.gallazaSdk.core.presentation

import idcheck.flow.LoadingDialogController

/**
 * The host plays no media of its own (the instruction video players belong to the screens and are
 * released with them); what it holds is the loading dialog shown while the liveness ID check is
 * processing, which releasing dismisses so its window does not outlive the host.
 */
class ProcessingLoaderController(private val loadingDialogController: LoadingDialogController) {

    fun release() {
        loadingDialogController.dismissLoading()
    }
}
