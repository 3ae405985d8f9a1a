package app.session

import app.config.types.ConfigValue
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.providerselection.domain.models.Provider
import com.gallaza.gallazaSdk.providerselection.domain.models.ProviderCredentials

/**
 * Holds per-session values shared across the flow; restore must run before getSettings or
 * getInternalSettings is called.
 */
interface SessionState {

    fun restore(gallazaSettings: GallazaSettingsV2, gallazaInternalSettings: app.session3.SessionState)

    fun getToken(): String?

    fun setToken(token: String?)

    fun getProvider(): Provider?

    fun setProvider(provider: Provider?)

    /**
     * Nested maps keyed three levels deep, with ConfigValue entries at the innermost level.
     */
    val questionnaireAnswers: MutableMap<String, Map<String, Map<String, ConfigValue>>>

    /**
     * Display names of the files picked for questionnaire answers, keyed by question key.
     */
    val fileNames: MutableMap<String, String>

    fun getIdentifier(): String?

    fun setIdentifier(identifier: String?)

    /**
     * The returned map is what callers read as the session headers.
     */
    fun getHeaders(): Map<String, String>

    fun getSettings(): GallazaSettingsV2

    fun getInternalSettings(): app.session3.SessionState

    fun setCredentials(credentials: ProviderCredentials?)

    fun getCredentials(): ProviderCredentials?

    var shouldPingForNFC: Boolean
}
