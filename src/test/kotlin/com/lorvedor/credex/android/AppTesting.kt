/*
 * Helpers for Robolectric tests that drive the app the way a person would. The three rule classes
 * each start a server from the stubs packages over a temp copy of a seed JSON file. Each publishes
 * that server's address in a system property and undoes all of it in after(). launchApp brings up
 * MainActivity on a reset, online device. The navigation helpers then chain screen(), texts(),
 * clickText() and typeIn(), and every step is gated by waitUntil, which advances the main looper's
 * simulated clock until a destination or a text shows. Tests call a rule's start before launching
 * the app, except reachTheGdprConsent, which calls LenderApi.start itself.
 */
package com.lorvedor.credex.android

import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.datastore.preferences.core.edit
import com.lorvedor.credex.android.common.appInstanceDataStore
import com.lorvedor.credex.android.common.authDataStore
import com.lorvedor.credex.android.common.dataStore
import com.lorvedor.credex.android.common.processDataStore
import com.lorvedor.credex.android.common.userDataStore
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorvedor.credex.android.ui.main.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.io.File
import java.time.Duration
import java.lang.reflect.Method
import org.junit.Assert.assertEquals
import org.junit.rules.ExternalResource
import org.junit.rules.TemporaryFolder
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.identityapi.IdentityApiServer
import stubs.lenderapi.LenderApiServer
import stubs.sentry.SentryServer

/**
 * Robolectric as the app's host, with one step more that a device takes and Robolectric skips by
 * default: the manifest's content providers (Firebase's, androidx.startup's) are created before
 * App.onCreate.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    /**
     * Content-provider installation is switched on before super.beforeTest, which prepares the
     * application for the test method; switching it on afterwards would be too late for that
     * test's App.
     */
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        // The setter is looked up by name and primitive boolean parameter at run time, so
        // getMethod throws NoSuchMethodException if the environment class has no such method.
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}

/**
 * Runs the lender API stand-in for one test, on a free port, over a copy of its seed data that
 * [start]'s edit may change first, and points the app's base-URL setting at it.
 */
class LenderApi : ExternalResource() {
    /**
     * Null until start, so after() can run for a test that never started this rule.
     */
    private var server: LenderApiServer? = null
    lateinit var stateFile: File
    /**
     * An offset added to the wall clock that the server reads; it only grows, through timePasses.
     */
    private var timePassed = Duration.ZERO

    /** The code the stand-in "sent": it writes it to its state file. */
    fun sentCode() = Regex("\"otp\": \"(\\d{4})\"").find(stateFile.readText())!!.groupValues[1]

    /** Moves the stand-in's clock on, so that its codes expire. */
    fun timePasses(time: Duration) {
        // The server's clock lambda reads this field on every call, so a move made after start
        // still reaches the running server: after timePasses(Duration.ofMinutes(5)) it sees now
        // plus 300000 ms.
        timePassed += time
    }

    /**
     * Each call creates a new temp state file and a new server. edit receives the whole seed text
     * and its result is what the server starts from; the default edit leaves the seed unchanged.
     */
    fun start(edit: (String) -> String = { it }): LenderApi = apply {
        stateFile = File.createTempFile("lender-api", ".json")
        // The seed path is relative, so it is resolved against the process's working directory.
        stateFile.writeText(edit(File("stubs/lender-api/data.json").readText()))
        // The base URL is published only once start() has returned the running server, and it
        // stays set until after() clears it.
        server = LenderApiServer(stateFile, clock = { System.currentTimeMillis() + timePassed.toMillis() }).start().also {
            System.setProperty("credex.lenderApi.baseUrl", it.baseUrl)
        }
    }

    /**
     * An edit for [start]: a registered customer with [pin] (kept as the stand-in keeps one, a
     * salted hash) and the given JSON [fields].
     */
    fun withCustomer(phone: String, pin: String, fields: String = ""): (String) -> String {
        // Hashed with the same fixed salt that the record's pinSalt field carries.
        val hash = LenderApiServer.pinHash("salt", pin)
        // fields is pasted after the pinHash value, inside the object, so it must begin with a
        // comma, e.g. , "x": 1. The empty default leaves the object as it is.
        val customer = """{ "phoneNumber": "$phone", "firstName": "Ana", "email": "ana@example.com", "pinSalt": "salt", "pinHash": "$hash"$fields }"""
        // Puts the record first in the customers array by text replacement. A seed without that
        // exact text comes back unchanged, and nothing happens until the lambda is passed to
        // start.
        return { it.replace("\"customers\": [", "\"customers\": [ $customer,") }
    }

    override fun after() {
        // The app's last messages and animations run out before the next test's app starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // The server stops only after the looper has drained, so requests that the app's last
        // messages make still find it running.
        server?.stop()
        // Cleared so that a later test never picks up the port of a stopped server.
        System.clearProperty("credex.lenderApi.baseUrl")
        // The isInitialized check covers a test that never called start; reading stateFile there
        // would throw UninitializedPropertyAccessException.
        if (this::stateFile.isInitialized) stateFile.delete()
    }
}

/**
 * Runs the identity-check API stand-in for one test, on a free port, over a copy of its seed that
 * [start]'s edit may change first, and points the SDK's and the lender stand-in's base-URL setting
 * at it.
 */
class IdentityApi : ExternalResource() {
    private var server: IdentityApiServer? = null
    lateinit var stateFile: File
    private var timePassed = Duration.ZERO

    /** Moves the stand-in's clock on, so that a manual review is decided and face-authentication tokens expire. */
    fun timePasses(time: Duration) {
        // Read by the clock lambda on every call, so it also acts on a server that is already
        // running.
        timePassed += time
    }

    /** The open session received [steps], as the SDK's capture screens send them. */
    fun receive(vararg steps: Pair<String, Any?>) = server!!.receive(steps.toMap())

    /**
     * Follows the same steps as LenderApi.start over the identity seed. The
     * credex.identityApi.baseUrl set here is also the address that post reads.
     */
    fun start(edit: (String) -> String = { it }): IdentityApi = apply {
        stateFile = File.createTempFile("identity-api", ".json")
        stateFile.writeText(edit(File("stubs/identity-api/data.json").readText()))
        server = IdentityApiServer(stateFile, clock = { System.currentTimeMillis() + timePassed.toMillis() }).start().also {
            System.setProperty("credex.identityApi.baseUrl", it.baseUrl)
        }
    }

    /** A call the partner's back end makes to the service: POST [path] with the JSON [body]; the reply's body. */
    fun post(path: String, body: String): String {
        // Built from the system property, so post works only between start and after. With the
        // property unset, the string begins with "null" and the URL constructor throws.
        val connection = java.net.URL(System.getProperty("credex.identityApi.baseUrl") + path).openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        // The body goes out as UTF-8 (the default of toByteArray), and the reply is decoded the
        // same way below.
        connection.outputStream.use { it.write(body.toByteArray()) }
        // For status 400 and above, inputStream throws, so the body is read from errorStream
        // instead. Either way the caller gets the reply text, e.g. a 404's error JSON.
        return (if (connection.responseCode < 400) connection.inputStream else connection.errorStream).use { it.readBytes().toString(Charsets.UTF_8) }
    }

    override fun after() {
        server?.stop()
        System.clearProperty("credex.identityApi.baseUrl")
        // Besides the state file, removes the directory beside it named with an added .uploads,
        // along with its contents; this runs only when start had set stateFile.
        if (this::stateFile.isInitialized) stateFile.delete().also { java.io.File(stateFile.path + ".uploads").deleteRecursively() }
    }
}

/**
 * Runs the Sentry stand-in for one test, on a free port, and points the SDK's crash-reporting
 * setting (credex.sentry.dsn) at its project; [stateFile] keeps what it received.
 */
class SentryApi : ExternalResource() {
    private var server: SentryServer? = null
    lateinit var stateFile: File

    /**
     * No seed here: the state file starts empty, the server records into it, and the DSN the
     * server reports becomes credex.sentry.dsn.
     */
    fun start(): SentryApi = apply {
        stateFile = File.createTempFile("sentry", ".json")
        server = SentryServer(stateFile).start().also { System.setProperty("credex.sentry.dsn", it.dsn) }
    }

    override fun after() {
        // Sentry is closed as the app's process would end, so that it reports nothing into the next test.
        io.sentry.Sentry.close()
        // Stopped after Sentry.close, so any events flushed on close can still reach the server.
        server?.stop()
        System.clearProperty("credex.sentry.dsn")
        // Guarded like the other rules, for a test that never called start.
        if (this::stateFile.isInitialized) stateFile.delete()
    }
}

/**
 * Starts the app as the launcher does on a device that is online (Robolectric's network has no
 * internet capability until it is given one): App from the manifest, MainActivity created and
 * resumed, on a device with a key store and cameras (the stand-ins). The first start of a test is on a fresh install: the app's DataStores live as long as
 * the JVM (one process for all tests), so they are emptied as a new install finds them.
 */
fun launchApp(firstStart: Boolean = true): MainActivity {
    // Device stubs are installed on every launch, including a restart with firstStart = false.
    stubs.device.install()
    stubs.device.installCamera()
    // The SDK's wait before it reports an error lives as long as the process too (an error may set it).
    sdk.core.SdkConfig.timeout = 1000
    // A restart within a test passes false, so the new activity finds what the previous one stored
    // (login state, biometric flag), as a relaunched app would.
    if (firstStart) {
        val context = RuntimeEnvironment.getApplication()
        runBlocking {
            // Each proto-backed store is replaced by its message type's default instance; the
            // preferences store below is emptied with clear() inside edit.
            context.userDataStore.updateData { it.defaultInstanceForType }
            context.processDataStore.updateData { it.defaultInstanceForType }
            context.authDataStore.updateData { it.defaultInstanceForType }
            context.appInstanceDataStore.updateData { it.defaultInstanceForType }
            context.dataStore.edit { it.clear() }
        }
    }
    // Capabilities are set on whatever activeNetwork the shadow reports, before the activity is
    // built, so MainActivity's first network checks already see INTERNET.
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    // setup() takes the activity through create, start and resume and makes it visible. It returns
    // without waiting for any screen to appear.
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

/**
 * Looked up on each access. The cast fails with an exception when no NavHostFragment is attached
 * at navHostMainActivity.
 */
val MainActivity.navController: NavController
    get() = (supportFragmentManager.findFragmentById(R.id.navHostMainActivity) as NavHostFragment).navController

/** Takes the biometric sensor out of the device (Robolectric's has one, with a biometric enrolled). */
fun removeBiometricSensor() {
    val manager = RuntimeEnvironment.getApplication().getSystemService(android.hardware.biometrics.BiometricManager::class.java)
    // Affects later canAuthenticate answers from this manager; the helpers call it before
    // launching, so the app never sees a sensor.
    Shadow.extract<ShadowBiometricManager>(manager).setCanAuthenticate(false)
}

/** Runs the main looper, in steps of simulated time, until [condition] holds. */
fun waitUntil(timeoutMs: Long = 15_000, condition: () -> Boolean) {
    // The deadline is real wall time, not simulated time: looper steps below advance only the
    // simulated clock.
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        // Checked before each step, so a condition that already holds returns at once without
        // touching the looper.
        check(System.currentTimeMillis() < end) { "Timed out waiting" }
        // Each pass moves simulated time by 50 ms and real time by at least 10 ms. The default
        // 15000 ms budget therefore allows at most about 1500 passes, about 75 simulated seconds.
        // The sleep lets other threads, such as server replies, make progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}

/** The view of the screen the app is on: the current destination's fragment, or its dialog's window. */
fun MainActivity.screen(): View? {
    // The last child of the nav host counts only if its class matches the current fragment or
    // dialog destination. A fragment still leaving, or one not yet matching, yields null, and
    // callers wait on that.
    val fragment = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.lastOrNull()
        ?.takeIf { it.javaClass.name == (navController.currentDestination as? FragmentNavigator.Destination)?.className
            || it.javaClass.name == (navController.currentDestination as? DialogFragmentNavigator.Destination)?.className }
    // A dialog destination's view is its dialog window's decor view. A plain fragment, or a dialog
    // fragment whose dialog is not yet created, gives fragment.view.
    return (fragment as? DialogFragment)?.dialog?.window?.decorView ?: fragment?.view
}

/** Types into the screen's first text field (a phone number, a code, a PIN). */
fun MainActivity.typeIn(text: String) {
    // Waits until the current screen holds at least one EditText, because fields appear only once
    // the destination's view exists.
    waitUntil { screen()?.let { editTexts(it).isNotEmpty() } == true }
    // setText puts in the whole text at once, so text listeners fire once with the full value,
    // e.g. all four PIN digits.
    editTexts(screen()!!).first().setText(text)
}

/**
 * Depth-first in child order, and unlike texts it also includes hidden or transparent fields.
 */
private fun editTexts(view: View): List<EditText> = when (view) {
    is EditText -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** From the launcher's start through the intro to the phone number screen. */
fun reachThePhoneScreen(): MainActivity {
    val activity = launchApp()
    // Searches the whole window, not screen(), because the intro's button may lie outside a nav
    // destination's view.
    waitUntil { activity.getString(R.string.layout_continue) in texts(activity.window.decorView) }
    clickText(activity.window.decorView, activity.getString(R.string.layout_continue))
    // Returns only when the phone-number destination is current, so the next typeIn targets that
    // screen.
    waitUntil { activity.navController.currentDestination?.id == R.id.phoneValidationFragment }
    return activity
}

/** The phone number, then the code the stand-in sent for it. */
fun MainActivity.validatePhone(api: LenderApi, phone: String = "0712345678") {
    typeIn(phone)
    // The submit label is looked up within the current screen, so a button with the same text
    // elsewhere in the window is not clicked.
    clickText(screen()!!, getString(R.string.layout_submit_button))
    waitUntil { navController.currentDestination?.id == R.id.otpPhoneValidation }
    // The code is read from the lender server's state file, which it writes only after the phone's
    // request, hence the wait for the code screen first.
    typeIn(api.sentCode())
}

/** From the start to the PIN login of the customer with the number +40712345678 (no biometrics enrolled here). */
fun reachTheLogin(api: LenderApi): MainActivity = reachThePhoneScreen().apply {
    // Expects a customer seeded with withCustomer for the default phone; otherwise the PIN login
    // never appears and waitUntil times out.
    validatePhone(api)
    waitUntil { navController.currentDestination?.id == R.id.loginPinFragment }
}

/** From the PIN login of a customer on a new phone, through the new-device dialog, to the dashboard. */
fun MainActivity.logInOnANewPhone(pin: String = "1357") {
    typeIn(pin)
    // The new-device notice is a dialog destination, and its button is found in the dialog window
    // through screen().
    waitUntil { navController.currentDestination?.id == R.id.messageDialog }
    clickText(screen()!!, getString(R.string.understood))
    waitUntil { navController.currentDestination?.id == R.id.dashboardFragment }
}

/**
 * From the PIN login of a customer on a new phone with a biometric sensor: the new-device dialog,
 * then the offer of the biometric login answered with [choice], to the dashboard.
 */
fun MainActivity.logInAnsweringTheBiometricOffer(choice: Int, pin: String = "1357") {
    typeIn(pin)
    waitUntil { navController.currentDestination?.id == R.id.messageDialog }
    clickText(screen()!!, getString(R.string.understood))
    waitUntil { navController.currentDestination?.id == R.id.biometricsEnrolment }
    // choice is a string resource id, e.g. R.string.layout_not_now, matched against the button's
    // visible text.
    clickText(screen()!!, getString(choice))
    waitUntil { navController.currentDestination?.id == R.id.dashboardFragment }
}

/** Whether the app has stored that the biometric login is on. */
fun biometricsEnrolled() = runBlocking { RuntimeEnvironment.getApplication().userDataStore.data.first().biometricsEnrolled }

/** From the start, the stand-in's seed customer with loans (+40722000004, PIN 1357) logs in on a new phone: the dashboard. */
fun logInWithLoans(api: LenderApi): MainActivity {
    // The sensor is removed before launch, so no biometric offer follows the PIN and the
    // logInOnANewPhone path (dialog, then dashboard) holds.
    removeBiometricSensor()
    return reachThePhoneScreen().apply {
        validatePhone(api, "0722000004")
        waitUntil { navController.currentDestination?.id == R.id.loginPinFragment }
        logInOnANewPhone("1357")
    }
}

/** The bottom bar's profile item, then the profile's row that shows [row]. */
fun MainActivity.openProfileRow(row: String) {
    // Clicks the menu item's view itself. The wait below then holds until the profile screen shows
    // the row's text.
    findViewById<BottomNavigationView>(R.id.bottomNavigation).findViewById<View>(R.id.profileFragment).performClick()
    waitUntil { screen()?.let { row in texts(it) } == true }
    clickText(screen()!!, row)
}

/** The texts a person sees in [view]'s tree (not those of a hidden or fully transparent view). */
fun texts(view: View): List<String> = when {
    // Hidden views and views with alpha 0 hide their whole subtree, so a screen that is fading in
    // yields nothing until it is partly visible.
    view.visibility != View.VISIBLE || view.alpha == 0f -> emptyList()
    // EditText is a TextView, so typed text counts too; blank texts are dropped.
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** A person's tap on [text] in [root]'s tree: it lands on the control that holds the text (the text itself, or its row). */
fun clickText(root: View, text: String) {
    // Finds the first visible match depth-first, with the same visibility rule as texts.
    fun find(view: View): View? = when {
        view.visibility != View.VISIBLE || view.alpha == 0f -> null
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    var view = checkNotNull(find(root)) { "No view shows \"$text\"" }
    // Climbs to the nearest clickable ancestor. If none is clickable up to the root, the topmost
    // View gets the click.
    while (!view.isClickable && view.parent is View) view = view.parent as View
    view.performClick()
}

/** A searchable list opened as a person does, by the search field's magnifier on [screen]; [list] once it has faded in. */
fun openTheSearch(screen: View, list: View): View {
    screen.findViewById<View>(R.id.search_button).performClick()
    // Waits for alpha to reach exactly 1, the end of the fade-in.
    waitUntil { list.alpha == 1f }
    return list
}

/** The SDK's list of issuing countries, once loaded, opened by its search field as a person sees it. */
fun GallazaMainActivity.theCountryList(): View {
    // Waits for a resumed country fragment and a non-empty adapter, because the list loads its
    // countries after the fragment shows.
    waitUntil { supportFragmentManager.fragments.any { it is app.countryselection.CountrySelectionFragment && it.isResumed }
        && (findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.country_selection_list)?.adapter?.itemCount ?: 0) > 0 }
    return openTheSearch(supportFragmentManager.fragments.last { it is app.countryselection.CountrySelectionFragment }.requireView(), findViewById(R.id.country_selection_list))
}

/**
 * A person's touch on [view]: a tap at its middle on its window, which lands on whatever is drawn
 * on top there.
 */
fun touch(view: View) {
    // Window coordinates of the view's top-left; the tap goes to its centre. For a view at (100,
    // 200) sized 80 by 40, that is (140, 220).
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val time = android.os.SystemClock.uptimeMillis()
    listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
        // Dispatched from the root view, so the window's hit testing picks the receiver and an
        // overlay drawn above view takes the tap. DOWN and UP share one timestamp.
        view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, it, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
    }
    // Runs the handlers the touch posted, such as a click posted on UP, before returning.
    shadowOf(Looper.getMainLooper()).idle()
}

/** A person's tap into [field] (a [touch]); the field the tap focused, to type into. */
fun tapInto(field: View): EditText {
    touch(field)
    // The cast fails when the focused view is not an EditText, or when nothing took focus.
    return field.rootView.findFocus() as EditText
}

/**
 * The GDPR consent accepted: the SDK's host activity the app started, created ([before] runs
 * first, as the host's settings stand).
 */
fun openTheIdentityCheck(activity: MainActivity, before: () -> Unit = {}): Pair<ShadowActivity.IntentForResult, GallazaMainActivity> {
    clickText(activity.window.decorView, activity.getString(R.string.layout_accept))
    // Waits for the activity to request a start-for-result, then consumes that entry.
    waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
    val started = shadowOf(activity).nextStartedActivityForResult
    assertEquals(ComponentName(activity, GallazaMainActivity::class.java), started.intent.component)
    assertEquals(GallazaController.GALLAZA_REQUEST_CODE, started.requestCode)
    // before runs after the intent is known but before the SDK activity exists, so whatever it
    // sets is in place for that activity's onCreate.
    before()
    // The host activity is built from the exact intent the app sent, so it receives the app's
    // extras.
    return started to Robolectric.buildActivity(GallazaMainActivity::class.java, started.intent).setup().get()
}

/** The SDK's dialog on the screen. */
fun dialog(): View {
    // Only the most recent dialog is considered, and it must be showing.
    waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
    return ShadowDialog.getLatestDialog().window!!.decorView
}

/**
 * A new user the lender knows offline registers, skips the offline code, and from the
 * dashboard's loans goes to the identity check, whose start asks for the GDPR consent.
 */
fun reachTheGdprConsent(api: LenderApi): MainActivity {
    // Starts the rule itself, so the caller passes a LenderApi that has not been started.
    api.start()
    removeBiometricSensor()
    val activity = reachThePhoneScreen()
    activity.validatePhone(api, "0722000001")
    waitUntil { activity.navController.currentDestination?.id == R.id.emailValidationFragment }
    activity.typeIn("ion@example.com")
    clickText(activity.window.decorView, activity.getString(R.string.layout_submit_button))
    waitUntil { activity.navController.currentDestination?.id == R.id.otpEmailValidation }
    activity.typeIn(api.sentCode())
    waitUntil { activity.navController.currentDestination?.id == R.id.termsFragment }
    clickText(activity.window.decorView, activity.getString(R.string.layout_accept))
    waitUntil { activity.navController.currentDestination?.id == R.id.setPinFragment }
    activity.typeIn("1357")
    waitUntil { activity.navController.currentDestination?.id == R.id.confirmPinFragment }
    activity.typeIn("1357")
    waitUntil { activity.navController.currentDestination?.id == R.id.offlineEkycVerification }
    // The offline check offered after registration is answered with Yes on the dialog it opens.
    clickText(activity.screen()!!, activity.getString(R.string.layout_continue))
    waitUntil { activity.screen()?.let { activity.getString(R.string.yes) in texts(it) } == true }
    clickText(activity.screen()!!, activity.getString(R.string.yes))
    waitUntil { activity.navController.currentDestination?.id == R.id.dashboardFragment }
    waitUntil { activity.getString(R.string.layout_see_your_loans) in texts(activity.window.decorView) }
    clickText(activity.window.decorView, activity.getString(R.string.layout_see_your_loans))
    // Opening the loans leads back to the offline check, answered the same way, and only then to
    // the online eKYC screen.
    waitUntil { activity.navController.currentDestination?.id == R.id.offlineEkycVerification }
    clickText(activity.screen()!!, activity.getString(R.string.layout_continue))
    waitUntil { activity.screen()?.let { activity.getString(R.string.yes) in texts(it) } == true }
    clickText(activity.screen()!!, activity.getString(R.string.yes))
    waitUntil { activity.navController.currentDestination?.id == R.id.ekycVerification }
    waitUntil { activity.getString(R.string.layout_start_verification) in texts(activity.window.decorView) }
    clickText(activity.window.decorView, activity.getString(R.string.layout_start_verification))
    waitUntil { activity.navController.currentDestination?.id == R.id.termsFragment }
    // Returns once the consent's accept text is visible, ready for openTheIdentityCheck to click
    // it.
    waitUntil { activity.getString(R.string.layout_accept) in texts(activity.window.decorView) }
    return activity
}

/**
 * A camera frame for the camera stand-in (`credex.camera.frames`): a face (a skin-toned oval with
 * eyes and a mouth, [scale] times the size that fills the frame as a selfie does) or a plain card
 * without one.
 */
fun frame(folder: TemporaryFolder, face: Boolean, scale: Float = 1f): File {
    // Every frame is 480 by 640 on a light grey-blue background.
    val bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.rgb(200, 210, 220))
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    if (face) {
        // Scales about (240, 300), the centre of the face oval, so the face stays centred. With
        // scale 0.5 the oval spans x 180 to 300 and y 220 to 380.
        canvas.scale(scale, scale, 240f, 300f)
        paint.color = Color.rgb(224, 172, 140)
        canvas.drawOval(RectF(120f, 140f, 360f, 460f), paint)
        paint.color = Color.rgb(30, 30, 30)
        canvas.drawCircle(190f, 260f, 14f, paint)
        canvas.drawCircle(290f, 260f, 14f, paint)
        paint.color = Color.rgb(150, 60, 60)
        canvas.drawOval(RectF(200f, 370f, 280f, 395f), paint)
    } else {
        paint.color = Color.rgb(60, 90, 140)
        // The card is a solid blue rectangle, with nothing face-like on it.
        canvas.drawRect(RectF(60f, 200f, 420f, 440f), paint)
    }
    // nanoTime keeps names distinct within one folder, so frames made in a row do not overwrite
    // each other.
    return File(folder.root, "frame-${System.nanoTime()}.png").apply {
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** The fragment of [T] the SDK shows, once it is on the screen (the first camera of a test run takes a while: CameraX starts). */
inline fun <reified T : androidx.fragment.app.Fragment> androidx.fragment.app.FragmentActivity.waitFor(): T {
    // A fragment counts only when it is resumed and its view exists. The 60 s real budget covers a
    // slow first camera start.
    waitUntil(60_000) { supportFragmentManager.fragments.any { it is T && it.isResumed && it.view != null } }
    // Takes the last matching fragment, the newest one when several of the same class are
    // attached.
    return supportFragmentManager.fragments.last { it is T } as T
}

/** The document step's instructions watched to their end, then their button that opens the camera. */
fun GallazaMainActivity.startTheCapture() {
    val onboarding = waitFor<app.confirmation2.OnBoardingFragment>()
    // Twenty simulated seconds let the instructions' animations run out before the button is
    // looked for.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
    waitUntil { getString(R.string.take_photo_button_text) in texts(onboarding.requireView()) }
    clickText(onboarding.requireView(), getString(R.string.take_photo_button_text))
}

/** On the document camera, the shutter pressed until the photo's review shows (pressed again, as a person would, while the camera takes none yet). */
fun GallazaMainActivity.takeAPhoto() {
    val button = waitFor<app.document.camera.DocumentCameraFragment2>().requireView().findViewById<View>(R.id.takePhotoButton)
    // Starts at 0, so the first check presses at once.
    var pressed = 0L
    waitUntil(60_000) {
        val shown = supportFragmentManager.fragments.any { it is app.cyradex.result.CyraDexResultFragment2 && it.isResumed }
        // Presses only while the button is enabled and visible and more than 3 s of real time have
        // passed since the last press, so the 60 s budget allows about 20 presses.
        if (!shown && button.isEnabled && button.visibility == View.VISIBLE && System.currentTimeMillis() - pressed > 3_000) {
            button.performClick()
            pressed = System.currentTimeMillis()
        }
        // The result fragment being resumed is both the stop condition and the reason presses
        // stop.
        shown
    }
}

/**
 * The seed customer with loans, whose eKYC expired, logs in on a new phone; the dashboard then
 * opens its eKYC dialog at once (the activity is returned with the dialog on the screen).
 */
fun logInWithAnExpiredEkyc(api: LenderApi): MainActivity {
    // Adds the expiry reason next to the landing page by text replacement; a seed without that
    // exact text starts unchanged.
    api.start { it.replace("\"landingPage\": \"PORTFOLIO\"", "\"landingPage\": \"PORTFOLIO\", \"ekycUpdateReason\": \"EKYC_EXPIRED\"") }
    removeBiometricSensor()
    val activity = reachThePhoneScreen().apply {
        validatePhone(api, "0722000004")
        waitUntil { navController.currentDestination?.id == R.id.loginPinFragment }
        typeIn("1357")
        waitUntil { navController.currentDestination?.id == R.id.messageDialog }
        // This dialog is the new-device notice; the eKYC dialog that follows uses the same
        // destination.
        clickText(screen()!!, getString(R.string.understood))
    }
    // The previous entry being the dashboard tells the eKYC dialog apart from the new-device
    // notice, whose previous entry is the PIN login.
    waitUntil { activity.navController.previousBackStackEntry?.destination?.id == R.id.dashboardFragment
        && activity.navController.currentDestination?.id == R.id.messageDialog && activity.screen() != null }
    return activity
}
