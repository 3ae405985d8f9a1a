/*
 * Names the statuses an OnboardingProcess can report; the code sets no order or transitions
 * between them.
 */
package com.lorvedor.credex.android.common.models.login

enum class OnboardingStatus {
    PHONE_VALIDATED,
    SUCCESS,
    PIN_SET,
    TC_ACCEPTED,
    BIOMETRIC_CONFIRMED,
    GDPR_ACCEPTED,
    AWAITING_BACKOFFICE_VALIDATION,
    VIDEO_ID_COMPLETED,
    REFUSED,
    GALLAZA_MANUAL_REVIEW,
    GALLAZA_PROCESS_INITIATED,
}
