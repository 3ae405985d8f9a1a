/*
 * Request body for completing a reset: the key, the new password and the appInstallationId.
 */
package com.lorvedor.credex.android.common.models.resetPin

data class ResetPinDataRequest(
    var key: String,
    var newPassword: String,
    var appInstallationId: String
)
