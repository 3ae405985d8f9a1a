package app.status

import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import gallaza.documentflow.Step2

internal object StepListMapper {
    internal fun mapSteps(combinedStepList: List<Step2>): List<Step> {
        val stepList: MutableList<Step> = mutableListOf()

        // The order of the input is kept, minus configured steps.
        combinedStepList.forEach {
            when (it) {
                is Step2.SimpleStep -> stepList.add(Step.valueOf(it.name))
                is Step2.ConfiguredStep -> { // Configured step is not added to the list at this point therefore ignored
                }
            }
        }

        return stepList
    }
}
