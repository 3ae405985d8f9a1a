/*
 * Polls the backend for the NFC key values tied to an auth token. It stops once the server no
 * longer reports them as processing, or once the session turns polling off. Each poll is a fresh
 * request wrapped in the retry helper and repeated after the source completes.
 */
package com.gallaza.gallazaSdk.nfcreading.domain.usecases

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import com.gallaza.gallazaSdk.nfcreading.data.models.NFCReadingKeyValuesModelDTO
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCKeyValuesResponseStatus
import io.reactivex.Observable
import retry.retryObservable
import app.session.SessionState
import java.util.concurrent.TimeUnit

internal class GetNFCKeyValuesUseCaseImpl(
    private val apiService: APIService,
    private val storeUserDetailsDetails: SessionState,
    private val gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
) : GetNFCKeyValuesUseCase {

    /**
     * The start is logged once, when this is called, not on every poll. Example: the responses
     * PROCESSING, PROCESSING, FINISHED produce three requests and three emissions, then the stream
     * completes.
     */
    override fun fetchKeyValues(authToken: String): Observable<NFCReadingKeyValuesModelDTO> {
        gallazaInternalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "started - nfc/init"
        )
        // defer builds the request on every subscription, so each repeat sends a new call.
        return Observable.defer {
            val apiCallResult =
                apiService.getNFCKeyValues(
                    AuthTokenRequest(
                        authToken = authToken
                    )
                ).toObservable()
            apiCallResult.retryObservable(
                maxRetryAttempts = 5,
                retryDelay = 5L,
                false
            )
        }
            // Polls again every 3 seconds until the key values are no longer being processed
            .repeatWhen { observable -> observable.delay(3L, TimeUnit.SECONDS) }
            .takeUntil {
                // The response that meets this check is still emitted before completion. A null
                // status also ends polling, because it differs from PROCESSING, and the session
                // flag is re-read on every response.
                it.status != NFCKeyValuesResponseStatus.Processing.rawValue ||
                        !storeUserDetailsDetails.shouldPingForNFC
            }
    }
}
