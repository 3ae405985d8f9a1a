/*
 * Pairs a phone number with an OTP code in one request.
 */
package com.lorvedor.credex.android.common.models.login

data class VerifyOtpForBlockedAccountRequest(
    val phoneNumber: String,
    val otpCode: String
)
