/*
 * Loads the questionnaire for a scan reference through the API service, authorised by a bearer
 * header built from the session's stored auth token. When a logger is present, a network-request
 * event is logged before the call. The call is then retried through retryObservable and narrowed
 * to a single result.
 */
package app.questionnaire

import app.session.SessionState
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireList
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService

import io.reactivex.Single

import retry.retryObservable

import sdk.core.AuthHeaderBuilder

class QuestionnaireFetcherImpl(
    private val apiService: APIService,
    private val storeUserDetails: SessionState,
    private val internalLogger: GallazaInternalLoggingHandlerUseCase?
) : QuestionnaireFetcher {

    override fun fetchQuestionnaire(scanRef: String): Single<QuestionnaireList> {
        internalLogger?.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "started - identification/identifications"
        )
        // singleOrError fails the Single if the retried stream completes empty or emits more than
        // one item.
        return apiService.fetchQuestionnaire(
            scanRef,
            AuthHeaderBuilder.buildBearerHeader(storeUserDetails.getSettings().authToken)
        ).retryObservable(5, 5L, false).singleOrError()
    }
}
