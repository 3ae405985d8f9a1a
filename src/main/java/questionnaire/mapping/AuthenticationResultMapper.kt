package questionnaire.mapping

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternalDTO
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.RetakeSteps

object AuthenticationResultMapper {
    fun map(dto: AuthenticationResultResponseInternalDTO): AuthenticationResultResponseInternal {
        // Each retake side is copied on its own; a null retake block leaves all four sides null.
        val steps = RetakeSteps()
        steps.front = dto.getRetakeSteps()?.getFRONT()
        steps.back = dto.getRetakeSteps()?.getBACK()
        steps.face = dto.getRetakeSteps()?.getFACE()
        steps.urjanet = dto.getRetakeSteps()?.getURJANET()

        // Arguments are positional, so their order must match the constructor of the result.
        return AuthenticationResultResponseInternal(
            dto.getProcessingStatus(),
            dto.getAttemptsLeft(),
            dto.getDocumentSupported(),
            dto.getIdentificationStatus(),
            dto.getCountryMatch(),
            dto.getErrorMessage(),
            dto.getMrzFound(),
            steps,
            dto.getZoomLiveliness(),
            dto.getManualReviewed(),
            dto.getManualApproved(),
            dto.getWillBeManuallyReviewed(),
            dto.getNfcRetry(),
            dto.getNfcFailed(),
            dto.getUrjanetStatus()
        )
    }
}
