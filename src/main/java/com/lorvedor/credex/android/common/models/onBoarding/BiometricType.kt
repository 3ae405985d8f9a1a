/*
 * Defines the biometric type values; only UNKNOWN and NOT_SET exist here.
 */
package com.lorvedor.credex.android.common.models.onBoarding

enum class BiometricType {
    UNKNOWN, NOT_SET
}
