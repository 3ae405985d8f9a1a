package com.lorvedor.credex.android.common.models.gallaza

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Outcome of the identity-verification session. Parcelable because it travels as a navigation
 * argument to the data validation screen.
 */
@Parcelize
data class GallazaResultResponse(
    val status: String?,
    val document: Document?
) : Parcelable
