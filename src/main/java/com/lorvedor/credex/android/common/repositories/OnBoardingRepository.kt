/*
 * Onboarding and sign-in operations are declared as suspend calls, each returning its payload
 * inside a Resource. Two routes yield a UserTokenResponse: a PIN with phone number and app id, or
 * an encrypted challenge with phone number and installation id. The OTP calls come in send and
 * verify pairs, one pair for phone and one for email.
 */
package com.lorvedor.credex.android.common.repositories

import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.models.login.AppVersionResponse
import com.lorvedor.credex.android.common.models.login.CustomerExistsResponse
import com.lorvedor.credex.android.common.models.login.UserTokenResponse
import com.lorvedor.credex.android.common.models.onBoarding.CreateAccountResponse

interface OnBoardingRepository {
    suspend fun getAppVersion(): Resource<AppVersionResponse>
    suspend fun customerExists(username: String): Resource<CustomerExistsResponse>
    suspend fun authenticate(
        pin: String,
        phoneNumber: String,
        appId: String
    ): Resource<UserTokenResponse>

    suspend fun getChallenge(
        phoneNumber: String,
        deviceId: String
    ) : Resource<String>

    suspend fun authenticateByChallenge(
        phoneNumber: String,
        appInstallationId: String,
        encryptedChallenge: String
    ): Resource<UserTokenResponse>

    suspend fun startCustomerPhoneValidationProcess(phoneNumber: String): Resource<CreateAccountResponse>
    /**
     * Send calls take an app id, while the matching verify calls take only the received code.
     */
    suspend fun sendOTP(phoneNumber: String, appId: String): Resource<Unit>
    suspend fun verifyOTP(phoneNumber: String, otp: String): Resource<Unit>
    suspend fun sendOTPForEmail(email: String, appId: String): Resource<Unit>
    suspend fun verifyOTPForEmail(email: String, otp: String): Resource<Unit>
}
