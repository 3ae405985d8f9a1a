/*
 * Builds the navigation directions the splash screen can follow. These are a plain action to email
 * validation, an action to the terms screen that carries a TermsType under the "type" key, and a
 * result dialog whose directions come from MessageDialogDirections. The private constructor leaves
 * the companion functions as the only way to obtain them.
 */
package com.lorvedor.credex.android.ui.splash

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lorvedor.credex.android.MessageDialogDirections
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.ui.terms.TermsType
import java.io.Serializable

class SplashFragmentDirections private constructor() {
  private class ActionToTermsFragment(
    private val type: TermsType = TermsType.TERMS_AND_CONDITIONS
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_splashFragment_to_termsFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check picks how TermsType goes into the Bundle: as Parcelable if the class
        // implements it, otherwise as Serializable. If it implements neither, the returned bundle
        // is empty.
        if (Parcelable::class.java.isAssignableFrom(TermsType::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TermsType::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        }
        return result
      }

    /**
     * Equality and hash depend only on type, so two actions built with the same TermsType compare
     * equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToTermsFragment) return false
      if (type != other.type) return false
      return true
    }

    override fun hashCode(): Int {
      return type.hashCode()
    }

    override fun toString(): String =
        "ActionSplashFragmentToTermsFragment(type=$type)"
  }

  companion object {
    public fun actionToEmailValidation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_emailValidationFragment)

    public fun actionToTerms(type: TermsType): NavDirections =
        ActionToTermsFragment(type)

    public fun actionToResultDialog(
      title: String,
      subtitle: String,
      positiveButtonText: String,
      negativeButtonText: String?,
      resultKey: String
    ): NavDirections =
        MessageDialogDirections.actionToMessageDialog(title, subtitle, positiveButtonText,
        negativeButtonText, resultKey)
  }
}
