/*
 * Declares the SDK's HTTP endpoints as a Retrofit interface, with one method per request, and each
 * returns an RxJava Observable or Flowable that sends its request when subscribed. Most calls post
 * a JSON body holding a token object. A few pass a token as a query value or an Authorization
 * header. The storage/url methods return a PresignedUrlModel, and the two multipart methods take
 * their full target URL at call time through @Url.
 */
package com.gallaza.gallazaSdk.networking.domain.utils.apiservies;

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternalDTO;
import com.gallaza.gallazaSdk.backgrounduploading.domain.models.BackgroundPhotosRequestModel;
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.PhotoUploadResultModel;
import com.gallaza.gallazaSdk.core.domain.models.SdkVersionModel;
import com.gallaza.gallazaSdk.core.domain.models.GarreTecBundleResponse;
import com.gallaza.gallazaSdk.errorhandling.domain.models.ErrorReportModel;
import com.gallaza.gallazaSdk.features.privacypolicy.domain.models.SubmitPrivacyPolicy;
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireList;
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireSubmissionModel;
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentDataAfterAnalyzationDTO;
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeDTO;
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest;
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.CountrySetRequest;
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.DocumentTypeRequest;
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.PdfUploadModel;
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.PresignedUrlModel;
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.S3RequestData;
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.SetDeviceTypeForAPI;
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.StreamPost;
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.CountryCodeDTO;
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PartnerInfoDTO;
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.URLResponse;
import com.gallaza.gallazaSdk.identificationresults.domain.models.StartProcessingResponseModel;
import com.gallaza.gallazaSdk.liveness.data.models.LivelinessLicenseDTO;
import com.gallaza.gallazaSdk.liveness.idcheck.data.models.LivenessSessionTokenResponseDTO;
import com.gallaza.gallazaSdk.nfcreading.data.models.NFCReadingKeyValuesModelDTO;
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCDataModel;
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCReadingFailedRequestModel;
import com.gallaza.gallazaSdk.providerselection.domain.models.MFASubmissionModel;
import com.gallaza.gallazaSdk.providerselection.domain.models.ProviderCredentials;
import com.gallaza.gallazaSdk.providerselection.domain.models.ProviderListDTO;
import com.gallaza.gallazaSdk.providerselection.domain.models.UrjanetMFAResponse;
import com.gallaza.gallazaSdk.providerselection.domain.models.UrjanetStatusResponse;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation from these annotations. Each call is cold: nothing is sent
 * until a subscriber attaches, and each new subscription sends the request again.
 */
public interface APIService {

    /**
     * Retrofit URL-encodes the country argument into the path. The result type is not wrapped in
     * Response, so any non-2xx reply reaches subscribers as an onError with HttpException instead
     * of a value.
     */
    @POST("/garretec/template-mobile/{country}/V12")
    Observable<GarreTecBundleResponse> getGarreTecUrl(@Path("country") String country,
                                                              @Body AuthTokenRequest authTokenRequest
    );

    /**
     * This path has no leading slash, so Retrofit appends it to the base URL's own path.
     * Slash-prefixed paths such as the nfc ones below resolve from the host root instead.
     */
    @Headers("Content-Type: application/json")
    @POST("partner/info")
    Observable<PartnerInfoDTO> getPartnerInfo(@Body AuthTokenRequest requestData);

    /**
     * The reply is returned unparsed as ResponseBody, so only success or failure carries meaning
     * here.
     */
    @Headers("Content-Type: application/json")
    @POST("/nfc/process")
    Observable<ResponseBody> sendNFCDataGroups(@Body NFCDataModel requestData);

    @Headers("Content-Type: application/json")
    @POST("/nfc/failed")
    Observable<ResponseBody> setNFCReadingFailed(@Body NFCReadingFailedRequestModel requestData);

    /**
     * This is declared as Flowable rather than Observable, so combining it with the Observable
     * calls needs a conversion such as toObservable. It still emits one parsed value and
     * completes.
     */
    @Headers("Content-Type: application/json")
    @POST("/nfc/init")
    Flowable<NFCReadingKeyValuesModelDTO> getNFCKeyValues(@Body AuthTokenRequest requestData);

    @Headers("Content-Type: application/json")
    @POST("/identification/error")
    Observable<ResponseBody> reportError(@Body ErrorReportModel errorReportModel);

    @Headers("Content-Type: application/json")
    @POST("document/set")
    Observable<ResponseBody> setDocumentTypeObservable(@Body DocumentTypeRequest requestData);

    @Headers("Content-Type: application/json")
    @POST("/identification/cancel")
    Observable<ResponseBody> cancelIdentification(@Body AuthTokenRequest requestData);

    @Headers("Content-Type: application/json")
    @POST("/identification/get-providers")
    Observable<ProviderListDTO> getProviderList(@Body AuthTokenRequest authTokenRequest);

    @Headers("Content-Type: application/json")
    @POST("/storage/store/videozip-v2")
    Observable<ResponseBody> uploadBackgroundPhotosToCore(@Body BackgroundPhotosRequestModel requestData);

    @Headers("Content-Type: application/json")
    @POST("/storage/url/videozip")
    Observable<PresignedUrlModel> getBackgroundPhotoPostUrl(@Body S3RequestData requestData);

    @Headers("Content-Type: application/json")
    @POST("/storage/store/pdf-v2")
    Observable<ResponseBody> storeUploadPdf(@Body PdfUploadModel requestData);

    @Headers("Content-Type: application/json")
    @POST("identification/start-process")
    Observable<StartProcessingResponseModel> startProcessObservable(@Body AuthTokenRequest requestData);

    @Headers("Content-Type: application/json")
    @POST("token/start-session")
    Observable<ResponseBody> startSessionObservable(@Body AuthTokenRequest requestData);

    @Multipart
    @Headers("Connection: close")
    @POST
    Observable<Response<ResponseBody>> uploadPhotoToS3(@PartMap Map<String, RequestBody> params,
                                                       @Url String url
    );

    @GET
    Observable<ResponseBody> getGarreTecFile(
            @Url String fileUrl
    );

    /**
     * The token travels as an authToken query parameter, so it becomes part of the request URL.
     * Retrofit omits the parameter entirely when the argument is null.
     */
    @GET("document/list-v3")
    Observable<List<DocumentTypeDTO>> getDocumentsTypes(@Query("authToken") String authenticationToken);

    @Headers("Content-Type: application/json")
    @POST("/identification/submit-urjanet-mfa")
    Observable<ResponseBody> submitUrjanetMFA(@Body MFASubmissionModel requestBody);

    /**
     * The reply body is not parsed, so a non-2xx code shows up only as an error signal.
     */
    @Headers("Content-Type: application/json")
    @POST("/identification/login-urjanet")
    Flowable<ResponseBody> checkProviderCredentials(@Body ProviderCredentials credentials);

    @Headers("Content-Type: application/json")
    @POST("/identification/get-urjanet-status")
    Flowable<UrjanetStatusResponse> getUrjanetStatus(@Body AuthTokenRequest requestBody);

    @Headers("Content-Type: application/json")
    @POST("/identification/get-urjanet-mfa")
    Flowable<UrjanetMFAResponse> getUrjanetMFA(@Body AuthTokenRequest requestBody);

    /**
     * This and the next method form the stream-v2 url/store pair. The upload-v2 pair below has the
     * same shape.
     */
    @Headers("Content-Type: application/json")
    @POST("storage/url/stream-v2")
    Observable<PresignedUrlModel> getS3UploadDataForStream(@Body S3RequestData requestData);

    @Headers("Content-Type: application/json")
    @POST("storage/store/stream-v2")
    Observable<PhotoUploadResultModel> streamPhotoNewObservable(@Body StreamPost uploadPhotoModel);

    @Headers("Content-Type: application/json")
    @POST("storage/url/upload-v2")
    Observable<PresignedUrlModel> getS3UploadDataForUpload(@Body S3RequestData s3RequestData);

    @Headers("Content-Type: application/json")
    @POST("storage/store/upload-v2")
    Observable<PhotoUploadResultModel> streamUploadPhotoNewObservable(@Body StreamPost uploadPhotoModel);

    @Headers("Content-Type: application/json")
    @POST("identification/get/redirect-url")
    Observable<URLResponse> getRedirectUrlResponse(@Body AuthTokenRequest requestData);

    @Headers("Content-Type: application/json")
    @POST("identification/get/result")
    Observable<AuthenticationResultResponseInternalDTO> checkAuthenticationStatusObservable(@Body AuthTokenRequest requestData);

    @Headers("Content-Type: application/json")
    @POST("liveliness/session-token/v3")
    Observable<LivenessSessionTokenResponseDTO> getSessionTokenLiveness(@Body AuthTokenRequest requestData);

    @Headers("Content-Type: application/json")
    @POST("identification/set/country")
    Observable<ResponseBody> setIssuingCountryObservable(@Body CountrySetRequest countrySetForAPI);

    /**
     * Unlike its JSON neighbours, this method declares no Content-Type header. The token is sent
     * as the Authorization value exactly as passed, with no scheme prefix added, and Retrofit
     * drops the header if the argument is null.
     */
    @POST("/identification/submit-privacy-policy")
    Observable<ResponseBody> submitPrivacyPolicy(@Body SubmitPrivacyPolicy requestData, @Header("Authorization") String token);

    @GET("/identification/identifications/{scanRef}")
    Observable<QuestionnaireList> fetchQuestionnaire(@Path("scanRef") String scanRef, @Header("Authorization") String token);

    /**
     * This targets the path that fetchQuestionnaire reads, but with a trailing slash, so the two
     * requests use different URL strings.
     */
    @PUT("/identification/identifications/{scanRef}/")
    Observable<ResponseBody> submitQuestionnaire(@Path("scanRef") String scanRef, @Body QuestionnaireSubmissionModel requestData, @Header("Authorization") String token);

    /**
     * The reply is parsed into the same type that was sent.
     */
    @Headers("Content-Type: application/json")
    @POST("identification/set/platform")
    Observable<SetDeviceTypeForAPI> setDeviceTypeForAPI(@Body SetDeviceTypeForAPI deviceTypeForAPI);

    @GET("liveliness/license/mobile")
    Observable<LivelinessLicenseDTO> getLivelinessLicense();

    @Multipart
    @POST
    Observable<Response<ResponseBody>> streamBackgroundPhotosObservable(@PartMap Map<String, RequestBody> params,
                                                                        @Url String url);

    @GET("document/get-v2")
    Observable<DocumentDataAfterAnalyzationDTO> getDocumentDataAfterAnalyzation(@Query("authToken") String query);

    @GET("other/geoip-country")
    Observable<CountryCodeDTO> getCountryByIP();

    @Headers("Content-Type: application/json")
    @POST("identification/set-sdk-versions")
    Observable<ResponseBody> setSdkVersion(@Body SdkVersionModel sdkVersionModel);
}
