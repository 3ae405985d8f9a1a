/*
 * Wraps a single OnboardingStatus, here under the field name updateEkycProcessStatus.
 */
package com.lorvedor.credex.android.common.models.onBoarding

import com.lorvedor.credex.android.common.models.login.OnboardingStatus

data class PersistModifiedDataUpdateResponse (
    val updateEkycProcessStatus: OnboardingStatus)
