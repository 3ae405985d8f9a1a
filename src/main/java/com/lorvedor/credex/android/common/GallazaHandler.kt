/*
 * Starts the SDK camera flow for an activity with settings built from an auth token, and reports
 * completion through a LiveData. startGallazaActivity passes the token through
 * buildGallazaSettings to GallazaController, and handleActivityResult then posts a new Event(Unit)
 * to videoScanResult. That event carries no scan data, only the signal that a result came back.
 */
package com.lorvedor.credex.android.common

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaLocaleEnum
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.api.logging.GallazaSDKLoggingSettings
import com.gallaza.gallazaSdk.api.ui.GallazaUISettingsV2
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.presentation.model.GallazaInstructionsType

class GallazaHandler {
    /**
     * Only the token varies: the language picker is off, and drawer instructions, full SDK logging
     * and the RO locale are fixed for every call.
     */
    private fun buildGallazaSettings(token: String): GallazaSettingsV2 {
        val gallazaUISettingsBuilder =
            GallazaUISettingsV2.GallazaUIBuilderV2()
                .withLanguageSelection(false)
                .withInstructions(GallazaInstructionsType.DRAWER)
                .build()

        return GallazaSettingsV2.GallazaBuilderV2()
            .withAuthToken(token)
            .withGallazaUISettingsV2(gallazaUISettingsBuilder)
            .withLogging(GallazaSDKLoggingSettings.GallazaSDKLoggingEnum.FULL)
            .withSelectedLocale(GallazaLocaleEnum.RO)
            .build()
    }

    private val _videoScanResult = MutableLiveData<Event<Unit>>()
    val videoScanResult: LiveData<Event<Unit>> get() = _videoScanResult

    fun handleActivityResult() {
        // LiveData.setValue must run on the main thread, so call this from there, as
        // onActivityResult is.
        _videoScanResult.value = Event(Unit)
    }

    fun startGallazaActivity(
        activity: Activity,
        token: String
    ) {
        val gallazaSettings = buildGallazaSettings(token)
        // The result comes back to the activity's onActivityResult with GALLAZA_REQUEST_CODE. That
        // result is expected to be forwarded to handleActivityResult.
        GallazaController.getInstance()
            .initializeGallazaSDKV2WithManual(
                activity,
                GallazaController.GALLAZA_REQUEST_CODE,
                gallazaSettings
            )
    }
}
