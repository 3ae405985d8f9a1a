/*
 * Builds a fixed starting flow state for the OTHER document type, with front, back and face steps
 * in that order. Only the title depends on the given context, through DocumentTitleProvider. The
 * same three steps are also mapped by StepItemMapper into the upload step items.
 */
package app.document2

import android.content.Context
import app.document.DocumentTitleProvider
import app.document.StepItemMapper
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import gallaza.documentflow.DocumentTypeData
import gallaza.documentflow.FlowState
import gallaza.documentflow.Step2

class DocumentConfigProvider {
    /**
     * Builds a new FlowState on each call and caches nothing.
     */
    fun createDocumentConfig(context: Context): FlowState {
        // The type is fixed, so every call gives the same steps and differs only in its localized
        // title.
        val documentType = DocumentTypeEnum.OTHER
        val documentTitle = DocumentTitleProvider.getDocumentTitle(documentType, context)
        // Each step goes into the flow by its toString() name, wrapped in Step2.SimpleStep.
        val frontStep: Step = Step.FRONT
        val backStep: Step = Step.BACK
        val faceStep: Step = Step.FACE
        // combinedStepList and originalStepList hold separate but equal lists, so the flow begins with
        // no step completed.
        return FlowState(
            documentTypeData = DocumentTypeData(documentType, documentTitle),
            combinedStepList = listOf(Step2.SimpleStep(frontStep.toString()),Step2.SimpleStep(backStep.toString()),Step2.SimpleStep(faceStep.toString())),
            originalStepList = listOf(Step2.SimpleStep(frontStep.toString()),Step2.SimpleStep(backStep.toString()),Step2.SimpleStep(faceStep.toString())),
            imageUploadSteps = StepItemMapper.mapSteps(listOf(Step2.SimpleStep(frontStep.toString()),Step2.SimpleStep(backStep.toString()),Step2.SimpleStep(faceStep.toString())))
        )
    }
}
