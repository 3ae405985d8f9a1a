package com.lorvedor.credex.android.common.models.gallaza

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The identity document read during verification.
 */
@Parcelize
data class Document(
    val documentNumber: String?,
    val subject: Subject?,
    val issuingAuthority: String?,
    val expiryDate: String?,
    val issuingDate: String?
) : Parcelable
