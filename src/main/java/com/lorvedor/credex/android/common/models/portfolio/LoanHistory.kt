/*
 * Parcelable history entry that pairs an id with a title and a date string.
 */
package com.lorvedor.credex.android.common.models.portfolio

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoanHistory(
        val id: Int,
        val title: String,
        val date: String
) : Parcelable
