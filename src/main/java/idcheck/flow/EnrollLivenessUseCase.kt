/*
 * Builds a liveness enrollment request from a FaceTec session result and returns the API call as a
 * Single with retries. The request is mapped first. The optional hand-off of the result and the
 * log entry run during the enrollLiveness call itself, not when the returned Single is subscribed.
 */
package idcheck.flow

import app.network2.GallazaApiService
import app.upload.ZoomSessionResultHandler
import app.upload2.ZoomResult
import com.facetec.sdk.FaceTecSessionResult
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.liveness.idcheck.domain.models.LivenessEnrollmentResponseModel
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import io.reactivex.Single
import liveness2.LivenessRequestMapper
import retry.retryFlowable

internal class EnrollLivenessUseCase(
    private val apiService: GallazaApiService,
    private val prepareZipUseCase: ZoomSessionResultHandler,
    private val loggingUseCase: GallazaInternalLoggingHandlerUseCase
) {
    fun enrollLiveness(authToken: String,
                       zoomSessionResult: FaceTecSessionResult,
                       externalDatabaseRefID: String,
                       reportResult: Boolean): Single<LivenessEnrollmentResponseModel> {
        val requestModel = LivenessRequestMapper.createEnrollmentModel(zoomSessionResult, externalDatabaseRefID, authToken)

        // When reportResult is false, the face scan result is not handed to handleZoomResult, but
        // the request is still built and sent.
        if (reportResult) {
            prepareZipUseCase.handleZoomResult(ZoomResult.ZoomFaceScanResult(zoomSessionResult))
        }

        // Logged once per enrollLiveness call, not once per retry.
        loggingUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - liveliness/enrollment/v3")

        // The network call is retried by retryFlowable with arguments 5 and 5L; subscribers see
        // an error only after those retries give up.
        val source = apiService.enrollUserLiveness(requestModel).retryFlowable(5, 5L, false)
        return source
    }
}
