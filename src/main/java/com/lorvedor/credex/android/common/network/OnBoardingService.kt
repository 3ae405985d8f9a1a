/*
 * Declares the Retrofit endpoints behind password login, biometric challenge login, PIN reset,
 * phone and e-mail OTP checks, the app version check and the customer-exists lookup. Each method
 * is a suspend function that returns a Retrofit Response. An HTTP error status therefore comes
 * back as a response to inspect rather than as an exception, while network failures still throw.
 * Phone-related calls pass a phoneValidationProcessId query value and the e-mail OTP calls pass an
 * onboardingProcessId. The interface itself enforces no order between the calls.
 */
package com.lorvedor.credex.android.common.network

import com.lorvedor.credex.android.common.models.login.AppVersionResponse
import com.lorvedor.credex.android.common.models.login.AuthByChallengeRequest
import com.lorvedor.credex.android.common.models.login.CustomerExistsResponse
import com.lorvedor.credex.android.common.models.login.GetChallengeRequest
import com.lorvedor.credex.android.common.models.login.LoginDataRequest
import com.lorvedor.credex.android.common.models.login.UserTokenResponse
import com.lorvedor.credex.android.common.models.onBoarding.CreateAccountResponse
import com.lorvedor.credex.android.common.models.resetPin.CheckResetPasswordPinRequest
import com.lorvedor.credex.android.common.models.resetPin.ResetPinDataRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface OnBoardingService {

    /**
     * Both login and authenticateByChallenge yield UserTokenResponse, so callers can handle the
     * token the same way after either kind of login.
     */
    @POST("v3/authenticate")
    suspend fun login(@Body loginDataRequest: LoginDataRequest): Response<UserTokenResponse>

    @POST("v1/authenticateByChallenge")
    suspend fun authenticateByChallenge(@Body authByChallengeRequest: AuthByChallengeRequest): Response<UserTokenResponse>

    /**
     * The body is kept as a raw ResponseBody that no converter parses, so the caller reads it
     * itself and must close it.
     */
    @POST("v1/getChallengeForBiometricLogin")
    suspend fun getChallengeForBiometricLogin(@Body getChallengeRequest: GetChallengeRequest): Response<ResponseBody>

    @POST("v2/resetPassword")
    suspend fun resetPin(
        @Query("phoneValidationProcessId") phoneValidationProcessId: String,
        @Body resetPinInfo: ResetPinDataRequest
    ): Response<Unit>

    /**
     * This is a POST with no body: the process id travels only in the query string, as it does for
     * sendOTP and verifyOTP.
     */
    @POST("v1/initResetPassword")
    suspend fun initResetPin(@Query("phoneValidationProcessId") phoneValidationProcessId: String): Response<Unit>

    @POST("v1/checkResetPasswordPin")
    suspend fun checkTemporarilyPassword(
        @Query("phoneValidationProcessId") phoneValidationProcessId: String,
        @Body checkResetPasswordPinRequest: CheckResetPasswordPinRequest
    ): Response<Unit>

    @POST("v1/sendOTP")
    suspend fun sendOTP(
        @Query("phoneNumber") phoneNumber: String,
        @Query("phoneValidationProcessId") phoneValidationProcessId: String
    ): Response<Unit>

    @POST("v1/verifyOTP")
    suspend fun verifyOTP(
        @Query("otp") otp: String,
        @Query("phoneValidationProcessId") phoneValidationProcessId: String
    ): Response<Unit>

    @POST("v1/startCustomerPhoneValidationProcess")
    suspend fun startCustomerPhoneValidationProcess(
        @Query("phoneNumber") phoneNumber: String
    ): Response<CreateAccountResponse>

    /**
     * Kotlin's default fills os from OS, so getAppVersion("1.2") requests
     * v1/mobileVersion?version=1.2&os=Android.
     */
    @GET("v1/mobileVersion")
    suspend fun getAppVersion(
        @Query("version") version: String,
        @Query("os") os: String = OS
    ): Response<AppVersionResponse>

    @POST("v1/customerExists")
    suspend fun customerExists(@Query("phoneValidationProcessId") phoneValidationProcessId: String): Response<CustomerExistsResponse>

    /**
     * The e-mail OTP calls key on onboardingProcessId, unlike the phone OTP calls above, which use
     * phoneValidationProcessId.
     */
    @POST("v1/sendOTPForEmail")
    suspend fun sendOTPForEmail(
        @Query("email") email: String,
        @Query("onboardingProcessId") onboardingProcessId: String
    ): Response<Unit>

    @POST("v1/verifyOTPForEmail")
    suspend fun verifyOTPForEmail(
        @Query("otp") otp: String,
        @Query("onboardingProcessId") onboardingProcessId: String
    ): Response<Unit>

}
