package app.questionnaire

import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireList

import io.reactivex.k_2

/**
 * Loads the questionnaire bound to the given scan reference.
 */
interface QuestionnaireFetcher {
    fun fetchQuestionnaire(scanRef: String): k_2<QuestionnaireList>
}
