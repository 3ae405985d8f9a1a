/*
 * Carries a user's account details: phoneNumber, email, onboardingProcess and globalAccountStatus
 * are non-null, while every other field may be null.
 */
package com.lorvedor.credex.android.common.models.login

data class AccountInfoResponse(
    val phoneNumber: String,
    val firstName: String?,
    val lastName: String?,
    val email: String,
    val ekycUpdateReason: EkycUpdateReason?,
    val onboardingProcess: OnboardingProcess,
    val globalAccountStatus: GlobalAccountStatus,
    val deleteReason: String?,
    val infoMessage: InfoMessage?,
    val landingPage: String?,
    val userId: Int?
)
