/*
 * Carries a phone number, installation id and encrypted challenge; rememberMe defaults to false.
 */
package com.lorvedor.credex.android.common.models.login

class AuthByChallengeRequest(
    val phoneNumber: String,
    val appInstallationId: String,
    val encryptedChallenge: String,
    val rememberMe: Boolean = false
)
