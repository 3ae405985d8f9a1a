package app.network2

import com.gallaza.gallazaSdk.liveness.idcheck.data.models.IdCheckResponseBody
import com.gallaza.gallazaSdk.liveness.idcheck.data.models.LivenessEnrollmentModel
import com.gallaza.gallazaSdk.liveness.idcheck.domain.models.LivenessEnrollmentResponseModel
import okhttp3.c0_2
import retrofit2.y.k_2
import retrofit2.y.o_2

/**
 * Interface GallazaApiService represents an API for ID checks, liveness enrollment, and verification.
 */
interface GallazaApiService {
    /**
     * Both calls are POST requests with a JSON body, resolved against the base URL set in
     * NetworkModule.
     */
    @o_2("liveliness/enrollment/v3")
    @k_2("Content-Type: application/json")
    fun enrollUserLiveness(
            @retrofit2.y.a livenessEnrollmentRequest: LivenessEnrollmentModel): io.reactivex.k_2<LivenessEnrollmentResponseModel>
    /**
     * Takes a raw request body, so the caller builds and encodes the payload itself.
     */
    @o_2("liveliness/verify-id/v3")
    @k_2("Content-Type: application/json")
    fun verifyIdentity(
            @retrofit2.y.a identityRequest: c0_2): io.reactivex.k_2<IdCheckResponseBody>
}
