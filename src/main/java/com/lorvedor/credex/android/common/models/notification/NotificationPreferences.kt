/*
 * Maps four notification on/off flags to upper-case JSON keys through Moshi.
 */
package com.lorvedor.credex.android.common.models.notification

import com.squareup.moshi.Json

/**
 * Two property names differ from their keys: operationalNotification uses PUSH_NOTIFICATION and
 * commercialNotification uses MARKETING_NOTIFICATION.
 */
data class NotificationPreferences(
    @Json(name = "CONTRACT_STATE_NOTIFICATION") val contractStateNotification: Boolean,
    @Json(name = "EMAIL_NOTIFICATION") val emailNotification: Boolean,
    @Json(name = "PUSH_NOTIFICATION") val operationalNotification: Boolean,
    @Json(name = "MARKETING_NOTIFICATION") val commercialNotification: Boolean,
)
