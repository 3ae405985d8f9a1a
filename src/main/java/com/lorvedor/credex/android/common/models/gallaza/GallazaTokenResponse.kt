package com.lorvedor.credex.android.common.models.gallaza

/**
 * Token that starts a verification session, and the scan reference its result is fetched by.
 */
data class GallazaTokenResponse(
    val authToken: String,
    val scanRef: String
)
