/*
 * An id and display name, parcelized so arrays fit in navigation arguments.
 */
package com.lorvedor.credex.android.ui.generic

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GenericItem(val id: String, val name: String) : Parcelable
