package questionnaire.mapping

import com.gallaza.gallazaSdk.camerasession.documentscamerasession.documentangledetection.domain.models.DocumentJalsaRelModelEnum
import com.gallaza.gallazaSdk.core.domain.models.EnvironmentEnum
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.IssuingCountryInPartnerInfo
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PartnerInfo
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PartnerInfoDTO
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.Personalisation

object PartnerInfoMapper {
    private fun toIssuingCountry(country: String?): IssuingCountryInPartnerInfo {
        return if (country != null) IssuingCountryInPartnerInfo.IssuingCountryProvided(country) else IssuingCountryInPartnerInfo.IssuingCountryNotProvided
    }

    /**
     * Returns a new mutable list, so appending the capture step never touches the DTO's list.
     */
    private fun toRotationOrder(partnerInfoDTO: PartnerInfoDTO): MutableList<DocumentJalsaRelModelEnum?> {
        // From dto or empty
        val orderList: MutableList<DocumentJalsaRelModelEnum?> =
            partnerInfoDTO.getDocumentRotationOrder()?.toMutableList() ?: ArrayList()

        // Add capture as the last step if any order is given
        if (orderList.isNotEmpty()) {
            orderList.add(DocumentJalsaRelModelEnum.CAPTURE)
        }

        return orderList
    }

    fun map(partnerInfoDTO: PartnerInfoDTO): PartnerInfo {
        // Arguments are positional; their order must match the PartnerInfo constructor.
        return PartnerInfo(
            partnerInfoDTO.getCanUpload(),
            toIssuingCountry(partnerInfoDTO.getCountry()),
            partnerInfoDTO.getCountriesBlacklist() ?: emptyList(),
            partnerInfoDTO.getZoomLiveliness(),
            partnerInfoDTO.getUseZoomIdCheck(),
            if (partnerInfoDTO.getResidencePermitAndIdCard() != null) partnerInfoDTO.getResidencePermitAndIdCard() else false,
            partnerInfoDTO.getRecordIdentification(),
            partnerInfoDTO.getShowDocumentSelection(),
            if (partnerInfoDTO.getPersonalisation() != null) partnerInfoDTO.getPersonalisation() else Personalisation(
                false,
                true,
                "support@vendor.example",
                false,
                null
            ),
            partnerInfoDTO.getReviewSuccessful(),
            partnerInfoDTO.getReviewFailed(),
            partnerInfoDTO.getShowInstruction(),
            partnerInfoDTO.getSkipCountrySelection(),
            partnerInfoDTO.getSkipDocumentOnboarding(),
            partnerInfoDTO.getSkipDocumentSelection(),
            false,
            partnerInfoDTO.getNfc_required(),
            partnerInfoDTO.getCheckUrjanet(),
            partnerInfoDTO.getWaitForStepUpload(),
            partnerInfoDTO.getDetectionTypes().contains("FACE"),
            partnerInfoDTO.getDetectionTypes().contains("EYES"),
            partnerInfoDTO.isSdkWhiteLabeled(),
            partnerInfoDTO.isSdkFullCustomization(),
            partnerInfoDTO.getLocate(),
            partnerInfoDTO.getAutoCapture(),
            if (partnerInfoDTO.getScanRef() != null) partnerInfoDTO.getScanRef() else "",
            partnerInfoDTO.getQuestionnaireRequired(),
            EnvironmentEnum.valueOf(
                if (partnerInfoDTO.getEnvironment() != null) partnerInfoDTO.getEnvironment() else EnvironmentEnum.DEVELOPMENT.name
            ),
            (partnerInfoDTO.getDocumentRotationOrder() != null
                    && !partnerInfoDTO.getDocumentRotationOrder()!!.isEmpty()),
            toRotationOrder(partnerInfoDTO),
            partnerInfoDTO.getLogSentry()
        )
    }
}
