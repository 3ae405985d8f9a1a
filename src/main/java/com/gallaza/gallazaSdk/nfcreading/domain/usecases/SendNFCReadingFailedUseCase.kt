/*
 * Contract for reporting a failed NFC read, given a token and a failure status.
 */
package com.gallaza.gallazaSdk.nfcreading.domain.usecases

import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCReadingFailedRequestModel

internal interface SendNFCReadingFailedUseCase {
    fun sendFailedRequest(nfcReadingFailedRequestModel: NFCReadingFailedRequestModel)
}
