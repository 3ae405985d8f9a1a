/*
 * Converts an authentication result DTO into the internal result model, copying every field and
 * rebuilding the retake steps as a separate object.
 */
package questionnaire.mapping

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternalDTO
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.RetakeSteps

object AuthenticationResultMapper {
    fun map(dto: AuthenticationResultResponseInternalDTO): AuthenticationResultResponseInternal {
        // The steps object is always created, so when the DTO has no retake steps its four fields
        // stay null rather than the whole object being null.
        val steps = RetakeSteps()
        steps.front = dto.retakeSteps?.FRONT
        steps.back = dto.retakeSteps?.BACK
        steps.face = dto.retakeSteps?.FACE
        steps.urjanet = dto.retakeSteps?.URJANET

        // Arguments are positional, so their order must match the constructor.
        return AuthenticationResultResponseInternal(
            dto.processingStatus,
            dto.attemptsLeft,
            dto.documentSupported,
            dto.identificationStatus,
            dto.countryMatch,
            dto.errorMessage,
            dto.mrzFound,
            steps,
            dto.zoomLiveliness,
            dto.manualReviewed,
            dto.manualApproved,
            dto.willBeManuallyReviewed,
            dto.nfcRetry,
            dto.nfcFailed,
            dto.urjanetStatus
        )
    }
}
