/*
 * Parcelable wrapper around a single country string, so it can be written into a Parcel.
 */
package com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CountryCode(val country: String) : Parcelable
