/*
 * Drives the identity-verification start screen in two modes set through termsAccepted:
 * registration, which only navigates, and eKYC update, which makes the requests itself.
 * startEkycUpdate and fetchGallazaResult each run one coroutine of sequential repository calls.
 * They share the stored process id and userManager.currentScanRef, so the token request must have
 * finished before the result can be fetched. Every step publishes its resource on generalRequest,
 * and publishFailure stops a sequence at the first error, also raising error for server errors.
 */
package com.lorvedor.credex.android.ui.register

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.common.GALLAZA_MANUAL_REVIEW
import com.lorvedor.credex.android.common.AppDataHelper
import com.lorvedor.credex.android.common.Event
import com.lorvedor.credex.android.common.GeneralException
import com.lorvedor.credex.android.common.MediatorSingleLiveEvent
import com.lorvedor.credex.android.common.ProcessData
import com.lorvedor.credex.android.common.ProcessManager
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.ServerException
import com.lorvedor.credex.android.common.Status
import com.lorvedor.credex.android.common.UserManager
import com.lorvedor.credex.android.common.mapToSingleLiveEvent
import com.lorvedor.credex.android.common.models.gallaza.GallazaResultResponse
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.common.repositories.AccountRepository
import com.lorvedor.credex.android.ui.terms.TermsType
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ro.evdavel.base.error.NetworkException

/**
 * Start of the identity verification. During registration the terms are not accepted yet, so
 * continuing opens the GDPR consent, which starts the verification itself. For an eKYC update
 * (termsAccepted) continuing starts an update process, requests its verification token and hands
 * it to the fragment; once the verification returns, fetchGallazaResult reads its outcome.
 */
class RegisterEkycVerificationViewModel(
    app: Application,
    appDataHelper: AppDataHelper,
    private val accountRepository: AccountRepository,
    private val processManager: ProcessManager,
    private val userManager: UserManager
) : BaseRegisterViewModel(app, appDataHelper) {

    /**
     * True in the eKYC update flow, where the terms were accepted at registration.
     */
    var termsAccepted: Boolean = false
        set(value) {
            // The setter mirrors the flag into updateState so the layout can observe the mode; the
            // backing field keeps the value the other methods read.
            field = value
            updateState.value = value
        }

    /**
     * Starts false, matching the termsAccepted default.
     */
    private val updateState = MutableLiveData(false)
    val update: LiveData<Boolean> = updateState

    /**
     * Shared by both coroutines; any thrown exception ends up on generalRequest.
     */
    private val exceptionHandler = ErrorHandler(this)

    /**
     * Every request resource is forwarded here; the screen shows loading from it.
     */
    private val generalRequestState = MediatorLiveData<Resource<Any>>()
    val generalRequest: LiveData<Resource<Any>> = generalRequestState

    /**
     * Server errors map to an empty string because [error] reports them; other errors are
     * translated.
     */
    val feedbackMessageLiveData: MediatorSingleLiveEvent<String> =
        generalRequest.mapToSingleLiveEvent {
            // For example, a NetworkException error is translated, while a ServerException error,
            // loading and success all yield an empty string.
            if (it.status == Status.ERROR && it.exception !is ServerException) {
                translateError(it.exception)
            } else ""
        }

    /**
     * Set only after a successful token request that carried data.
     */
    private val authTokenState = MutableLiveData<Event<String>>()
    val authToken: LiveData<Event<String>> = authTokenState

    private val errorState = MutableLiveData<Event<ServerException>>()
    val error: LiveData<Event<ServerException>> = errorState

    private val resultState = MutableLiveData<Event<GallazaResultResponse>>()
    val result: LiveData<Event<GallazaResultResponse>> = resultState

    private val manualReviewState = MutableLiveData<Event<Unit>>()
    val manualReview: LiveData<Event<Unit>> = manualReviewState

    /**
     * Registered under the standard handler key, so launch routes uncaught exceptions here.
     */
    private class ErrorHandler(private val model: RegisterEkycVerificationViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        /**
         * Network errors keep their type for translation; anything else becomes GeneralException.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.generalRequestState.value = Resource.error(
                10,
                if (exception is NetworkException) exception else GeneralException()
            )
        }
    }

    /**
     * The branch depends only on termsAccepted, which the fragment must set before the click.
     */
    fun onContinueClicked(view: View) {
        if (!termsAccepted) {
            view.findNavController().navigateSafe(EkycVerificationDirections.actionToTerms(TermsType.GDPR))
        } else {
            startEkycUpdate()
        }
    }

    /**
     * During registration going back asks first, through the cancel dialog whose answer the
     * fragment receives under "register_cancel_flow_result".
     */
    fun navigateUp(view: View) {
        // In the update flow, going back simply pops, with no dialog.
        if (termsAccepted) {
            view.findNavController().navigateUp()
        } else {
            view.findNavController().navigateSafe(
                CancelFlowDirections.cancelFlow(
                    view.context.getString(R.string.register_cancel_flow_title),
                    view.context.getString(R.string.register_cancel_flow_subtitle),
                    view.context.getString(R.string.continue_flow),
                    view.context.getString(R.string.give_up),
                    "register_cancel_flow_result"
                )
            )
        }
    }

    private fun startEkycUpdate() {
        viewModelScope.launch(exceptionHandler) {
            // Loading stays on generalRequest until the token resource or a failure replaces it.
            generalRequestState.value = Resource.loading()

            val startResource = accountRepository.startEkycUpdate()
            // If the start request fails, no process is stored and no token is requested.
            if (!publishFailure(startResource)) return@launch
            // The new update process id is kept, so the token and result calls use it.
            processManager.updateProcess(
                ProcessData(updateEkycProcessId = startResource.data?.updateEkycProcessId)
            )
            // Read back right after the update, so the token request uses the id just stored.
            val process = processManager.getFirstOrNull() ?: return@launch

            val tokenResource = accountRepository.requestGallazaToken(process.updateEkycProcessId, true)
            if (!publishFailure(tokenResource)) return@launch
            tokenResource.data?.let { token ->
                // The scan reference is needed to fetch the result once the verification returns.
                userManager.currentScanRef = token.scanRef
                authTokenState.value = Event(token.authToken)
            }
            // Published last, after the scan ref and token are set, so success reaches
            // generalRequest only once the fragment already has the token.
            generalRequestState.value = tokenResource
        }
    }

    /**
     * Relies on the scan ref and the update process id left by startEkycUpdate.
     */
    fun fetchGallazaResult() {
        // Without a scan ref from a token request there is nothing to query.
        val scanRef = userManager.currentScanRef ?: return

        viewModelScope.launch(exceptionHandler) {
            // Unlike startEkycUpdate, loading is set only after the process is found, so a missing
            // process shows nothing.
            val process = processManager.getFirstOrNull() ?: return@launch
            generalRequestState.value = Resource.loading()

            val resultResource = accountRepository.getGallazaResultUpdate(process.updateEkycProcessId, scanRef)
            if (!publishFailure(resultResource)) return@launch
            resultResource.data?.let { result ->
                // Manual review gets its own event and never also emits result.
                if (result.status == GALLAZA_MANUAL_REVIEW) {
                    manualReviewState.value = Event(Unit)
                } else {
                    resultState.value = Event(result)
                }
            }
            // Published after the result or manual-review event, which ends the loading state.
            generalRequestState.value = resultResource
        }
    }

    /**
     * Publishes a failed resource (and its server error for the screen) and returns false; a
     * successful one is left for the caller and returns true.
     */
    private fun publishFailure(resource: Resource<Any>): Boolean {
        // Loading and success both count as not failed; a SUCCESS resource with null data returns
        // true, and the caller continues.
        if (resource.status != Status.ERROR) return true
        val exception = resource.exception
        // Other exception types reach only generalRequest, and so only feedbackMessageLiveData.
        if (exception is ServerException) errorState.value = Event(exception)
        generalRequestState.value = resource
        return false
    }
}
