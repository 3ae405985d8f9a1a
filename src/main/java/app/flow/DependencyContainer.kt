/*
 * Builds the flow's collaborators lazily, so each is created on first access and then reused. The
 * enrolment and verification use cases share one repository made by apiServiceProvider and one
 * result handler taken from the Lazy parameter. The license provider and the license store share
 * one license repository, and that repository holds the single license holder that reset() clears.
 */
package app.flow

import app.liveliness.repository.LivelinessLicenseRepositoryImpl
import app.liveness.ui.FaceTecSdkInitializer
import app.liveness.ui.LivenessLicenseStore
import app.liveness.ui.ZoomLicenseProvider
import app.network2.GallazaApiService
import app.sdk.init.SdkComponents
import app.session.SessionState
import app.upload.ZoomSessionResultHandler
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import idcheck.flow.EnrollLivenessUseCase
import idcheck.flow.IdCheckVerifyUseCase
import idcheck.flow.SessionTokenLivenessUseCase
import liveliness.LivelinessLicenseHolder

internal class DependencyContainer(
    private val apiService: APIService,
    private val gallazaSettings: GallazaSettingsV2,
    private val prepareZipFromZoomIdUseCase: Lazy<ZoomSessionResultHandler>,
    private val storeUserDetailsUseCase: SessionState,
    private val loggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    private val apiServiceProvider: SdkComponents,
) {

    /**
     * Created only when zipRepository or zipUploader is first read, so the repository is never
     * built if neither is used.
     */
    private val sessionRepository: GallazaApiService by lazy {
      apiServiceProvider.createVerificationRepository()
    }

    val apiRepository: SessionTokenLivenessUseCase by lazy {
        SessionTokenLivenessUseCase(
            apiService, loggingHandlerUseCase
        )
    }

    /**
     * Reading prepareZipFromZoomIdUseCase.value here means the handler is created only when one of
     * the two use cases needing it is first requested.
     */
    val zipRepository: EnrollLivenessUseCase by lazy {
        EnrollLivenessUseCase(
            sessionRepository, prepareZipFromZoomIdUseCase.value, loggingHandlerUseCase
        )
    }

    val zipUploader: IdCheckVerifyUseCase by lazy {
        IdCheckVerifyUseCase(
            sessionRepository, prepareZipFromZoomIdUseCase.value, loggingHandlerUseCase
        )
    }

    /**
     * Refers to nfcRepository, which is declared further down; this works because lazy runs the
     * initializer on first access, not in declaration order.
     */
    val statusRepository: ZoomLicenseProvider by lazy {
        ZoomLicenseProvider(nfcRepository)
    }

    val statusDataSource: LivenessLicenseStore by lazy {
        LivenessLicenseStore(nfcRepository)
    }

    /**
     * This one instance goes into nfcRepository, so reset() clears the same holder the repository
     * uses.
     */
    private val nfcSessionHelper: LivelinessLicenseHolder by lazy {
        LivelinessLicenseHolder()
    }

    private val nfcRepository: LivelinessLicenseRepositoryImpl by lazy {
        LivelinessLicenseRepositoryImpl(
            storeUserDetailsUseCase, loggingHandlerUseCase, apiService, nfcSessionHelper
        )
    }

    val nfcReader: FaceTecSdkInitializer by lazy {
        FaceTecSdkInitializer()
    }

    /**
     * Drops the held liveness license, so the next check requests it again.
     */
    fun reset() {
        // If nothing has read nfcSessionHelper yet, this call creates it first and then clears it.
        nfcSessionHelper.clear()
    }
}
