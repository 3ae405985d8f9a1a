/*
 * Models the chip-read outcome as a closed hierarchy: success is the only class with fields, and
 * every other outcome is a singleton object, so a when over the result can be exhaustive and
 * compare by identity.
 */
package com.gallaza.gallazaSdk.nfcreading.ui.uiviewmodel

/**
 * Outcome of reading the document chip over NFC. Only a successful read carries the data groups,
 * each encoded as read from the chip; a group that was not read is null.
 */
sealed class NFCReadingResult {
    class NFCReadingSucceeded(
        val dg1: String?,
        val dg2: String?,
        val dg11: String?,
        val dg12: String?,
        val dg14: String?,
        val dg15: String?,
        val com: String?,
        val sod: String?
    ) : NFCReadingResult()

    object NFCReadingFailed : NFCReadingResult()

    object NFCReadingTimeOut : NFCReadingResult()

    object NFCReadingConnectionLost : NFCReadingResult()

    object NFCReadingNotImplemented : NFCReadingResult()
}
