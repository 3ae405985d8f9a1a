/*
 * Builds the navigation directions for leaving the eKYC verification screen. Each private data
 * class pairs one action id with a Bundle of its arguments, and the companion functions create
 * them and return them as plain NavDirections. A caller picks a factory function and passes the
 * result to a NavController. The Bundle is built only when the controller reads arguments, so the
 * keys written here must match the argument names the destination reads.
 */
package com.lorvedor.credex.android.ui.register

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorvedor.credex.android.MessageDialogDirections
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.models.gallaza.GallazaResultResponse
import com.lorvedor.credex.android.ui.terms.TermsType

class EkycVerificationDirections private constructor() {
  /**
   * As a data class, two instances with the same type compare equal. The default is not used by
   * actionToTerms, which always passes a type.
   */
  private data class ActionEkycVerificationToTerms(
    private val type: TermsType = TermsType.TERMS_AND_CONDITIONS
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_ekycVerification_to_terms

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
      val result = Bundle()
      // Checks the class of TermsType rather than the value. It writes the value as Parcelable
      // when it can and otherwise as Serializable, under the same key.
      if (Parcelable::class.java.isAssignableFrom(TermsType::class.java)) {
        result.putParcelable("type", this.type as Parcelable)
      } else if (java.io.Serializable::class.java.isAssignableFrom(TermsType::class.java)) {
        result.putSerializable("type", this.type as java.io.Serializable)
      }
      return result
    }
  }

  private data class ActionEkycVerificationToDataValidation(
    private val gallazaResponse: GallazaResultResponse?,
    private val isUpdateEkyc: Boolean
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_ekycVerification_to_data_validation

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
      val result = Bundle()
      // A null gallazaResponse still writes the key with a null value, so the receiving screen sees
      // the argument as present but null.
      if (Parcelable::class.java.isAssignableFrom(GallazaResultResponse::class.java)) {
        result.putParcelable("gallazaResponse", this.gallazaResponse as Parcelable?)
      } else if (java.io.Serializable::class.java.isAssignableFrom(GallazaResultResponse::class.java)) {
        result.putSerializable("gallazaResponse", this.gallazaResponse as java.io.Serializable?)
      } else {
        // This runs when arguments is read, not when the direction is created, so the failure
        // surfaces at navigation time.
        throw UnsupportedOperationException(GallazaResultResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("isUpdateEkyc", this.isUpdateEkyc)
      return result
    }
  }

  private data class ActionEkycVerificationToUpdateEkycError(
    private val title: String?,
    private val subtitle: String?
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_ekycVerification_to_updateEkycError

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
      val result = Bundle()
      // putString accepts null, so a missing title or subtitle is stored as a null entry rather
      // than left out.
      result.putString("title", this.title)
      result.putString("subtitle", this.subtitle)
      return result
    }
  }

  /**
   * The defaults of Success and false apply only to direct construction; actionToAccountCreated
   * always supplies both values.
   */
  private data class ActionEkycVerificationToAccountCreated(
    private val type: RegisteredAccountType = RegisteredAccountType.Success,
    private val isUpdateEkyc: Boolean = false
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_ekycVerification_to_accountCreated

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(RegisteredAccountType::class.java)) {
        result.putParcelable("type", this.type as Parcelable)
      } else if (java.io.Serializable::class.java.isAssignableFrom(RegisteredAccountType::class.java)) {
        result.putSerializable("type", this.type as java.io.Serializable)
      }
      result.putBoolean("isUpdateEkyc", this.isUpdateEkyc)
      return result
    }
  }

  companion object {
    fun actionToTerms(type: TermsType): NavDirections = ActionEkycVerificationToTerms(type)

    fun actionToDataValidation(gallazaResponse: GallazaResultResponse?, isUpdateEkyc: Boolean):
        NavDirections = ActionEkycVerificationToDataValidation(gallazaResponse, isUpdateEkyc)

    fun actionToUpdateEkycError(title: String?, subtitle: String?): NavDirections =
        ActionEkycVerificationToUpdateEkycError(title, subtitle)

    fun actionToAccountCreated(type: RegisteredAccountType, isUpdateEkyc: Boolean):
        NavDirections = ActionEkycVerificationToAccountCreated(type, isUpdateEkyc)

    /**
     * Delegates to MessageDialogDirections so this screen opens the shared message dialog.
     * resultKey is passed along unchanged, and negativeButtonText may be null.
     */
    fun actionToDialog(
      title: String,
      subtitle: String,
      positiveButtonText: String,
      negativeButtonText: String?,
      resultKey: String
    ): NavDirections = MessageDialogDirections.actionToMessageDialog(title, subtitle,
        positiveButtonText, negativeButtonText, resultKey)
  }
}
