/*
 * Turns a document flow state and partner info into the confirmation screen's UI model. The model
 * holds a hint resource for the document type, a document-name resource and one title per
 * recognised step. buildViewModel first stores a ConfirmationDocumentDataViewModel in data. It
 * then reads the two resource getters and buildStepTitles, all of which read that stored value, so
 * each call replaces what the previous call left.
 */
package app.confirmation.ui

import app.ids.StringResources
import com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel.ConfirmationDocumentDataUIViewModel
import com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel.ConfirmationDocumentStepTitleViewModel
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PartnerInfo
import app.document.DocumentTypeResources
import confirmation.document.ConfirmationDocumentDataViewModel
import gallaza.documentflow.FlowState
import gallaza.documentflow.Step2
import java.util.Locale

class ConfirmationDocumentMapper {

    /**
     * Assigned in buildViewModel; as a lateinit var, reading it before that first assignment
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var data: ConfirmationDocumentDataViewModel

    /**
     * Recomputed on every read from the current data, so it reflects whichever document the last
     * buildViewModel call stored.
     */
    private val documentTypeLabel: Int
        get() = DocumentTypeResources.getHintResId(data.currentDocument.enum)

    /**
     * Walks documentSteps in order and adds at most one title per step, so the result keeps step
     * order but can be shorter than the step list. Example: steps FRONT, BACK, FACE with zoom
     * enabled give stepFront, stepBack, stepFaceZoom.
     */
    private fun buildStepTitles(locale: Locale): List<ConfirmationDocumentStepTitleViewModel> {
        val titleList = mutableListOf<ConfirmationDocumentStepTitleViewModel>()

        data.documentSteps.forEach { step ->
            when (step) {
                is Step2.SimpleStep -> {
                    // Simple steps are matched by their name string, not by type. Five branches
                    // compare against the Step constant's name, while SECOND_UTILITY_BILL and NFC
                    // compare against jsonName. A name matching no branch adds no title.
                    when (step.name) {
                        Step.FRONT.name ->
                            titleList.add(
                                ConfirmationDocumentStepTitleViewModel.TitleIntProvided(
                                    StringResources.stepFront
                                )
                            )
                        Step.BACK.name ->
                            titleList.add(
                                ConfirmationDocumentStepTitleViewModel.TitleIntProvided(
                                    StringResources.stepBack
                                )
                            )
                        // The face step's title depends on the partner's zoom setting held in
                        // data.
                        Step.FACE.name ->
                            if (data.hasPartnerEnabledZoom)
                                titleList.add(
                                    ConfirmationDocumentStepTitleViewModel.TitleIntProvided(
                                        StringResources.stepFaceZoom
                                    )
                                )
                            else
                                titleList.add(
                                    ConfirmationDocumentStepTitleViewModel.TitleIntProvided(
                                        StringResources.stepFace
                                    )
                                )
                        Step.PASSPORT_COVER.name ->
                            titleList.add(
                                ConfirmationDocumentStepTitleViewModel.TitleIntProvided(
                                    StringResources.stepPassportCover
                                )
                            )
                        Step.UTILITY_BILL.name ->
                            titleList.add(
                                ConfirmationDocumentStepTitleViewModel.TitleIntProvided(
                                    StringResources.stepUtilityBill
                                )
                            )
                        Step.SECOND_UTILITY_BILL.jsonName ->
                            titleList.add(
                                ConfirmationDocumentStepTitleViewModel.TitleIntProvided(
                                    StringResources.stepSecondUtilityBill
                                )
                            )
                        // NFC gets a fixed string title rather than a resource id.
                        Step.NFC.jsonName ->
                            titleList.add(
                                ConfirmationDocumentStepTitleViewModel.TitleStringProvided("NFC")
                            )
                    }
                }
                is Step2.ConfiguredStep -> {
                    // Configured steps carry their own texts, keyed first by language code and
                    // then by text key, so for a locale with language "en" this reads
                    // texts["en"]["name"]. If either level is missing the step gets no title, with
                    // no fallback to another language.
                    val title = step.texts[locale.language]?.get("name")
                    if (title != null)
                        titleList.add(ConfirmationDocumentStepTitleViewModel.TitleStringProvided(title))
                }
            }
        }

        return titleList
    }

    fun buildViewModel(
        documentTypeClass: FlowState,
        partnerInfo: PartnerInfo,
        locale: Locale
    ): ConfirmationDocumentDataUIViewModel {
        // Must run before the return below, since documentTypeLabel, documentTypeRes and
        // buildStepTitles all read data.
        data = ConfirmationDocumentDataViewModel(
            documentTypeClass.originalStepList,
            documentTypeClass.documentTypeData,
            partnerInfo.zoomLiveliness
        )

        return ConfirmationDocumentDataUIViewModel(
            documentTypeLabel,
            documentTypeRes,
            buildStepTitles(locale)
        )
    }

    /**
     * The when is an expression with no else branch, so it must list every DocumentTypeEnum
     * constant. A new constant in the enum stops this from compiling until a row is added.
     */
    private val documentTypeRes: Int
        get() = when (data.currentDocument.enum) {
            DocumentTypeEnum.ID_CARD -> StringResources.documentIdCard
            DocumentTypeEnum.DRIVER_LICENSE -> StringResources.documentDriverLicense
            DocumentTypeEnum.OTHER -> StringResources.documentOther
            DocumentTypeEnum.PASSPORT -> StringResources.documentPassport
            DocumentTypeEnum.RESIDENCE_PERMIT -> StringResources.documentResidencePermit
            DocumentTypeEnum.VISA -> StringResources.documentVisa
            DocumentTypeEnum.BORDER_CROSSING -> StringResources.documentBorderCrossing
            DocumentTypeEnum.ASYLUM -> StringResources.documentAsylum
            DocumentTypeEnum.NATIONAL_PASSPORT -> StringResources.documentNationalPassport
            DocumentTypeEnum.PROVISIONAL_DRIVER_LICENSE -> StringResources.documentProvisionalDriverLicense
            DocumentTypeEnum.VOTER_CARD -> StringResources.documentVoterCard
            DocumentTypeEnum.OLD_ID_CARD -> StringResources.documentOldIdCard
            DocumentTypeEnum.TRAVEL_CARD -> StringResources.documentTravelCard
            DocumentTypeEnum.PHOTO_CARD -> StringResources.cyraDexCard
            DocumentTypeEnum.MILITARY_CARD -> StringResources.documentMilitaryCard
            DocumentTypeEnum.PROOF_OF_AGE_CARD -> StringResources.documentProofOfAgeCard
            DocumentTypeEnum.DIPLOMATIC_ID -> StringResources.documentDiplomaticId
            DocumentTypeEnum.PAN_CARD -> StringResources.documentPanCard
            DocumentTypeEnum.AADHAAR -> StringResources.documentAadhaar
            DocumentTypeEnum.ADDRESS_CARD -> StringResources.documentAddressCard
            DocumentTypeEnum.SOCIAL_SECURITY_CARD -> StringResources.documentSocialSecurityCard
        }
}
