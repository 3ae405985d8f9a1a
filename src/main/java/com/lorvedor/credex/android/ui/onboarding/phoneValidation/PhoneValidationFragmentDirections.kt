/*
 * Builds the two navigation actions that leave the phone-validation screen: one to OTP validation
 * carrying a phone number and a validation reason, and one to an account-blocked screen carrying
 * an optional title and subtitle. The companion functions are the only way to create them, and
 * they return each one as a NavDirections. Its actionId selects the graph action, and its
 * arguments getter packs the fields into a new Bundle under fixed keys that the destination must
 * read by the same names.
 */
package com.lorvedor.credex.android.ui.onboarding.phoneValidation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lorvedor.credex.android.R
import java.io.Serializable

class PhoneValidationFragmentDirections {
  private data class ActionPhoneValidationFragmentToOtpPhoneValidation(
    public val phoneNo: String,
    public val otpValidationReason: OtpValidationReason
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_phoneValidationFragment_to_otpPhoneValidation

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putString("phoneNo", this.phoneNo)
      // The reason is stored as Parcelable if its class implements Parcelable, otherwise as
      // Serializable. If it implements neither, the key is left out of the Bundle. Parcelable is
      // checked first, so a class implementing both goes in as Parcelable. Each cast runs only
      // after its matching isAssignableFrom check, which is why the cast warning is suppressed.
      if (Parcelable::class.java.isAssignableFrom(OtpValidationReason::class.java)) {
        result.putParcelable("otpValidationReason", this.otpValidationReason as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(OtpValidationReason::class.java)) {
        result.putSerializable("otpValidationReason", this.otpValidationReason as Serializable)
      }
      return result
    }
  }

  private data class ActionPhoneValidationFragmentToAccountBlocked(
    public val title: String?,
    public val subtitle: String?
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_phoneValidationFragment_to_accountBlocked

    public override val arguments: Bundle
      get() {
      val result = Bundle()
      // A null title or subtitle is still written, as a null value under its key.
      result.putString("title", this.title)
      result.putString("subtitle", this.subtitle)
      return result
    }
  }

  public companion object {
    public fun actionToOtpPhoneValidation(phoneNo: String, otpValidationReason: OtpValidationReason): NavDirections = ActionPhoneValidationFragmentToOtpPhoneValidation(phoneNo, otpValidationReason)

    public fun actionToAccountBlocked(title: String?, subtitle: String?): NavDirections = ActionPhoneValidationFragmentToAccountBlocked(title, subtitle)
  }
}
