/*
 * Keeps per-session state: a GallazaFlowState built from partner info, settings and user details,
 * and a DataStore implemented by VideoZipUploader. Call initSessionConfig before
 * initUploadSession, because the uploader receives whatever sessionConfig holds at that moment,
 * which is null if it was never set. Both getters return null until their init method has run.
 */
package app.sdk.init

import app.flow2.GallazaFlowState
import app.session.SessionState
import app.storage.FileStore
import app.storage2.DataStore
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PartnerInfo
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import gallaza.session.DocumentSessionController
import sdk.core.RxSchedulerProvider
import upload.data.VideoZipUploader

class SessionDataHolder {

    private var uploadSession: DataStore? = null
    private var sessionConfig : GallazaFlowState? = null

    fun getUploadSession(): DataStore? {
        return uploadSession
    }

    fun initUploadSession(storeIdentificationSessionData: DocumentSessionController, backgroundUploadingDataSource: FileStore, gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase, apiServiceProvider: SdkComponents, rxJavaUtils: RxSchedulerProvider) {
        // Each call replaces the previous uploader, and the API client is requested from
        // apiServiceProvider on every call.
        uploadSession =VideoZipUploader(
            storeIdentificationSessionData,
            backgroundUploadingDataSource,
            gallazaInternalLoggingHandlerUseCase,
            apiServiceProvider.createApiService(),
            rxJavaUtils,
            sessionConfig
        )
    }

    /**
     * Calling this after initUploadSession leaves the already built uploader holding the earlier
     * config.
     */
    fun initSessionConfig(gallazaSettings: GallazaSettingsV2, partnerInfo: PartnerInfo, storeUserDetailsDetails: SessionState) {
        sessionConfig = GallazaFlowState(partnerInfo, gallazaSettings , storeUserDetailsDetails)
    }

    fun getSessionConfig(): GallazaFlowState? = kotlin.run { sessionConfig }
}
