/*
 * Keeps the public and internal SDK settings given to setSettings and answers questions about
 * them. Callers should check areSettingsValid before reading any setting.
 */
package app.gallaza.main

import androidx.lifecycle.MutableLiveData
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import livedata.event.Event2
import app.session3.SessionState

class GallazaSettingsHolder {
    val settingsState: MutableLiveData<Event2<Boolean>> = MutableLiveData()

    /**
     * Both settings fields are lateinit, so reading them before setSettings throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var gallazaSettings: GallazaSettingsV2
    private lateinit var gallazaInternalSettings: SessionState

    fun setSettings(
        gallazaSettings: GallazaSettingsV2,
        gallazaInternalSettings: SessionState
    ) {
        this.gallazaSettings = gallazaSettings
        this.gallazaInternalSettings = gallazaInternalSettings
    }

    /**
     * False until setSettings has run, e.g. after the process was recreated without them.
     */
    fun areSettingsValid(): Boolean = ::gallazaSettings.isInitialized && ::gallazaInternalSettings.isInitialized

    /**
     * Reads gallazaSettings directly, so it throws unless setSettings has already run.
     */
    fun isLanguageSelectionNeeded(): Boolean {
        return gallazaSettings.gallazaUISettingsV2.isLanguageSelectionNeeded
    }
}
