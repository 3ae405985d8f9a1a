/*
 * Posts questionnaire answers through the API service, authorised by a bearer header built from
 * the session's stored auth token. When a logger is present, the request is logged first. The call
 * is retried through retryObservable and narrowed to one response body.
 */
package app.questionnaire

import app.flow2.GallazaFlowState
import app.session.SessionState
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireSubmissionModel
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService

import io.reactivex.Single

import okhttp3.ResponseBody

import retry.retryObservable

import sdk.core.AuthHeaderBuilder

class QuestionnaireSubmitterImpl(
    private val apiService: APIService,
    private val storeUserDetails: SessionState,
    private val internalLogger: GallazaInternalLoggingHandlerUseCase?,
    private val scanRefInitializer: GallazaFlowState?
) : QuestionnaireSubmitter {

    override fun submitQuestionnaire(questionnaire: QuestionnaireSubmissionModel): Single<ResponseBody> {
        internalLogger?.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "startedPost - identification/identifications"
        )
        // The scan reference comes from the flow state's partner info, not from the questionnaire,
        // and the !! throws before any request is built if that flow state is null. singleOrError
        // fails on an empty stream or on more than one emission.
        return apiService.submitQuestionnaire(
            scanRefInitializer!!.partnerInfo.scanRef,
            questionnaire,
            AuthHeaderBuilder.buildBearerHeader(storeUserDetails.getSettings().authToken)
        ).retryObservable(5, 5L, false).singleOrError()
    }
}
