/*
 * Keeps one session's values in memory: plain fields behind getters and setters, two settings
 * objects that restore fills, and maps handed out live so callers edit them in place. Nothing here
 * copies, validates or clears values, so a field keeps its value until its setter or restore
 * overwrites it.
 */
package app.session

import app.config.types.ConfigValue
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.providerselection.domain.models.Provider
import com.gallaza.gallazaSdk.providerselection.domain.models.ProviderCredentials

class SessionStateImpl : SessionState {

    /**
     * Reading this before restore throws UninitializedPropertyAccessException, through
     * getSettings as well.
     */
    lateinit var mGallazaSettings: GallazaSettingsV2

    /**
     * Like mGallazaSettings, this is unset until restore runs, and after that getInternalSettings
     * returns it.
     */
    lateinit var mInternalGallazaSettings: app.session3.SessionState

    private var provider2: Provider? = null

    private var token: String? = null

    /**
     * Starts empty and is never reassigned here; callers fill it through the mutable map
     * questionnaireAnswers exposes.
     */
    override val questionnaireAnswers = mutableMapOf<String, Map<String, Map<String, ConfigValue>>>()

    /**
     * Starts empty, and callers add to the returned map directly.
     */
    override val fileNames = mutableMapOf<String, String>()

    private var identifier: String? = null

    /**
     * getHeaders returns this same map as a MutableMap, so headers a caller adds are seen by every
     * later getHeaders call.
     */
    private var headers = mutableMapOf<String, String>()

    private var credentials: ProviderCredentials? = null

    /**
     * A new session starts with NFC polling allowed.
     */
    override var shouldPingForNFC = true


    /**
     * May run again to swap both settings objects, and the other session fields are left as they
     * are.
     */
    override fun restore(gallazaSettings: GallazaSettingsV2, gallazaInternalSettings: app.session3.SessionState) {
        this.mGallazaSettings = gallazaSettings
        this.mInternalGallazaSettings = gallazaInternalSettings
    }

    override fun getHeaders(): MutableMap<String, String> {
        return headers
    }

    override fun setCredentials(credentials: ProviderCredentials?) {
        this.credentials = credentials
    }

    override fun getCredentials(): ProviderCredentials? {
        return credentials
    }

    override fun getSettings(): GallazaSettingsV2 {
        return mGallazaSettings
    }

    override fun getInternalSettings(): app.session3.SessionState {
        return mInternalGallazaSettings
    }


    override fun getToken(): String? {
        return token
    }

    override fun setToken(token: String?) {
        this.token = token
    }

    override fun getProvider(): Provider? {
        return provider2
    }

    override fun setProvider(provider: Provider?) {
        this.provider2 = provider
    }

    override fun getIdentifier(): String? {
        return identifier
    }


    override fun setIdentifier(identifier: String?) {
        this.identifier = identifier
    }
}
