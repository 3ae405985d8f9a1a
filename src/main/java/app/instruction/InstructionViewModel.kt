/*
 * Holds state for an instruction screen: the current InstructionEnum, the instruction items shown
 * for it, and the current step title. Callers set the instruction with setCurrentInstruction
 * before calling loadImages. loadImages picks one InstructionItemsProvider list for that value and
 * publishes it through the images LiveData, and observers of images then receive the list.
 */
package app.instruction

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.instructions3.InstructionItem
import app.ui.model.StepTextViewModel
import com.gallaza.gallazaSdk.idenfycore.presentation.models.InstructionEnum
import guide.InstructionItemsProvider
import java.util.Objects
import sdk.core.Navigator

class InstructionViewModel : ViewModel() {

  /**
   * Starts with no value, so observers see nothing until loadImages matches an instruction.
   */
  private var _images: MutableLiveData<List<InstructionItem>>? = MutableLiveData()
  val images: MutableLiveData<List<InstructionItem>>? get() = _images

  /**
   * Defaults to INSTRUCTION_NOT_NEEDED, which hits the empty else branch in loadImages; only
   * setCurrentInstruction changes it.
   */
  internal var instruction: InstructionEnum = InstructionEnum.INSTRUCTION_NOT_NEEDED
    private set

  fun loadImages(context: Context) {
    // Each listed instruction replaces the LiveData value with one provider list, and an unlisted
    // value leaves the previous list in place.
    when (instruction) {
      InstructionEnum.FACE_PHOTO_WITH_LIVENESS -> _images?.value =
          InstructionItemsProvider.getPhotoItems(Objects.requireNonNull(context), true)
      InstructionEnum.FACE_PHOTO -> _images?.value =
          InstructionItemsProvider.getPhotoItems(Objects.requireNonNull(context), false)
      InstructionEnum.PASSPORT -> _images?.value =
          InstructionItemsProvider.getFaceItems(Objects.requireNonNull(context))
      InstructionEnum.ID_CARD_FRONT -> _images?.value =
          InstructionItemsProvider.getDocumentItems(Objects.requireNonNull(context))
      InstructionEnum.ID_CARD_BACK -> _images?.value =
          InstructionItemsProvider.getSelfieItems(Objects.requireNonNull(context))
      InstructionEnum.DRIVER_LICENSE -> _images?.value =
          InstructionItemsProvider.getIntroItems(Objects.requireNonNull(context))
      InstructionEnum.RESIDENCE_PERMIT_FRONT -> _images?.value =
          InstructionItemsProvider.getResultItems(Objects.requireNonNull(context))
      InstructionEnum.RESIDENCE_PERMIT_BACK -> _images?.value =
          InstructionItemsProvider.getVerificationItems(Objects.requireNonNull(context))
      InstructionEnum.OTHER_FRONT -> _images?.value =
          InstructionItemsProvider.getNfcItems(Objects.requireNonNull(context))
      InstructionEnum.OTHER_BACK -> _images?.value =
          InstructionItemsProvider.getLivenessItems(Objects.requireNonNull(context))
      else -> {}
    }
    Navigator.exhaustive(Unit)
  }

  internal fun setCurrentInstruction(currentInstructionEnum: InstructionEnum) {
    instruction = currentInstructionEnum
  }

  /**
   * Title of the current camera session step; null until the first step state arrives.
   */
  var currentSessionTitle: StepTextViewModel? = null
    private set

  /**
   * Replaces the title as a whole; nothing here resets it to null once it is set.
   */
  fun setSessionTitle(stepTextViewModel: StepTextViewModel) {
    currentSessionTitle = stepTextViewModel
  }
}
