/*
 * Chooses localized instruction text for a capture step. getInstructionText returns one line for
 * the elapsed duration, and getDescriptionParts returns the whole list of lines. Liveness and face
 * steps are detected by matching the step against Step json names, and a null or other step falls
 * through to partner, document or generic text. Neither method keeps state.
 */
package app.camera2

import android.content.Context
import app.ids.StringResources
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step

object InstructionTextProvider {

  fun getInstructionText(
    context: Context,
    step: String?,
    duration: Int,
    trustedPartner: Boolean,
  ): String {
    return when {
      step == Step.LIVENESS.jsonName -> {
        // Branches are tried in order, so a shared bound goes to the earlier range: 1 gives part
        // 1, 4 gives part 2, 5 and 6 give part 3, and negative values or values above 6 go back to
        // part 1.
        when (duration) {
          in 0..1 -> context.getString(StringResources.livenessDescriptionPart1)
          in 1..4 -> context.getString(StringResources.livenessDescriptionPart2)
          in 4..6 -> context.getString(StringResources.livenessDescriptionPart3)
          else -> context.getString(StringResources.livenessDescriptionPart1)
        }
      }
      step == Step.FACE.jsonName -> {
        context.getString(StringResources.dialogFaceDescription)
      }
      // Partner wording is used only when the step is neither liveness nor face; 12 still gives
      // part 5, and 13 wraps back to part 1.
      trustedPartner -> {
        when (duration) {
          in 0..1 -> context.getString(StringResources.partnerDialogDescriptionPart1)
          in 1..4 -> context.getString(StringResources.partnerDialogDescriptionPart2)
          in 4..7 -> context.getString(StringResources.partnerDialogDescriptionPart3)
          in 7..9 -> context.getString(StringResources.partnerDialogDescriptionPart4)
          in 9..12 -> context.getString(StringResources.partnerDialogDescriptionPart5)
          else -> context.getString(StringResources.partnerDialogDescriptionPart1)
        }
      }
      else -> {
        // The same order rule applies: 3 gives part 1, 7 part 2, 12 part 3 and 16 part 4, while
        // values outside 0..16 give part 1.
        when (duration) {
          in 0..3 -> context.getString(StringResources.dialogDescriptionPart1)
          in 3..7 -> context.getString(StringResources.dialogDescriptionPart2)
          in 7..12 -> context.getString(StringResources.dialogDescriptionPart3)
          in 12..16 -> context.getString(StringResources.dialogDescriptionPart4)
          else -> context.getString(StringResources.dialogDescriptionPart1)
        }
      }
    }
  }

  fun getDescriptionParts(
    context: Context,
    step: String?,
    isAutomatic: Boolean,
    isDocumentStep: Boolean,
  ): List<String> {
    val parts = mutableListOf<String>()

    when {
      // An automatic face step reuses the three liveness lines, and a manual one gets only the
      // face dialog line.
      step == Step.FACE.jsonName -> {
        if (isAutomatic) {
          parts.add(context.getString(StringResources.livenessDescriptionPart1))
          parts.add(context.getString(StringResources.livenessDescriptionPart2))
          parts.add(context.getString(StringResources.livenessDescriptionPart3))
        } else {
          parts.add(context.getString(StringResources.dialogFaceDescription))
        }
      }
      isDocumentStep -> {
        parts.add(context.getString(StringResources.documentDescriptionPart1))
        parts.add(context.getString(StringResources.documentDescriptionPart2))
        parts.add(context.getString(StringResources.documentDescriptionPart3))
        parts.add(context.getString(StringResources.documentDescriptionPart4))
        parts.add(context.getString(StringResources.documentDescriptionPart5))
      }
      // This is the negation of the previous branch, so it always matches, and every non-face call
      // returns five lines.
      !isDocumentStep -> {
        parts.add(context.getString(StringResources.instructionsDescriptionPart1))
        parts.add(context.getString(StringResources.instructionsDescriptionPart2))
        parts.add(context.getString(StringResources.instructionsDescriptionPart3))
        parts.add(context.getString(StringResources.instructionsDescriptionPart4))
        parts.add(context.getString(StringResources.instructionsDescriptionPart5))
      }
    }

    return parts
  }
}
