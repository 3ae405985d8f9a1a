/*
 * Parcelable loan category that Moshi reads and writes using the JSON names below.
 */
package com.lorvedor.credex.android.common.models.portfolio

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.squareup.moshi.Json

@Parcelize
enum class LoanType : Parcelable {
    @Json(name = "Auto")
    AUTO,
    @Json(name = "Personal Needs")
    PERSONAL,
    @Json(name = "Goods")
    GOODS,
    /**
     * This name is lowercase, unlike the others; Moshi matches these names case-sensitively.
     */
    @Json(name = "revolving")
    REVOLVING
}
