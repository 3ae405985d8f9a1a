package com.lorvedor.credex.android

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.lorvedor.credex.android.ui.main.MainActivity
import java.io.File
import java.time.Duration
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.lenderapi.LenderApiServer

/**
 * Runs the lender API stand-in for one test, on a free port, over a copy of its seed data that
 * [start]'s edit may change first, and points the app's base-URL setting at it.
 */
class LenderApi : ExternalResource() {
    private var server: LenderApiServer? = null
    lateinit var stateFile: File

    fun start(edit: (String) -> String = { it }): LenderApi = apply {
        stateFile = File.createTempFile("lender-api", ".json")
        stateFile.writeText(edit(File("stubs/lender-api/data.json").readText()))
        server = LenderApiServer(stateFile).start().also {
            System.setProperty("credex.lenderApi.baseUrl", it.baseUrl)
        }
    }

    override fun after() {
        server?.stop()
        System.clearProperty("credex.lenderApi.baseUrl")
        if (this::stateFile.isInitialized) stateFile.delete()
    }
}

/** Starts the app as the launcher does: App from the manifest, MainActivity created and resumed. */
fun launchApp(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

val MainActivity.navController: NavController
    get() = (supportFragmentManager.findFragmentById(R.id.navHostMainActivity) as NavHostFragment).navController

/** Runs the main looper, in steps of simulated time, until [condition] holds. */
fun waitUntil(timeoutMs: Long = 15_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "Timed out waiting" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}

/** The texts a person sees in [view]'s tree. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
