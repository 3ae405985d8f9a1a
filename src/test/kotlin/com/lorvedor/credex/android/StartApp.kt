package com.lorvedor.credex.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.io.File
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start (README): launches App and MainActivity with the lender API, identity-check and
 * Sentry stand-ins running, waits for the first screen after the splash, prints its texts and writes
 * target/start.png.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val api = LenderApi()

    @get:Rule
    val identity = IdentityApi()

    @get:Rule
    val sentry = SentryApi()

    @Test
    fun start() {
        identity.start()
        sentry.start()
        api.start()
        val activity = launchApp()
        waitUntil { activity.navController.currentDestination?.id != R.id.splashFragment }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val root = activity.window.decorView.rootView
        println("Screen: ${activity.navController.currentDestination?.displayName}")
        texts(root).forEach { println("  $it") }
        // The bitmap takes the root view's laid-out size, and createBitmap throws if either side
        // is zero.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, so opening the stream fails unless the
        // target folder already exists.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Window drawn to target/start.png")
    }
}
