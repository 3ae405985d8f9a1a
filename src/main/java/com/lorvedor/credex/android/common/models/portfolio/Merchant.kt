/*
 * Parcelable merchant with a name and url; each of the three logo fields is nullable.
 */
package com.lorvedor.credex.android.common.models.portfolio

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Merchant(
        val name: String,
        val url: String,
        val logoType: String?,
        val logoContent: String?,
        val logoUrl: String?
) : Parcelable
