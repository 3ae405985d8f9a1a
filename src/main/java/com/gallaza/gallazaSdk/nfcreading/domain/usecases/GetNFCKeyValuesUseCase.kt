/*
 * Contract for fetching NFC key values for an auth token as an Rx stream of raw responses.
 */
package com.gallaza.gallazaSdk.nfcreading.domain.usecases

import com.gallaza.gallazaSdk.nfcreading.data.models.NFCReadingKeyValuesModelDTO
import io.reactivex.Observable

internal interface GetNFCKeyValuesUseCase {
    fun fetchKeyValues(authToken: String): Observable<NFCReadingKeyValuesModelDTO>
}
