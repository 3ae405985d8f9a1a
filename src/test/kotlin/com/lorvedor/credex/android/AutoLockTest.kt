/*
 * Logs a seeded customer in on a phone with no biometric sensor, then checks that both locks
 * return the app to the PIN login with an empty back stack. The first lock comes from simulated
 * idle time, the second from a stop and resume of the process lifecycle.
 */
package com.lorvedor.credex.android

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.lorvedor.credex.android.ui.main.MainActivity
import java.time.Duration
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * After login the app locks, back to the PIN login, after 20 minutes without input and on return
 * from the background.
 */
@RunWith(AppTestRunner::class)
// Native graphics, as LoginTest has them.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AutoLockTest {
    @get:Rule
    val api = LenderApi()

    @Test
    fun theAppLocksAfterTwentyMinutesWithoutInputAndOnReturnFromTheBackground() {
        // The customer is seeded before the app starts, and the sensor is removed so that no
        // biometric offer appears after the PIN.
        api.start(api.withCustomer("+40712345678", "1357"))
        removeBiometricSensor()
        val activity = reachTheLogin(api)
        activity.logInOnANewPhone()
        // 20 minutes without input: the app is back at the PIN login, with nothing behind it for
        // Back to return to.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(21))
        waitUntil { activity.navController.currentDestination?.id == R.id.loginPinFragment }
        // No previous entry means Back cannot reach the dashboard without a new login.
        assertNull(activity.navController.previousBackStackEntry)
        activity.typeIn("1357")
        waitUntil { activity.navController.currentDestination?.id == R.id.dashboardFragment }
        // The process goes to the background and comes back (ProcessLifecycleOwner is one for the
        // test JVM, so its lifecycle is moved rather than the activity's).
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // ON_STOP and then ON_RESUME move the shared registry down to CREATED and back up through
        // STARTED to RESUMED.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        waitUntil { activity.navController.currentDestination?.id == R.id.loginPinFragment }
        assertNull(activity.navController.previousBackStackEntry)
    }
}
