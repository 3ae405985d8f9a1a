/*
 * Robolectric tests that drive the identity check's screens from the GDPR consent up to the
 * capture, against an identity server held by the IdentityApi rule and a lender server held by the
 * LenderApi rule. Each test edits the partner configuration through identity.start's lambda, opens
 * the SDK's activity, and acts on the shown fragments through their views. It then asserts either
 * on the screens or on the JSON state file the identity server writes. The private extensions at
 * the end give the shared login, code, questionnaire and fragment lookups. Helpers such as
 * waitUntil, texts and clickText poll or search views and are used throughout.
 */
package com.lorvedor.credex.android

import android.Manifest
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.webkit.WebView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AppCompatActivity
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaLocaleEnum
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.api.ui.GallazaUISettingsV2
import languageselection.LanguageSelectionFragment
import app.countryselection.CountrySelectionFragment
import app.cyradex.result.CyraDexResultFragment2
import com.gallaza.gallazaSdk.camerapermission.presentation.views.CameraPermissionFragment
import app.countryselection.PredefinedCountryFragment
import app.documentselection.DocumentSelectionFragment
import app.privacypolicy.ui.PrivacyPolicyFragment
import app.providerlogin.MfaCaptchaMethodFragment
import app.providerlogin.MfaCodeFragment
import app.providerlogin.MfaMethodSelectionFragment
import app.providerlogin.ProviderLoginFragment
import app.providerlogin.ProviderSelectionFragment
import country.selection.QuestionnaireFragment
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.device.FRAMES_PROPERTY

/**
 * The identity check's steps before the capture, each reached from the GDPR consent as the
 * stand-in's partner configuration calls for it.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IdentityStepsTest {
    /**
     * Holds the identity server; start must be called with the configuration before the SDK is
     * opened, and stateFile is read to see what the SDK sent.
     */
    @get:Rule
    val identity = IdentityApi()

    /**
     * The lender server, passed to reachTheGdprConsent so the app gets as far as the consent that
     * opens the SDK.
     */
    @get:Rule
    val api = LenderApi()

    /**
     * A fresh folder per test where frames for the camera are written.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun theIssuingCountryAndTheDocumentTypeStartTheSession() {
        // The searchable list of countries, filtered by what is typed; the chosen one is set
        // on the stand-in, which answers with its document types.
        identity.start()
        val sdk = openTheIdentityCheck()
        val list = sdk.theCountryList()
        // The app turns the SDK's language selection off: no language button.
        assertTrue(!sdk.shown<CountrySelectionFragment>()!!.requireView().findViewById<View>(R.id.languageSelectionButton).isShown)
        // The second argument false only changes the query without submitting it, so the list
        // filters as the person types.
        sdk.shown<CountrySelectionFragment>()!!.requireView().findViewById<SearchView>(R.id.country_selection_search).setQuery("Mol", false)
        waitUntil { texts(list) == listOf("Moldova") }
        // Clearing the query must bring the whole list back, which the next wait checks by finding
        // another country again.
        sdk.shown<CountrySelectionFragment>()!!.requireView().findViewById<SearchView>(R.id.country_selection_search).setQuery("", false)
        waitUntil { "Romania" in texts(list) }
        clickText(list, "Romania")
        // The country's document types; the one chosen starts the session (with the device
        // type and the SDK's version) and is set on it, then the instructions for the capture of
        // its first side show.
        waitUntil { sdk.shown<DocumentSelectionFragment>()?.view?.let { sdk.getString(R.string.passport_title) in texts(it) } == true }
        val documents = sdk.shown<DocumentSelectionFragment>()!!.requireView()
        // The document list's order matters here: texts reads the rows top to bottom.
        assertEquals(listOf("ID card", "Passport", "Driver license"), texts(documents.findViewById(R.id.documents_list_recyclerView)))
        clickText(documents, sdk.getString(R.string.id_card_title))
        clickText(documents, sdk.getString(R.string.continueButtonTitle))
        // Only the text after the sessions key is searched, so a documentType elsewhere in the
        // state, such as in the configuration, cannot satisfy the wait.
        waitUntil { "\"documentType\": \"ID_CARD\"" in identity.stateFile.readText().substringAfter("\"sessions\"") }
        // Waited for apart from the document type, because the session's start, which carries the
        // SDK's version, may reach the state file later.
        waitUntil { "gallazaCoreSDKVersion" in identity.stateFile.readText() }
        val state = identity.stateFile.readText()
        assertTrue("\"country\": \"RO\"" in state && "\"sessionStarted\": true" in state && "\"deviceType\": \"MOBILE_SDK\"" in state)
        waitUntil { sdk.shown<app.confirmation2.OnBoardingFragment>() != null }
        // The capture's first step is the front side, the first of the ID card's steps in the
        // configuration.
        assertEquals("FRONT", sdk.mainViewModel.getCurrentStep())
    }

    @Test
    fun theStepsAPartnerAsksForComeBeforeTheSession() {
        // In the partner's order: privacy policy, questionnaire (here every question
        // optional), provider login (a provider without multi-factor step), issuing country,
        // document type; the stand-in starts the session only with all of them submitted.
        identity.start {
            // Each replace turns one flag of the configuration text on; the last one sets every
            // required flag in the whole configuration to false, so no questionnaire answer is
            // needed.
            it.replace("\"showPrivacyPolicy\": false", "\"showPrivacyPolicy\": true").replace("\"questionnaireRequired\": false", "\"questionnaireRequired\": true")
                .replace("\"checkUrjanet\": false", "\"checkUrjanet\": true").replace("\"required\": true", "\"required\": false")
        }
        val sdk = openTheIdentityCheck()
        waitUntil { sdk.shown<PrivacyPolicyFragment>() != null }
        clickText(sdk.shown<PrivacyPolicyFragment>()!!.requireView(), sdk.getString(R.string.privacyPolicyAgree))
        waitUntil { sdk.shown<QuestionnaireFragment>()?.view?.let { "About you" in texts(it) } == true }
        val questionnaire = sdk.shown<QuestionnaireFragment>()!!.requireView()
        // With nothing required, Continue is pressed on each of the three sections in turn without
        // answering, after waiting for that section's title.
        listOf("Contact", "Finances", "Details").forEach { section ->
            waitUntil { section in texts(questionnaire) }
            clickText(questionnaire, sdk.getString(R.string.continueButtonTitle))
        }
        // A provider without a multi-factor step, so after the password the flow goes straight on
        // to the countries.
        sdk.logInToTheProvider("apa-1357", "Apa Nova")
        clickText(sdk.theCountryList(), "Romania")
        waitUntil { sdk.shown<DocumentSelectionFragment>()?.view?.let { sdk.getString(R.string.passport_title) in texts(it) } == true }
        clickText(sdk.shown<DocumentSelectionFragment>()!!.requireView(), sdk.getString(R.string.passport_title))
        clickText(sdk.shown<DocumentSelectionFragment>()!!.requireView(), sdk.getString(R.string.continueButtonTitle))
        // Both conditions are checked on the same text after the sessions key, so the document
        // type and the start belong to the session rather than to other parts of the state.
        waitUntil { identity.stateFile.readText().substringAfter("\"sessions\"").let { "\"documentType\": \"PASSPORT\"" in it && "\"sessionStarted\": true" in it } }
        val state = identity.stateFile.readText()
        // Each step's trace must be in the final state; the string itself is the assertion's
        // message, naming the one that is missing.
        listOf("\"privacyPolicy\": {", "\"questionnaireAnswers\": {", "\"stage\": \"LOGGED_IN\"", "\"country\": \"RO\"", "\"sessionStarted\": true")
            .forEach { assertTrue(it, it in state) }
    }

    @Test
    fun thePartnersPredefinedCountryIsConfirmed() {
        // The partner names the country: the person only confirms it, which starts the
        // session, and chooses among its documents; the one chosen is set on the session, its
        // photos taken, and the session processed: the result reaches the app.
        identity.start { it.replace("\"country\": null", "\"country\": \"RO\"").replace("\"steps\": [\"FRONT\", \"BACK\", \"FACE\"] }", "\"steps\": [\"FRONT\", \"BACK\"] }") }
        // The camera is allowed up front, so no permission screen comes between the document and
        // the capture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        cameraSeesTheIdCard(folder, sharp = true)
        val activity = reachTheGdprConsent(api)
        // The pair's first value holds the intent the app started the SDK with, needed below to
        // hand the SDK's result back.
        val (started, sdk) = openTheIdentityCheck(activity)
        waitUntil { sdk.shown<PredefinedCountryFragment>()?.view?.let { "Romania" in texts(it) } == true }
        clickText(sdk.shown<PredefinedCountryFragment>()!!.requireView(), sdk.getString(R.string.predefinedCountryStartButton))
        waitUntil { sdk.shown<DocumentSelectionFragment>()?.view?.let { sdk.getString(R.string.passport_title) in texts(it) } == true }
        // Confirming the country is what starts the session, before any document is chosen.
        waitUntil { "\"sessionStarted\": true" in identity.stateFile.readText() }
        clickText(sdk.shown<DocumentSelectionFragment>()!!.requireView(), sdk.getString(R.string.id_card_title))
        clickText(sdk.shown<DocumentSelectionFragment>()!!.requireView(), sdk.getString(R.string.continueButtonTitle))
        waitUntil { "\"documentType\": \"ID_CARD\"" in identity.stateFile.readText().substringAfter("\"sessions\"") }
        identity.captureTheIdCard(sdk)
        // Processing the capture takes longer than the other steps, hence the longer limit.
        waitUntil(60_000) { sdk.isFinishing }
        // A digit after the key means processing was stamped, not left null.
        assertTrue(Regex("\"processStarted\": [0-9]").containsMatchIn(identity.stateFile.readText()))
        // The SDK's activity was built apart from the app's, so its result code and intent are
        // handed back to the app's activity by hand.
        shadowOf(activity).receiveResult(started.intent, shadowOf(sdk).resultCode, shadowOf(sdk).resultIntent)
        waitUntil { activity.navController.currentDestination?.id == R.id.dataValidation }
        // The frames property is a JVM-wide system property; clearing it keeps it out of later
        // tests in the same run.
        System.clearProperty(FRAMES_PROPERTY)
    }

    @Test
    fun agreeingToThePrivacyPolicyGoesOn() {
        // The partner's privacy policy, in the session's language, agreed to: the stand-in
        // keeps the agreement, and the flow goes on to the issuing country.
        identity.start { it.replace("\"showPrivacyPolicy\": false", "\"showPrivacyPolicy\": true") }
        val sdk = openTheIdentityCheck()
        waitUntil { sdk.shown<PrivacyPolicyFragment>() != null }
        val policy = sdk.shown<PrivacyPolicyFragment>()!!.requireView()
        // The shadow of the WebView keeps the last data given to loadData, which must be the
        // policy in the session's language.
        assertTrue("Politica de confidențialitate" in shadowOf(policy.findViewById<WebView>(R.id.informationDescription)).lastLoadData.data)
        clickText(policy, sdk.getString(R.string.privacyPolicyAgree))
        waitUntil { sdk.shown<CountrySelectionFragment>() != null }
        // The agreement must be kept as an object whose first key is the locale ro.
        assertTrue(Regex("\"privacyPolicy\": \\{\\s*\"locale\": \"ro\"").containsMatchIn(identity.stateFile.readText()))
    }

    @Test
    fun disagreeingWithThePrivacyPolicyClosesTheSdk() {
        // Disagreeing asks first; leaving then closes the SDK as leaving any screen does:
        // the session is cancelled, never started.
        identity.start { it.replace("\"showPrivacyPolicy\": false", "\"showPrivacyPolicy\": true") }
        val sdk = openTheIdentityCheck()
        waitUntil { sdk.shown<PrivacyPolicyFragment>() != null }
        // Disagreeing first shows a dialog asking again; its cancel button here leads on to the
        // close confirmation, the next dialog.
        sdk.shown<PrivacyPolicyFragment>()!!.requireView().findViewById<View>(R.id.privacyPolicyDisagreeButton).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogCancelButton).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, sdk.getString(R.string.closeAppDialogConfirmText))
        // After the confirmation the SDK shows its support screen, whose continue finishes the
        // SDK.
        waitUntil { texts(sdk.window.decorView).any { "support@lender.example" in it } }
        clickText(sdk.window.decorView, sdk.getString(R.string.additionalSupportContinue))
        waitUntil { sdk.isFinishing }
        val state = identity.stateFile.readText()
        // The session ends cancelled and, as the policy was never agreed to, no agreement is kept.
        assertTrue("\"status\": \"CANCELLED\"" in state && "\"privacyPolicy\":" !in state)
    }

    @Test
    fun theQuestionnaireIsAnsweredSectionBySection() {
        // The partner's questionnaire from the stand-in, a section at a time, every field type
        // rendered; an e-mail that is not one shows the code's message and keeps Continue off;
        // the answers are sent and kept, then the flow goes on to the issuing country.
        identity.start { it.replace("\"questionnaireRequired\": false", "\"questionnaireRequired\": true") }
        val sdk = openTheIdentityCheck()
        waitUntil { sdk.shown<QuestionnaireFragment>()?.view?.let { "About you" in texts(it) } == true }
        val screen = sdk.shown<QuestionnaireFragment>()!!.requireView()
        val continueButton = screen.findViewById<View>(R.id.questionnaireContinue)
        // The section counter shows the current section out of the questionnaire's three.
        assertEquals("1/3", screen.findViewById<TextView>(R.id.questionnaireSectionNumber).text.toString())
        screen.answer("Full name", "Ion Popescu")
        screen.answer("E-mail", "ion@")
        // A value with nothing after the at sign fails the e-mail check: the error shows and
        // Continue stays disabled until a valid address is typed.
        assertTrue(sdk.getString(R.string.questionnaire_email_error) in texts(screen) && !continueButton.isEnabled)
        screen.answer("E-mail", "ion@example.com")
        assertTrue(sdk.getString(R.string.questionnaire_email_error) !in texts(screen) && continueButton.isEnabled)
        screen.answer("Phone", "+40 722 000 001")
        screen.answer("Business website", "https://ion.example")
        screen.answer("Password for the customer portal", "portal-1")
        clickText(screen, sdk.getString(R.string.continueButtonTitle))
        waitUntil { "Finances" in texts(screen) }
        screen.answer("Monthly income (lei)", "4500")
        screen.answer("Share of income for instalments", "0.3")
        // Index 1 of the spinner is the answer the final assertion expects to be kept as
        // SELF_EMPLOYED.
        screen.question("Employment").findViewById<Spinner>(R.id.spinner_input_view).setSelection(1)
        // Checkbox rows are searched among the laid-out children for the one whose texts hold the
        // choice, then its own checkbox is clicked.
        screen.question("Other income").findViewById<RecyclerView>(R.id.rv_checkboxes).let { choices ->
            (0 until choices.childCount).map { choices.getChildAt(it) }
                .first { "Pension" in texts(it) }.findViewById<View>(R.id.checkbox_question_choice).performClick()
        }
        clickText(screen.question("Housing"), "Tenant")
        screen.answer("Anything else", "Paid monthly")
        clickText(screen, sdk.getString(R.string.continueButtonTitle))
        waitUntil { "Details" in texts(screen) }
        // Back a section and on again: its answers kept, the required answer still counts.
        sdk.onBackPressedDispatcher.onBackPressed()
        waitUntil { "Finances" in texts(screen) && "Tenant" in texts(screen) }
        // The required Housing answer given before still counts, so Continue is on without
        // answering again.
        assertTrue(continueButton.isEnabled)
        clickText(screen, sdk.getString(R.string.continueButtonTitle))
        waitUntil { "Details" in texts(screen) }
        // Each picker question opens a dialog, reached through latestDialog once it shows.
        screen.question("Date of birth").findViewById<View>(R.id.tv_pick_date).performClick()
        (latestDialog() as DatePickerDialog).apply { updateDate(1990, 4, 17); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        screen.question("Best time to call").findViewById<View>(R.id.tv_pick_time).performClick()
        (latestDialog() as TimePickerDialog).apply { updateTime(18, 30); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        screen.question("Citizenship").findViewById<View>(R.id.tv_pick_country).performClick()
        // The citizenship picker opens the same searchable country list in a dialog, filtered here
        // by the first letters.
        latestDialog().findViewById<SearchView>(R.id.country_selection_search).setQuery("Rom", false)
        waitUntil { "Romania" in texts(latestDialog().findViewById(R.id.country_selection_list)) }
        clickText(latestDialog().findViewById(R.id.country_selection_list), "Romania")
        // Everything but the consent is answered, and Continue stays off, so the consent is
        // required.
        assertTrue(!continueButton.isEnabled)
        // The consent is a single checkbox, kept as the true the final assertion looks for.
        screen.question("Consent").findViewById<View>(R.id.checkbox_question_choice).performClick()
        // File questions are checked by title prefix only, as their shown text may carry more
        // after the title.
        assertTrue(listOf("Payslip (PDF)", "Photo of your bank card").all { title -> texts(screen).any { it.startsWith(title) } })
        clickText(screen, sdk.getString(R.string.continueButtonTitle))
        waitUntil { sdk.shown<CountrySelectionFragment>() != null }
        // Answers are looked for only after the questionnaireAnswers key, so the same values
        // elsewhere in the state cannot pass.
        val answers = identity.stateFile.readText().substringAfter("\"questionnaireAnswers\"")
        listOf("\"Ion Popescu\"", "\"ion@example.com\"", "\"4500\"", "\"SELF_EMPLOYED\"", "\"PENSION\"", "\"TENANT\"",
            "\"1990-05-17\"", "\"18:30\"", "\"RO\"", "true").forEach { assertTrue(it, it in answers) }
    }

    @Test
    fun backOnTheQuestionnairesFirstSectionLeavesTheSdk() {
        identity.start { it.replace("\"questionnaireRequired\": false", "\"questionnaireRequired\": true") }
        val sdk = openTheIdentityCheck()
        waitUntil { sdk.shown<QuestionnaireFragment>()?.view?.let { "About you" in texts(it) } == true }
        // Back on the first section has no earlier section to return to, so the SDK finishes.
        touch(sdk.shown<QuestionnaireFragment>()!!.requireView().findViewById(R.id.commonBackButton))
        waitUntil { sdk.isFinishing }
    }

    @Test
    fun theUtilityProviderLoginPassesItsMultiFactorChallenges() {
        // The providers from the stand-in; the account's credentials, then its challenges:
        // where to send the code, the code it "sent", a captcha; logged in, the flow goes on to
        // the issuing country and the session may start. A wrong code fails the login: the SDK
        // offers its retry, and a new login sends a new code.
        identity.start { it.replace("\"checkUrjanet\": false", "\"checkUrjanet\": true") }
        val sdk = openTheIdentityCheck()
        sdk.logInToTheProvider("enel-2468")
        // The wrong code is always one that differs from the one received: if 111111 was sent,
        // 222222 is typed, otherwise 111111.
        val wrongCode = sdk.receiveTheCode().let { if (it == "111111") "222222" else "111111" }
        sdk.enterTheCode(wrongCode)
        // The failed login shows the retry dialog; logging in again leads to the code method once
        // more, and a new code is sent and read.
        sdk.retryTheLogin("enel-2468")
        sdk.enterTheCode(sdk.receiveTheCode())
        waitUntil { sdk.shown<MfaCaptchaMethodFragment>() != null }
        // The captcha shown is read from the state file, five word characters.
        val captcha = Regex("\"captcha\": \"(\\w{5})\"").find(identity.stateFile.readText())!!.groupValues[1]
        sdk.shown<MfaCaptchaMethodFragment>()!!.requireView().apply {
            assertTrue(findViewById<ImageView>(R.id.mfaCaptchaImage).drawable != null)
            // Typing it lowercased means the captcha passes regardless of the letters' case.
            findViewById<EditText>(R.id.mfaCaptchaInput).setText(captcha.lowercase())
            clickText(this, sdk.getString(R.string.continueButtonTitle))
        }
        waitUntil { sdk.shown<CountrySelectionFragment>() != null }
        // Logged in only after the captcha, the last challenge.
        assertTrue("\"stage\": \"LOGGED_IN\"" in identity.stateFile.readText())
    }

    @Test
    fun wrongProviderCredentialsAreRefused() {
        // The provider refuses the password: the SDK says so, and its OK shows the login again,
        // where the right password leads on to the code method.
        identity.start { it.replace("\"checkUrjanet\": false", "\"checkUrjanet\": true") }
        val sdk = openTheIdentityCheck()
        // The password the provider refuses brings up the retry dialog at once, before any code.
        sdk.logInToTheProvider("wrong")
        sdk.retryTheLogin("enel-2468")
        waitUntil { sdk.shown<MfaMethodSelectionFragment>() != null }
        // The right password moves the login's stage to choosing the code method.
        assertTrue("\"stage\": \"CODE_METHOD\"" in identity.stateFile.readText())
    }

    @Test
    fun aProviderWithoutCodesRefusesThePasswordInTheResult() {
        // A provider without multi-factor step: the SDK goes on after the login at once; the
        // password it refused fails the result, whose retake asks for the login again; logged in,
        // the session is processed again and its result reaches the app.
        identity.startWithAnIdCardToCapture(folder) { it.replace("\"checkUrjanet\": false", "\"checkUrjanet\": true") }
        val activity = reachTheGdprConsent(api)
        val (started, sdk) = openTheIdentityCheck(activity)
        // A provider without codes takes the password without checking it here; the refusal only
        // shows in the results.
        sdk.logInToTheProvider("wrong", "Apa Nova")
        identity.captureTheIdCard(sdk)
        // waitFor returns the results fragment once shown; its retake button may come later, after
        // processing, hence the longer wait.
        val results = sdk.waitFor<app.identification.results.AuthenticationResultsFragment>().requireView()
        waitUntil(30_000) { sdk.getString(R.string.results_retake_button_title) in texts(results) }
        clickText(results, sdk.getString(R.string.results_retake_button_title))
        // The retake shows the provider's login again, now with the right password.
        sdk.typeTheCredentials("apa-1357")
        waitUntil(60_000) { sdk.isFinishing }
        shadowOf(activity).receiveResult(started.intent, shadowOf(sdk).resultCode, shadowOf(sdk).resultIntent)
        waitUntil { activity.navController.currentDestination?.id == R.id.dataValidation }
        System.clearProperty(FRAMES_PROPERTY)
    }

    @Test
    fun withoutTheCameraTheSdkOffersTheSettingsThenGoesOn() {
        // The camera is not allowed: the capture shows the SDK's permission screen, whose
        // button opens the app's page in the system settings; back from them with the camera
        // allowed, the permission screen closes and the camera takes the photo for its review.
        identity.start {
            // The country is preset and both selections skipped; the regex removes every document
            // entry but the ID card, including its leading comma, so one document is left to skip
            // to.
            it.replace("\"country\": null", "\"country\": \"ROU\"").replace("\"skipCountrySelection\": false", "\"skipCountrySelection\": true")
                .replace("\"skipDocumentSelection\": false", "\"skipDocumentSelection\": true")
                .replace(Regex(",\\s*\\{ \"type\": \"(PASSPORT|DRIVER_LICENSE)\"[^}]*\\}"), "")
        }
        // The camera will see a frame without a face, written into the folder.
        System.setProperty(FRAMES_PROPERTY, frame(folder, face = false).path)
        val app = acceptTheGdprConsent(api)
        // The app starts the SDK for a result; the wait lasts until that intent is there, so the
        // SDK's activity can be built from it.
        waitUntil { shadowOf(app).peekNextStartedActivityForResult() != null }
        // The controller is kept, not only the activity, so its lifecycle can be driven when the
        // settings cover it.
        val controller = Robolectric.buildActivity(GallazaMainActivity::class.java, shadowOf(app).nextStartedActivityForResult.intent).setup()
        val sdk = controller.get()
        sdk.startTheCapture()
        val permission = sdk.waitFor<CameraPermissionFragment>().requireView()
        assertTrue(sdk.getString(R.string.camera_permission_title) in texts(permission))
        clickText(permission, sdk.getString(R.string.camera_permission_settings))
        // The settings button started an activity of its own, read here from the SDK's shadow.
        val settings = shadowOf(sdk).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings page is the one of this app, named by its package.
        assertEquals("package:${sdk.packageName}", settings.dataString)
        // The settings cover the SDK; the camera allowed there, the person comes back to it.
        controller.pause().stop()
        shadowOf(sdk.application).grantPermissions(Manifest.permission.CAMERA)
        // Coming back resumes the SDK, which with the camera now allowed closes its permission
        // screen.
        controller.restart().resume()
        waitUntil { sdk.supportFragmentManager.fragments.none { it is CameraPermissionFragment } }
        sdk.takeAPhoto()
        // The photo taken leads to the review, recognised by its continue button.
        assertTrue(sdk.getString(R.string.continue_button_title_v2) in texts(sdk.waitFor<CyraDexResultFragment2>().requireView()))
        System.clearProperty(FRAMES_PROPERTY)
    }

    /** A host app's activity that starts the identity check in English with the SDK's language selection on. */
    class Host : AppCompatActivity() {
        /**
         * Starts the SDK by hand with the given token, in English and with the language selection
         * on, for a result with the SDK's request code.
         */
        fun identify(token: String) = GallazaController.getInstance().initializeGallazaSDKV2WithManual(
            this, GallazaController.GALLAZA_REQUEST_CODE,
            GallazaSettingsV2.GallazaBuilderV2().withAuthToken(token).withSelectedLocale(GallazaLocaleEnum.EN)
                .withGallazaUISettingsV2(GallazaUISettingsV2.GallazaUIBuilderV2().withLanguageSelection(true).build()).build()
        )
    }

    @Test
    fun aHostsLanguageSelectionChangesTheSdksLanguage() {
        // The country screen's language button, shown as the host asks, opens the language
        // list; the language chosen applies to the SDK's texts (the partner's texts for the
        // document's step, in that language) and the list closes.
        identity.start {
            // The ID card gets no steps of its own but a front step with partner texts in English
            // and Romanian, which the instructions then show.
            it.replace("{ \"type\": \"ID_CARD\", \"steps\": [\"FRONT\", \"BACK\", \"FACE\"] }", "{ \"type\": \"ID_CARD\", \"steps\": [], \"additionalSteps\": { \"FRONT\": " +
                "{ \"texts\": { \"en\": { \"name\": \"Card front\", \"description\": \"The side with your photo\" }, " +
                "\"ro\": { \"name\": \"Fața cărții\", \"description\": \"Partea cu fotografia ta\" } } } } }")
        }
        // A token is asked for by a client id, and the authToken value is taken from the answer
        // for the host to pass on.
        val token = Regex("\"authToken\":\"(\\w+)\"").find(identity.post("api/v2/token", "{\"clientId\": \"+40722000001\"}"))!!.groupValues[1]
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.identify(token)
        // The SDK's activity is built from the intent the host started for a result.
        val sdk = Robolectric.buildActivity(GallazaMainActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        waitUntil { sdk.shown<CountrySelectionFragment>() != null }
        sdk.shown<CountrySelectionFragment>()!!.requireView().findViewById<View>(R.id.languageSelectionButton).apply {
            assertTrue(isShown)
            performClick()
        }
        // The person scrolls the list down to Romanian.
        val languages = sdk.waitFor<LanguageSelectionFragment>().requireView().findViewById<RecyclerView>(R.id.language_recycler_view)
        // Each poll that does not find the language scrolls the list down by half its height, so
        // rows further down get laid out.
        waitUntil { ("Română" in texts(languages)).also { if (!it) languages.scrollBy(0, languages.height / 2) } }
        clickText(languages, "Română")
        // The chosen language closes the list.
        waitUntil { sdk.supportFragmentManager.fragments.none { it is LanguageSelectionFragment } }
        // The SDK's configuration now has Romanian as its first locale.
        assertEquals("ro", sdk.resources.configuration.locales[0].language)
        clickText(sdk.theCountryList(), "Romania")
        waitUntil { sdk.shown<DocumentSelectionFragment>()?.view?.let { sdk.getString(R.string.id_card_title) in texts(it) } == true }
        clickText(sdk.shown<DocumentSelectionFragment>()!!.requireView(), sdk.getString(R.string.id_card_title))
        clickText(sdk.shown<DocumentSelectionFragment>()!!.requireView(), sdk.getString(R.string.continueButtonTitle))
        val instructions = sdk.waitFor<app.confirmation2.OnBoardingFragment>().requireView()
        // The instructions for the front show the partner's Romanian description, proving the
        // chosen language applies to the partner's texts too.
        waitUntil { "Partea cu fotografia ta" in texts(instructions) }
    }

    /** From the provider list, which a tap on the search field shows, [provider]'s login as ion.popescu with [password]. */
    private fun GallazaMainActivity.logInToTheProvider(password: String, provider: String = "Enel Energie") {
        // The wait lasts until the provider list has items, which come from the identity server.
        waitUntil { (shown<ProviderSelectionFragment>()?.view?.findViewById<RecyclerView>(R.id.provider_selector_rv)?.adapter?.itemCount ?: 0) > 0 }
        val screen = shown<ProviderSelectionFragment>()!!.requireView()
        // The provider is clicked in the list the search opens.
        clickText(openTheSearch(screen, screen.findViewById(R.id.provider_selector_rv)), provider)
        typeTheCredentials(password)
    }

    /** On the provider's login, ion.popescu and [password] typed, and Continue. */
    private fun GallazaMainActivity.typeTheCredentials(password: String) {
        // The password field turns enabled only once the login screen is ready for input.
        waitUntil { shown<ProviderLoginFragment>()?.view?.findViewById<EditText>(R.id.editTextProviderLoginPassword)?.isEnabled == true }
        shown<ProviderLoginFragment>()!!.requireView().apply {
            findViewById<EditText>(R.id.editTextProviderLogin).setText("ion.popescu")
            findViewById<EditText>(R.id.editTextProviderLoginPassword).setText(password)
            clickText(this, getString(R.string.continueButtonTitle))
        }
    }

    /** The login refused: the SDK's dialog offers to try again, and its OK shows the login, logged in again with [password]. */
    private fun GallazaMainActivity.retryTheLogin(password: String) {
        // latestDialog waits for the retry dialog before its texts are read.
        val dialog = latestDialog().window!!.decorView
        assertTrue(getString(R.string.provider_login_retry_description) in texts(dialog))
        clickText(dialog, getString(android.R.string.ok))
        typeTheCredentials(password)
    }

    /** The code sent by e-mail: chosen on the code method's screen; the code the stand-in "sent", once its screen shows. */
    private fun GallazaMainActivity.receiveTheCode(): String {
        waitUntil { shown<MfaMethodSelectionFragment>() != null }
        shown<MfaMethodSelectionFragment>()!!.requireView().apply {
            // Index 1 of the method spinner is the e-mail, named by the text the next wait looks
            // for.
            findViewById<Spinner>(R.id.mfaMethodSpinner).setSelection(1)
            waitUntil { "E-mail to i**@example.com" in texts(this) }
            clickText(this, getString(R.string.continueButtonTitle))
        }
        // The code is read only once its input is enabled, when the server has written the code
        // sent into its state.
        waitUntil { shown<MfaCodeFragment>()?.view?.findViewById<EditText>(R.id.codeInputView)?.isEnabled == true }
        // The first six-digit code in the state file is returned.
        return Regex("\"code\": \"(\\d{6})\"").find(identity.stateFile.readText())!!.groupValues[1]
    }

    /** On the code's screen, which names where it was sent, [code] typed, and Continue. */
    private fun GallazaMainActivity.enterTheCode(code: String) = shown<MfaCodeFragment>()!!.requireView().apply {
        // The screen's text ends with where the code was sent, the method chosen before.
        assertTrue(texts(this).any { it.endsWith("E-mail to i**@example.com") })
        findViewById<EditText>(R.id.codeInputView).setText(code)
        clickText(this, getString(R.string.continueButtonTitle))
    }

    /** The questionnaire's row of the question titled [title]. */
    private fun View.question(title: String): View {
        val list = findViewById<RecyclerView>(R.id.recyclerviewQuestionnaire)
        // Rows are searched afresh on each call, as the list lays out its children later; only
        // laid-out rows can match, by the title's prefix.
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { row -> row.findViewById<TextView>(R.id.question_title).text.startsWith(title) }
        waitUntil { row() != null }
        return row()!!
    }

    /** Types [text] into the field of the question titled [title]. */
    private fun View.answer(title: String, text: String) = question(title).findViewById<EditText>(R.id.et_input_view).setText(text)

    /**
     * Waits for a dialog to show, then returns the latest one Robolectric recorded.
     */
    private fun latestDialog(): Dialog {
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    /** The SDK's screen of type [T] in its container, once shown. */
    private inline fun <reified T : Fragment> GallazaMainActivity.shown(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isResumed }

    /**
     * A new user the lender knows offline registers, skips the offline code and, from the
     * dashboard's loans, starts the identity check, accepting the GDPR consent: the SDK's host
     * activity the app started, created.
     */
    private fun openTheIdentityCheck(): GallazaMainActivity = openTheIdentityCheck(reachTheGdprConsent(api)).second
}
