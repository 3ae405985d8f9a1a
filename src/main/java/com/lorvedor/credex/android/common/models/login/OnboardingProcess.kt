/*
 * Pairs an onboarding process id with its status and an optional reason and type.
 */
package com.lorvedor.credex.android.common.models.login

data class OnboardingProcess(
    val onboardingProcessId: String,
    val status: OnboardingStatus,
    val statusReason: String?,
    val processType: ProcessType?
)
