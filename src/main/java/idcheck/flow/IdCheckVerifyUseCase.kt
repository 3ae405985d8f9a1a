/*
 * Sends a FaceTec ID scan for verification. buildVerifyRequestBody maps the scan result and
 * reference ID to JSON, adds the auth token, and wraps the result as a UTF-8 JSON request body.
 * verifyId passes that body to the API with retries. As in enrollment, the optional hand-off of
 * the scan result and the log entry run during the verifyId call itself.
 */
package idcheck.flow

import app.network2.GallazaApiService
import app.upload.ZoomSessionResultHandler
import app.upload2.ZoomResult
import com.facetec.sdk.FaceTecIDScanResult
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.liveness.idcheck.data.models.IdCheckResponseBody
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import io.reactivex.Single
import liveness2.LivenessRequestMapper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retry.retryFlowable

internal class IdCheckVerifyUseCase(
    private val apiService: GallazaApiService,
    private val prepareZipUseCase: ZoomSessionResultHandler,
    private val loggingUseCase: GallazaInternalLoggingHandlerUseCase
) {
    private fun buildVerifyRequestBody(
        authToken: String,
        result: FaceTecIDScanResult,
        externalDatabaseRefID: String
    ): RequestBody {
        val jsonObject =
            LivenessRequestMapper.createIdScanJson(result, externalDatabaseRefID)
        // The auth token is carried inside the JSON body, added after the mapper has built the
        // scan fields.
        jsonObject.put("authToken", authToken)

        // toMediaTypeOrNull returns null only for a string it cannot parse, and this literal is a
        // valid media type.
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val requestBody =
            RequestBody.create(mediaType, jsonObject.toString())

        return requestBody
    }

    fun verifyId(
        authToken: String,
        zoomIDScanResult: FaceTecIDScanResult,
        externalDatabaseRefID: String,
        reportResult: Boolean
    ): Single<IdCheckResponseBody> {
        val request =
            buildVerifyRequestBody(authToken, zoomIDScanResult, externalDatabaseRefID)

        // When reportResult is false, the ID scan result is not handed to handleZoomResult, but
        // the verification request is still sent.
        if (reportResult) {
            prepareZipUseCase.handleZoomResult(ZoomResult.ZoomIdCheckResult(zoomIDScanResult))
        }

        loggingUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - liveliness/verify-id/v3")

        // Retried by retryFlowable with arguments 5 and 5L, like the other liveness calls; the
        // request body is built once and reused for each retry.
        val verifyIdObservable = apiService.verifyIdentity(request).retryFlowable(5, 5L, false)
        return verifyIdObservable
    }
}
