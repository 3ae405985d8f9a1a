/*
 * Builds one flow state per document type by turning its plain steps, an optional NFC step and its
 * configured steps into one ordered step list.
 */
package questionnaire.mapping

import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import gallaza.documentflow.DocumentType
import gallaza.documentflow.FlowState
import gallaza.documentflow.Step2
import app.document.StepItemMapper

object DocumentStepsMapper {
    fun toDocumentSteps(documentsList: List<DocumentType>, isNFCRequired: Boolean): List<FlowState> {
        val documentsStepsMap: MutableList<FlowState> = ArrayList()

        if (documentsList.isNotEmpty()) {
            for (type in documentsList) {
                val stepList: MutableList<Step2> = ArrayList()

                for (s in type.steps) {
                    stepList.add(Step2.SimpleStep(s))
                }

                if (isNFCRequired) {
                    // The NFC step, named after the enum constant, goes after each type's own
                    // steps and before its configured steps.
                    stepList.add(Step2.SimpleStep(Step.NFC.name))
                }

                val additionalSteps = type.additionalSteps

                for (key in additionalSteps.keys) {
                    stepList.add(Step2.ConfiguredStep(key, additionalSteps.getValue(key).texts, additionalSteps.getValue(key).settings))
                }

                // The same list object is passed as both step arguments, and an empty input list
                // returns an empty result.
                documentsStepsMap.add(FlowState(type.type, stepList, stepList, StepItemMapper.mapSteps(stepList)))
            }
        }

        return documentsStepsMap
    }
}
