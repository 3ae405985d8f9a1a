/*
 * Retrofit declaration of the face authentication calls: each posts a JSON body to a path relative
 * to the base URL and returns an RxJava Single that emits the parsed response once or fails. Token
 * lookup, cancel and error reporting send only the FaceAuthToken, and cancel and error hand back
 * the raw ResponseBody without parsing it.
 */
package app.network

import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthToken
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthenticationRequestBody
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthenticationTokenTypeResponse
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceMatchingAuthenticationResponse
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceMatchingRequestBody
import com.gallaza.gallazaSdk.faceauthentication.domain.models.LivenessAuthenticationResponse
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Face authentication endpoints, resolved against the base URL set in ApiServiceFactory.
 */
interface ApiService {

    @Headers("Content-Type: application/json")
    @POST("facial-authentication/token-info")
    fun checkForTokenType(@Body faceAuthToken: FaceAuthToken): Single<FaceAuthenticationTokenTypeResponse>

    @Headers("Content-Type: application/json")
    @POST("liveliness/authenticate/v3")
    fun authenticateFace(@Body faceAuthenticationRequestBody: FaceAuthenticationRequestBody): Single<LivenessAuthenticationResponse>

    /**
     * The token is sent as the Authorization header, so the caller passes it already prefixed.
     */
    @Headers("Content-Type: application/json")
    @POST("liveliness/authenticate/face-matching")
    fun matchFace(
        @Body faceMatchingRequestBody: FaceMatchingRequestBody,
        @Header("Authorization") token: String
    ): Single<FaceMatchingAuthenticationResponse>

    /**
     * The subscriber of either ResponseBody call must consume or close the body, as OkHttp
     * requires for raw bodies.
     */
    @Headers("Content-Type: application/json")
    @POST("facial-authentication/cancel")
    fun cancelFaceAuthentication(@Body faceAuthToken: FaceAuthToken): Single<ResponseBody>

    @Headers("Content-Type: application/json")
    @POST("facial-authentication/error")
    fun errorFaceAuthentication(@Body faceAuthToken: FaceAuthToken): Single<ResponseBody>
}
