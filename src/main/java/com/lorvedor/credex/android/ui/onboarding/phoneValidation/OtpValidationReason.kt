/*
 * Lists why an OTP is being validated: registration or PIN reset.
 */
package com.lorvedor.credex.android.ui.onboarding.phoneValidation

enum class OtpValidationReason {
    REASON_REGISTER,
    REASON_RESET_PIN
}
