/*
 * Contract for sending read NFC data, with no result returned.
 */
package com.gallaza.gallazaSdk.nfcreading.domain.usecases

import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCDataModel

internal interface SendNFCDataUseCase {
    fun sendNFCData(nfcDataModel: NFCDataModel)
}
