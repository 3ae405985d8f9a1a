/*
 * Exposes account, login, password, eKYC and device-registration operations, mapping each one to a
 * single AccountService call. Every method switches to ioDispatcher and runs that call there.
 * Almost every method hands the raw response to ResponseInterpreter, which builds the Resource the
 * caller receives. getProfilePicture alone builds its Resource itself from the response. The class
 * keeps no state beyond its three injected dependencies, so methods can be called in any order and
 * concurrently as far as this code is concerned.
 */
package com.lorvedor.credex.android.common.repositories

import com.lorvedor.credex.android.common.GeneralException
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.ResponseInterpreter
import com.lorvedor.credex.android.common.models.changePin.ChangePasswordRequest
import com.lorvedor.credex.android.common.models.changePin.CheckPasswordRequest
import com.lorvedor.credex.android.common.models.gallaza.GallazaResultResponse
import com.lorvedor.credex.android.common.models.gallaza.GallazaTokenResponse
import com.lorvedor.credex.android.common.models.gallaza.StartEkycUpdateResponse
import com.lorvedor.credex.android.common.models.login.AccountInfoResponse
import com.lorvedor.credex.android.common.models.login.DeviceDetailsRequest
import com.lorvedor.credex.android.common.models.login.Event
import com.lorvedor.credex.android.common.models.login.VerifyOtpForBlockedAccountRequest
import com.lorvedor.credex.android.common.models.onBoarding.BiometricLoginDataRequest
import com.lorvedor.credex.android.common.models.onBoarding.PersistModifiedDataRequest
import com.lorvedor.credex.android.common.models.onBoarding.PersistModifiedDataResponse
import com.lorvedor.credex.android.common.models.onBoarding.PersistModifiedDataUpdateResponse
import com.lorvedor.credex.android.common.models.profile.CustomerDataResponse
import com.lorvedor.credex.android.common.models.resetPin.SetPasswordRequest
import com.lorvedor.credex.android.common.network.AccountService
import com.lorvedor.credex.android.ui.terms.TermsType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Every method depends only on these constructor-injected collaborators: the service that performs
 * the request, the dispatcher it runs on, and the interpreter that turns responses into Resource
 * values.
 */
class AccountRepositoryImpl(
    private val accountApi: AccountService,
    private val ioDispatcher: CoroutineDispatcher,
    private val responseInterpreter: ResponseInterpreter
) : AccountRepository {

    /**
     * Return types left implicit on later methods are inferred from what
     * ResponseInterpreter.interpret returns for the matching service response.
     */
    override suspend fun getAccountInfo(): Resource<AccountInfoResponse> =
        withContext(ioDispatcher) { responseInterpreter.interpret(accountApi.getAccountInfo()) }

    override suspend fun getCustomerData(): Resource<CustomerDataResponse> =
        withContext(ioDispatcher) { responseInterpreter.interpret(accountApi.getCustomerIdentificationData()) }

    override suspend fun getEventsToProcess(): Resource<List<Event>> =
        withContext(ioDispatcher) { responseInterpreter.interpret(accountApi.getEventsToProcess()) }

    /**
     * Unlike the other methods, this skips ResponseInterpreter and decides success or failure from
     * the response status alone.
     */
    override suspend fun getProfilePicture(): Resource<String> = withContext(ioDispatcher) {
        val response = accountApi.getProfilePicture()
        if (response.isSuccessful) {
            // The whole body is read into one string. A missing body gives null, which is still
            // wrapped as a success.
            val profilePicture = response.body()?.string()
            Resource.success(profilePicture)
        } else {
            // Any unsuccessful status maps to the same fixed code and a fresh GeneralException,
            // and the server's error body is not read.
            Resource.error(10, GeneralException())
        }
    }

    override suspend fun markEventAsProcessed(eventId: Int) =
        withContext(ioDispatcher) { responseInterpreter.interpret(accountApi.markEventAsProcessed(eventId)) }

    /**
     * The create call is tied to an onboarding process id, while updateBiometricLogin below sends
     * the same request type without one.
     */
    override suspend fun setBiometricLogin(processInstanceId: String, biometricLoginDataRequest: BiometricLoginDataRequest) =
        withContext(ioDispatcher) { responseInterpreter.interpret(accountApi.setBiometricLogin(processInstanceId, biometricLoginDataRequest)) }

    override suspend fun updateBiometricLogin(biometricLoginDataRequest: BiometricLoginDataRequest) =
        withContext(ioDispatcher) { responseInterpreter.interpret(accountApi.updateBiometricLogin(biometricLoginDataRequest)) }

    /**
     * The process id travels as a separate service argument, and only the password and appId go
     * into the request object.
     */
    override suspend fun registerAccountPassword(password: String, processInstanceId: String, appId: String) =
        withContext(ioDispatcher) { responseInterpreter.interpret(accountApi.registerAccountPassword(processInstanceId, SetPasswordRequest(password, appId))) }

    override suspend fun changePassword(oldPassword: String, newPassword: String) =
        withContext(ioDispatcher) { responseInterpreter.interpret(accountApi.changePassword(ChangePasswordRequest(oldPassword, newPassword))) }

    override suspend fun checkPassword(password: String) =
        withContext(ioDispatcher) { responseInterpreter.interpret(accountApi.checkValidPassword(CheckPasswordRequest(password))) }

    /**
     * The phone number is sent as a raw text/plain body instead of a serialized request object.
     */
    override suspend fun sendOtpForBlockedAccount(phoneNumber: String) =
        withContext(ioDispatcher) { responseInterpreter.interpret(accountApi.sendOTPForBlockedAccount(phoneNumber.toRequestBody("text/plain".toMediaTypeOrNull()))) }

    override suspend fun verifyOtpForBlockedAccount(phoneNumber: String, otpCode: String) =
        withContext(ioDispatcher) { responseInterpreter.interpret(accountApi.verifyOTPForBlockedAccount(VerifyOtpForBlockedAccountRequest(phoneNumber, otpCode))) }

    override suspend fun deleteProfile() =
        withContext(ioDispatcher) { responseInterpreter.interpret(accountApi.deleteProfile()) }

    /**
     * This overload passes scanRef together with the process id. The overload below queries by
     * process id alone.
     */
    override suspend fun getGallazaResult(scanRef: String, onboardingProcessId: String) =
        withContext(ioDispatcher) { responseInterpreter.interpret(accountApi.getGallazaResult(scanRef, onboardingProcessId)) }

    override suspend fun persistModifiedData(onboardingProcessId: String, firstName: String, lastName: String?) =
        withContext(ioDispatcher) { responseInterpreter.interpret(accountApi.persistModifiedData(onboardingProcessId, PersistModifiedDataRequest(firstName, lastName))) }

    override suspend fun getGallazaResult(onboardingProcessId: String) =
        withContext(ioDispatcher) { responseInterpreter.interpret(accountApi.getGallazaResult(onboardingProcessId)) }

    /**
     * The flag only picks the endpoint: true uses the update token request and false the
     * onboarding one. Both take the same process id and go through the same interpretation.
     */
    override suspend fun requestGallazaToken(processId: String, updateEkyc: Boolean) =
        withContext(ioDispatcher) {
            responseInterpreter.interpret(
                if (updateEkyc) accountApi.requestGallazaTokenUpdate(processId) else accountApi.requestGallazaToken(processId)
            )
        }

    /**
     * Reuses the onboarding PersistModifiedDataRequest type, passing a null lastName through
     * unchanged, but targets the update endpoint keyed by the eKYC update process id.
     */
    override suspend fun persistModifiedDataUpdate(updateEkycProcessId: String, firstName: String, lastName: String?) =
        withContext(ioDispatcher) { responseInterpreter.interpret(accountApi.persistModifiedDataUpdate(updateEkycProcessId, PersistModifiedDataRequest(firstName, lastName))) }

    override suspend fun getGallazaResultUpdate(updateEkycProcessId: String) =
        withContext(ioDispatcher) { responseInterpreter.interpret(accountApi.getGallazaResultUpdate(updateEkycProcessId)) }

    /**
     * The service receives scanRef first and then the process id, the same argument order the
     * onboarding getGallazaResult overload uses.
     */
    override suspend fun getGallazaResultUpdate(updateEkycProcessId: String, scanRef: String) =
        withContext(ioDispatcher) { responseInterpreter.interpret(accountApi.getGallazaResultUpdate(scanRef, updateEkycProcessId)) }

    override suspend fun startEkycUpdate() =
        withContext(ioDispatcher) { responseInterpreter.interpret(accountApi.startEkycUpdate()) }

    /**
     * The third request field is a fixed string literal, not taken from the caller, so every call
     * reports the same value for it.
     */
    override suspend fun setDeviceDetails(osVersion: String, deviceModel: String) =
        withContext(ioDispatcher) { responseInterpreter.interpret(accountApi.setDeviceDetails(DeviceDetailsRequest(osVersion, deviceModel, "1.14.247"))) }

    /**
     * Like the blocked-account OTP request, the token goes as a plain-text body.
     */
    override suspend fun registerFcmToken(fcmToken: String) =
        withContext(ioDispatcher) { responseInterpreter.interpret(accountApi.registerFcmToken(fcmToken.toRequestBody("text/plain".toMediaTypeOrNull()))) }

    override suspend fun shouldValidateOfflinePin(onboardingProcessId: String) =
        withContext(ioDispatcher) { responseInterpreter.interpret(accountApi.shouldValidateOfflinePin(onboardingProcessId)) }

    /**
     * The declared Resource<Unit> fixes the type the interpreter must produce, so callers only
     * learn success or failure.
     */
    override suspend fun validateOfflinePin(inputPin: String, onboardingProcessId: String): Resource<Unit> =
        withContext(ioDispatcher) { responseInterpreter.interpret(accountApi.validateOfflinePin(inputPin, onboardingProcessId)) }

    override suspend fun customerConsent(agreed: Boolean, phoneNumber: String, onboardingProcessId: String, type: TermsType) =
        withContext(ioDispatcher) { responseInterpreter.interpret(accountApi.customerConsent(agreed, phoneNumber, onboardingProcessId, type)) }

    /**
     * The boolean is forwarded as given, so the same call covers both outcomes of the choice about
     * the existing account.
     */
    override suspend fun deleteAccountWithSameCnp(deleteOldAccount: Boolean, onboardingProcessId: String): Resource<Unit> =
        withContext(ioDispatcher) { responseInterpreter.interpret(accountApi.deleteAccountWithSameCnp(deleteOldAccount, onboardingProcessId)) }
}
