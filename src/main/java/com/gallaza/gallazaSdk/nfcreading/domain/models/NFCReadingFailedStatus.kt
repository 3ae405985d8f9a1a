/*
 * Failure reasons, each carrying the raw string sent as status.
 */
package com.gallaza.gallazaSdk.nfcreading.domain.models

internal enum class NFCReadingFailedStatus(val rawValue: String) {
    Failed("NFC_FAILED"),
    Timeout("NFC_TIMEOUT"),
}
