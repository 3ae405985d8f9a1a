/*
 * Singleton holding a reassignable NFCDIProvider; the getter returns the current one.
 */
package com.gallaza.gallazaSdk.di

object NFCDIProviderInjector {
    var nfcDIProvider: NFCDIProvider = NFCDIProvider()

    fun getNFCDIProvider(): NFCDIProvider {
        return nfcDIProvider
    }
}
