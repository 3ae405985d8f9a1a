/*
 * Stages of an NFC read: key lookup outcomes, then chip reading outcomes.
 */
package com.gallaza.gallazaSdk.nfcreading.domain.models

internal enum class NFCReadingStatus {
    LoadingForKey,
    KeyHasBeenReceived,
    KeyCouldNotBeReceived,
    NFCReadingStarted,
    NFCReadingFinished,
    NFCReadingError
}
