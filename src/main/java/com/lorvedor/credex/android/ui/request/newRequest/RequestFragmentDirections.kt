/*
 * Builds the NavDirections that RequestFragment navigates with. Each private data class pairs a
 * navigation action id with a getter that packs its fields into a Bundle under fixed names. The
 * companion object is the only way to create them, and it returns them typed as NavDirections.
 */
package com.lorvedor.credex.android.ui.request.newRequest

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.ui.request.genericSelection.GenericSelectionItem

class RequestFragmentDirections private constructor() {
  /**
   * Holds the key that the dialog's result is reported under, together with the items the dialog
   * shows.
   */
  private data class ActionRepaymentRequestFragmentToGenericSelectionDialog(
    val key: String,
    val list: Array<GenericSelectionItem>
  ) : NavDirections {
    override val actionId: Int = R.id.action_repaymentRequestFragment_to_genericSelectionDialog

    override val arguments: Bundle
      @Suppress("UNCHECKED_CAST")
      get() {
        // A new Bundle is built on every read, so changing a returned Bundle does not alter the
        // action.
        val result = Bundle()
        result.putString("key", this.key)
        // The unchecked cast stores the array as Parcelable[]. It succeeds at run time only when
        // GenericSelectionItem implements Parcelable.
        result.putParcelableArray("list", this.list as Array<Parcelable>)
        return result
      }
  }

  private data class ActionRequestFragmentToCheckEmailFragment(
    val text: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_requestFragment_to_checkEmailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("text", this.text)
        return result
      }
  }

  private data class ActionRequestFragmentToPdfFragment(
    val documentData: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_requestFragment_to_pdfFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // In RequestFragment this string is the payload of the savedPdf event.
        result.putString("documentData", this.documentData)
        return result
      }
  }

  companion object {
    fun actionToGenericSelectionDialog(key: String, list: Array<GenericSelectionItem>): NavDirections =
        ActionRepaymentRequestFragmentToGenericSelectionDialog(key, list)

    /**
     * RequestFragment passes the balance-confirmation email instructions as this text.
     */
    fun actionToCheckEmailFragment(text: String): NavDirections = ActionRequestFragmentToCheckEmailFragment(text)

    fun actionToPdfFragment(documentData: String): NavDirections = ActionRequestFragmentToPdfFragment(documentData)
  }
}
