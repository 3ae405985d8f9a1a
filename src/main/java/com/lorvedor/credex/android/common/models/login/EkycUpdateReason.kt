/*
 * Three reasons: CI expired, EKYC expired, or both of them expired.
 */
package com.lorvedor.credex.android.common.models.login

enum class EkycUpdateReason { CI_EXPIRED, EKYC_EXPIRED, CI_AND_EKYC_EXPIRED }
