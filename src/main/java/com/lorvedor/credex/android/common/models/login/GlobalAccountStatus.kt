/*
 * Three account states, used as AccountInfoResponse's required globalAccountStatus field.
 */
package com.lorvedor.credex.android.common.models.login

enum class GlobalAccountStatus { ACTIVE, BLOCKED_DUE_TO_FRAUD, LIMITED_UPDATE_EKYC}
