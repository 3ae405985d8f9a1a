/*
 * Wraps a single OnboardingStatus under the field name onboardingProcessStatus.
 */
package com.lorvedor.credex.android.common.models.onBoarding

import com.lorvedor.credex.android.common.models.login.OnboardingStatus

data class PersistModifiedDataResponse (
    val onboardingProcessStatus: OnboardingStatus)
