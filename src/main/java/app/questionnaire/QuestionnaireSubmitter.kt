/*
 * Declares posting questionnaire answers and returning the raw response body as an Rx Single.
 */
package app.questionnaire

import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireSubmissionModel

import io.reactivex.Single

import okhttp3.ResponseBody

interface QuestionnaireSubmitter {
    fun submitQuestionnaire(questionnaire: QuestionnaireSubmissionModel): Single<ResponseBody>
}
