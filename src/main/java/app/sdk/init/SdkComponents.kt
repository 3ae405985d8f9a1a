/*
 * Builds three network clients from one GallazaSettingsV2: createApiService goes through
 * RetrofitFactoryKotlin, createSessionRepository through ApiServiceFactory and
 * createVerificationRepository through NetworkModule. Each method is open, so a subclass can
 * substitute any of them.
 */
package app.sdk.init

import app.network.ApiService
import app.network.ApiServiceFactory
import app.network2.GallazaApiService
import app.network2.NetworkModule
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import com.gallaza.gallazaSdk.networking.domain.utils.factories.RetrofitFactoryKotlin

open class SdkComponents(private val settings: GallazaSettingsV2) {
    open fun createApiService() : APIService = kotlin.run { RetrofitFactoryKotlin.makeRetrofitService(settings) }
    open fun createSessionRepository() : ApiService = kotlin.run { ApiServiceFactory.createApiService(settings) }
    /**
     * Being internal, only code in this module can call or override this one.
     */
    internal open fun createVerificationRepository() : GallazaApiService = kotlin.run { NetworkModule.createApiService(settings) }
}
