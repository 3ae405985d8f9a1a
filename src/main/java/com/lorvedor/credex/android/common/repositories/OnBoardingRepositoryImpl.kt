/*
 * Forwards onboarding and login calls to OnBoardingService and turns each service response into a
 * Resource for callers. Every method switches to ioDispatcher with withContext, so both the
 * service call and its interpretation run there rather than on the caller's dispatcher. Most
 * methods hand the raw response to ResponseInterpreter. getChallenge builds its Resource directly
 * instead. The repository keeps no state between calls, so any process or validation id that a
 * later call needs must be passed in by the caller.
 */
package com.lorvedor.credex.android.common.repositories

import com.lorvedor.credex.android.common.GeneralException
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.ResponseInterpreter
import com.lorvedor.credex.android.common.models.login.AppVersionResponse
import com.lorvedor.credex.android.common.models.login.AuthByChallengeRequest
import com.lorvedor.credex.android.common.models.login.CustomerExistsResponse
import com.lorvedor.credex.android.common.models.login.GetChallengeRequest
import com.lorvedor.credex.android.common.models.login.LoginDataRequest
import com.lorvedor.credex.android.common.models.login.UserTokenResponse
import com.lorvedor.credex.android.common.models.onBoarding.CreateAccountResponse
import com.lorvedor.credex.android.common.network.OnBoardingService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

@Suppress("TooManyFunctions")
class OnBoardingRepositoryImpl(
    private val onBoardingApi: OnBoardingService,
    private val ioDispatcher: CoroutineDispatcher,
    private val responseInterpreter: ResponseInterpreter,
) : OnBoardingRepository {
    override suspend fun startCustomerPhoneValidationProcess(
        phoneNumber: String
    ): Resource<CreateAccountResponse> {
        // The service call sits inside withContext, so a suspending caller on the main dispatcher
        // resumes only after the response has been read and interpreted on ioDispatcher.
        return withContext(ioDispatcher) {
            responseInterpreter.interpret(onBoardingApi.startCustomerPhoneValidationProcess(phoneNumber))
        }
    }

    override suspend fun sendOTP(
        phoneNumber: String,
        phoneValidationProcessId: String
    ): Resource<Unit> {
        return withContext(ioDispatcher) {
            responseInterpreter.interpret(onBoardingApi.sendOTP(phoneNumber, phoneValidationProcessId))
        }
    }

    override suspend fun verifyOTP(otp: String, phoneValidationProcessId: String): Resource<Unit> {
        return withContext(ioDispatcher) {
            responseInterpreter.interpret(onBoardingApi.verifyOTP(otp, phoneValidationProcessId))
        }
    }

    override suspend fun customerExists(phoneValidationProcessId: String): Resource<CustomerExistsResponse> {
        return withContext(ioDispatcher) {
            responseInterpreter.interpret(onBoardingApi.customerExists(phoneValidationProcessId))
        }
    }

    override suspend fun authenticate(
        pin: String,
        phoneNumber: String,
        appId: String
    ): Resource<UserTokenResponse> {
        // Login uses the PIN as the password field of LoginDataRequest.
        return withContext(ioDispatcher) {
            // The unnamed false fills LoginDataRequest's third constructor parameter by position,
            // so reordering that constructor would silently change which field receives it.
            responseInterpreter.interpret(
                onBoardingApi.login(
                    LoginDataRequest(
                        password = pin,
                        phoneNumber = phoneNumber,
                        false,
                        appInstallationId = appId,
                    )
                )
            )
        }
    }

    override suspend fun sendOTPForEmail(email: String, onboardingProcessId: String): Resource<Unit> {
        return withContext(ioDispatcher) {
            responseInterpreter.interpret(onBoardingApi.sendOTPForEmail(email, onboardingProcessId))
        }
    }

    override suspend fun verifyOTPForEmail(otp: String, onboardingProcessId: String): Resource<Unit> {
        return withContext(ioDispatcher) {
            responseInterpreter.interpret(onBoardingApi.verifyOTPForEmail(otp, onboardingProcessId))
        }
    }

    override suspend fun getAppVersion(): Resource<AppVersionResponse> {
        return withContext(ioDispatcher) {
            // The version string is a literal, so the value sent to the service changes only when
            // this line is edited.
            responseInterpreter.interpret(onBoardingApi.getAppVersion("1.14.247"))
        }
    }

    override suspend fun getChallenge(phoneNumber: String, appInstallationId: String): Resource<String> {
        return withContext(ioDispatcher) {
            // This method does not use ResponseInterpreter, so its error handling differs from
            // every other method here.
            val response = onBoardingApi.getChallengeForBiometricLogin(
                GetChallengeRequest(phoneNumber = phoneNumber, installationId = appInstallationId)
            )
            // Any unsuccessful response maps to the same error code and a fresh GeneralException,
            // and the server's error body is not read.
            if (!response.isSuccessful) {
                Resource.error(
                    10,
                    GeneralException()
                )
            } else {
                // On success the whole body is read as text. A null body gives a success Resource
                // holding null rather than an error.
                Resource.success(response.body()?.string())
            }
        }
    }

    override suspend fun authenticateByChallenge(
        phoneNumber: String, appInstallationId: String, encryptedChallenge: String
    ): Resource<UserTokenResponse> {
        // Unlike getChallenge, the challenge-based login goes through ResponseInterpreter, so its
        // failures are reported in the same way as a PIN login.
        return withContext(ioDispatcher) {
            responseInterpreter.interpret(
                onBoardingApi.authenticateByChallenge(
                    AuthByChallengeRequest(
                        phoneNumber = phoneNumber,
                        appInstallationId = appInstallationId,
                        encryptedChallenge = encryptedChallenge
                    )
                )
            )
        }
    }
}
