/*
 * Carries per-platform version strings plus an optional update type, title and message.
 */
package com.lorvedor.credex.android.common.models.login

data class AppVersionResponse(
    val androidVersion: String,
    val iosVersion: String,
    val appVersionUpdateType: AppVersionUpdateType?,
    val appVersionMobileTitle: String?,
    val appVersionMobileMessage: String?
)
