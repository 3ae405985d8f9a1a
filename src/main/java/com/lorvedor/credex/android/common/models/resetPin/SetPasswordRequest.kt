/*
 * Body that registerAccountPassword sends, holding the password and the appInstallationId.
 */
package com.lorvedor.credex.android.common.models.resetPin

data class SetPasswordRequest(
    val password: String,
    val appInstallationId: String
)
