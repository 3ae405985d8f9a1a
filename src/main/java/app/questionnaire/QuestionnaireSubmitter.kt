package app.questionnaire

import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireSubmissionModel

import io.reactivex.k_2

import okhttp3.e0_2

/**
 * Posts answers and hands back the raw response body.
 */
interface QuestionnaireSubmitter {
    fun submitQuestionnaire(questionnaire: QuestionnaireSubmissionModel): k_2<e0_2>
}
