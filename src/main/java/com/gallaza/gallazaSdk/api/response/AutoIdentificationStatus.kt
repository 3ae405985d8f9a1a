/*
 * Renaming a constant changes the parcelled text, so older parcels no longer read back.
 */
package com.gallaza.gallazaSdk.api.response

/**
 * Outcome of the automatic identification. Parcels carry the constant name.
 */
enum class AutoIdentificationStatus {
    APPROVED,
    FAILED,
    UNVERIFIED
}
