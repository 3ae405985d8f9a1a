/*
 * Turns FaceTec face-scan and ID-scan results into request data: a LivenessEnrollmentModel for
 * enrollment and a JSONObject for the ID scan, both tagged with the caller's external database
 * reference id. It holds no state, so its two functions can be called in any order.
 */
package liveness2

import com.facetec.sdk.FaceTecIDScanResult
import com.facetec.sdk.FaceTecSessionResult
import com.gallaza.gallazaSdk.liveness.idcheck.data.models.LivenessEnrollmentModel
import org.json.JSONException
import org.json.JSONObject

/**
 * Maps FaceTec session and ID scan results into liveness request payloads.
 */
internal object LivenessRequestMapper {

    fun createEnrollmentModel(
        zoomSessionResult: FaceTecSessionResult,
        externalDatabaseRefID: String,
        authToken: String
    ): LivenessEnrollmentModel {
        val faceScanBase64 = zoomSessionResult.faceScanBase64

        // Only the first entry of the low-quality audit trail goes into the model.
        return LivenessEnrollmentModel(
            authToken,
            zoomSessionResult.sessionId,
            faceScanBase64,
            zoomSessionResult.auditTrailCompressedBase64,
            zoomSessionResult.lowQualityAuditTrailCompressedBase64[0],
            externalDatabaseRefID
        )
    }

    fun createIdScanJson(zoomIDScanResult: FaceTecIDScanResult, externalDatabaseRefID: String): JSONObject {
        val idScanBase64 = zoomIDScanResult.idScanBase64
        val jsonObject = JSONObject()
        try {
            jsonObject.put("externalDatabaseRefID", externalDatabaseRefID)
            jsonObject.put("idScan", idScanBase64)

            val idScanFrontImage: ArrayList<String> = zoomIDScanResult.frontImagesCompressedBase64
            val idScanBackImage: ArrayList<String> = zoomIDScanResult.backImagesCompressedBase64


            // Only the first front and first back image are sent, and a side with no images leaves
            // its key out of the JSON entirely.
            if (idScanFrontImage.isNotEmpty()) {
                jsonObject.put("idScanFrontImage", idScanFrontImage[0])
            }
            if (idScanBackImage.isNotEmpty()) {
                jsonObject.put("idScanBackImage", idScanBackImage[0])
            }
        } catch (ex: JSONException) {
            // A JSONException is only printed, and the object is still returned with whatever keys
            // were already put.
            ex.printStackTrace()
        }
        return jsonObject
    }
}
