/*
 * Retrofit annotations map each suspend function here to one account, notification, onboarding or
 * identity-check request. Each result is wrapped in Response, so an HTTP error comes back as an
 * unsuccessful response that the caller must check, not as an exception. Onboarding calls carry an
 * onboardingProcessId query value, and the update calls carry an updateEkycProcessId. The same
 * server-side process id is therefore passed through several separate requests.
 */
package com.lorvedor.credex.android.common.network

import com.lorvedor.credex.android.common.models.changePin.ChangePasswordRequest
import com.lorvedor.credex.android.common.models.changePin.CheckPasswordRequest
import com.lorvedor.credex.android.common.models.gallaza.GallazaResultResponse
import com.lorvedor.credex.android.common.models.gallaza.GallazaTokenResponse
import com.lorvedor.credex.android.common.models.gallaza.StartEkycUpdateResponse
import com.lorvedor.credex.android.common.models.login.AccountInfoResponse
import com.lorvedor.credex.android.common.models.login.DeviceDetailsRequest
import com.lorvedor.credex.android.common.models.login.Event
import com.lorvedor.credex.android.common.models.login.VerifyOtpForBlockedAccountRequest
import com.lorvedor.credex.android.common.models.notification.Notification
import com.lorvedor.credex.android.common.models.notification.NotificationPreferences
import com.lorvedor.credex.android.common.models.offer.FavoriteOffer
import com.lorvedor.credex.android.common.models.offer.Offer
import com.lorvedor.credex.android.common.models.onBoarding.BiometricLoginDataRequest
import com.lorvedor.credex.android.common.models.onBoarding.PersistModifiedDataRequest
import com.lorvedor.credex.android.common.models.onBoarding.PersistModifiedDataResponse
import com.lorvedor.credex.android.common.models.onBoarding.PersistModifiedDataUpdateResponse
import com.lorvedor.credex.android.common.models.profile.CustomerDataResponse
import com.lorvedor.credex.android.common.models.resetPin.SetPasswordRequest
import com.lorvedor.credex.android.ui.terms.TermsType

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * getPushMessages sends this sort value whenever a caller leaves out its sort argument.
 */
private const val PUSH_NOTIFICATIONS_SORTING = "dateAdded,desc"

interface AccountService {
    /**
     * The result is a raw ResponseBody, not a converted model, so the caller must read and close
     * it.
     */
    @GET("v1/getProfilePicture")
    suspend fun getProfilePicture(): Response<ResponseBody>

    @GET("v1/offers")
    suspend fun getOffers(): Response<List<Offer>>

    @POST("v1/favoriteOffer")
    suspend fun favoriteOffer(@Body body: FavoriteOffer): Response<Unit>

    /**
     * page and size are required, and sort falls back to PUSH_NOTIFICATIONS_SORTING through the
     * Kotlin default. For example, getPushMessages(0, 20) asks for page=0 and size=20 with sort
     * set to dateAdded,desc.
     */
    @GET(value = "v2/getPushMessages")
    suspend fun getPushMessages(
        @Query(value = "page") page: Int,
        @Query(value = "size") size: Int,
        @Query("sort") sort: String = PUSH_NOTIFICATIONS_SORTING
    ): Response<List<Notification>>

    /**
     * messageId is substituted into {id}, so 42 gives v1/deletePushMessage/42.
     */
    @DELETE("v1/deletePushMessage/{id}")
    suspend fun deletePushMessage(@Path(value = "id") messageId: Int): Response<Unit>

    @PATCH("v1/markNotificationAsRead/{id}")
    suspend fun markPushMessageAsRead(@Path(value = "id") messageId: Int): Response<Unit>

    /**
     * Takes no id, unlike deletePushMessage, and calls the list-wide endpoint.
     */
    @DELETE("v1/deletePushMessages")
    suspend fun deletePushMessages(): Response<Unit>

    /**
     * token is already a RequestBody, so it is sent as it is, with its own content type and no
     * converter step.
     */
    @POST("v1/registerPushNotificationsToken")
    suspend fun registerFcmToken(@Body token: RequestBody): Response<Unit>

    @GET("v1/getUserNotificationPreferences")
    suspend fun getUserNotificationPreference(): Response<NotificationPreferences>

    /**
     * Both values travel in the query string, so enable=true becomes agreed=true, and the POST
     * carries an empty body.
     */
    @POST("v1/setUserNotificationPreference")
    suspend fun setUserNotificationPreference(
        @Query(value = "agreed") enable: Boolean,
        @Query(value = "notificationType") notificationType: String
    ): Response<Unit>

    /**
     * The process id goes in the query, and SetPasswordRequest is serialized by the converter into
     * the body.
     */
    @POST("v2/setPassword")
    suspend fun registerAccountPassword(
        @Query(value = "onboardingProcessId") onboardingProcessId: String,
        @Body setPasswordRequest: SetPasswordRequest
    ): Response<Unit>

    @GET("v1/getAccountInfo")
    suspend fun getAccountInfo(): Response<AccountInfoResponse>

    @GET("v1/getCustomerIdentificationDataForMobile")
    suspend fun getCustomerIdentificationData(): Response<CustomerDataResponse>

    /**
     * Response<Unit> means the result is read only from the status code, and any response body is
     * discarded.
     */
    @POST("v1/checkValidPassword")
    suspend fun checkValidPassword(@Body request: CheckPasswordRequest): Response<Unit>

    @POST("v1/changePassword")
    suspend fun changePassword(@Body request: ChangePasswordRequest): Response<Unit>

    /**
     * This call needs the onboardingProcessId, whereas updateBiometricLogin sends the same body
     * type to v1/updateDevice without one.
     */
    @POST("v1/setDevice")
    suspend fun setBiometricLogin(
        @Query(value = "onboardingProcessId") onboardingProcessId: String,
        @Body biometricLoginDataRequest: BiometricLoginDataRequest
    ): Response<Unit>

    @POST("v1/updateDevice")
    suspend fun updateBiometricLogin(@Body biometricLoginDataRequest: BiometricLoginDataRequest): Response<Unit>

    /**
     * All four values are query parameters. consentType is turned into text by Retrofit's string
     * conversion, which defaults to toString(), so that text is what the server receives.
     */
    @POST("v1/addConsent")
    suspend fun customerConsent(
        @Query(value = "agreed") agreed: Boolean,
        @Query(value = "phoneNumber") phoneNumber: String,
        @Query(value = "onboardingProcessId") onboardingProcessId: String,
        @Query(value = "consentType") consentType: TermsType
    ): Response<Unit>

    /**
     * body() is nullable and is null on an unsuccessful response, so callers should check
     * isSuccessful before reading the Boolean.
     */
    @GET("v1/shouldValidateOfflinePin")
    suspend fun shouldValidateOfflinePin(
        @Query(value = "onboardingProcessId") onboardingProcessId: String
    ): Response<Boolean>

    @POST("v1/validateOfflinePin")
    suspend fun validateOfflinePin(
        @Query(value = "inputPin") pin: String,
        @Query(value = "onboardingProcessId") onboardingProcessId: String
    ): Response<Unit>

    /**
     * The leading slash makes this path resolve from the host root and ignore any path in the base
     * URL. With a base path of api/, v1/getAccountInfo becomes api/v1/getAccountInfo, while this
     * one stays /api/v1/getEventsToProcess.
     */
    @GET("/api/v1/getEventsToProcess")
    suspend fun getEventsToProcess(): Response<List<Event>>

    /**
     * This is also root-relative, and eventId is sent as a query value on an otherwise empty POST.
     */
    @POST("/api/v1/markEventAsProcessed")
    suspend fun markEventAsProcessed(@Query("eventId") eventId: Int): Response<Unit>

    @DELETE("v1/deleteProfile")
    suspend fun deleteProfile(): Response<Unit>

    /**
     * Takes a prebuilt RequestBody, while setDeviceDetails sends the typed DeviceDetailsRequest
     * through the converter.
     */
    @POST("v1/sendOTPForBlockedAccount")
    suspend fun sendOTPForBlockedAccount(@Body deviceDetails: RequestBody): Response<Unit>

    @POST("v1/verifyOTPForBlockedAccount")
    suspend fun verifyOTPForBlockedAccount(@Body verifyOtpForBlockedAccount: VerifyOtpForBlockedAccountRequest): Response<Unit>

    @POST("v1/deviceDetails")
    suspend fun setDeviceDetails(@Body deviceDetails: DeviceDetailsRequest): Response<Unit>

    /**
     * POST with only a query parameter, so the body is empty.
     */
    @POST("v1/requestIdenfyToken")
    suspend fun requestGallazaToken(
        @Query(value = "onboardingProcessId") onboardingProcessId: String
    ): Response<GallazaTokenResponse>

    /**
     * This overload identifies the result by onboardingProcessId alone, while the next one also
     * puts scanRef into the path.
     */
    @POST("v1/getIdenfyResult")
    suspend fun getGallazaResult(
        @Query(value = "onboardingProcessId") onboardingProcessId: String
    ): Response<GallazaResultResponse>

    /**
     * scanRef is URL-encoded into {scanRef}, so characters such as a slash cannot split the path.
     */
    @POST("v1/getGallazaResult/{scanRef}")
    suspend fun getGallazaResult(
        @Path(value = "scanRef") scanRef: String,
        @Query(value = "onboardingProcessId") onboardingProcessId: String
    ): Response<GallazaResultResponse>

    /**
     * Both the Boolean choice and the process id travel in the query string.
     */
    @POST("v1/deleteAccountWithSameCnp")
    suspend fun deleteAccountWithSameCnp(
        @Query(value = "deleteOldAccount") deleteOldAccount: Boolean,
        @Query(value = "onboardingProcessId") onboardingProcessId: String
    ): Response<Unit>

    @POST("v1/persistModifiedData")
    suspend fun persistModifiedData(
        @Query(value = "onboardingProcessId") onboardingProcessId: String,
        @Body persistModifiedDataRequest: PersistModifiedDataRequest
    ): Response<PersistModifiedDataResponse>

    /**
     * Takes no parameters, unlike the onboarding calls above, and the update calls below key on
     * updateEkycProcessId instead.
     */
    @POST("v1/startEkycUpdate")
    suspend fun startEkycUpdate(): Response<StartEkycUpdateResponse>

    /**
     * Uses the same request type as persistModifiedData, but is keyed by updateEkycProcessId and
     * decoded into a different response type.
     */
    @POST("v1/persistModifiedDataUpdate")
    suspend fun persistModifiedDataUpdate(
        @Query(value = "updateEkycProcessId") updateEkycProcessId: String,
        @Body persistModifiedDataRequest: PersistModifiedDataRequest
    ): Response<PersistModifiedDataUpdateResponse>

    @POST("v1/requestIdenfyTokenUpdate")
    suspend fun requestGallazaTokenUpdate(
        @Query(value = "updateEkycProcessId") updateEkycProcessId: String
    ): Response<GallazaTokenResponse>

    /**
     * Update counterpart of getGallazaResult, which it overloads in the same way as the onboarding
     * pair.
     */
    @POST("v1/getIdenfyResultUpdate")
    suspend fun getGallazaResultUpdate(
        @Query("updateEkycProcessId") updateEkycProcessId: String
    ): Response<GallazaResultResponse>

    @POST("v1/getGallazaResultUpdate/{scanRef}")
    suspend fun getGallazaResultUpdate(
        @Path(value = "scanRef") scanRef: String,
        @Query(value = "updateEkycProcessId") updateEkycProcessId: String
    ): Response<GallazaResultResponse>
}
