/*
 * Lists the steps whose retake flag is explicitly false, in a fixed order.
 */
package app.status

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.RetakeSteps
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step

class RetakeStepsMapper {
    fun mapRetakeSteps(retakeSteps: RetakeSteps): List<Step> {
        // Order is URJANET, FRONT, BACK, FACE, and null flags add nothing. For example,
        // front=false, back=null and face=true give [FRONT].
        val steps: MutableList<Step> = mutableListOf()
        retakeSteps.urjanet?.let {
            if (!it) steps.add(Step.URJANET)
        }
        retakeSteps.front?.let {
            if (!it) steps.add(Step.FRONT)
        }
        retakeSteps.back?.let {
            if (!it) steps.add(Step.BACK)
        }
        retakeSteps.face?.let {
            if (!it) steps.add(Step.FACE)
        }
        return steps
    }
}
