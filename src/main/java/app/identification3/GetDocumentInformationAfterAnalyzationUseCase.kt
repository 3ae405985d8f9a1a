package app.identification3

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentDataAfterAnalyzationDTO
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import retry.retryFlowable
import app.flow2.GallazaFlowState

/**
 * Requests the document data after analysis from the API
 * using the auth token of the current session settings.
 */
class GetDocumentInformationAfterAnalyzationUseCase(
    private val apiService: APIService,
    private val internalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    private val userDetailsService: GallazaFlowState
) {
    fun getDocumentInformation(): io.reactivex.Single<DocumentDataAfterAnalyzationDTO> {
        internalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - document/get")

        // Reads the auth token when called, so a later token change applies to new requests;
        // retries happen on top of the observer's own retry wrapper.
        return apiService.getDocumentDataAfterAnalyzation(userDetailsService.gallazaSettings.authToken)
            .singleOrError()
            .retryFlowable(API_MAX_RETRY, API_MAX_RETRY_TIMEOUT, false)
    }

    companion object {
        /** How many times to retry the request */
        private const val API_MAX_RETRY = 5

        /** Interval passed to the retry helper for the API request */
        private const val API_MAX_RETRY_TIMEOUT: Long = 5L
    }
}
