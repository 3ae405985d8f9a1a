/*
 * Declares loading a questionnaire list for a scan reference as an Rx Single.
 */
package app.questionnaire

import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireList

import io.reactivex.Single

interface QuestionnaireFetcher {
    fun fetchQuestionnaire(scanRef: String): Single<QuestionnaireList>
}
