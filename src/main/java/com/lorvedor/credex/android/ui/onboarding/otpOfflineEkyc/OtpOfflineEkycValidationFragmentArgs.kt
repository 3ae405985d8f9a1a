/*
 * Holds the one navigation argument for the offline eKYC OTP validation screen, fromDashboard, and
 * rebuilds it from a Bundle.
 */
package com.lorvedor.credex.android.ui.onboarding.otpOfflineEkyc

import android.os.Bundle
import androidx.navigation.NavArgs

data class OtpOfflineEkycValidationFragmentArgs(
    val fromDashboard: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OtpOfflineEkycValidationFragmentArgs {
            bundle.classLoader =
                com.lorvedor.credex.android.ui.onboarding.otpOfflineEkyc.OtpOfflineEkycValidationFragmentArgs::class.java.classLoader
            val __fromDashboard : Boolean
            // A missing key falls back to false, the same as the constructor default, so an empty
            // Bundle yields fromDashboard = false.
            if (bundle.containsKey("fromDashboard")) {
                __fromDashboard = bundle.getBoolean("fromDashboard")
            } else {
                __fromDashboard = false
            }
            return com.lorvedor.credex.android.ui.onboarding.otpOfflineEkyc.OtpOfflineEkycValidationFragmentArgs(
                __fromDashboard
            )
        }
    }
}
