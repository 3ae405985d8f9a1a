/*
 * Carries a phone number and installation id, both required non-null strings.
 */
package com.lorvedor.credex.android.common.models.login

class GetChallengeRequest(
    val phoneNumber: String,
    val installationId: String
)
