/*
 * Drives OTP verification for a phone number: it requests SMS consent and starts the countdown
 * when the view is created, handles retrieved-SMS broadcasts only while resumed, and hands the
 * approved message text to the view model. View model events restart or cancel the timer, open
 * message dialogs, or navigate onward. Each dialog's button choice comes back through a fragment
 * result listener registered under the same key that was passed when the dialog was opened.
 */
package com.lorvedor.credex.android.ui.onboarding.otpPhone

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.common.hideKeyboard
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.common.sendEmailToSupport
import com.lorvedor.credex.android.databinding.OtpPhoneValidationBinding
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.material.snackbar.Snackbar
import ro.evdavel.base.view.fragment.BaseFragment
import javax.inject.Inject

class OtpPhoneValidationFragment :
    BaseFragment<OtpPhoneValidationViewModel, OtpPhoneValidationBinding>() {

    /**
     * Must be injected before viewModel is first read, because the lazy viewModels delegate calls
     * this factory on that first access; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    override val viewModel: OtpPhoneValidationViewModel by viewModels { viewModelFactory }
    override val layoutResId: Int = R.layout.fragment_otp_phone_validation

    private val args: OtpPhoneValidationFragmentArgs by navArgs()
    /**
     * Created once with the fragment, so a recreated view calls start again on this same timer
     * instead of on a new one.
     */
    private val otpTimer: OtpCountdownTimer = OtpCountdownTimer(this)

    override fun isKeyboardAdjustable(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks and the final startVerifying call once the fragment itself is gone.
        otpTimer.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so SMS broadcasts are only handled while the
        // fragment is in the foreground.
        requireContext().unregisterReceiver(smsReceiver)
        viewModel.setLoading(false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.setLoading(true)
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Passing SEND_PERMISSION means only a sender holding that permission can deliver to
        // smsReceiver.
        requireContext().registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.initialize(args)
        requestSmsConsent()
        otpTimer.start()
        subscribeObservers()
    }

    private fun contactSupport() {
        requireActivity().sendEmailToSupport()
        findNavController().navigateUp()
    }

    private fun requestSmsConsent() {
        val smsRetrieverClient = SmsRetriever.getClient(requireContext())
        // A null sender number lets consent be asked for a message from any number; the result
        // arrives later as an SMS_RETRIEVED_ACTION broadcast.
        smsRetrieverClient.startSmsUserConsent(null)
    }

    /**
     * The result key must match one of the setFragmentResultListener keys in subscribeObservers
     * for the button choice to be handled; callers pass a null negative text for single-button
     * dialogs.
     */
    private fun navigateToMessageDialog(
        title: String,
        subtitle: String,
        positiveButtonText: String,
        negativeButtonText: String?,
        messageDialogResultKey: String
    ) {
        findNavController().navigateSafe(
            OtpPhoneValidationFragmentDirections.actionToMessageDialog(
                title,
                subtitle,
                positiveButtonText,
                negativeButtonText,
                messageDialogResultKey
            )
        )
    }

    private fun subscribeObservers() {
        // Positive opens a support email and then goes up; any other value pops the back stack
        // through phoneValidationFragment, removing that destination as well because inclusive is
        // true.
        setFragmentResultListener("otp_validation_error_result") { _, bundle ->
            when (bundle["message_dialog_button_clicked"]) {
                "positive_button_click" -> contactSupport()
                else -> findNavController().popBackStack(R.id.phoneValidationFragment, true)
            }
        }

        // Only the positive button acts here; any other value leaves the screen as it is.
        setFragmentResultListener("invalid_email_error_result") { _, bundle ->
            when (bundle["message_dialog_button_clicked"]) {
                "positive_button_click" -> findNavController().navigateUp()
            }
        }

        setFragmentResultListener("reset_pin_account_not_found_result") { _, bundle ->
            when (bundle["message_dialog_button_clicked"]) {
                "positive_button_click" -> findNavController().navigateUp()
            }
        }

        with(viewModel) {
            // An invalid code stops the countdown so onFinish does not trigger startVerifying.
            otpInvalidEvent.observe(viewLifecycleOwner) { otpTimer.cancel() }
            // A newly sent code needs a fresh consent request and restarts the two-minute
            // countdown.
            otpSentEvent.observe(viewLifecycleOwner) {
                requestSmsConsent()
                otpTimer.start()
            }

            maxAttemptsEvent.observe(viewLifecycleOwner) {
                navigateToMessageDialog(
                    title = getString(R.string.error_otp_title),
                    subtitle = getString(R.string.error_contact_support),
                    positiveButtonText = getString(R.string.send_email_to_support),
                    negativeButtonText = getString(R.string.close),
                    messageDialogResultKey = "otp_validation_error_result"
                )
            }

            navigateEvent.observe(viewLifecycleOwner) {
                navigateToMessageDialog(
                    title = getString(R.string.error_invalid_email_already_in_use_title),
                    subtitle = getString(R.string.error_invalid_email_already_in_use_subtitle),
                    positiveButtonText = getString(R.string.understood),
                    negativeButtonText = null,
                    messageDialogResultKey = "invalid_email_error_result"
                )
            }

            existingCustomerEvent.observe(viewLifecycleOwner, EventObserver {
                findNavController().navigateSafe(R.id.action_otpPhoneValidation_to_forgotPINFragment)
            })

            newCustomerEvent.observe(viewLifecycleOwner, EventObserver {
                navigateToMessageDialog(
                    title = getString(R.string.reset_pin_account_not_found_title),
                    subtitle = getString(R.string.reset_pin_account_not_found_subtitle),
                    positiveButtonText = getString(R.string.understood),
                    negativeButtonText = null,
                    messageDialogResultKey = "reset_pin_account_not_found_result"
                )
            })

            // The boolean picks the login screen: true goes to biometrics, false to PIN entry.
            biometricEvent.observe(viewLifecycleOwner, EventObserver {
                if (it) {
                    findNavController().navigateSafe(R.id.action_otpPhoneValidation_to_loginBiometricsFragment)
                } else {
                    findNavController().navigateSafe(R.id.action_otpPhoneValidation_to_loginPinFragment)
                }
            })

            pinSetEvent.observe(viewLifecycleOwner, EventObserver {
                findNavController().navigateSafe(R.id.action_otpPhoneValidation_to_emailValidationFragment)
            })
        }
    }

    // Opens the SMS user consent screen once Play services reports a retrieved SMS
    private val smsReceiver = object : BroadcastReceiver() {
        // Reads the status first and launches the consent screen only on SUCCESS; other statuses
        // are ignored.
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == SmsRetriever.SMS_RETRIEVED_ACTION) {
                val extras: Bundle? = intent.extras
                val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
                if (smsRetrieverStatus.statusCode == CommonStatusCodes.SUCCESS) {
                    val consentIntent = extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                    try {
                        // Hides the keyboard before the system consent screen opens; if no
                        // activity can handle the consent intent, the exception message is shown
                        // in a snackbar instead.
                        view?.hideKeyboard()
                        consentLauncher.launch(consentIntent)
                    } catch (e: ActivityNotFoundException) {
                        Snackbar.make(requireView(), e.message.toString(), Snackbar.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        }
    }

    /**
     * Registered as a property initializer so it exists before the fragment is created, as the
     * Activity Result API requires; only an approved consent (RESULT_OK) with data and an SMS text
     * extra reaches the view model, and anything else is dropped.
     */
    val consentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val data = result.data ?: return@registerForActivityResult
        val otpSms = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return@registerForActivityResult
        viewModel.onSmsTextReceived(otpSms)
    }
}
