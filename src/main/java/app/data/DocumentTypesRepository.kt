/*
 * Fetches the document types for the current session and maps the DTOs to domain DocumentType
 * values, logging around the request. The auth token is read from SessionState settings on each
 * call. The request goes through retryObservable before it is narrowed to a Single, and mapping
 * uses the Context held here.
 */
package app.data

import android.content.Context

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeDTO
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService

import app.document.DocumentTypeMapper
import app.session.SessionState
import gallaza.documentflow.DocumentType
import io.reactivex.Single
import retry.retryObservable

class DocumentTypesRepository(private val context: Context, private val apiService: APIService, private var storeUserDetails: SessionState, private var loggingUseCase: GallazaInternalLoggingHandlerUseCase ?) {
    fun getDocumentTypes(): Single<List<DocumentType>> {
        // loggingUseCase is nullable; when it is null, no events are logged but the request still
        // runs.
        loggingUseCase?.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "started - document/list-v3"
        )
        return apiService.getDocumentsTypes(storeUserDetails.getSettings().authToken)
            .retryObservable(5, 5L, false).singleOrError().map {
            mapDocumentTypes(it)
        }.doOnSuccess {
            logDocumentTypesFinished(it)
        }
    }

    private fun mapDocumentTypes(list: List<DocumentTypeDTO>): List<DocumentType> {
        return DocumentTypeMapper.mapDocumentTypes(list,context)
    }

    private fun logDocumentTypesFinished(list: List<DocumentType>) {
        loggingUseCase?.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "finished - document/list-v3"
        )
    }
}
