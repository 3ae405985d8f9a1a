/*
 * Builds the navigation targets that lead away from the login biometrics screen. Each private data
 * class pairs one navigation action id with the arguments that action needs. Callers cannot create
 * them directly and go through the companion factory functions, which return them as plain
 * NavDirections. The argument Bundle is built fresh each time it is read, so its values always
 * match the fields held by the direction.
 */
package com.lorvedor.credex.android.ui.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lorvedor.credex.android.MessageDialogDirections
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.models.gallaza.GallazaResultResponse
import com.lorvedor.credex.android.ui.register.RegisteredAccountType
import java.io.Serializable

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
class LoginBiometricsFragmentDirections private constructor() {
  /**
   * Carries a single flag, stored under the key "isUpdateEkyc". Because it is a data class, two
   * directions with the same flag compare equal.
   */
  private data class ActionLoginBiometricsFragmentToEkycVerification(
    val isUpdateEkyc: Boolean = false
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_loginBiometricsFragment_to_ekycVerification

    /**
     * Each read builds a new Bundle, so changing one returned Bundle does not affect later reads.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("isUpdateEkyc", this.isUpdateEkyc)
      return result
    }
  }

  private data class ActionLoginBiometricsFragmentToDataValidation(
    val gallazaResponse: GallazaResultResponse?,
    val isUpdateEkyc: Boolean
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_loginBiometricsFragment_to_data_validation

    override val arguments: Bundle get() {
      val result = Bundle()
      // The check tests the declared class, not the runtime value, so the same branch runs even
      // when gallazaResponse is null. In that case the key is still written, with a null value.
      // Parcelable is tested first, so a class that implements both interfaces is stored as a
      // Parcelable.
      if (Parcelable::class.java.isAssignableFrom(GallazaResultResponse::class.java)) {
        result.putParcelable("gallazaResponse", this.gallazaResponse as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(GallazaResultResponse::class.java)) {
        result.putSerializable("gallazaResponse", this.gallazaResponse as Serializable?)
      } else {
        // This is thrown when arguments is read, not when the direction is created, so an
        // unsupported type only fails at navigation time.
        throw UnsupportedOperationException(GallazaResultResponse::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("isUpdateEkyc", this.isUpdateEkyc)
      return result
    }
  }

  private data class ActionLoginBiometricsFragmentToAccountCreated(
    val type: RegisteredAccountType = RegisteredAccountType.Success,
    val isUpdateEkyc: Boolean = false
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_loginBiometricsFragment_to_accountCreated

    override val arguments: Bundle get() {
      val result = Bundle()
      // There is no else branch here. If RegisteredAccountType is neither Parcelable nor
      // Serializable, "type" is left out without an exception, while "isUpdateEkyc" is still
      // written. The cast is non-null because type can never be null.
      if (Parcelable::class.java.isAssignableFrom(RegisteredAccountType::class.java)) {
        result.putParcelable("type", this.type as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(RegisteredAccountType::class.java)) {
        result.putSerializable("type", this.type as Serializable)
      }
      result.putBoolean("isUpdateEkyc", this.isUpdateEkyc)
      return result
    }
  }

  private data class ActionLoginBiometricsFragmentToAccountBlocked(
    val title: String?,
    val subtitle: String?
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_loginBiometricsFragment_to_accountBlocked

    override val arguments: Bundle get() {
      val result = Bundle()
      // putString accepts null, so a missing title or subtitle is stored as a null value under its
      // key rather than being left out.
      result.putString("title", this.title)
      result.putString("subtitle", this.subtitle)
      return result
    }
  }

  companion object {
    /**
     * This action carries no arguments, so ActionOnlyNavDirections with just the id is enough.
     */
    fun actionToBiometricsEnrolment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginBiometricsFragment_to_biometricsEnrolment)

    fun actionToEkycVerification(isUpdateEkyc: Boolean = false): NavDirections =
        ActionLoginBiometricsFragmentToEkycVerification(isUpdateEkyc)

    fun actionToDataValidation(gallazaResponse: GallazaResultResponse?, isUpdateEkyc: Boolean):
        NavDirections = ActionLoginBiometricsFragmentToDataValidation(gallazaResponse, isUpdateEkyc)

    /**
     * Called with no arguments, this gives type Success and isUpdateEkyc false, matching the data
     * class defaults.
     */
    fun actionToAccountCreated(type: RegisteredAccountType = RegisteredAccountType.Success,
        isUpdateEkyc: Boolean = false): NavDirections =
        ActionLoginBiometricsFragmentToAccountCreated(type, isUpdateEkyc)

    fun actionToAccountBlocked(title: String?, subtitle: String?): NavDirections =
        ActionLoginBiometricsFragmentToAccountBlocked(title, subtitle)

    /**
     * Hands every value unchanged to MessageDialogDirections. resultKey is passed through
     * alongside the texts.
     */
    fun actionToDialog(
      title: String,
      subtitle: String,
      positiveButtonText: String,
      negativeButtonText: String?,
      resultKey: String
    ) = MessageDialogDirections.actionToMessageDialog(
      title,
      subtitle,
      positiveButtonText,
      negativeButtonText,
      resultKey
    )
  }
}
