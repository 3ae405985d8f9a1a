/*
 * Drives a screen where the user checks and edits the two names read from a gallaza result and
 * then submits them. loadArgs sets the update-eKYC flag, and then either fetches the result
 * through AccountRepository or uses the response passed in; the editable names are filled from the
 * document subject. onSubmit saves the names through one of two repository calls, chosen by the
 * flag, and updates UserManager. It also emits onboarding status events. Loading results, saving
 * results and coroutine failures all land in one mediator, from which the feedback messages are
 * derived, so loadArgs has to run before onSubmit.
 */
package com.lorvedor.credex.android.ui.validation

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorvedor.credex.android.common.Event
import com.lorvedor.credex.android.common.GeneralException
import com.lorvedor.credex.android.common.ProcessManager
import com.lorvedor.credex.android.common.Resource
import com.lorvedor.credex.android.common.ServerException
import com.lorvedor.credex.android.common.Status
import com.lorvedor.credex.android.common.UserData
import com.lorvedor.credex.android.common.UserManager
import com.lorvedor.credex.android.common.mapToSingleLiveEvent
import com.lorvedor.credex.android.common.serverExceptionApiCode
import com.lorvedor.credex.android.common.serverExceptionApiErrorBody
import com.lorvedor.credex.android.common.succeeded
import com.lorvedor.credex.android.common.models.gallaza.GallazaResultResponse
import com.lorvedor.credex.android.common.models.login.OnboardingStatus
import com.lorvedor.credex.android.common.models.onBoarding.PersistModifiedDataResponse
import com.lorvedor.credex.android.common.models.onBoarding.PersistModifiedDataUpdateResponse
import com.lorvedor.credex.android.common.repositories.AccountRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import ro.evdavel.base.error.NetworkException
import ro.evdavel.base.viewmodel.ErrorHandlingViewModel

class DataValidationViewModel(
    app: Application,
    private val accountRepository: AccountRepository,
    private val processManager: ProcessManager,
    private val userManager: UserManager,
) : ErrorHandlingViewModel(app) {

    /**
     * Passed to every launch here so that uncaught exceptions are posted to mediatorResource as
     * error resources.
     */
    private val errorHandler = CoroutineErrorHandler(this)

    private val _gallazaResult = MutableLiveData<Resource<GallazaResultResponse?>>()
    val gallazaResult: LiveData<Resource<GallazaResultResponse?>> = _gallazaResult

    private val _isUpdateEkyc = MutableLiveData<Boolean>()
    val updateEkyc: LiveData<Boolean> = _isUpdateEkyc

    private val _saveResult = MutableLiveData<Resource<*>>()
    private val saveResult: LiveData<Resource<*>> = _saveResult

    val primaryName: MutableLiveData<String?> = MutableLiveData()
    val secondaryName: MutableLiveData<String?> = MutableLiveData()

    /**
     * Has no sources; the coroutines below set its value directly.
     */
    private val _onOnboardingStatus = MediatorLiveData<Event<OnboardingStatus?>>()
    val onboardingStatus: LiveData<Event<OnboardingStatus?>> = _onOnboardingStatus

    /**
     * Carries whichever load or save outcome was set last, and also receives the handler's error
     * resources.
     */
    private val _result = MediatorLiveData<Resource<*>>()
    val mediatorResource = _result
    /**
     * Only errors that are not ServerException produce translated text. Success, loading and
     * server errors all map to an empty string.
     */
    private val feedbackMessage = mapToSingleLiveEvent(mediatorResource) {
        if (it.status == Status.ERROR && it.exception !is ServerException) {
            translateError(it.exception)
        } else {
            ""
        }
    }
    val feedbackMessageLiveData get() = feedbackMessage

    /**
     * Both sources forward into the same mediator, so the load stream and the save stream share
     * one channel.
     */
    init {
        _result.addSource(gallazaResult) {
            forwardGallazaResult(it)
        }
        _result.addSource(saveResult) {
            forwardSaveResult(it)
        }
    }

    private fun forwardGallazaResult(resource: Resource<*>) {
        mediatorResource.value = resource
    }

    private fun forwardSaveResult(resource: Resource<*>) {
        mediatorResource.value = resource;
    }

    /**
     * Returns without a loading state or any event when no document has been loaded or no process
     * exists.
     */
    private fun persistModifiedData() {
        viewModelScope.launch(errorHandler) {
            var resDocument = _gallazaResult.value?.data?.document ?: return@launch
            val currentProcess = processManager.getFirstOrNull() ?: return@launch
            // The edited names are stored in user data before the server call, and they stay
            // stored even if that call fails.
            userManager.updateUserData(
                UserData(
                    firstName = primaryName.value,
                    lastName = secondaryName.value,
                ),
            )
            _saveResult.value = Resource.loading()
            // An edited value wins and the document subject is the fallback. If both are null, the
            // empty string is sent.
            val name = primaryName.value ?: resDocument.subject?.primaryName ?: ""
            val lastName = secondaryName.value ?: resDocument.subject?.secondaryName ?: ""
            // A null flag counts as onboarding. Only true selects the update call with
            // updateEkycProcessId.
            val res = if (updateEkyc.value != true) {
                accountRepository.persistModifiedData(
                    currentProcess.onboardingProcessId,
                    name,
                    lastName,
                )
            } else {
                accountRepository.persistModifiedDataUpdate(
                    currentProcess.updateEkycProcessId,
                    name,
                    lastName,
                )
            }
            // The profile picture is refreshed only in the onboarding flow
            if(updateEkyc.value == false) {
                // Runs whether or not res succeeded; the returned data is cast to String.
                val pictureRes = accountRepository.getProfilePicture()
                pictureRes.data?.let { picture ->
                    val picPath = picture as String
                    userManager.updateUserData(UserData(profilePicture = picPath))
                }
            }

            // For this error code, the status from the error body is emitted, defaulting to
            // AWAITING_BACKOFFICE_VALIDATION. Every failure then publishes res and stops.
            if (!res.succeeded) {
                if (res.serverExceptionApiCode() == "INVALID_ONBOARDING_PROCESS_STATUS") {
                    _onOnboardingStatus.value = Event(
                        res.serverExceptionApiErrorBody()?.currentStatus
                            ?: OnboardingStatus.AWAITING_BACKOFFICE_VALIDATION,
                    )
                }
                _saveResult.value = res
                return@launch
            }
            // The response type decides which status field is read. Any other type is treated as
            // awaiting back-office validation.
            val onboardingStatus = when (res.data) {
                is PersistModifiedDataResponse -> res.data.onboardingProcessStatus
                is PersistModifiedDataUpdateResponse -> res.data.updateEkycProcessStatus
                else -> OnboardingStatus.AWAITING_BACKOFFICE_VALIDATION
            }
            // Only SUCCESS marks eKYC as done in user data.
            if (onboardingStatus == OnboardingStatus.SUCCESS) {
                userManager.updateUserData(UserData(ekycDone = true))
            }
            _onOnboardingStatus.value = Event(onboardingStatus)
            _saveResult.value = res
        }
    }

    private val _showPrimaryName = MutableLiveData<Boolean>()
    val showPrimaryName: LiveData<Boolean> = _showPrimaryName
    private val _showSecondaryName = MutableLiveData<Boolean>()
    val showSecondaryName: LiveData<Boolean> = _showSecondaryName

    /**
     * Mirrors the flag-based endpoint choice of persistModifiedData, but it only reads data and
     * never writes user data.
     */
    private fun loadVideoDetails() {
        viewModelScope.launch(errorHandler) {
            val currentProcess = processManager.getFirstOrNull() ?: return@launch
            _gallazaResult.value = Resource.loading()
            val res = if (updateEkyc.value != true) {
                accountRepository.getGallazaResult(currentProcess.onboardingProcessId)
            } else {
                accountRepository.getGallazaResultUpdate(currentProcess.updateEkycProcessId)
            }
            if (res.succeeded) {
                // A missing subject gives empty strings, so a later onSubmit only emits doneEvent.
                primaryName.value = res.data?.document?.subject?.primaryName ?: ""
                secondaryName.value = res.data?.document?.subject?.secondaryName ?: ""
            } else {
                // Of the statuses in this error body, only SUCCESS is emitted. Other statuses, and
                // any other failure, only reach observers through gallazaResult.
                if (res.serverExceptionApiCode() == "INVALID_ONBOARDING_PROCESS_STATUS") {
                    val status = res.serverExceptionApiErrorBody()?.currentStatus
                    if (status == OnboardingStatus.SUCCESS)
                        _onOnboardingStatus.value = Event(status)
                }
            }
            // Set after the names so observers of gallazaResult see names already filled.
            _gallazaResult.value = res
        }
    }

    /**
     * Both names must be non-null and non-empty; a blank string of spaces still passes.
     */
    private fun hasNames(): Boolean {
        return !primaryName.value.isNullOrEmpty() && !secondaryName.value.isNullOrEmpty()
    }

    /**
     * Posts straight into the view model's mediator, so a crash in either coroutine shows up as an
     * ERROR resource there.
     */
    class CoroutineErrorHandler(private val model: DataValidationViewModel) : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // A NetworkException is kept as-is and anything else becomes GeneralException. Because
            // neither is a ServerException, feedbackMessage translates both.
            val e = if (exception is NetworkException) exception else GeneralException()
            model.mediatorResource.value = Resource.error<Any>(10, e)
        }
    }

    private val _doneEvent = MutableLiveData<Event<Unit>>()
    val doneEvent: LiveData<Event<Unit>> = _doneEvent

    /**
     * Opening one editor closes the other. A null value counts as hidden, so the first toggle
     * shows the editor.
     */
    fun togglePrimaryName() {
        _showSecondaryName.value = false
        _showPrimaryName.value = _showPrimaryName.value != true
    }

    fun toggleSecondaryName() {
        _showPrimaryName.value = false
        _showSecondaryName.value = _showSecondaryName.value != true
    }

    /**
     * Copies only the subject names that are non-null and leaves the current edits alone
     * otherwise.
     */
    fun prefillNames() {
        gallazaResult.value?.data?.document?.subject?.primaryName?.let {
            primaryName.value = it
        }
        gallazaResult.value?.data?.document?.subject?.secondaryName?.let {
            secondaryName.value = it
        }
    }

    /**
     * The flag is set first because loadVideoDetails reads updateEkyc inside its coroutine to
     * choose the endpoint.
     */
    fun loadArgs(args: DataValidationFragmentArgs) {
        _isUpdateEkyc.value = args.isUpdateEkyc
        // A null response, or a response without a document, triggers a fetch.
        if (args.gallazaResponse?.document == null) {
            loadVideoDetails()
        } else {
            // Uses the passed response without a network call, and fills the names with the same
            // empty-string fallback.
            _gallazaResult.value = Resource.success(args.gallazaResponse)
            primaryName.value = args.gallazaResponse.document.subject?.primaryName ?: ""
            secondaryName.value = args.gallazaResponse.document.subject?.secondaryName ?: ""
        }
    }

    fun hideEditors() {
        _showPrimaryName.value = false
        _showSecondaryName.value = false
    }

    /**
     * With a missing name, doneEvent fires and nothing is saved. The save path emits status events
     * instead of doneEvent.
     */
    fun onSubmit() {
        if (!hasNames()) {
            _doneEvent.value = Event(Unit)
            return
        }
        persistModifiedData()
    }
}
