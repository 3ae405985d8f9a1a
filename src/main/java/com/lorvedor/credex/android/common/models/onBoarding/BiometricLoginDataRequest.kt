/*
 * Carries a list of biometric types, an installation id and an optional public key that may be
 * null.
 */
package com.lorvedor.credex.android.common.models.onBoarding

data class BiometricLoginDataRequest(
    var biometricTypes: List<BiometricType>,
    var installationId: String,

    var publicKey: String?
)
