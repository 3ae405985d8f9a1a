package app.document

import gallaza.documentflow.Step2
import gallaza.documentflow.UploadState

/**
 * Each step starts in the WaitingToUpload state, keeping order and count. An empty input gives an
 * empty list.
 */
object StepItemMapper {
    
    /**
     * Maps a list of Step2 to a list of UploadState
     */
    fun mapSteps(combinedSteps: List<Step2>): List<UploadState> {
        return combinedSteps.map { step ->
            UploadState.WaitingToUpload(step = step)
        }
    }
}
