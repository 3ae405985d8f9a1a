/*
 * Pairs a nullable onboarding status with a nullable global account status as one value.
 */
package com.lorvedor.credex.android.common

import com.lorvedor.credex.android.common.models.login.GlobalAccountStatus
import com.lorvedor.credex.android.common.models.login.OnboardingStatus

data class ApiErrorBody(
    val currentStatus: OnboardingStatus?,
    val globalAccountStatus: GlobalAccountStatus?
)
