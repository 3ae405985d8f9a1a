/*
 * Builds the navigation actions that lead away from the PDF-or-email screen: one to an email-check
 * screen carrying a text string, and one to a PDF screen carrying document data. Callers get them
 * only through the companion factories, typed as plain NavDirections. Each action rebuilds its
 * argument Bundle on every read of arguments.
 */
package com.lorvedor.credex.android.ui.pdfOrEmail

import android.os.Bundle
import androidx.navigation.NavDirections

class PdfOrEmailFragmentDirections private constructor() {
  private data class ActionPdfOrEmailFragmentToCheckEmailFragment(
    val text: String
  ) : NavDirections {
    override val actionId: Int = com.lorvedor.credex.android.R.id.action_pdfOrEmailFragment_to_checkEmailFragment

    /**
     * The Bundle key must match the argument name the destination reads, here "text".
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("text", this.text)
        return result
      }
  }

  private data class ActionPdfOrEmailFragmentToPdfFragment(
    val documentData: String
  ) : NavDirections {
    override val actionId: Int = com.lorvedor.credex.android.R.id.action_pdfOrEmailFragment_to_pdfFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("documentData", this.documentData)
        return result
      }
  }

  companion object {
    /**
     * The private constructor and private data classes leave these factories as the only way to
     * create the actions.
     */
    fun actionPdfOrEmailFragmentToCheckEmailFragment(text: String): NavDirections =
        ActionPdfOrEmailFragmentToCheckEmailFragment(text)

    fun actionPdfOrEmailFragmentToPdfFragment(documentData: String): NavDirections =
        ActionPdfOrEmailFragmentToPdfFragment(documentData)
  }
}
