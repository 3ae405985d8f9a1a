/*
 * Request body that carries only the key for a reset-password check.
 */
package com.lorvedor.credex.android.common.models.resetPin

data class CheckResetPasswordPinRequest(
    var key: String
)
