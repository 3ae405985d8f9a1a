/*
 * A Parcelable selectable entry; checked can change after creation and also affects equality.
 */
package com.lorvedor.credex.android.ui.request.genericSelection

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GenericSelectionItem(
    val id: String,
    val name: String,
    var checked: Boolean
) : Parcelable
