/*
 * Builds the navigation actions the profile screen can hand to a NavController, each pairing a
 * destination action id with an argument Bundle. The companion factories are the only way to
 * obtain them, because the outer constructor and both action classes are private.
 */
package com.lorvedor.credex.android.ui.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.ui.terms.TermsType
import java.io.Serializable

class ProfileFragmentDirections private constructor() {
  companion object {
    fun termsAction(type: TermsType): NavDirections = ActionProfileFragmentToAgreementFragment(type)

    fun ekycAction(isUpdateEkyc: Boolean): NavDirections = ActionProfileFragmentToEkycVerification(isUpdateEkyc)
  }

  private data class ActionProfileFragmentToAgreementFragment(
    private val type: TermsType = TermsType.TERMS_AND_CONDITIONS
  ) : NavDirections {
    override val actionId: Int = R.id.action_profileFragment_to_agreementFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Which branch runs depends on whether TermsType implements Parcelable or Serializable; if
        // it implements neither, the Bundle is returned without a "type" entry.
        if (Parcelable::class.java.isAssignableFrom(TermsType::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TermsType::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        }
        return result
      }
  }

  private data class ActionProfileFragmentToEkycVerification(
    private val isUpdateEkyc: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_profileFragment_to_ekycVerification

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The flag is always written, so the destination receives false explicitly rather than a
        // missing key.
        result.putBoolean("isUpdateEkyc", this.isUpdateEkyc)
        return result
      }
  }
}
