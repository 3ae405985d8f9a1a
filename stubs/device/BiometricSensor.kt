package stubs.device

import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

// Stand-in for the device's fingerprint sensor behind the system prompt, which Robolectric's own
// prompt lacks (it hands back no unlocked key).

/**
 * The device's biometric sensor behind the system prompt: the prompt waits for a finger ([touch],
 * a test's) and then hands back the key the app asked it to unlock, as a device does (Robolectric's
 * own prompt hands back none). Registered for every test in robolectric.properties.
 */
@Implements(BiometricPrompt::class)
class BiometricSensor {
    private class Session(val crypto: BiometricPrompt.CryptoObject, val executor: Executor, val callback: BiometricPrompt.AuthenticationCallback)

    @Implementation
    protected fun authenticate(
        crypto: BiometricPrompt.CryptoObject,
        cancel: CancellationSignal,
        executor: Executor,
        callback: BiometricPrompt.AuthenticationCallback
    ) {
        /**
         * The cancellation signal is never watched, so cancelling leaves the prompt waiting for a
         * touch; a device's prompt stops once the signal is cancelled.
         */
        session = Session(crypto, executor, callback)
    }

    companion object {
        private var session: Session? = null

        /** Whether a prompt is waiting for a finger. */
        val prompting: Boolean get() = session != null

        /** An enrolled finger on the sensor: the waiting prompt succeeds with its unlocked key. */
        fun touch() {
            val current = checkNotNull(session) { "No prompt is waiting" }
            session = null
            val result = ReflectionHelpers.callConstructor(
                BiometricPrompt.AuthenticationResult::class.java,
                ClassParameter.from(BiometricPrompt.CryptoObject::class.java, current.crypto),
                ClassParameter.from(Int::class.javaPrimitiveType, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
            )
            current.executor.execute { current.callback.onAuthenticationSucceeded(result) }
        }

        @Resetter
        @JvmStatic
        fun reset() {
            session = null
        }
    }
}
