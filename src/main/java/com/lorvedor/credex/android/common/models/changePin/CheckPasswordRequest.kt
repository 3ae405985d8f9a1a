package com.lorvedor.credex.android.common.models.changePin

/**
 * Body for v1/checkValidPassword.
 */
data class CheckPasswordRequest(
    val password: String
)
