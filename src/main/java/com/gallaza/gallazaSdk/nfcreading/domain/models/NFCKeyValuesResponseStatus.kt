/*
 * Known key-lookup states, each matched against the server's raw status string.
 */
package com.gallaza.gallazaSdk.nfcreading.domain.models

internal enum class NFCKeyValuesResponseStatus(val rawValue: String) {
    Finished("FINISHED"),
    Processing("PROCESSING"),
    CannotAnalise("CAN_NOT_ANALYSE")
}
