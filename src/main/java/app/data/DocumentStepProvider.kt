/*
 * Builds the on-screen model for one step of a document capture flow: titles, result and upload
 * texts, card titles, camera frame ratio, instruction style, upload flags and frame visibility.
 * selectStep records the step string and, optionally, the document type, then buildStepModel asks
 * each helper for one property. The helpers read those two fields and also the current document
 * entry in DocumentSessionController. Configured steps from the session supply their own localized
 * name, description and upload flags. Simple steps fall back to fixed resource tables keyed by
 * step name and document type. Fields change only in selectStep, so a model always reflects the
 * last call.
 */
package app.data

import com.gallaza.gallazaSdk.CoreSdkInitialization.models.GallazaDeviceTypeEnum
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.api.models.DocumentCameraFrameVisibility
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.presentation.model.GallazaInstructionsType
import com.gallaza.gallazaSdk.core.domain.utils.DeviceType
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum.AADHAAR
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum.ADDRESS_CARD
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum.ASYLUM
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum.BORDER_CROSSING
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum.DIPLOMATIC_ID
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum.DRIVER_LICENSE
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum.ID_CARD
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum.MILITARY_CARD
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum.NATIONAL_PASSPORT
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum.OLD_ID_CARD
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum.OTHER
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum.PAN_CARD
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum.PASSPORT
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum.PHOTO_CARD
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum.PROOF_OF_AGE_CARD
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum.PROVISIONAL_DRIVER_LICENSE
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum.RESIDENCE_PERMIT
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum.SOCIAL_SECURITY_CARD
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum.TRAVEL_CARD
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum.VISA
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum.VOTER_CARD
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step.BACK
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step.FACE
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step.FRONT
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step.PASSPORT_COVER
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step.SECOND_UTILITY_BILL
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step.UTILITY_BILL
import com.gallaza.gallazaSdk.idenfycore.presentation.models.InstructionEnum
import sdk.core.toDeviceType
import gallaza.documentflow.Step2
import resources.R
import gallaza.session.DocumentSessionController
import app.ui.model.CurrentStepUIViewModel
import app.ui.model.PhotoResultDetailsCardTitlesViewModel
import app.ui.model.StepTextViewModel
import app.ui.model.StepTextViewModel.IdentificationAdditionalStepTextViewModelStepIsDefined
import app.ui.model.StepTextViewModel.IdentificationStepTextViewModelStepIsDefined
import app.ui.model.StepTextViewModel.IdentificationStepTextViewModelStepIsNotDefined
import app.ui.model.UploadStepTextViewModel
import app.ui.model.UploadStepTextViewModel.IdentificationStepUploadTextViewModelStepIsDefined
import app.ui.model.UploadStepTextViewModel.IdentificationStepUploadTextViewModelStepIsNotDefined
import app.flow2.GallazaFlowState

/**
 * Keeps the last selected step and document type between calls. Each call to selectStep rebuilds
 * the whole model from them, from the settings, from the partner info in GallazaFlowState and from
 * the session's current step, read again on every call.
 */
internal class DocumentStepProvider(
    private val settings: GallazaSettingsV2,
    private val userDetailsService: GallazaFlowState,
    private val sessionStore: DocumentSessionController,
) {
    /**
     * Compared against Step names, and against jsonName for SECOND_UTILITY_BILL, in every table.
     * Any string is accepted; one that matches no branch falls to the else branches, which build
     * "not defined" models from the string with underscores turned into spaces.
     */
    private var currentStep = FRONT.toString()

    /**
     * Starts as PASSPORT and is replaced only when selectStep gets a non-null type. A call without
     * a type therefore reuses the previous one.
     */
    private var documentType = PASSPORT

    /**
     * Returned by getAspectRatio only for ID_CARD on the FRONT and BACK steps.
     */
    private val idCardRatio = 1.5789474f

    /**
     * Returned by getAspectRatio for every other document type on FRONT and BACK, and for every
     * step that is neither a side nor FACE.
     */
    private val defaultRatio = 1.4367816f

    /**
     * The only public way to change state. Both fields are written before buildStepModel runs, so
     * every helper sees the new step and type. Example: selectStep("BACK", ID_CARD, "en") yields
     * an ID card back-side title and idCardRatio.
     */
    fun selectStep(
        step: String,
        documentType: DocumentTypeEnum?,
        locale: String,
    ): CurrentStepUIViewModel {
        currentStep = step
        // A null type keeps the earlier one. For example, selectStep(FRONT, ID_CARD) followed by
        // selectStep(BACK, null) builds the back step for ID_CARD.
        documentType?.let {
            this.documentType = it
        }
        return buildStepModel(step, locale)
    }

    /**
     * Each property comes from a separate helper, and the argument order does not matter because
     * no helper writes state. The step argument equals currentStep here, since selectStep set it
     * just before.
     */
    private fun buildStepModel(
        step: String,
        locale: String,
    ): CurrentStepUIViewModel =
        CurrentStepUIViewModel(
            documentCameraFrameRatio = getAspectRatio(),
            instructionEnum = getInstructionEnum(),
            currentStep = step,
            cameraSessionTitleV2 = buildTitle(locale),
            documentResultTitleV2 = getStepHeader(),
            uploadSessionTitleV2 = getStepImage(),
            photoResultDetailsCardTitles = getStepIcons(),
            shouldShowUploadButton = canUploadAnyFile(),
            // The document camera shows its upload button on isRectangleVisibleInCamera (as the
            // face camera does on shouldShowUploadButton), and its frame and rectangle on
            // canUploadPictureAdditionalStep.
            isRectangleVisibleInCamera = canUploadAnyFile(),
            canUploadPDFAdditionalStep = canUploadPdf(),
            canUploadPictureAdditionalStep = isFrameVisible(sessionStore.getCurrentDocumentType()?.currentStep),
        )

    /**
     * With a configured step, uploading is on when either "canUpload" or "canUploadPDF" in its
     * settings map equals true. A missing key or a non-Boolean value counts as false. Example:
     * settings {canUploadPDF=true} gives true.
     */
    private fun canUploadAnyFile(): Boolean {
        // A negative step position disables uploading
        if (sessionStore.getCurrentDocumentType() != null && sessionStore.getCurrentDocumentType()!!.currentStepPosition < 0) return false

        val step = sessionStore.getCurrentDocumentType()?.currentStep

        // A simple step, and also no current document entry (the step is then null and the guard
        // above is skipped), both use the partner-wide canUpload flag.
        return when (step) {
            is Step2.ConfiguredStep -> step.settings["canUpload"] == true || step.settings["canUploadPDF"] == true
            else -> userDetailsService.partnerInfo.canUpload
        }
    }

    /**
     * Only a configured step with "canUploadPDF" equal to true enables PDF upload. Simple steps
     * and a missing session entry give false, unlike canUploadAnyFile, which falls back to the
     * partner flag.
     */
    private fun canUploadPdf(): Boolean {
        if (sessionStore.getCurrentDocumentType() != null && sessionStore.getCurrentDocumentType()!!.currentStepPosition < 0) return false

        return when (val step = sessionStore.getCurrentDocumentType()?.currentStep) {
            is Step2.ConfiguredStep -> step.settings["canUploadPDF"] == true
            else -> false
        }
    }

    /**
     * Image-only counterpart of canUploadPdf, with the same negative-position guard. It reads only
     * the "canUpload" key and has no partner fallback.
     */
    private fun canUpload(): Boolean {
        if (sessionStore.getCurrentDocumentType() != null && sessionStore.getCurrentDocumentType()!!.currentStepPosition < 0) return false

        return when (val step = sessionStore.getCurrentDocumentType()?.currentStep) {
            is Step2.ConfiguredStep -> step.settings["canUpload"] == true
            else -> false
        }
    }

    /**
     * Two-level lookup: first the step name, then the document type for FRONT and BACK. The inner
     * whens are expressions with no else, so they must cover every DocumentTypeEnum value; a new
     * enum value stops compilation here until it gets a branch. An unmatched step returns early,
     * so getStepTitleRes is never called for it.
     */
    private fun buildDefaultTitle(): StepTextViewModel {
        val stepName =
            when (currentStep) {
                PASSPORT_COVER.name -> R.string.i18n_passport_head
                FRONT.name -> {
                    when (documentType) {
                        ID_CARD -> R.string.i18n_biometric_id_front_side_header
                        PASSPORT -> R.string.i18n_biometric_photo_page_header
                        RESIDENCE_PERMIT -> R.string.i18n_biometric_residence_permit_front_side_header
                        DRIVER_LICENSE -> R.string.i18n_biometric_driving_card_front_side_header
                        OTHER -> R.string.i18n_biometric_other_card_fr_header
                        VISA -> R.string.i18n_biometric_visa_header
                        BORDER_CROSSING -> R.string.i18n_biometric_border_crossing_card_header
                        ASYLUM -> R.string.i18n_biometric_asylum_card_header
                        NATIONAL_PASSPORT -> R.string.i18n_biometric_national_passport_header
                        PROVISIONAL_DRIVER_LICENSE -> R.string.i18n_biometric_provisional_driving_card_header
                        VOTER_CARD -> R.string.i18n_biometric_voter_card_header
                        OLD_ID_CARD -> R.string.i18n_biometric_old_id_card_header
                        TRAVEL_CARD -> R.string.i18n_biometric_travel_card_header
                        PHOTO_CARD -> R.string.i18n_biometric_photo_card_header
                        MILITARY_CARD -> R.string.i18n_biometric_military_card_header
                        PROOF_OF_AGE_CARD -> R.string.i18n_biometric_proof_of_age_card_header
                        DIPLOMATIC_ID -> R.string.i18n_biometric_diplomatic_header
                        PAN_CARD -> R.string.i18n_biometric_pan_card_header
                        AADHAAR -> R.string.i18n_biometric_aadhar_fr_header
                        ADDRESS_CARD -> R.string.i18n_biometric_address_card_header
                        SOCIAL_SECURITY_CARD -> R.string.i18n_biometric_social_security_card_header
                    }
                }
                BACK.name -> {
                    when (documentType) {
                        ID_CARD -> R.string.i18n_biometric_id_back_side_header
                        PASSPORT -> R.string.i18n_biometric_photo_page_header
                        RESIDENCE_PERMIT -> R.string.i18n_biometric_residence_permit_back_side_header
                        DRIVER_LICENSE -> R.string.i18n_biometric_driving_card_back_side_header
                        OTHER -> R.string.i18n_biometric_other_back_header
                        VISA -> R.string.i18n_biometric_visa_back_header
                        BORDER_CROSSING -> R.string.i18n_biometric_border_crossing_card_back_header
                        ASYLUM -> R.string.i18n_biometric_asylum_card_back_header
                        NATIONAL_PASSPORT -> R.string.i18n_biometric_national_passport_back_header
                        PROVISIONAL_DRIVER_LICENSE -> R.string.i18n_biometric_provisional_back_header
                        VOTER_CARD -> R.string.i18n_biometric_voter_card_back_header
                        OLD_ID_CARD -> R.string.i18n_biometric_old_id_card_back_header
                        TRAVEL_CARD -> R.string.i18n_biometric_travel_card_back_header
                        PHOTO_CARD -> R.string.i18n_biometric_photo_card_back_header
                        MILITARY_CARD -> R.string.i18n_biometric_military_card_back_header
                        PROOF_OF_AGE_CARD -> R.string.i18n_biometric_proof_of_age_card_back_header
                        DIPLOMATIC_ID -> R.string.i18n_biometric_diplomatic_back_header
                        PAN_CARD -> R.string.i18n_biometric_pan_card_back_header
                        AADHAAR -> R.string.i18n_biometric_aadhar_back_header
                        ADDRESS_CARD -> R.string.i18n_biometric_address_card_header
                        SOCIAL_SECURITY_CARD -> R.string.i18n_biometric_social_security_back_header
                    }
                }
                // SECOND_UTILITY_BILL is matched by jsonName while the other steps are matched by
                // name, so the step string for the second bill must use that form.
                FACE.name -> R.string.i18n_biometric_selfie_header
                SECOND_UTILITY_BILL.jsonName -> R.string.i18n_biometric_second_utility_bill
                UTILITY_BILL.name -> R.string.i18n_biometric_utility_bill
                else ->
                    return IdentificationStepTextViewModelStepIsNotDefined(currentStep.toDisplayName(), R.string.i18n_biometric_non_specified_text)
            }
        // The second resource is the display name from getStepTitleRes, looked up with the same
        // type and step as the header.
        return IdentificationStepTextViewModelStepIsDefined(stepName, getStepTitleRes(documentType, currentStep))
    }

    /**
     * For a configured step, the name is read from texts[locale], then from texts["en"] when the
     * locale or its "name" entry is missing. Example: texts {"en": {name, description}} with
     * locale "de" yields the English pair. When either name or description is null, the fixed
     * tables are used instead.
     */
    private fun buildTitle(locale: String): StepTextViewModel {
        val step = sessionStore.getCurrentDocumentType()?.currentStep
        val name =
            when (step) {
                is Step2.ConfiguredStep -> {
                    (step.texts[locale]?.get("name") ?: step.texts["en"]?.get("name"))
                }
                is Step2.SimpleStep -> {
                    // Simple steps carry no texts, so their titles always come from the tables
                    // keyed by currentStep and documentType.
                    return buildDefaultTitle()
                }
                else -> return buildDefaultTitle()
            }

        // Read through a second session lookup. It uses the same locale-then-"en" fallback, for
        // the "description" key.
        val description = getDescription(locale)

        return if (name != null && description != null) {
            IdentificationAdditionalStepTextViewModelStepIsDefined(name, description)
        } else {
            buildDefaultTitle()
        }
    }

    /**
     * Returns null for simple steps and when the session has no current document, which makes
     * buildTitle use the default title.
     */
    private fun getDescription(locale: String): String? =
        when (val step = sessionStore.getCurrentDocumentType()?.currentStep) {
            is Step2.ConfiguredStep -> {
                step.texts[locale]?.get("description") ?: step.texts["en"]?.get("description")
            }
            is Step2.SimpleStep -> {
                null
            }
            else -> null
        }

    /**
     * Only ID_CARD sides get idCardRatio. Example: DRIVER_LICENSE on FRONT gives defaultRatio,
     * ID_CARD on BACK gives idCardRatio, UTILITY_BILL gives defaultRatio. FACE alone gets -1f, a
     * value no document step ever returns.
     */
    private fun getAspectRatio(): Float =
        when (currentStep) {
            FRONT.name -> {
                when (documentType) {
                    ID_CARD -> idCardRatio
                    else -> defaultRatio
                }
            }
            BACK.name ->
                when (documentType) {
                    ID_CARD -> idCardRatio
                    else -> defaultRatio
                }
            FACE.name -> {
                -1f
            }
            else -> {
                defaultRatio
            }
        }

    /**
     * The instruction style is resolved first. DRAWER picks an instruction per document type and
     * side, DIALOG picks a generic one by step only, and NONE or any other style yields
     * INSTRUCTION_NOT_NEEDED. In DRAWER mode the face step depends on partnerInfo.zoomLiveliness,
     * which chooses between FACE_PHOTO_WITH_LIVENESS and FACE_PHOTO.
     */
    private fun getInstructionEnum(): InstructionEnum {
        val instruction =
            when (resolveInstructionsType()) {
                GallazaInstructionsType.DRAWER -> {
                    when (documentType) {
                        ID_CARD -> {
                            when (currentStep) {
                                FRONT.name -> InstructionEnum.ID_CARD_FRONT
                                BACK.name -> InstructionEnum.ID_CARD_BACK
                                FACE.name -> {
                                    if (userDetailsService.partnerInfo.zoomLiveliness) {
                                        InstructionEnum.FACE_PHOTO_WITH_LIVENESS
                                    } else {
                                        InstructionEnum.FACE_PHOTO
                                    }
                                }
                                else -> InstructionEnum.INSTRUCTION_NOT_NEEDED
                            }
                        }
                        // Neither PASSPORT nor DRIVER_LICENSE has a BACK branch, so on BACK they
                        // fall to INSTRUCTION_NOT_NEEDED.
                        PASSPORT -> {
                            when (currentStep) {
                                FRONT.name -> InstructionEnum.PASSPORT
                                FACE.name -> {
                                    if (userDetailsService.partnerInfo.zoomLiveliness) {
                                        InstructionEnum.FACE_PHOTO_WITH_LIVENESS
                                    } else {
                                        InstructionEnum.FACE_PHOTO
                                    }
                                }
                                else -> InstructionEnum.INSTRUCTION_NOT_NEEDED
                            }
                        }
                        RESIDENCE_PERMIT -> {
                            when (currentStep) {
                                FRONT.name -> InstructionEnum.RESIDENCE_PERMIT_FRONT
                                BACK.name -> InstructionEnum.RESIDENCE_PERMIT_BACK
                                FACE.name -> {
                                    if (userDetailsService.partnerInfo.zoomLiveliness) {
                                        InstructionEnum.FACE_PHOTO_WITH_LIVENESS
                                    } else {
                                        InstructionEnum.FACE_PHOTO
                                    }
                                }
                                else -> InstructionEnum.INSTRUCTION_NOT_NEEDED
                            }
                        }
                        DRIVER_LICENSE -> {
                            when (currentStep) {
                                FRONT.name -> InstructionEnum.DRIVER_LICENSE
                                FACE.name -> {
                                    if (userDetailsService.partnerInfo.zoomLiveliness) {
                                        InstructionEnum.FACE_PHOTO_WITH_LIVENESS
                                    } else {
                                        InstructionEnum.FACE_PHOTO
                                    }
                                }
                                else -> InstructionEnum.INSTRUCTION_NOT_NEEDED
                            }
                        }
                        // These sixteen types share the OTHER_FRONT and OTHER_BACK instructions
                        // and the same face rule as the named types above.
                        OTHER,
                        VISA,
                        BORDER_CROSSING,
                        ASYLUM,
                        NATIONAL_PASSPORT,
                        PROVISIONAL_DRIVER_LICENSE,
                        VOTER_CARD,
                        OLD_ID_CARD,
                        TRAVEL_CARD,
                        PHOTO_CARD,
                        MILITARY_CARD,
                        PROOF_OF_AGE_CARD,
                        DIPLOMATIC_ID,
                        PAN_CARD,
                        AADHAAR,
                        ADDRESS_CARD,
                        -> {
                            when (currentStep) {
                                FRONT.name -> InstructionEnum.OTHER_FRONT
                                BACK.name -> InstructionEnum.OTHER_BACK
                                FACE.name -> {
                                    if (userDetailsService.partnerInfo.zoomLiveliness) {
                                        InstructionEnum.FACE_PHOTO_WITH_LIVENESS
                                    } else {
                                        InstructionEnum.FACE_PHOTO
                                    }
                                }
                                else -> InstructionEnum.INSTRUCTION_NOT_NEEDED
                            }
                        }
                        else -> {
                            // Reached only by SOCIAL_SECURITY_CARD, the one enum value not listed
                            // above. That type gets INSTRUCTION_NOT_NEEDED on every step, face
                            // included, in DRAWER mode.
                            InstructionEnum.INSTRUCTION_NOT_NEEDED
                        }
                    }
                }
                // Ignores the document type. Both sides share DOCUMENT_GENERIC, and utility bills,
                // the passport cover and unknown steps get nothing.
                GallazaInstructionsType.DIALOG -> {
                    when (currentStep) {
                        FACE.name -> InstructionEnum.FACE_GENERIC
                        FRONT.name, BACK.name -> InstructionEnum.DOCUMENT_GENERIC
                        else -> InstructionEnum.INSTRUCTION_NOT_NEEDED
                    }
                }
                else -> {
                    InstructionEnum.INSTRUCTION_NOT_NEEDED
                }
            }

        return instruction
    }

    /**
     * Depends on the step alone. Only FRONT and BACK get a subtitle; every other step, known or
     * not, gets the generic title with a null subtitle.
     */
    private fun getStepIcons(): PhotoResultDetailsCardTitlesViewModel {
        val homeCardState: PhotoResultDetailsCardTitlesViewModel =
            when (currentStep) {
                FRONT.name -> {
                    PhotoResultDetailsCardTitlesViewModel(R.string.i18n_front_side_card_title, R.string.i18n_front_side_card_subtitle)
                }
                BACK.name -> {
                    PhotoResultDetailsCardTitlesViewModel(R.string.i18n_back_side_card_title, R.string.i18n_back_side_card_subtitle)
                }
                else -> {
                    PhotoResultDetailsCardTitlesViewModel(R.string.i18n_step_card_title, null)
                }
            }
        return homeCardState
    }

    /**
     * Has the same shape as buildDefaultTitle but returns the texts used for
     * documentResultTitleV2. Its inner whens are also exhaustive without else, and an unknown step
     * returns the same "not defined" model as the default title.
     */
    private fun getStepHeader(): StepTextViewModel {
        val stepHeader =
            when (currentStep) {
                PASSPORT_COVER.name -> R.string.i18n_bad_quality_passport_cover
                FRONT.name -> {
                    when (documentType) {
                        ID_CARD -> R.string.i18n_bad_quality_id_fr
                        PASSPORT -> R.string.i18n_bad_quality_passport
                        RESIDENCE_PERMIT -> R.string.i18n_bad_quality_fr_residence_permit
                        DRIVER_LICENSE -> R.string.i18n_bad_quality_drivers_license_fr
                        OTHER -> R.string.i18n_biometric_other_card_fr_body
                        VISA -> R.string.i18n_biometric_visa_body
                        BORDER_CROSSING -> R.string.i18n_bad_quality_border_crossing_fr
                        ASYLUM -> R.string.i18n_bad_quality_asylum_fr
                        NATIONAL_PASSPORT -> R.string.i18n_bad_quality_passport_other_fr
                        PROVISIONAL_DRIVER_LICENSE -> R.string.i18n_bad_quality_fr_provisional_driver_license
                        VOTER_CARD -> R.string.i18n_bad_quality_fr_voter_card
                        OLD_ID_CARD -> R.string.i18n_bad_quality_fr_old_id_card
                        TRAVEL_CARD -> R.string.i18n_bad_quality_fr_travel_card
                        PHOTO_CARD -> R.string.i18n_bad_quality_fr_photocard
                        MILITARY_CARD -> R.string.i18n_bad_quality_fr_military_card
                        PROOF_OF_AGE_CARD -> R.string.i18n_bad_quality_fr_proof_of_age_card
                        DIPLOMATIC_ID -> R.string.i18n_bad_quality_diplomatic_id_fr
                        PAN_CARD -> R.string.i18n_biometric_pan_card_body
                        AADHAAR -> R.string.i18n_biometric_aadhar_card_body_fr
                        ADDRESS_CARD -> R.string.i18n_biometric_address_card_fr
                        SOCIAL_SECURITY_CARD -> R.string.i18n_biometric_social_security_fr
                    }
                }
                BACK.name -> {
                    when (documentType) {
                        PASSPORT -> R.string.i18n_bad_quality_passport
                        ID_CARD -> R.string.i18n_bad_quality_id_bk
                        DRIVER_LICENSE -> R.string.i18n_bad_quality_drivers_license_bk
                        RESIDENCE_PERMIT -> R.string.i18n_bad_quality_bk_residence_permit
                        BORDER_CROSSING -> R.string.i18n_bad_quality_border_crossing_bk
                        ASYLUM -> R.string.i18n_bad_quality_asylum_bk
                        NATIONAL_PASSPORT -> R.string.i18n_bad_quality_passport_other_bk
                        PROVISIONAL_DRIVER_LICENSE -> R.string.i18n_bad_quality_bk_provisional_driver_license
                        VOTER_CARD -> R.string.i18n_bad_quality_bk_voter_card
                        OLD_ID_CARD -> R.string.i18n_bad_quality_bk_old_id_card
                        TRAVEL_CARD -> R.string.i18n_bad_quality_bk_travel_card
                        PHOTO_CARD -> R.string.i18n_bad_quality_bk_photocard
                        MILITARY_CARD -> R.string.i18n_bad_quality_bk_military_card
                        PROOF_OF_AGE_CARD -> R.string.i18n_bad_quality_bk_proof_of_age_card
                        DIPLOMATIC_ID -> R.string.i18n_bad_quality_diplomatic_id_bk
                        PAN_CARD -> R.string.i18n_biometric_pan_card_body_back_side
                        AADHAAR -> R.string.i18n_biometric_aadhar_card_body_bk
                        SOCIAL_SECURITY_CARD -> R.string.i18n_biometric_social_security_bk
                        ADDRESS_CARD -> R.string.i18n_biometric_address_card_fr
                        OTHER -> R.string.i18n_biometric_other_back_body
                        VISA -> R.string.i18n_biometric_visa_back_body
                    }
                }
                FACE.name -> R.string.i18n_bad_quality_selfie_face
                UTILITY_BILL.name -> R.string.i18n_bad_quality_utility_bill
                SECOND_UTILITY_BILL.jsonName -> R.string.i18n_bad_quality_second_utility_bill
                else ->
                    return IdentificationStepTextViewModelStepIsNotDefined(currentStep.toDisplayName(), R.string.i18n_biometric_non_specified_text)
            }
        return IdentificationStepTextViewModelStepIsDefined(stepHeader, getStepTitleRes(documentType, currentStep))
    }

    /**
     * Picks the upload placeholder per step and type. For an unknown step the "not defined" model
     * carries only the display name, with no fallback text resource, unlike the two title
     * builders.
     */
    private fun getStepImage(): UploadStepTextViewModel {
        val stepImage =
            when (currentStep) {
                PASSPORT_COVER.name -> R.string.i18n_IDFSdk_FirstStage_Upload_passport_cover_placeholder
                FRONT.name -> {
                    when (documentType) {
                        ID_CARD -> R.string.i18n_IDFSdk_FirstStage_Upload_id_card_front_placeholder
                        PASSPORT -> R.string.i18n_IDFSdk_FirstStage_Upload_passport_placeholder
                        RESIDENCE_PERMIT -> R.string.i18n_IDFSdk_FirstStage_Upload_residence_permit_front_placeholder
                        DRIVER_LICENSE -> R.string.i18n_IDFSdk_FirstStage_Upload_driving_card_front_placeholder
                        OTHER -> R.string.i18n_IDFSdk_FirstStage_Upload_other_card_front_placeholder
                        VISA -> R.string.i18n_IDFSdk_FirstStage_Upload_visa_front_placeholder
                        BORDER_CROSSING -> R.string.i18n_IDFSdk_FirstStage_Upload_border_crossing_card_placeholder
                        ASYLUM -> R.string.i18n_IDFSdk_FirstStage_Upload_asylum_card_placeholder
                        NATIONAL_PASSPORT -> R.string.i18n_IDFSdk_FirstStage_Upload_national_passport_placeholder
                        PROVISIONAL_DRIVER_LICENSE -> R.string.i18n_IDFSdk_FirstStage_Upload_provisional_driving_card_placeholder
                        VOTER_CARD -> R.string.i18n_IDFSdk_FirstStage_Upload_voter_card_placeholder
                        OLD_ID_CARD -> R.string.i18n_IDFSdk_FirstStage_Upload_old_id_card_placeholder
                        TRAVEL_CARD -> R.string.i18n_IDFSdk_FirstStage_Upload_travel_card_placeholder
                        PHOTO_CARD -> R.string.i18n_IDFSdk_FirstStage_Upload_photo_card_placeholder
                        MILITARY_CARD -> R.string.i18n_IDFSdk_FirstStage_Upload_military_card_placeholder
                        PROOF_OF_AGE_CARD -> R.string.i18n_IDFSdk_FirstStage_Upload_proof_of_age_card_placeholder
                        DIPLOMATIC_ID -> R.string.i18n_IDFSdk_FirstStage_Upload_diplomatic_card_placeholder
                        PAN_CARD -> R.string.i18n_IDFSdk_FirstStage_Upload_pan_card_placeholder
                        AADHAAR -> R.string.i18n_IDFSdk_FirstStage_Upload_aadhaar_card_placeholder
                        ADDRESS_CARD -> R.string.i18n_IDFSdk_FirstStage_Upload_address_card_placeholder_front_side
                        SOCIAL_SECURITY_CARD -> R.string.i18n_IDFSdk_FirstStage_Upload_social_security_card_placeholder
                    }
                }
                BACK.name -> {
                    when (documentType) {
                        PASSPORT -> R.string.i18n_IDFSdk_FirstStage_Upload_passport_placeholder
                        ID_CARD -> R.string.i18n_IDFSdk_FirstStage_Upload_id_card_back_placeholder
                        DRIVER_LICENSE -> R.string.i18n_IDFSdk_FirstStage_Upload_driving_card_back_placeholder
                        RESIDENCE_PERMIT -> R.string.i18n_IDFSdk_FirstStage_Upload_residence_permit_back_placeholder
                        OTHER -> R.string.i18n_IDFSdk_FirstStage_Upload_other_card_back_placeholder
                        VISA -> R.string.i18n_IDFSdk_FirstStage_Upload_visa_back_placeholder
                        BORDER_CROSSING -> R.string.i18n_IDFSdk_FirstStage_Upload_border_crossing_card_back_placeholder
                        ASYLUM -> R.string.i18n_IDFSdk_FirstStage_Upload_asylum_card_back_placeholder
                        NATIONAL_PASSPORT -> R.string.i18n_IDFSdk_FirstStage_Upload_national_passport_back_placeholder
                        PROVISIONAL_DRIVER_LICENSE -> R.string.i18n_IDFSdk_FirstStage_Upload_provisional_driving_card_back_placeholder
                        VOTER_CARD -> R.string.i18n_IDFSdk_FirstStage_Upload_voter_card_back_placeholder
                        OLD_ID_CARD -> R.string.i18n_IDFSdk_FirstStage_Upload_old_id_card_back_placeholder
                        TRAVEL_CARD -> R.string.i18n_IDFSdk_FirstStage_Upload_travel_card_back_placeholder
                        PHOTO_CARD -> R.string.i18n_IDFSdk_FirstStage_Upload_photo_card_back_placeholder
                        MILITARY_CARD -> R.string.i18n_IDFSdk_FirstStage_Upload_military_card_back_placeholder
                        PROOF_OF_AGE_CARD -> R.string.i18n_IDFSdk_FirstStage_Upload_proof_of_age_card_back_placeholder
                        DIPLOMATIC_ID -> R.string.i18n_IDFSdk_FirstStage_Upload_diplomatic_card_back_placeholder
                        PAN_CARD -> R.string.i18n_IDFSdk_FirstStage_Upload_pan_card_back_placeholder
                        AADHAAR -> R.string.i18n_IDFSdk_FirstStage_Upload_aadhaar_card_back_placeholder
                        SOCIAL_SECURITY_CARD -> R.string.i18n_IDFSdk_FirstStage_Upload_social_security_card_back_placeholder
                        ADDRESS_CARD ->
                            R.string
                                .i18n_IDFSdk_FirstStage_Upload_address_card_placeholder_front_side
                    }
                }
                FACE.name -> R.string.i18n_IDFSdk_FirstStage_Upload_face_placeholder
                UTILITY_BILL.name -> R.string.i18n_IDFSdk_FirstStage_Upload_utility_bill_placeholder_one
                SECOND_UTILITY_BILL.jsonName -> R.string.i18n_IDFSdk_FirstStage_Upload_utility_bill_placeholder_two
                else -> return IdentificationStepUploadTextViewModelStepIsNotDefined(currentStep.toDisplayName())
            }
        return IdentificationStepUploadTextViewModelStepIsDefined(stepImage)
    }

    /**
     * A configured step, or no step at all, never shows the frame. For a simple step, utility
     * bills are always hidden; otherwise the UI setting decides, and any variant other than the
     * two hidden ones shows the frame.
     */
    fun isFrameVisible(stepModel: Step2?) =
        when (stepModel) {
            is Step2.ConfiguredStep -> {
                false
            }
            is Step2.SimpleStep -> {
                val stepName = stepModel.name
                val setting = settings.gallazaUISettingsV2.documentFrameVisibility

                when {
                    // Here both bills are compared by jsonName against the step's own name,
                    // whereas the tables match UTILITY_BILL against currentStep by name.
                    stepName == Step.UTILITY_BILL.jsonName || stepName == Step.SECOND_UTILITY_BILL.jsonName -> false
                    setting is DocumentCameraFrameVisibility.HiddenForAllCountriesAndDocumentTypes -> false
                    setting is DocumentCameraFrameVisibility.HiddenForSpecificCountriesAndDocumentTypes -> {
                        // The frame is hidden only when the session country is a key of the map
                        // and its list contains the stored documentType. Example: map {A:
                        // [ID_CARD]} with country A hides the frame for ID_CARD but shows it for
                        // PASSPORT. A country not in the map shows it.
                        !(
                            setting.countryDocumentMap.containsKey(
                                sessionStore.getSessionListener()?.countryIso,
                            ) &&
                                setting.countryDocumentMap[sessionStore.getSessionListener()?.countryIso]?.contains(
                                    documentType,
                                ) == true
                        )
                    }
                    else -> true
                }
            }
            null -> {
                false
            }
        }

    /**
     * An explicit non-NONE setting always wins, so DRAWER is reached only when it is set
     * explicitly. With NONE, the device type decides: a mobile app uses DIALOG when
     * partnerInfo.showInstruction is set and NONE otherwise, and the SDK always uses NONE.
     */
    private fun resolveInstructionsType(): GallazaInstructionsType =
        if (settings.gallazaUISettingsV2.gallazaInstructionsType != GallazaInstructionsType.NONE) {
            settings.gallazaUISettingsV2.gallazaInstructionsType
        } else {
            // The when over the device type enum has no else. A new GallazaDeviceTypeEnum value
            // needs a branch here.
            when (DeviceType.toDeviceType()) {
                GallazaDeviceTypeEnum.MOBILE_APP -> {
                    if (userDetailsService.partnerInfo.showInstruction) {
                        GallazaInstructionsType.DIALOG
                    } else {
                        GallazaInstructionsType.NONE
                    }
                }
                GallazaDeviceTypeEnum.MOBILE_SDK -> {
                    GallazaInstructionsType.NONE
                }
            }
        }

    /**
     * Supplies the display name paired with the defined header texts. Only four types have their
     * own FRONT and BACK names: OTHER and every remaining type get the non-specified text on FRONT
     * and the other-card back name on BACK. Steps not listed, FACE included, get the ID card name.
     * Example: (VISA, FRONT) gives non-specified, and (PASSPORT, FACE) gives the ID card name.
     */
    private fun getStepTitleRes(
        documentTypeEnum: DocumentTypeEnum,
        step: String,
    ): Int =
        when (step) {
            PASSPORT_COVER.name -> R.string.i18n_display_name_passport_cover
            FRONT.name -> {
                when (documentTypeEnum) {
                    ID_CARD -> R.string.i18n_display_name_id_card
                    PASSPORT -> R.string.i18n_display_name_passport
                    RESIDENCE_PERMIT -> R.string.i18n_display_name_residence_permit
                    DRIVER_LICENSE -> R.string.i18n_display_name_driving_card
                    OTHER -> R.string.i18n_biometric_non_specified_text
                    else -> R.string.i18n_biometric_non_specified_text
                }
            }
            BACK.name -> {
                when (documentTypeEnum) {
                    ID_CARD -> R.string.i18n_display_name_id_card_back
                    PASSPORT -> R.string.i18n_display_name_passport
                    RESIDENCE_PERMIT -> R.string.i18n_display_name_residence_permit_back
                    DRIVER_LICENSE -> R.string.i18n_display_name_driving_card_back
                    OTHER -> R.string.i18n_display_name_other_card_back
                    else -> R.string.i18n_display_name_other_card_back
                }
            }
            UTILITY_BILL.name -> R.string.i18n_display_name_utility_bill
            SECOND_UTILITY_BILL.jsonName -> R.string.i18n_display_name_second_utility_bill
            else -> R.string.i18n_display_name_id_card
        }

    /**
     * Only swaps underscores for spaces and keeps the case, so "EXTRA_DOC_STEP" becomes "EXTRA DOC
     * STEP".
     */
    private fun String.toDisplayName(): String = replace("_", " ")
}
