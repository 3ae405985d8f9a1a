package com.lorvedor.credex.android.common.models.gallaza

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The document holder's data as read from the document.
 */
@Parcelize
data class Subject(
    val primaryName: String?,
    val secondaryName: String?,
    val address: String?,
    val nationality: String?,
    val personalNumber: String?
) : Parcelable
