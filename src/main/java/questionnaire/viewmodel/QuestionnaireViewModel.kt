/*
 * Holds one questionnaire and steps through its sections one at a time, exposing the current
 * section and its index. It also gathers the keys of file and image questions from every section.
 * setQuestionnaire must run first: it resets the index to 0 and selects the first section. After
 * that, nextSection and previousSection move the index and replace currentSection only while the
 * new index is in range.
 */
package questionnaire.viewmodel

import androidx.lifecycle.ViewModel
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionTypeEnum
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireModel
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireQuestion
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireSection

internal class QuestionnaireViewModel : ViewModel() {

    private var questionnaire: QuestionnaireModel? = null
    var currentSection: QuestionnaireSection? = null
        private set
    var currentIndex: Int = 0
        private set

    fun setQuestionnaire(questionnaire: QuestionnaireModel) {
        currentIndex = 0
        this.questionnaire = questionnaire
        // Throws if sections is null or empty.
        this.currentSection = questionnaire.sections!![currentIndex]
    }

    fun getFileQuestionKeys(): List<String> {
        val keys = mutableListOf<String>()
        questionnaire?.let {
            // Null section or question lists, and questions with no key, add nothing.
            it.sections?.forEach { section ->
                keys.addAll(
                    section.questions?.filter { question: QuestionnaireQuestion ->
                        question.type == QuestionTypeEnum.FILE ||
                                question.type == QuestionTypeEnum.IMAGE
                    }?.mapNotNull { question ->
                        question.key
                    }?.toMutableList() ?: mutableListOf()
                )
            }
        }
        return keys.toList()
    }

    fun getSectionCount(): Int {
        return questionnaire?.sections?.size ?: 0
    }

    fun nextSection(): Boolean {
        // The index moves even when no section follows. With 3 sections at index 2, this returns
        // false and leaves the index at 3. A later previousSection then returns to index 2.
        currentIndex++
        val hasNextSection: Boolean = questionnaire?.sections?.size!! > currentIndex
        if (hasNextSection) {
            currentSection = questionnaire?.sections?.get(currentIndex)
        }
        return hasNextSection
    }

    fun previousSection(): Boolean {
        // Likewise, at index 0 a call leaves the index at -1 and currentSection unchanged.
        currentIndex--
        val hasPreviousSection = currentIndex >= 0
        if (hasPreviousSection) {
            currentSection = questionnaire?.sections?.get(currentIndex)
        }
        return hasPreviousSection
    }
}
