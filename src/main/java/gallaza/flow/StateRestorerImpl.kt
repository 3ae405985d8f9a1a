/*
 * Rebuilds the main view model's session from a SavedStateHandle, or starts a fresh one. An empty
 * handle, or one missing settings, internal session state or initial loading data, leads to a
 * fresh start. The fresh start uses the controller's current settings and a new SessionState.
 * Otherwise the restored settings are put on the controller and passed to onActivityCreated as
 * restored, and loading data, last fragment log and locale follow. Optional identification result,
 * authentication response and error entries are then applied in that order, because the
 * identification result decides whether the authentication result is set.
 */
package gallaza.flow

import androidx.lifecycle.SavedStateHandle
import app.callback.ResultCallback
import app.gallaza.main.GallazaMainViewModel
import app.model.InitialLoadingData
import app.session3.SessionState
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaIdentificationStatus
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaError
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.identificationresults.data.models.InternalGallazaIdentificationResult
import com.gallaza.gallazaSdk.identificationresults.data.models.InternalManualIdentificationStatus

class StateRestorerImpl(
    private val gallazaMainViewModel: GallazaMainViewModel,
    private val handleSDKActivityResultOkUseCase: ActivityResultHandler,
    private val setupCustomLocaleUseCase: SettingsConsumer,
    private val callbacksDeliveryUseCase: ResultCallback
) : StateRestorer {
    
    /**
     * Marks the session as not restored and creates it with restored=false and an empty
     * SessionState.
     */
    private fun startFresh() {
        handleSDKActivityResultOkUseCase.setRestored(false)

        val baseSettings = GallazaController.getInstance().settings
        gallazaMainViewModel.onActivityCreated(
            baseSettings,
            SessionState(),
            false,
            callbacksDeliveryUseCase
        )
        // Settings are read again after the call, because onActivityCreated may replace the
        // controller's settings.
        val baseSettingsUpdated = GallazaController.getInstance().settings
        // The locale comes from the settings read after onActivityCreated, not from the first
        // read.
        setupCustomLocaleUseCase.applySettings(baseSettingsUpdated)
    }

    override fun restoreState(savedStateHandle: SavedStateHandle) {
        // Any key at all marks the session restored before the entries are checked. For example, a
        // handle holding only the destroy log is marked restored, then startFresh() sets it back
        // to false.
        if (!savedStateHandle.keys().isEmpty()) {
            handleSDKActivityResultOkUseCase.setRestored(true)
        } else {
            startFresh()
            return
        }

        val restoredSettings = savedStateHandle.get<GallazaSettingsV2?>("GALLAZA_SETTINGS_KEY")
        val restoredInternalSettings = savedStateHandle.get<SessionState?>("GALLAZA_INTERNAL_SETTINGS_KEY")
        val initialLoadingData = savedStateHandle.get<InitialLoadingData?>("GALLAZA_INITIAL_LOADING_KEY")
        val lastOnDestroyLog = savedStateHandle.get<String?>("GALLAZA_LAST_ONDESTROY_LOG_KEY")

        // All three entries are needed; one missing value discards the rest and starts fresh.
        if (restoredSettings == null || restoredInternalSettings == null || initialLoadingData == null) {
            startFresh()
            return
        }

        // The controller's settings are replaced before onActivityCreated, so code reading the
        // controller during that call sees the restored values.
        GallazaController.getInstance().settings = restoredSettings

        gallazaMainViewModel.onActivityCreated(
            restoredSettings,
            restoredInternalSettings,
            true,
            callbacksDeliveryUseCase
        )

        // Loading data is set after onActivityCreated, so this restored value is the one left on
        // the view model.
        gallazaMainViewModel.initialLoadingData = initialLoadingData

        // The logged fragment is overwritten only when a value was saved.
        if (lastOnDestroyLog != null) {
            gallazaMainViewModel.internalLoggingHandler
                .lastOpenedFragment = lastOnDestroyLog
        }
        
        // The locale uses the restored settings directly, not a fresh read from the controller.
        setupCustomLocaleUseCase.applySettings(restoredSettings)

        // Becomes true when the restored identification result has a manual status other than
        // INACTIVE. That blocks re-setting the authentication result below.
        var hasHalfDefinedIdentificationResult = false

        if (savedStateHandle.get<Any?>("IDENTIFICATION_RESULT_DATA_KEY") != null) {
            val identificationResult =
                savedStateHandle.get<InternalGallazaIdentificationResult?>("IDENTIFICATION_RESULT_DATA_KEY")
            if (identificationResult != null) {
                // The restored result replaces the one in the identification status configuration.
                gallazaMainViewModel.diProvider.identificationStatusUseCases.coreConfig
                    .result = identificationResult

                hasHalfDefinedIdentificationResult =
                    identificationResult.manualIdentificationStatus != InternalManualIdentificationStatus.INACTIVE
            }
        }

        if (savedStateHandle.get<Any?>("IDENTIFICATION_RESPONSE_DATA_KEY") != null) {
            val authenticationResult: AuthenticationResultResponseInternal? =
                savedStateHandle.get<AuthenticationResultResponseInternal?>("IDENTIFICATION_RESPONSE_DATA_KEY")
            if (authenticationResult != null) {
                // The response is always put into the callback status store, whatever its status.
                gallazaMainViewModel.identificationCallbackStatusStore.setResult(authenticationResult)

                // The status is compared with APPROVED.status ignoring case. Both a match and no
                // active manual status are required before the result is set on the view model.
                if (authenticationResult.identificationStatus.equals(
                        GallazaIdentificationStatus.APPROVED.status,
                        ignoreCase = true
                    ) && !hasHalfDefinedIdentificationResult
                ) {
                    gallazaMainViewModel.setAuthenticationResult(authenticationResult)
                }
            }
        }

        if (savedStateHandle.get<Any?>("GALLAZA_ERROR_RESPONSE_KEY") != null) {
            val gallazaError =
                savedStateHandle.get<GallazaError?>("GALLAZA_ERROR_RESPONSE_KEY")
            if (gallazaError != null) {
                // Only the presence of a non-null saved error matters; its contents are not read,
                // and onFinished is called.
                gallazaMainViewModel.callbacksHandlingUseCase.onFinished()
            }
        }
    }
}
