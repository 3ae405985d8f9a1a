/*
 * Notification record stored as a Room row keyed by id and passed around as a Parcelable.
 */
package com.lorvedor.credex.android.common.models.notification

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * Only dateRead and moreVisible are mutable, and moreVisible defaults to false.
 */
@Entity
@Parcelize
data class Notification(
    @PrimaryKey val id: Int,
    val title: String,
    val shortMessage: String,
    val message: String?,
    val dateAdded: String,
    var dateRead: String?,
    val notificationFormType: NotificationType?,
    var moreVisible: Boolean = false,
) : Parcelable
