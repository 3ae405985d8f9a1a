/*
 * Shows a terms screen whose kind comes from navigation arguments and reacts to events from
 * TermsViewModel and from an activity-scoped MainViewModel. The type is passed to the view model
 * before any observer is registered. An auth token from the view model starts the Gallaza activity
 * through gallazaHandler. Activity results reach this fragment through the shared view model and
 * are forwarded to the handler, whose videoScanResult prompts fetchGallazaResult. The outcome then
 * leads to data validation, the pending account screen, or a server error that is mapped by its
 * API code.
 */
package com.lorvedor.credex.android.ui.terms

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.EventObserver
import com.lorvedor.credex.android.common.GallazaHandler
import com.lorvedor.credex.android.common.ServerException
import com.lorvedor.credex.android.common.models.login.OnboardingStatus
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.databinding.TermsBinding
import com.lorvedor.credex.android.ui.main.MainViewModel
import com.lorvedor.credex.android.ui.register.RegisteredAccountType
import com.google.android.material.snackbar.Snackbar
import ro.evdavel.base.view.fragment.BaseFragment
import timber.log.Timber
import javax.inject.Inject

class TermsFragment : BaseFragment<TermsViewModel, TermsBinding>() {

    override val layoutResId = R.layout.fragment_terms

    /**
     * Both delegates are lazy and read viewModelFactory on first access, so injection must happen
     * before the view is created.
     */
    override val viewModel: TermsViewModel by viewModels { viewModelFactory }
    /**
     * Scoped to the hosting activity, so this fragment sees the same activityResultLiveData
     * instance as the activity and its other fragments.
     */
    val mainViewModel: MainViewModel by activityViewModels { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var gallazaHandler: GallazaHandler

    private val navArgs by navArgs<TermsFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the navigation call carried no "type", this is TERMS_AND_CONDITIONS.
        viewModel.setTermsType(navArgs.type)

        subscribeObservers()
        // Each activity-result event is handed to gallazaHandler; the handler's videoScanResult,
        // observed below, is what triggers fetchGallazaResult.
        mainViewModel.activityResultLiveData.observe(viewLifecycleOwner, EventObserver {
            gallazaHandler.handleActivityResult()
        })
    }

    private fun subscribeObservers() {
        // Only "negative_button_click" cancels onboarding; any other value, or no value under the
        // key, is ignored.
        setFragmentResultListener("cancel_terms_and_conditions_result") { _, result: Bundle ->
            when (result.get("message_dialog_button_clicked")) {
                "negative_button_click" -> viewModel.cancelOnboardingAndExitApp()
            }
        }

        with(viewModel) {
            feedbackMessageLiveData.observe(viewLifecycleOwner) {
                // Null or empty messages are skipped so no blank snackbar appears.
                if (!it.isNullOrEmpty()) {
                    showSnackbar(it)
                }
            }
            // The token goes straight to startGallazaFlow, which launches on the host activity.
            authTokenEvent.observe(viewLifecycleOwner, EventObserver { startGallazaFlow(it) })
            consentEvent.observe(viewLifecycleOwner,
                EventObserver {
                    findNavController().navigateSafe(R.id.action_terms_to_setPinFragment)
                })
            onboardingCancelled.observe(
                viewLifecycleOwner,
                EventObserver { findNavController().navigateSafe(R.id.action_terms_to_onboarding) })
            exitApp.observe(viewLifecycleOwner,
                EventObserver {
                    // Closes the activity and removes its task from recents rather than only
                    // popping this screen.
                    requireActivity().finishAndRemoveTask()
                })
        }

        gallazaHandler.videoScanResult.observe(viewLifecycleOwner, EventObserver {
            viewModel.fetchGallazaResult()
        })

        with(viewModel) {
            serverErrorEvent.observe(viewLifecycleOwner, EventObserver { handleServerError(it) })
            gallazaResultEvent.observe(viewLifecycleOwner, EventObserver {
                // The fetched result is passed as the data validation screen's argument.
                findNavController().navigateSafe(
                    TermsFragmentDirections.actionToDataValidation(it)
                )
            })
            // Manual review ends onboarding on the account created screen in Pending state, not as
            // an eKYC update.
            manualReviewEvent.observe(viewLifecycleOwner, EventObserver {
                findNavController().navigateSafe(
                    TermsFragmentDirections.actionToAccountCreated(
                        RegisteredAccountType.Pending,
                        isUpdateEkyc = false
                    )
                )
            })
            // startActivity throws when no app handles ACTION_VIEW for the URL; the exception is
            // logged so the screen stays open.
            urlEvent.observe(viewLifecycleOwner, EventObserver { url ->
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, url))
                } catch (e: Exception) {
                    Timber.e(e)
                }
            })
        }
    }

    /**
     * The dialog has one button, because negativeButtonText is null, and reports its click under
     * "general_error_result_key".
     */
    private fun showErrorDialog(title: String, message: String) {
        val buttonText = getString(R.string.understood)
        findNavController().navigateSafe(
            TermsFragmentDirections.actionToResultDialog(
                title = title,
                subtitle = message,
                positiveButtonText = buttonText,
                negativeButtonText = null,
                resultKey = "general_error_result_key"
            )
        )
    }

    private fun handleServerError(serverException: ServerException) {
        // Four codes get a dialog in which null server text falls back to general strings. For
        // example, TIMEOUT_EXCEPTION with a null title shows base_error_general_title.
        // NON_RETRIABLE_EXCEPTION forwards title and message, possibly null, to the blocked
        // screen. Unknown or null codes show a general snackbar.
        when (serverException.apiCode) {
            "ACTIVE_PROCESS_DETECTED", "RETRIABLE_EXCEPTION", "GALLAZA_CALL_FAILED", "TIMEOUT_EXCEPTION" -> showErrorDialog(
                title = serverException.title ?: getString(R.string.base_error_general_title),
                message = serverException.serverMessage
                    ?: getString(R.string.base_error_general_message)
            )

            "NON_RETRIABLE_EXCEPTION" -> {
                findNavController().navigateSafe(
                    TermsFragmentDirections.actionToAccountBlocked(
                        title = serverException.title,
                        subtitle = serverException.serverMessage
                    )
                )
            }

            "INVALID_ONBOARDING_PROCESS_STATUS" -> {
                // A null apiErrorBody makes this null, which falls to the snackbar branch.
                when (serverException.apiErrorBody?.currentStatus) {
                    // The server reports onboarding already finished, so the user is sent to the
                    // success screen instead of seeing an error.
                    OnboardingStatus.SUCCESS -> {
                        findNavController().navigateSafe(
                            TermsFragmentDirections.actionToAccountCreated(
                                RegisteredAccountType.Success,
                                isUpdateEkyc = false
                            )
                        )
                    }

                    else -> {
                        showSnackbar(getString(R.string.base_error_general_message))
                    }
                }
            }

            else -> {
                showSnackbar(getString(R.string.base_error_general_message))
            }
        }
    }

    private fun startGallazaFlow(authToken: String) {
        gallazaHandler.startGallazaActivity(requireActivity(), authToken)
    }

    private fun showSnackbar(message: String) {
        // requireView throws once the view is gone; callers here run only from viewLifecycleOwner
        // observers.
        Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
