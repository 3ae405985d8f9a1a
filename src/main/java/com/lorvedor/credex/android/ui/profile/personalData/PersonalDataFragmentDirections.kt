/*
 * Builds the navigation action from the personal-data screen to eKYC verification and packs its
 * one flag into the argument bundle.
 */
package com.lorvedor.credex.android.ui.profile.personalData

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lorvedor.credex.android.R

class PersonalDataFragmentDirections private constructor() {
  private data class ActionPersonalDataFragmentToEkycVerification(
    val isUpdateEkyc: Boolean = false
  ) : NavDirections {
    override
    val actionId: Int get() = R.id.action_personalDataFragment_to_ekycVerification

    override
    val arguments: Bundle get() {
      val __result = Bundle()
      // The key "isUpdateEkyc" has to match the argument name the destination reads.
      __result.putBoolean("isUpdateEkyc", this.isUpdateEkyc)
      return __result
    }
  }

  companion object {
    /**
     * This is the only way in, since the constructor and the action class are private; callers
     * must pass the flag.
     */
    fun actionToEkycVerification(isUpdateEkyc: Boolean): NavDirections =
        ActionPersonalDataFragmentToEkycVerification(isUpdateEkyc)
  }
}
