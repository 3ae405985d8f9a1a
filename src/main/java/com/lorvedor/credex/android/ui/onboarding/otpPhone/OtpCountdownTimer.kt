/*
 * Counts down 120 seconds, reporting the remaining milliseconds to the fragment's view model each
 * second and calling startVerifying at zero; the weak reference lets the fragment be collected.
 */
package com.lorvedor.credex.android.ui.onboarding.otpPhone

import android.os.CountDownTimer
import java.lang.ref.WeakReference

class OtpCountdownTimer(
    fragment: OtpPhoneValidationFragment
) :
    CountDownTimer(120000, 1000) {

    private val fragmentRef = WeakReference(fragment)

    override fun onFinish() {
        fragmentRef.get()?.viewModel?.startVerifying()
    }

    override fun onTick(millisUntilFinished: Long) {
        fragmentRef.get()?.viewModel?.setResendCountdown(millisUntilFinished)
    }
}
