/*
 * Tracks progress through a document's capture steps as a cursor over combinedStepList, where
 * position -1 means no step has started yet. Callers move the cursor with advanceStep and ask
 * about the current or next step by comparing its name with Step enum names. resetSteps swaps in a
 * new list, rewinds the cursor and rebuilds imageUploadSteps from that list. The whole state is
 * Parcelable, so it can be saved and restored along with its position.
 */
package gallaza.documentflow

import android.os.Parcelable

import app.document.StepItemMapper

import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step

import kotlinx.parcelize.Parcelize

@Parcelize
class FlowState(
    val documentTypeData: DocumentTypeData,
    var combinedStepList: List<Step2>,
    var originalStepList: List<Step2>,
    var imageUploadSteps: List<UploadState>,
    var currentStepPosition: Int = -1
) : Parcelable {

    /**
     * Throws IndexOutOfBoundsException while the position is still -1, before the first
     * advanceStep.
     */
    val currentStep: Step2
        get() = combinedStepList[currentStepPosition]

    val documentType: DocumentTypeEnum
        get() = documentTypeData.enum

    /**
     * The steps after the current position; before the first step this is the whole list.
     */
    val remainingSteps: List<Step2>
        get() = combinedStepList.drop(currentStepPosition + 1)

    val currentStepName: String
        get() = combinedStepList[currentStepPosition].name

    private val nextStepPosition: Int
        get() = currentStepPosition + 1

    /**
     * Throws when the cursor is on the last step, so each isNext check below tests isNextPastEnd
     * before reading this.
     */
    val nextStepName: String
        get() = combinedStepList[nextStepPosition].name

    fun resetSteps(steps: List<Step2>) {
        // Rewinding to -1 makes the next advanceStep land on index 0 of the new list.
        currentStepPosition = -1
        combinedStepList = steps
        imageUploadSteps = StepItemMapper.mapSteps(steps)
    }

    fun advanceStep() {
        // There is no bounds check, so advancing from the last step leaves currentStep and
        // currentStepName throwing.
        currentStepPosition++
    }

    /**
     * Moves past the next step when it is the face step; otherwise nothing changes.
     */
    fun skipFaceStep() {
        if (isNextFace()) {
            advanceStep()
        }
    }

    /**
     * A document with no steps at all has nothing to capture, so its flow finishes at once.
     */
    fun shouldFinishFlow(): Boolean {
        return combinedStepList.isEmpty()
    }

    fun isOnLastStep(): Boolean {
        // With 3 steps this is true at position 2; with an empty list it is already true at -1.
        return (currentStepPosition + 1) == combinedStepList.size
    }

    fun isNextPastEnd(): Boolean {
        // Same test as isOnLastStep; it serves as the guard that keeps nextStepName from reading
        // past the list.
        return nextStepPosition == combinedStepList.size
    }

    fun isNextNotFace(): Boolean {
        return when {
            // Past the end this gives false, so isNextNotFace is not simply the negation of
            // isNextFace.
            isNextPastEnd() -> false
            else -> nextStepName != Step.FACE.name
        }
    }

    fun isNextFace(): Boolean {
        return when {
            isNextPastEnd() -> false
            else -> nextStepName == Step.FACE.name
        }
    }

    fun isNextNfc(): Boolean {
        return when {
            isNextPastEnd() -> false
            else -> nextStepName == Step.NFC.name
        }
    }

    fun isCurrentSpecial(): Boolean {
        // The -1 test comes first, and || stops there, so currentStepName is never read before the
        // flow starts.
        return (currentStepPosition == -1 ||
                currentStepName == Step.FACE.name ||
                currentStepName == Step.NFC.name ||
                currentStepName == Step.URJANET.name)
    }

    fun isCurrentNotFace(): Boolean {
        // Before the first step this counts as not being on the face step.
        return currentStepPosition == -1 ||
                currentStepName != Step.FACE.name
    }

    override fun toString(): String {
        // Only the position is printed, for example "-1" before the flow starts.
        return "$currentStepPosition"
    }
}
