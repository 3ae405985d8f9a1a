/*
 * Defines two enumeration values, Onboarding and BlockedAccount, for the email OTP screens.
 */
package com.lorvedor.credex.android.ui.onboarding.otpEmail

enum class OtpEmailReason {
    Onboarding,
    BlockedAccount,
}
