package com.lorvedor.credex.android.common.models.changePin

/**
 * Body for v1/changePassword: the current password and the one replacing it.
 */
data class ChangePasswordRequest(
    val oldPassword: String,
    val newPassword: String
)
