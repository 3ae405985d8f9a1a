/*
 * Shows a provider login form whose two text fields drive the continue button, then hands the
 * entered credentials to the shared activity-scoped view model to start a login. onViewCreated
 * fetches the view model, then binds views and listeners in that order, since the visibility and
 * listener setup read both. A shared text watcher re-checks both fields on every edit and enables
 * continue only when neither is empty. Pressing continue locks the form, shows the spinner and
 * swallows back presses, and nothing here unlocks it again.
 */
package app.providerlogin

import app.R
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.navigation.domain.models.GallazaFlowType
import com.gallaza.gallazaSdk.providerselection.domain.models.ProviderCredentials
import com.gallaza.gallazaSdk.providerselection.ui.models.UrjanetFlowTypeEnum
import app.gallaza.main.GallazaMainViewModel
import app.backnav.BaseFragment2
import livedata.event.Event2
import util.view.onSingleClick

internal class ProviderLoginFragment : BaseFragment2() {
    private lateinit var backButton: ImageView
    private lateinit var informationTitle: TextView
    private lateinit var informationDescription: TextView
    private lateinit var loginNameEditText: EditText
    private lateinit var loginPasswordEditText: EditText
    private lateinit var loginContinueButton: Button
    private lateinit var passwordVisibilityButton: ImageView
    private lateinit var usernameHintView: TextView
    private lateinit var passwordHintView: TextView
    private lateinit var loginSpinner: LottieAnimationView
    private lateinit var languageSelectionButton: AppCompatImageView

    /**
     * Activity-scoped, so other fragments of the same activity share this instance; it is assigned
     * only in onViewCreated, and backCallback and every listener read it.
     */
    private lateinit var viewModel: GallazaMainViewModel
    /**
     * Nullable; each logEvent call goes through a safe call, so events are skipped while this is
     * null.
     */
    private var loggingHandler: GallazaInternalLoggingHandlerUseCase? = null
    /**
     * Starts false, meaning masked; it decides which branch the visibility toggle takes next.
     */
    private var passwordVisible: Boolean = false

    override val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        // Sends the same back event as the on-screen back button, with logging added first.
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            loggingHandler?.logEvent(GallazaLoggingTypeEnum.PROVIDERLOGIN.tag, "backButtonPressed")
            viewModel.backPressedEvent.value = Event2(true)
        }
    }

    private fun updateInitialVisibility() {
        // A null flowState makes this comparison false, so the back button stays visible.
        if (viewModel.flowState?.flowType == GallazaFlowType.RETAKE) {
            backButton.visibility = View.INVISIBLE
        }
        if (viewModel.isLanguageSelectionEnabled) {
            languageSelectionButton.visibility = View.VISIBLE
        }
    }

    private fun bindViews(view: View) {
        backButton = view.findViewById(R.id.imageViewProviderLoginBack)
        informationTitle = view.findViewById(R.id.textViewProviderLoginTitle)
        informationDescription = view.findViewById(R.id.textViewProviderLoginDescription)
        loginNameEditText = view.findViewById(R.id.editTextProviderLogin)
        loginPasswordEditText = view.findViewById(R.id.editTextProviderLoginPassword)
        loginContinueButton = view.findViewById(R.id.buttonProviderLoginContinue)
        passwordVisibilityButton = view.findViewById(R.id.imageViewLoginPwShow)
        usernameHintView = view.findViewById(R.id.textViewEditProviderLogin)
        passwordHintView = view.findViewById(R.id.textViewEditProviderLoginPassword)
        loginSpinner = view.findViewById(R.id.loginLoadingSpinner)
        languageSelectionButton = view.findViewById(R.id.btnLanguageSelect)
    }

    private fun bindListeners() {
        // One watcher serves both fields, so an edit to either one re-checks both.
        loginNameEditText.addTextChangedListener(loginTextWatcher)
        loginPasswordEditText.addTextChangedListener(loginTextWatcher)

        languageSelectionButton.setOnClickListener(::onLanguageClick)
        backButton.onSingleClick {
            viewModel.backPressedEvent.value = Event2(true)
        }
        loginContinueButton.setOnClickListener(::onContinueClick)
        loginNameEditText.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus -> onNameFocusChanged(view, hasFocus) }
        loginPasswordEditText.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                onPasswordFocusChanged(
                    view,
                    hasFocus
                )
            }
        // Each tap flips the flag, the icon and the transformation together, so all three stay in
        // step.
        passwordVisibilityButton.onSingleClick {
            if (!passwordVisible) {
                passwordVisibilityButton.setImageResource(R.drawable.ic_view)
                passwordVisible = true

                loginPasswordEditText.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                passwordVisibilityButton.setImageResource(R.drawable.ic_hidden)
                passwordVisible = false

                loginPasswordEditText.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }
    }

    private fun onLanguageClick(view: View) {
        // Passes this fragment's tag to the view model before marking language selection as
        // visible.
        viewModel.openLanguageSelection(tag)
        viewModel.setLanguageSelectionVisible(true)
    }

    private fun onNameFocusChanged(view: View, focused: Boolean) {
        if (focused) {
            // A new drawable is loaded from the context on every focus change.
            loginNameEditText.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_focused_input_layout)
        } else {
            loginNameEditText.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_unfocused_input_layout)
        }
    }

    private fun onPasswordFocusChanged(view: View, focused: Boolean) {
        if (focused) {
            loginPasswordEditText.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_focused_input_layout)
        } else {
            loginPasswordEditText.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_unfocused_input_layout)
        }
    }

    /**
     * Reads the fields after locking them, so text can't change between the lock and the read.
     */
    private fun onContinueClick(view: View) {
        loggingHandler?.logEvent(GallazaLoggingTypeEnum.PROVIDERLOGIN.tag, "continueButtonPressed")
        disableLoginInputs()

        val authToken = viewModel.gallazaSettings.authToken
        val username = loginNameEditText.text.toString()
        val password = loginPasswordEditText.text.toString()
        // Passed on even when null, for example when no provider has been stored.
        val providerId = viewModel.storeUserDetailsDetails.getProvider()?.providerId

        val params = ProviderCredentials(authToken, username, password, providerId)

        // Only the REGULAR flow clears the previous login state; the other flow types keep it.
        if (viewModel.getUrjanetFlowType() == UrjanetFlowTypeEnum.REGULAR) {
            viewModel.resetLoginState()
        }

        // The cast throws if this fragment is hosted by any activity other than
        // GallazaMainActivity. The last argument is true only for RETAKE_ONLY_LOGIN.
        viewModel.checkProviderCredentialsUseCase.startLogin(
            requireActivity() as GallazaMainActivity,
            params,
            viewModel.getUrjanetFlowType() == UrjanetFlowTypeEnum.RETAKE_ONLY_LOGIN
        )
    }

    private fun disableLoginInputs() {
        // Masks the password again while the login runs; passwordVisible and the eye icon are left
        // as they were.
        loginPasswordEditText.transformationMethod = PasswordTransformationMethod.getInstance()
        loginNameEditText.isEnabled = false
        loginPasswordEditText.isEnabled = false
        loginContinueButton.isEnabled = false
        // Uses the same alpha the text watcher uses for a disabled button, so the locked form
        // looks the same as an incomplete one.
        loginContinueButton.alpha = 0.4f
        passwordVisibilityButton.visibility = View.INVISIBLE
        loginSpinner.visibility = View.VISIBLE
        backButton.isEnabled = false
        languageSelectionButton.isEnabled = false

        // Runs last, after all inputs are locked, so back presses are blocked for as long as the
        // form stays locked.
        registerBackHandler()
    }

    /**
     * Declared as a property, so it is already set at construction, before bindListeners attaches
     * it.
     */
    private val loginTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val isNameEmpty = loginNameEditText.text.toString().isEmpty()
            // With name "a" and an empty password, the username hint shows, while the password
            // hint, the eye icon and continue are hidden or disabled, and alpha drops to 0.4.
            if (isNameEmpty) {
                usernameHintView.visibility = View.INVISIBLE
            } else {
                usernameHintView.visibility = View.VISIBLE
            }

            val isPasswordEmpty = loginPasswordEditText.text.toString().isEmpty()
            if (isPasswordEmpty) {
                passwordHintView.visibility = View.INVISIBLE
                // The eye icon appears only while the password has text, so an empty field can't
                // be toggled.
                passwordVisibilityButton.visibility = View.INVISIBLE
            } else {
                passwordHintView.visibility = View.VISIBLE
                passwordVisibilityButton.visibility = View.VISIBLE
            }

            // Continue is enabled only when both fields hold at least one character; whitespace
            // counts as text.
            if (isNameEmpty || isPasswordEmpty) {
                loginContinueButton.isEnabled = false
                loginContinueButton.alpha = 0.4f
            } else {
                loginContinueButton.isEnabled = true
                loginContinueButton.alpha = 1.0f
            }
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    }

    /**
     * The dispatcher runs the most recently added enabled callback, so this one takes precedence
     * over earlier ones; tying it to the fragment's lifecycle removes it when the fragment is
     * destroyed.
     */
    private fun registerBackHandler() {
        // Empty callback swallows back presses while the login is running
        requireActivity().onBackPressedDispatcher.addCallback(this) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_provider_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first, because updateInitialVisibility, the listeners and applyFreemiumLogo
        // all read the view model.
        viewModel = ViewModelProvider(requireActivity()).get(GallazaMainViewModel::class.java)
        loggingHandler = viewModel.internalLoggingHandler

        // Views must be bound before updateInitialVisibility and bindListeners touch the lateinit
        // fields.
        bindViews(view)
        updateInitialVisibility()
        bindListeners()
        // partnerInfo can be null here whenever flowState is null.
        applyFreemiumLogo(viewModel.flowState?.partnerInfo, view)
    }

    override fun onResume() {
        super.onResume()
        // Logs each time the fragment resumes, including when it returns from the language
        // selection.
        loggingHandler?.logEvent(GallazaLoggingTypeEnum.PROVIDERLOGIN.tag, "onResume")
    }

    override fun onDestroy() {
        super.onDestroy()
        loggingHandler?.logEvent(GallazaLoggingTypeEnum.PROVIDERLOGIN.tag, "onDestroy")
    }
}
