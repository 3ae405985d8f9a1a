/*
 * Converts partner configuration from its network DTO into the PartnerInfo model and fills in
 * defaults for absent values. Two private helpers build the issuing country wrapper and the
 * document rotation order. map passes their results, along with the DTO fields, to the PartnerInfo
 * constructor by position, so the argument order must match that constructor.
 */
package questionnaire.mapping

import com.gallaza.gallazaSdk.camerasession.documentscamerasession.documentangledetection.domain.models.DocumentJalsaRelModelEnum
import com.gallaza.gallazaSdk.core.domain.models.EnvironmentEnum
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.IssuingCountryInPartnerInfo
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PartnerInfo
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PartnerInfoDTO
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.Personalisation

object PartnerInfoMapper {
    /**
     * A null country becomes the not-provided marker, and any non-null string, even an empty one,
     * is wrapped as provided.
     */
    private fun toIssuingCountry(country: String?): IssuingCountryInPartnerInfo {
        return if (country != null) IssuingCountryInPartnerInfo.IssuingCountryProvided(country) else IssuingCountryInPartnerInfo.IssuingCountryNotProvided
    }

    /**
     * For example, a DTO order of two entries yields those two followed by CAPTURE, while a null
     * or empty order yields an empty list.
     */
    private fun toRotationOrder(partnerInfoDTO: PartnerInfoDTO): MutableList<DocumentJalsaRelModelEnum> {
        // From dto or empty
        val orderList: MutableList<DocumentJalsaRelModelEnum> =
            partnerInfoDTO.documentRotationOrder?.toMutableList() ?: ArrayList()

        // Add capture as the last step if any order is given
        if (orderList.isNotEmpty()) {
            orderList.add(DocumentJalsaRelModelEnum.CAPTURE)
        }

        return orderList
    }

    fun map(partnerInfoDTO: PartnerInfoDTO): PartnerInfo {
        // Missing values get defaults: an empty blacklist, false for the residence permit flag, a
        // fixed personalisation, an empty scan reference and the DEVELOPMENT environment. An
        // environment string that names no enum constant makes valueOf throw
        // IllegalArgumentException. The two detection flags are true only when the list holds the
        // exact strings FACE or EYES. The rotation flag is true only for a non-null, non-empty
        // order, which is exactly when toRotationOrder returns a non-empty list.
        return PartnerInfo(
            partnerInfoDTO.canUpload,
            toIssuingCountry(partnerInfoDTO.country),
            partnerInfoDTO.countriesBlacklist ?: emptyList(),
            partnerInfoDTO.zoomLiveliness,
            partnerInfoDTO.useZoomIdCheck,
            if (partnerInfoDTO.residencePermitAndIdCard != null) partnerInfoDTO.residencePermitAndIdCard else false,
            partnerInfoDTO.recordIdentification,
            partnerInfoDTO.showDocumentSelection,
            partnerInfoDTO.personalisation ?: Personalisation(
                false,
                true,
                "support@vendor.example",
                false,
                null
            ),
            partnerInfoDTO.ReviewSuccessful,
            partnerInfoDTO.ReviewFailed,
            partnerInfoDTO.showInstruction,
            partnerInfoDTO.skipCountrySelection,
            partnerInfoDTO.skipDocumentOnboarding,
            partnerInfoDTO.skipDocumentSelection,
            false,
            partnerInfoDTO.nfc_required,
            partnerInfoDTO.checkUrjanet,
            partnerInfoDTO.waitForStepUpload,
            partnerInfoDTO.detectionTypes.contains("FACE"),
            partnerInfoDTO.detectionTypes.contains("EYES"),
            partnerInfoDTO.isSdkWhiteLabeled,
            partnerInfoDTO.isSdkFullCustomization,
            partnerInfoDTO.locate,
            partnerInfoDTO.autoCapture,
            partnerInfoDTO.scanRef ?: "",
            partnerInfoDTO.questionnaireRequired,
            EnvironmentEnum.valueOf(
                partnerInfoDTO.environment ?: EnvironmentEnum.DEVELOPMENT.name
            ),
            (partnerInfoDTO.documentRotationOrder != null
                    && !partnerInfoDTO.documentRotationOrder!!.isEmpty()),
            toRotationOrder(partnerInfoDTO),
            partnerInfoDTO.logSentry
        )
    }
}
