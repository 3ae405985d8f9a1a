/*
 * Parsed key lookup: a typed status plus three optional document fields.
 */
package com.gallaza.gallazaSdk.nfcreading.domain.models

internal data class NFCReadingKeyValuesModel(
    val status: NFCKeyValuesResponseStatus?,
    val documentNumber: String?,
    val expiryDate: String?,
    val dateOfBirth: String?,
)
