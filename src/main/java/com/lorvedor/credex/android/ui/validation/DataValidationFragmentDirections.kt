/*
 * Builds the navigation actions available from the data-validation screen. The private constructor
 * leaves the companion functions as the only entry points. The account-created action packs its
 * type and flag into a fresh Bundle on each read. The invalid-data dialog action is delegated to
 * the shared message-dialog directions.
 */
package com.lorvedor.credex.android.ui.validation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorvedor.credex.android.MessageDialogDirections
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.ui.register.RegisteredAccountType
import java.io.Serializable

class DataValidationFragmentDirections private constructor() {
  private data class ActionDataValidationToAccountCreated(
    val type: RegisteredAccountType = RegisteredAccountType.Success,
    val isUpdateEkyc: Boolean = false
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_dataValidation_to_accountCreated

    override val arguments: Bundle
      get() {
      val result = Bundle()
      // The type is stored as Parcelable when its class allows it, otherwise as Serializable. If
      // it is neither, the "type" key is left out of the bundle.
      if (Parcelable::class.java.isAssignableFrom(RegisteredAccountType::class.java)) {
        result.putParcelable("type", this.type as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(RegisteredAccountType::class.java)) {
        result.putSerializable("type", this.type as Serializable)
      }
      result.putBoolean("isUpdateEkyc", this.isUpdateEkyc)
      return result
    }
  }

  companion object {
    /**
     * For example, (Pending, true) yields the action R.id.action_dataValidation_to_accountCreated
     * with a bundle holding type=Pending and isUpdateEkyc=true.
     */
    fun actionToAccountCreated(type: RegisteredAccountType, isUpdateEkyc: Boolean): NavDirections =
        ActionDataValidationToAccountCreated(type, isUpdateEkyc)

    /**
     * The resultKey is passed through so the caller can listen for the dialog's answer under that
     * same key.
     */
    fun actionToInvalidDataDialog(
      title: String,
      subtitle: String,
      positiveButtonText: String,
      negativeButtonText: String?,
      resultKey: String
    ): NavDirections = MessageDialogDirections.actionToMessageDialog(title, subtitle,
        positiveButtonText, negativeButtonText, resultKey)
  }
}
