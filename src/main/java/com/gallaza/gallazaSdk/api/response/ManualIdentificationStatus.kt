/*
 * Four plain constants; since their names travel in parcels, renaming one changes the parcelled
 * value.
 */
package com.gallaza.gallazaSdk.api.response

/**
 * Outcome of the manual review. Parcels carry the constant name.
 */
enum class ManualIdentificationStatus {
    WAITING,
    APPROVED,
    FAILED,
    INACTIVE
}
