/*
 * Defines an open default for reading the NFC chip. execute takes the auth token, chip connection,
 * fetched key values, logger and coroutine scope, all nullable, and suspends until it returns an
 * NFCReadingResult.
 */
package com.gallaza.gallazaSdk.nfcreading.domain.usecases

import android.nfc.tech.IsoDep
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCReadingKeyValuesModel
import com.gallaza.gallazaSdk.nfcreading.ui.uiviewmodel.NFCReadingResult
import kotlinx.coroutines.CoroutineScope

internal open class NFCReadingUseCase {
    open var retryCount: Int = 0

    open suspend fun execute(
        authToken: String?,
        isoDep: IsoDep?,
        model: NFCReadingKeyValuesModel?,
        gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase?,
        lifecycleScope: CoroutineScope?,
    ): NFCReadingResult {
        // Every argument is ignored here and NFCReadingNotImplemented is returned; an overriding
        // class has to replace execute to perform a real read.
        return NFCReadingResult.NFCReadingNotImplemented
    }
}
