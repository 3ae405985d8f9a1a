/*
 * Pairs offer details, taken from the JSON key "offer", with a favorite flag.
 */
package com.lorvedor.credex.android.common.models.offer

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class Offer(
    @Json(name = "offer") val offerDetails: OfferDetails,
    val favorite: Boolean
) : Parcelable
