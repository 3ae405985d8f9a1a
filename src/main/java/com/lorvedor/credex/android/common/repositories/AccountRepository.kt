/*
 * Defines the account operations used after and during onboarding. These cover device and FCM
 * registration, biometric login setup, consent, passwords and offline PIN, profile and customer
 * data, eKYC identity results, server events and blocked-account OTP. Every method suspends and
 * wraps its result in Resource. The Gallaza result calls each have an overload that adds a
 * customIdentityNumber. The onboarding and update variants of those calls share
 * GallazaResultResponse, while persistModifiedData and persistModifiedDataUpdate take the same
 * parameters but return different response types.
 */
package com.lorvedor.credex.android.common.repositories

import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.models.gallaza.GallazaResultResponse
import com.lorvedor.credex.android.common.models.gallaza.GallazaTokenResponse
import com.lorvedor.credex.android.common.models.gallaza.StartEkycUpdateResponse
import com.lorvedor.credex.android.common.models.login.AccountInfoResponse
import com.lorvedor.credex.android.common.models.login.Event
import com.lorvedor.credex.android.common.models.onBoarding.BiometricLoginDataRequest
import com.lorvedor.credex.android.common.models.onBoarding.PersistModifiedDataResponse
import com.lorvedor.credex.android.common.models.onBoarding.PersistModifiedDataUpdateResponse
import com.lorvedor.credex.android.common.models.profile.CustomerDataResponse
import com.lorvedor.credex.android.ui.terms.TermsType

interface AccountRepository {
    suspend fun setDeviceDetails(token: String, email: String): Resource<Unit>
    /**
     * updateBiometricLogin takes no onboarding process id while setBiometricLogin does; the two are
     * not interchangeable.
     */
    suspend fun updateBiometricLogin(ask: BiometricLoginDataRequest): Resource<Unit>
    suspend fun setBiometricLogin(onboardingProcessId: String, biometricLoginDataRequest: BiometricLoginDataRequest): Resource<Unit>
    /**
     * One call records a single consent flag together with the phone number, the onboarding
     * process id and the TermsType it applies to.
     */
    suspend fun customerConsent(
        consent: Boolean,
        phoneNumber: String,
        onboardingProcessId: String,
        termsType: TermsType
    ): Resource<Unit>

    suspend fun getAccountInfo(): Resource<AccountInfoResponse>
    /**
     * The second overload differs only by the added customIdentityNumber, and both return the same
     * response type.
     */
    suspend fun getGallazaResult(token: String): Resource<GallazaResultResponse>
    suspend fun getGallazaResult(
        token: String,
        customIdentityNumber: String
    ): Resource<GallazaResultResponse>

    suspend fun deleteProfile(): Resource<Unit>
    /**
     * The new password is tied to both an onboarding process and an app installation id.
     */
    suspend fun registerAccountPassword(
        password: String,
        onboardingProcessId: String,
        appInstallationId: String
    ): Resource<Unit>

    suspend fun changePassword(currentPassword: String, newPassword: String): Resource<Unit>
    suspend fun checkPassword(password: String): Resource<Unit>
    /**
     * The picture is a nullable String, so a successful Resource can still carry null, and callers
     * must handle that case.
     */
    suspend fun getProfilePicture(): Resource<String?>
    /**
     * updateEkyc defaults to false, so callers ask for an eKYC-update token only when they pass
     * true.
     */
    suspend fun requestGallazaToken(
        onboardingProcessId: String,
        updateEkyc: Boolean = false
    ): Resource<GallazaTokenResponse>

    suspend fun deleteAccountWithSameCnp(deleteLoans: Boolean, cnp: String): Resource<Unit>
    suspend fun validateOfflinePin(email: String, cnp: String): Resource<Unit>
    /**
     * The Boolean sits inside Resource, so a failed call and a false answer stay distinct
     * outcomes.
     */
    suspend fun shouldValidateOfflinePin(userId: String): Resource<Boolean>
    suspend fun registerFcmToken(token: String): Resource<Unit>
    suspend fun getCustomerData(): Resource<CustomerDataResponse>
    suspend fun getEventsToProcess(): Resource<List<Event>>
    /**
     * Events are marked one at a time by an Int id.
     */
    suspend fun markEventAsProcessed(eventId: Int): Resource<Unit>
    suspend fun startEkycUpdate(): Resource<StartEkycUpdateResponse>
    suspend fun getGallazaResultUpdate(token: String): Resource<GallazaResultResponse>
    suspend fun getGallazaResultUpdate(
        token: String,
        customIdentityNumber: String
    ): Resource<GallazaResultResponse>

    /**
     * lastName is nullable while firstName is not, so a call may carry only a first name.
     */
    suspend fun persistModifiedData(
        processId: String,
        firstName: String,
        lastName: String?
    ): Resource<PersistModifiedDataResponse>

    suspend fun persistModifiedDataUpdate(
        processId: String,
        firstName: String,
        lastName: String?
    ): Resource<PersistModifiedDataUpdateResponse>

    /**
     * Both blocked-account calls take the e-mail, and the verify call adds the otp.
     */
    suspend fun sendOtpForBlockedAccount(email: String): Resource<Unit>
    suspend fun verifyOtpForBlockedAccount(email: String, otp: String): Resource<Unit>
}
