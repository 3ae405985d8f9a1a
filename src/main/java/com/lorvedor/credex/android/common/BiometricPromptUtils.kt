/*
 * Decides whether biometric sign-in can be offered and builds the androidx BiometricPrompt and its
 * PromptInfo for a fragment. Callers check canAuthenticate first, then pass a prompt from
 * createBiometricPrompt and info from createPromptInfo to authenticate; the prompt's callback
 * sends each outcome to the lambdas given.
 */
package com.lorvedor.credex.android.common

import android.content.Context
import android.os.Build
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.lorvedor.credex.android.R

object BiometricPromptUtils {
    fun canAuthenticate(context: Context) : Boolean {
        // All three checks must pass: an API level above M, so M itself is left out; a reachable
        // keystore; and an enrolled weak-class biometric. The && chain stops at the first false.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.M &&
                CryptographyManagerImpl.canAccessKeystore() &&
            BiometricManager.from(context)
                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
    }

    fun createBiometricPrompt(
        fragment: Fragment,
        processSuccess: (BiometricPrompt.AuthenticationResult) -> Unit,
        processAuthenticationError: (Int) -> Unit,
        processAuthenticationFailed: () -> Unit
    ): BiometricPrompt {
        // The main executor makes all three lambdas run on the UI thread.
        val executor = ContextCompat.getMainExecutor(fragment.requireActivity().applicationContext)

        // Only the error code is passed on and the message is dropped; a failed attempt means a
        // biometric was read but not recognised, while an error ends the prompt.
        val callback = object : BiometricPrompt.AuthenticationCallback() {

            override fun onAuthenticationError(errCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errCode, errString)
                processAuthenticationError(errCode)
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                processAuthenticationFailed()
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                processSuccess(result)
            }
        }
        return BiometricPrompt(fragment, executor, callback)
    }

    fun createPromptInfo(fragment: Fragment): BiometricPrompt.PromptInfo {
        return BiometricPrompt.PromptInfo.Builder().apply {
            setTitle(fragment.getString(R.string.prompt_info_title))
            setDescription(fragment.getString(R.string.prompt_info_description))
            // With no confirmation, a passive biometric such as face succeeds without an extra
            // tap; the negative button text is required when device credentials are not allowed.
            setConfirmationRequired(false)
            setNegativeButtonText(fragment.getString(R.string.cancel))
        }.build()
    }
}
