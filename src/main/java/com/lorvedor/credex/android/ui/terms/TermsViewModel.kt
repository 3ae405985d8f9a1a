/*
 * Backs a terms screen that shows either the terms-and-conditions page or the GDPR page in a
 * WebView, records the user's consent and moves the onboarding flow on. setTermsType must run
 * first, because it chooses the page and its URL, and acceptTerms and showDisagreeDialog do
 * nothing while no terms type is set. Accepting the terms updates the onboarding step and emits
 * consentEvent. Accepting GDPR requests a token: its scan ref is stored on the user manager and
 * its auth token goes out as authTokenEvent, and fetchGallazaResult later uses that scan ref to
 * emit either manualReviewEvent or gallazaResultEvent. Every operation's Resource is copied into
 * resourceMediator, from which feedbackMessageLiveData derives messages, while server exceptions
 * go out separately through serverErrorEvent.
 */
package com.lorvedor.credex.android.ui.terms

import android.app.Application
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import com.lorvedor.credex.android.R
import com.lorvedor.credex.android.User
import com.lorvedor.credex.android.common.AppDataHelper
import com.lorvedor.credex.android.common.Event
import com.lorvedor.credex.android.common.GeneralException
import com.lorvedor.credex.android.common.MediatorSingleLiveEvent
import com.lorvedor.credex.android.common.ProcessManager
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.ServerException
import com.lorvedor.credex.android.common.Status
import com.lorvedor.credex.android.common.UserData
import com.lorvedor.credex.android.common.UserManager
import com.lorvedor.credex.android.common.mapToSingleLiveEvent
import com.lorvedor.credex.android.common.navigateSafe
import com.lorvedor.credex.android.common.models.gallaza.GallazaResultResponse
import com.lorvedor.credex.android.common.models.gallaza.GallazaTokenResponse
import com.lorvedor.credex.android.common.repositories.AccountRepository
import com.lorvedor.credex.android.ui.register.BaseRegisterViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ro.evdavel.base.error.NetworkException

/**
 * Takes the repository for the consent and Gallaza calls, plus the process and user managers that
 * supply the onboarding process id, phone number and stored scan ref.
 */
class TermsViewModel(
    app: Application,
    private val accountRepository: AccountRepository,
    private val processManager: ProcessManager,
    private val userManager: UserManager,
    appDataHelper: AppDataHelper
) : BaseRegisterViewModel(app, appDataHelper) {

    /**
     * Every coroutine in this class is launched with this handler, so an uncaught exception
     * becomes an error Resource on resourceMediator; the failing operation's own state keeps its
     * last value, for example loading.
     */
    private val exceptionHandler = CoroutineErrorHandler(this)

    /**
     * Resource livedata are based on operation execution status
     * All resources are gathered by [resourceMediator]
     * Server exceptions are treated by `UI`, other exceptions are translated by [feedbackMessageLiveData]
     *
     * [resource] = [Resource.exception] + [Resource.status]
     *
     * Resources:
     *  - [gallazaTokenLiveData] -> Get gallaza token resource;
     *  - [consentLiveData] -> Customer consent resource;
     *  - [pageLoadLiveData] -> Terms loaded resource;
     *  - [gallazaResultLiveData] -> Gallaza result resource.
     */
    private val gallazaTokenState: MutableLiveData<Resource<GallazaTokenResponse>> =
        MutableLiveData()
    /**
     * Read-only view that init registers as a source of resourceMediator; the other private
     * *LiveData fields below are wired the same way.
     */
    private val gallazaTokenLiveData: LiveData<Resource<GallazaTokenResponse>> = gallazaTokenState

    private val consentState: MutableLiveData<Resource<Unit>> = MutableLiveData()
    private val consentLiveData: LiveData<Resource<Unit>> = consentState

    /**
     * Starts as loading, so until onPageFinished sets success the mediator reports the page as
     * loading.
     */
    private val pageLoadState: MutableLiveData<Resource<Unit>> =
        MutableLiveData(Resource.loading())
    private val pageLoadLiveData: LiveData<Resource<Unit>> = pageLoadState

    /**
     * Events are based on running pipe where ui intervention is needed if exceptions
     *
     * Pipes:
     * - accept terms
     *      -> sendUserConsent(terms)
     *      -> update onboarding step
     *      -> consent event
     *
     * - accept gdpr
     *      -> sendUserConsent(gdpr)
     *      -> requestGallazaToken
     *      -> auth token event
     *
     * - disagree
     *      -> compose message
     *      -> navigate with message
     *
     * - return from web
     *      -> fetchGallazaResult
     *      -> manual review required ? manual review event : gallaza result event
     */
    private val consentEventState: MutableLiveData<Event<Unit>> = MutableLiveData()
    val consentEvent: LiveData<Event<Unit>> = consentEventState

    // Feedback
    val resourceMediator = MediatorLiveData<Resource<Any>>()

    /**
     * For loading, success or server-exception resources this yields an empty string; only an
     * ERROR whose exception is not a ServerException is passed to translateError, e.g. the
     * GeneralException written by the coroutine handler.
     */
    val feedbackMessageLiveData: MediatorSingleLiveEvent<String> =
        mapToSingleLiveEvent(resourceMediator) { resource: Resource<Any> ->

            // Translated message only for errors that are not server exceptions
            // Server exceptions -> none, treated by ui
            if (resource.status != Status.ERROR || resource.exception is ServerException) return@mapToSingleLiveEvent ""

            // Actual error case
            return@mapToSingleLiveEvent translateError(resource.exception)
        }

    /**
     * Null until setTermsType runs; sendUserConsent and showDisagreeDialog return early while it
     * is null.
     */
    private val termsTypeState: MutableLiveData<TermsType> = MutableLiveData()
    private val termsTypeLiveData: LiveData<TermsType> = termsTypeState

    /**
     * Holds the terms URL until setTermsType runs, so the WebView has an address before any terms
     * type is known.
     */
    val termsUrl: MutableLiveData<String> = MutableLiveData(TERMS_AND_CONDITIONS_URL)

    // Events
    private val authTokenEventState: MutableLiveData<Event<String>> = MutableLiveData()
    /**
     * Carries the auth token from a token request that returned data.
     */
    val authTokenEvent: LiveData<Event<String>> = authTokenEventState

    private val gallazaResultState: MutableLiveData<Resource<GallazaResultResponse>> =
        MutableLiveData()
    private val gallazaResultLiveData: LiveData<Resource<GallazaResultResponse>> = gallazaResultState

    /**
     * Server exceptions from the token, consent and result calls are sent here so the UI handles
     * them; the feedback message skips them.
     */
    private val serverErrorEventState: MediatorLiveData<Event<ServerException>> = MediatorLiveData()
    val serverErrorEvent: LiveData<Event<ServerException>> = serverErrorEventState

    private val gallazaResultEventState: MediatorLiveData<Event<GallazaResultResponse>> =
        MediatorLiveData()
    val gallazaResultEvent: LiveData<Event<GallazaResultResponse>> = gallazaResultEventState

    private val manualReviewState: MediatorLiveData<Event<Unit>> = MediatorLiveData()
    val manualReviewEvent: LiveData<Event<Unit>> = manualReviewState

    /**
     * Every link the WebView would navigate to is emitted here instead of being loaded in place.
     */
    private val urlEventState: MutableLiveData<Event<Uri>> = MutableLiveData()
    val urlEvent: LiveData<Event<Uri>> = urlEventState

    val webViewClient = object : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            // Fires after each finished page load, not only the first, and each success reaches
            // resourceMediator through pageLoadLiveData.
            pageLoadState.value = Resource(Status.SUCCESS)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {

            // With no request URL, returning false lets the WebView handle the load itself.
            val url = request?.url ?: return false
            urlEventState.value = Event(url)
            // Returning true cancels the WebView's own navigation; what happens to the link is
            // left to the urlEvent observer.
            return true
        }
    }

    /**
     * Each source forwards its value unchanged, so resourceMediator always holds the most recent
     * resource from whichever source changed last.
     */
    init {
        // Forward every resource to the feedback mediator
        resourceMediator.addSource(gallazaTokenLiveData) { resource -> forwardGallazaTokenResource(this, resource) }
        resourceMediator.addSource(consentLiveData) { resource -> forwardConsentResource(this, resource) }
        resourceMediator.addSource(pageLoadLiveData) { resource -> forwardPageLoadResource(this, resource) }
        resourceMediator.addSource(gallazaResultLiveData) { resource -> forwardGallazaResultResource(this, resource) }
    }

    // ====================================== GALLAZA =======================================

    private fun requestGallazaToken() {

        // A missing process ends the coroutine before any state changes, so observers see no
        // loading or error for that case.
        viewModelScope.launch(exceptionHandler) {

            // Process should exist
            val process = processManager.getFirstOrNull() ?: return@launch

            // Operation is processing
            gallazaTokenState.value = Resource.loading()

            // Request gallaza token
            val resource =
                accountRepository.requestGallazaToken(process.onboardingProcessId)

            // Token operation is failed
            if (resource.exception != null) {

                // UI treat this case
                if (resource.exception is ServerException) serverErrorEventState.value =
                    Event(resource.exception)

            } else if (resource.data != null) {

                // Save current scan ref
                userManager.currentScanRef = resource.data.scanRef

                // Trigger auth token event
                authTokenEventState.value = Event(resource.data.authToken)
            }

            // Set after any event is emitted; a resource with neither exception nor data emits no
            // event but still reaches the mediator.
            gallazaTokenState.value = resource
        }
    }

    // ====================================== CONSENT =======================================

    private fun sendUserConsent() {

        // Checked before launching, because the consent call needs the chosen terms type.
        val termsType = termsTypeLiveData.value ?: return

        viewModelScope.launch(exceptionHandler) {

            // Process should exist
            val process = processManager.getFirstOrNull() ?: return@launch

            // User should exist
            val user = userManager.getFirstOrNull() ?: return@launch

            // Operation is processing
            consentState.value = Resource.loading()

            // Stored as returned, so the mediator sees either the error or the success of the
            // consent call.
            consentState.value = accountRepository.customerConsent(
                true,
                user.phoneNumber,
                process.onboardingProcessId,
                termsType
            )

            // Customer consent is failed
            consentState.value?.exception?.let { exception ->

                if (exception is ServerException) serverErrorEventState.value = Event(exception)

                // A failed consent stops the pipe here: no step update, no consent event and no
                // token request.
                return@launch
            }

            // Terms consent marks the user as having accepted the terms and ends the flow with
            // consentEvent.
            if (termsType == TermsType.TERMS_AND_CONDITIONS) {

                // User navigate to correct step
                userManager.updateUserData(
                    UserData(onboardingStep = User.OnboardingStep.termsAndConditionsAccepted)
                )

                // Trigger finish terms flow
                consentEventState.value = Event(Unit)
                return@launch
            }

            // GDPR consent continues in a separate coroutine, so the mediator sees consent success
            // followed by token loading.
            if (termsType == TermsType.GDPR) {

                // Gdpr request Gallaza token
                requestGallazaToken()
                return@launch
            }
        }
    }

    private fun updateTermsUrl() {

        // GDPR selects the GDPR page; any other value, including null, selects the terms page.
        termsUrl.value = if (termsTypeLiveData.value == TermsType.GDPR)
            GDPR_URL else TERMS_AND_CONDITIONS_URL
    }

    // ====================================== WEB RETURN =======================================

    fun fetchGallazaResult() {

        // The scan ref is stored only by a token request that returned data, so without one this
        // call does nothing.
        val scanRef = userManager.currentScanRef ?: return

        viewModelScope.launch(exceptionHandler) {

            // Process should exist
            val process = processManager.getFirstOrNull() ?: return@launch

            // Operation is processing
            gallazaResultState.value = Resource.loading()

            // Stored before branching, so the mediator sees the error or success whichever event
            // follows.
            gallazaResultState.value =
                accountRepository.getGallazaResult(scanRef, process.onboardingProcessId)

            // Gallaza result operation is failed
            gallazaResultState.value?.exception?.let { exception ->

                if (exception is ServerException) serverErrorEventState.value = Event(exception)

            } ?: gallazaResultState.value?.data?.let { result ->

                if (result.status == GALLAZA_STATUS_MANUAL_REVIEW) {

                    // Manual review gets its own event and never also emits gallazaResultEvent.
                    manualReviewState.value = Event(Unit)

                } else {

                    // Any status other than the manual-review constant, including an unexpected
                    // one, is delivered as a normal result.
                    gallazaResultEventState.value = Event(result)
                }
            }
        }
    }

    // ====================================== BUTTONS =======================================

    fun acceptTerms() = sendUserConsent()

    /**
     * Builds the disagree dialog for the current terms type: GDPR uses its own title and subtitle,
     * any other type uses the terms strings.
     */
    fun showDisagreeDialog(view: View) {

        // Terms type should exist
        val termsType = termsTypeLiveData.value ?: return

        val titleResource =
            if (termsType == TermsType.GDPR) R.string.gdpr_disagree_title else R.string.terms_and_conditions_disagree_title
        val subTitleResource =
            if (termsType == TermsType.GDPR) R.string.gdpr_disagree_subtitle else R.string.terms_and_conditions_disagree_subtitle

        val title = view.context.getString(titleResource)
        val subTitle = view.context.getString(subTitleResource)
        // The understood text becomes the positive button and the close-app text the negative one.
        val leftButton = view.context.getString(R.string.understood)
        val rightButton = view.context.getString(R.string.close_app)

        // The result key lets the caller listen for the button chosen in the dialog.
        Navigation.findNavController(view).navigateSafe(
            TermsFragmentDirections.actionToResultDialog(
                title = title,
                subtitle = subTitle,
                positiveButtonText = leftButton,
                negativeButtonText = rightButton,
                resultKey = CANCEL_TERMS_AND_CONDITIONS_RESULT
            )
        )
    }

    // ====================================== HELPER =======================================

    fun setTermsType(termsType: TermsType?) {

        // A null argument falls back to terms and conditions, so the terms type is never null
        // after this call.
        termsTypeState.value = termsType ?: TermsType.TERMS_AND_CONDITIONS

        // Must follow the state update, because updateTermsUrl reads termsTypeLiveData.value.
        updateTermsUrl()
    }

    /**
     * Exception handler that reports coroutine failures to the given model without rethrowing
     * them.
     */
    private class CoroutineErrorHandler(private val model: TermsViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {

            // A NetworkException is passed on as is; any other exception is replaced by a new
            // GeneralException, so its type and message do not reach translateError.
            model.resourceMediator.value = Resource.error(
                10,
                exception = if (exception is NetworkException) exception else GeneralException()
            )
        }
    }

    companion object {

        private const val TERMS_AND_CONDITIONS_URL = "https://customer.lender.example/content/TC.html"
        private const val GDPR_URL = "https://customer.lender.example/content/GDPR.html"
        private const val GALLAZA_STATUS_MANUAL_REVIEW = "GALLAZA_MANUAL_REVIEW"
        /**
         * The result key handed to the disagree dialog, under which the chosen button can be read
         * back.
         */
        private const val CANCEL_TERMS_AND_CONDITIONS_RESULT = "cancel_terms_and_conditions_result"

        // Resources
        private fun forwardGallazaTokenResource(model: TermsViewModel, resource: Resource<Any>) {
            // Same one-line copy as the other three forwarders; the value is written to the
            // mediator unchanged.
            model.resourceMediator.value = resource
        }

        private fun forwardConsentResource(model: TermsViewModel, resource: Resource<Any>) {
            model.resourceMediator.value = resource
        }

        private fun forwardPageLoadResource(model: TermsViewModel, resource: Resource<Any>) {
            model.resourceMediator.value = resource
        }

        private fun forwardGallazaResultResource(model: TermsViewModel, resource: Resource<Any>) {
            model.resourceMediator.value = resource
        }
    }
}
