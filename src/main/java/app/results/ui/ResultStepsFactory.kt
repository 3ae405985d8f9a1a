/*
 * Builds the first result rows for an identification flow: one LOADING view model per step of the
 * flow state's originalStepList, each with a localized title. resolveStepTitle takes the title
 * from a configured step's texts for the locale's language when one exists. Otherwise it picks a
 * string resource by step name and, for FRONT and BACK, by document type. createResultSteps is the
 * entry point; with no flow state it builds a two-step passport preview and returns it as the
 * default variant, so callers can tell it from a real flow.
 */
package app.results.ui

import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.identificationresults.presentation.state.IdentificationResultsStepStateEnum
import app.document.StepItemMapper
import app.ids.DrawableResourceIds
import app.ids.StringResources
import identification.results.IdentificationStepResult
import identification.results.IdentificationStepResult.ResultAvailableIdentificationResultsStep
import identification.results.IdentificationStepResult.ResultDefaultIdentificationResultsStep
import identification.results.ui.IdentificationResultsStepUIViewModel
import identification.results.ui.ResultsTitleViewModel
import identification.results.ui.ResultsTitleViewModel.ResultsTitleIntProvided
import identification.results.ui.ResultsTitleViewModel.ResultsTitleStringProvided
import gallaza.documentflow.DocumentTypeData
import gallaza.documentflow.FlowState
import gallaza.documentflow.Step2
import navigation.DocumentName
import java.util.Locale

/**
 * Holds no state; each call builds new view models.
 */
class ResultStepsFactory() {

    /**
     * Every step starts as LOADING with the loading icon and divider, in the order of
     * flowState.originalStepList.
     */
    private fun buildStepViewModels(
        flowState: FlowState,
        locale: Locale
    ): ResultAvailableIdentificationResultsStep {

        // Row order follows this list, which the controller relies on for its indexOf-based scroll
        // offsets and for marking the previous row.
        val steps = flowState.originalStepList

        val stepViewModels = steps.map { step ->

            IdentificationResultsStepUIViewModel(
                step = step,
                stepImageRes = DrawableResourceIds.stepLoadingIcon,
                stepDividerRes = DrawableResourceIds.stepLoadingDivider,
                resultsTitleViewModel = resolveStepTitle(step, flowState.documentTypeData.enum, locale),
                stepState = IdentificationResultsStepStateEnum.LOADING
            )
        }

        return ResultAvailableIdentificationResultsStep(stepViewModels)
    }

    private fun resolveStepTitle(
        step: Step2,
        documentType: DocumentTypeEnum,
        locale: Locale
    ): ResultsTitleViewModel {
        // Only a ConfiguredStep can carry texts. The lookup uses just the language code, so a
        // locale of en_GB reads the en entry, and a missing language or a missing name key falls
        // back to the resources below.
        if (step !is Step2.SimpleStep && step is Step2.ConfiguredStep) {
            val title = step.texts[locale.language]?.get("name")
            if (title != null) {
                return ResultsTitleStringProvided(title)
            }
        }

        // NFC returns a fixed literal directly from inside the when and skips the resource path.
        val titleRes = when (step.name) {
            Step.NFC.name -> return ResultsTitleStringProvided("NFC")
            Step.PASSPORT_COVER.name -> StringResources.stepPassportCoverTitle
            // These inner when expressions list every DocumentTypeEnum value without an else, so a
            // new enum value must get a branch in both FRONT and BACK before this compiles.
            Step.FRONT.name -> when (documentType) {
                DocumentTypeEnum.PASSPORT -> StringResources.stepPassportTitle
                DocumentTypeEnum.RESIDENCE_PERMIT -> StringResources.stepFrontResidencePermitTitle
                DocumentTypeEnum.ID_CARD -> StringResources.stepFrontIdCardTitle
                DocumentTypeEnum.OTHER -> StringResources.stepFrontOtherTitle
                DocumentTypeEnum.DRIVER_LICENSE -> StringResources.stepFrontDriverLicenseTitle
                DocumentTypeEnum.VISA -> StringResources.stepFrontVisaTitle
                DocumentTypeEnum.BORDER_CROSSING -> StringResources.stepFrontBorderCrossingTitle
                DocumentTypeEnum.ASYLUM -> StringResources.stepFrontAsylumTitle
                DocumentTypeEnum.NATIONAL_PASSPORT -> StringResources.stepFrontNationalPassportTitle
                DocumentTypeEnum.PROVISIONAL_DRIVER_LICENSE -> StringResources.stepFrontProvisionalDriverLicenseTitle
                DocumentTypeEnum.VOTER_CARD -> StringResources.stepFrontVoterCardTitle
                DocumentTypeEnum.OLD_ID_CARD -> StringResources.stepFrontOldIdCardTitle
                DocumentTypeEnum.TRAVEL_CARD -> StringResources.stepFrontTravelCardTitle
                DocumentTypeEnum.PHOTO_CARD -> StringResources.stepFrontPhotoCardTitle
                DocumentTypeEnum.MILITARY_CARD -> StringResources.stepFrontMilitaryCardTitle
                DocumentTypeEnum.PROOF_OF_AGE_CARD -> StringResources.stepFrontProofOfAgeCardTitle
                DocumentTypeEnum.DIPLOMATIC_ID -> StringResources.stepFrontDiplomaticIdTitle
                DocumentTypeEnum.PAN_CARD -> StringResources.stepFrontPanCardTitle
                DocumentTypeEnum.AADHAAR -> StringResources.stepFrontAadhaarTitle
                DocumentTypeEnum.ADDRESS_CARD -> StringResources.stepAddressCardTitle
                DocumentTypeEnum.SOCIAL_SECURITY_CARD -> StringResources.stepFrontSocialSecurityCardTitle
            }
            Step.BACK.name -> when (documentType) {
                // PASSPORT uses the same title for BACK as for FRONT, and ADDRESS_CARD shares one
                // title on both sides.
                DocumentTypeEnum.PASSPORT -> StringResources.stepPassportTitle
                DocumentTypeEnum.RESIDENCE_PERMIT -> StringResources.stepBackResidencePermitTitle
                DocumentTypeEnum.ID_CARD -> StringResources.stepBackIdCardTitle
                DocumentTypeEnum.OTHER -> StringResources.stepBackOtherTitle
                DocumentTypeEnum.DRIVER_LICENSE -> StringResources.stepBackDriverLicenseTitle
                DocumentTypeEnum.VISA -> StringResources.stepBackVisaTitle
                DocumentTypeEnum.BORDER_CROSSING -> StringResources.stepBackBorderCrossingTitle
                DocumentTypeEnum.ASYLUM -> StringResources.stepBackAsylumTitle
                DocumentTypeEnum.NATIONAL_PASSPORT -> StringResources.stepBackNationalPassportTitle
                DocumentTypeEnum.PROVISIONAL_DRIVER_LICENSE -> StringResources.stepBackProvisionalDriverLicenseTitle
                DocumentTypeEnum.VOTER_CARD -> StringResources.stepBackVoterCardTitle
                DocumentTypeEnum.OLD_ID_CARD -> StringResources.stepBackOldIdCardTitle
                DocumentTypeEnum.TRAVEL_CARD -> StringResources.stepBackTravelCardTitle
                DocumentTypeEnum.PHOTO_CARD -> StringResources.stepBackPhotoCardTitle
                DocumentTypeEnum.MILITARY_CARD -> StringResources.stepBackMilitaryCardTitle
                DocumentTypeEnum.PROOF_OF_AGE_CARD -> StringResources.stepBackProofOfAgeCardTitle
                DocumentTypeEnum.DIPLOMATIC_ID -> StringResources.stepBackDiplomaticIdTitle
                DocumentTypeEnum.PAN_CARD -> StringResources.stepBackPanCardTitle
                DocumentTypeEnum.AADHAAR -> StringResources.stepBackAadhaarTitle
                DocumentTypeEnum.ADDRESS_CARD -> StringResources.stepAddressCardTitle
                DocumentTypeEnum.SOCIAL_SECURITY_CARD -> StringResources.stepBackSocialSecurityCardTitle
            }
            Step.FACE.name -> StringResources.stepFaceTitle
            Step.UTILITY_BILL.name -> StringResources.stepUtilityBillTitle
            // This branch compares against jsonName rather than name, so it matches only when
            // step.name equals that value.
            Step.SECOND_UTILITY_BILL.jsonName -> StringResources.stepSecondUtilityBillTitle
            else -> StringResources.stepFrontOtherTitle
        }

        // Every name without a configured title except NFC ends here, and unknown names get the
        // generic front title.
        return ResultsTitleIntProvided(titleRes, null)
    }

    fun createResultSteps(
        flowState: FlowState?,
        locale: Locale,
    ): IdentificationStepResult {

        // With no flow state, a preview passport flow with FRONT and FACE steps is built and
        // returned as ResultDefaultIdentificationResultsStep instead of ResultAvailableIdentificationResultsStep.
        if (flowState == null) {

            val preview = DocumentTypeData(
                DocumentTypeEnum.PASSPORT,
                DocumentName.DocumentNameKnown(DocumentTypeEnum.PASSPORT.name)
            )

            // The same FRONT-then-FACE list is given for every list argument, so originalStepList
            // yields those two rows. As SimpleSteps they take resource titles, with FRONT resolved
            // against PASSPORT.
            val previewFlowState = FlowState(
                preview,
                listOf(Step2.SimpleStep(Step.FRONT.toString()), Step2.SimpleStep(Step.FACE.toString())),
                listOf(Step2.SimpleStep(Step.FRONT.toString()), Step2.SimpleStep(Step.FACE.toString())),
                StepItemMapper.mapSteps(
                    listOf(
                        Step2.SimpleStep(Step.FRONT.toString()), Step2.SimpleStep(Step.FACE.toString())
                    )
                )
            )
            return ResultDefaultIdentificationResultsStep(
                data = this.buildStepViewModels(previewFlowState, locale).data
            )
        }

        // A real flow returns the ResultAvailableIdentificationResultsStep from
        // buildStepViewModels unchanged.
        val viewModels = buildStepViewModels(flowState, locale)
        return viewModels
    }
}
