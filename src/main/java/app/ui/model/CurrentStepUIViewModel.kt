/*
 * Gathers what one capture step's screen needs: the camera frame ratio, the instruction mode, the
 * step name, text models for the camera, result and upload views, result-card titles, and display
 * and upload flags.
 */
package app.ui.model

import com.gallaza.gallazaSdk.idenfycore.presentation.models.InstructionEnum

/**
 * Only cameraSessionTitleV2 is var, and the other fields change only through copy().
 */
internal data class CurrentStepUIViewModel(
    val documentCameraFrameRatio: Float = 1.4367816f,
    val instructionEnum: InstructionEnum = InstructionEnum.INSTRUCTION_NOT_NEEDED,
    val currentStep: String = "",
    var cameraSessionTitleV2: StepTextViewModel,
    val documentResultTitleV2: StepTextViewModel,
    val uploadSessionTitleV2: UploadStepTextViewModel,
    val photoResultDetailsCardTitles: PhotoResultDetailsCardTitlesViewModel,
    val shouldShowUploadButton: Boolean,
    val isRectangleVisibleInCamera: Boolean,
    val canUploadPDFAdditionalStep: Boolean,
    val canUploadPictureAdditionalStep: Boolean
)
