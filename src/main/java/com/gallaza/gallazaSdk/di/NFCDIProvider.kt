/*
 * Creates one NFCReadingUseCase with the provider and returns that same instance; open members
 * allow overriding.
 */
package com.gallaza.gallazaSdk.di

import com.gallaza.gallazaSdk.nfcreading.domain.usecases.NFCReadingUseCase

open class NFCDIProvider {
    internal open val nfcReadingUseCase: NFCReadingUseCase = NFCReadingUseCase()

    internal open fun providerNFCReadingUseCase(): NFCReadingUseCase {
        return nfcReadingUseCase
    }
}
