/*
 * Declares the two JSON POST calls to the identity service. Each is answered as an RxJava Single
 * that emits the decoded body or an error.
 */
package app.network2

import com.gallaza.gallazaSdk.liveness.idcheck.data.models.IdCheckResponseBody
import com.gallaza.gallazaSdk.liveness.idcheck.data.models.LivenessEnrollmentModel
import com.gallaza.gallazaSdk.liveness.idcheck.domain.models.LivenessEnrollmentResponseModel
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Interface GallazaApiService represents an API for ID checks, liveness enrollment, and verification.
 */
internal interface GallazaApiService {
    /**
     * The request model is turned into JSON by the Moshi converter set on Retrofit.
     */
    @POST("liveliness/enrollment/v3")
    @Headers("Content-Type: application/json")
    fun enrollUserLiveness(
            @Body livenessEnrollmentRequest: LivenessEnrollmentModel): Single<LivenessEnrollmentResponseModel>
    /**
     * The body is sent as the caller built it.
     */
    @POST("liveliness/verify-id/v3")
    @Headers("Content-Type: application/json")
    fun verifyIdentity(
            @Body identityRequest: RequestBody): Single<IdCheckResponseBody>
}
