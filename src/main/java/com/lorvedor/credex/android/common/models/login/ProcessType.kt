/*
 * Kinds of process an OnboardingProcess records; that field may be null.
 */
package com.lorvedor.credex.android.common.models.login

enum class ProcessType {
    PHONE_VALIDATION,
    ONBOARDING,
    UPDATE_EKYC,
}
