package app.mfa

import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest
import com.gallaza.gallazaSdk.providerselection.domain.models.ProviderListDTO
import io.reactivex.Single

/** Loads the list of providers available for the identification. */
interface ProviderListApi {
    /**
     * Returns the provider list for the given auth token.
     */
    fun getProviders(authTokenRequest: AuthTokenRequest): Single<ProviderListDTO>
}
