/*
 * Shows the "suspected" identification result, rendering its content with Compose inside a classic
 * layout. onCreate takes the main view model from the hosting GallazaMainActivity. onViewCreated
 * then binds the header views, builds the Compose resources and applies the freemium logo. The
 * device type decides the content's button: the SDK variant shows a continue button that
 * re-submits the current authentication result, and the app variant hides it. The back button is
 * hidden, and backCallback hands the base class a callback whose handler does nothing.
 */
package app.identification.results

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.ExperimentalUnitApi
import app.backnav.BaseFragment2
import app.gallaza.main.GallazaMainViewModel
import app.gallaza.suspectedresults.SuspectedResultsView
import app.ids.ColorIds
import app.ids.LayoutRes
import app.ids.StringResources
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import com.gallaza.gallazaSdk.CoreSdkInitialization.models.GallazaDeviceTypeEnum
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.api.ui.GallazaComposeBases
import com.gallaza.gallazaSdk.api.ui.IdentificationSuspectedResultsViewComposeViewData
import com.gallaza.gallazaSdk.api.ui.IdentificationSuspectedResultsViewResources
import com.gallaza.gallazaSdk.api.ui.SuspectedResultsButton
import com.gallaza.gallazaSdk.api.ui.SuspectedResultsButtonResources
import com.gallaza.gallazaSdk.api.ui.SuspectedResultsDescriptionResources
import com.gallaza.gallazaSdk.core.domain.utils.DeviceType
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import sdk.core.toDeviceType
import util.view.onSingleClick

class SuspectedResultsFragment : BaseFragment2() {

    /**
     * Set in onCreate, which runs before onCreateView and onViewCreated, so every later lifecycle
     * method and click handler can read it.
     */
    private lateinit var gallazaMainViewModel: GallazaMainViewModel

    private lateinit var backButton: ImageView
    private lateinit var languageSelectionButton: AppCompatImageView

    /**
     * Created once per fragment with enabled set to true. SuspectedBackCallback's handler is
     * empty, so back presses routed to it are consumed with no action.
     */
    private val onBackPressedCallback: OnBackPressedCallback = SuspectedBackCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws if the fragment is hosted by any activity other than GallazaMainActivity,
        // so this screen works only inside that activity.
        val mainActivity = activity as GallazaMainActivity

        gallazaMainViewModel = mainActivity.mainViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutRes.suspectedResults, container, false)

    @ExperimentalUnitApi
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews(view)
        setupComposeView(view)

        applyFreemiumLogo(gallazaMainViewModel.flowState?.partnerInfo, view)
    }

    override fun onResume() {
        super.onResume()

        gallazaMainViewModel.internalLoggingHandler.logEvent(
            GallazaLoggingTypeEnum.IDENTIFICATIONRESULTS.tag,
            " - onResume, suspected"
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        gallazaMainViewModel.internalLoggingHandler.logEvent(
            GallazaLoggingTypeEnum.IDENTIFICATIONRESULTS.tag,
            " - onDestroy, suspected"
        )
    }

    private fun bindViews(view: View) {
        backButton = view.findViewById(ColorIds.commonBackButton)
        // Hidden unconditionally, so this screen offers no on-screen back control.
        backButton.visibility = View.GONE

        languageSelectionButton = view.findViewById(ColorIds.languageSelectionButton)

        // Only ever set to VISIBLE here; when selection is disabled, the button keeps whatever
        // visibility the layout gives it.
        if (gallazaMainViewModel.isLanguageSelectionEnabled)
            languageSelectionButton.visibility = View.VISIBLE

        languageSelectionButton.onSingleClick {
            // Passes the fragment's own tag, then marks the language selection as visible in the
            // view model.
            gallazaMainViewModel.openLanguageSelection(tag)
            gallazaMainViewModel.setLanguageSelectionVisible(true)
        }
    }

    @ExperimentalUnitApi
    private fun setupComposeView(view: View) {

        // As an expression over an enum with no else branch, this when must cover every
        // GallazaDeviceTypeEnum value to compile, so a new device type needs its own branch here.
        val buttonResources = when (DeviceType.toDeviceType()) {
            GallazaDeviceTypeEnum.MOBILE_APP -> {
                SuspectedResultsButtonResources(
                    SuspectedResultsButton.SuspectedResultsButtonHidden
                )
            }

            GallazaDeviceTypeEnum.MOBILE_SDK -> {
                SuspectedResultsButtonResources(
                    SuspectedResultsButton.SuspectedResultsButtonVisible(
                        buttonTitle = getString(StringResources.continueButtonTitle)
                    ) {
                        // The lambda runs on the button tap, not here, so the authentication
                        // result is read only when the user continues.
                        submitAuthenticationResult()
                    }
                )
            }
        }

        // The support e-mail falls back to the same fixed address as openSupportEmail, so the
        // address shown matches the one mailed. The trailing lambda runs when the e-mail is
        // tapped.
        val suspectedResultsViewResources = IdentificationSuspectedResultsViewResources(
            title = getString(StringResources.suspectedViewTitle),
            description = SuspectedResultsDescriptionResources(
                description = getString(StringResources.suspectedViewDescription),
                supportEmail = gallazaMainViewModel.flowState?.partnerInfo?.personalisation?.supportEmail
                    ?: "support@vendor.example"
            ) { openSupportEmail() },
            buttonResources = buttonResources
        )

        val identification2AuthenticationPeopleViewComposeViewData =
            IdentificationSuspectedResultsViewComposeViewData(
                gallazaComposeBases = GallazaComposeBases(),
                resources = suspectedResultsViewResources
            )

        // A composable registered with GallazaController replaces the built-in view. It is read
        // once per view creation, so a later registration only applies when the view is recreated.
        val composableFunction =
            GallazaController.getInstance().gallazaComposableViews?.identificationSuspectedResultsComposable

        // Both branches get the same view data, so a registered composable receives the same
        // title, description, e-mail handler and button as the built-in content, inside the same
        // MaterialTheme.
        view.findViewById<ComposeView>(ColorIds.suspectedResultsComposeView).setContent {
            MaterialTheme {
                if (composableFunction != null) {
                    composableFunction(
                        identification2AuthenticationPeopleViewComposeViewData
                    )
                } else SuspectedResultsView.SuspectedResultsContent(
                    identification2AuthenticationPeopleViewComposeViewData
                )
            }
        }
    }

    private fun submitAuthenticationResult() {
        // Requires authenticationResult() to hold a value: the !! throws NullPointerException when
        // it is null. The current value is handed back unchanged to setAuthenticationResult.
        gallazaMainViewModel.authenticationResult().value!!.let { authResult ->
            gallazaMainViewModel.setAuthenticationResult(authResult)
        }
    }

    private fun openSupportEmail() {
        val email =
            gallazaMainViewModel.flowState?.partnerInfo?.personalisation?.supportEmail ?: "support@vendor.example"

        // A failure is only logged, here under the ADDITIONALSUPPORT tag rather than
        // IDENTIFICATIONRESULTS as in ManualFailedFragment.
        try {
            val emailIntent = Intent(
                Intent.ACTION_SENDTO, Uri.parse(
                    "mailto:$email"
                )
            )

            startActivity(
                Intent.createChooser(
                    emailIntent,
                    ""
                )
            )
        } catch (e: Exception) {
            gallazaMainViewModel.internalLoggingHandler.logEvent(
                GallazaLoggingTypeEnum.ADDITIONALSUPPORT.tag,
                " - failedIntent"
            )
        }
    }

    /**
     * Returns the single stored instance, so every read by the base class gets the same callback
     * object.
     */
    override val backCallback: OnBackPressedCallback
        get() = onBackPressedCallback
}
