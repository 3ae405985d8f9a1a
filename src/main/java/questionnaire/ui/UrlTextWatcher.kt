package questionnaire.ui

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import androidx.core.content.ContextCompat
import app.config.types.ConfigValue
import app.ids.DrawableResourceIds
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireQuestion
import livedata.event.Event2
import java.util.LinkedHashMap

/**
 * Checks the URL typed into a question, shows the error state and stores the answer.
 */
class UrlTextWatcher internal constructor(
    private val adapter: QuestionnaireAdapter,
    private val holder: QuestionnaireAdapter.UrlViewHolder
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    /**
     * Runs on every edit, so the required state, error look, stored answer and overall validity
     * always reflect the current text.
     */
    override fun afterTextChanged(s: Editable?) {
        var currentQuestion: QuestionnaireQuestion? = null
        val questionsList = adapter.getQuestions()
        if (questionsList != null) {
            currentQuestion = questionsList[holder.adapterPosition]
        }
        // A required question passes only with a non-empty text that matches a web URL; an
        // optional one also passes when empty.
        if (currentQuestion?.getRequired() == true) {
            adapter.getRequiredStates().put(holder.adapterPosition,
                holder.getQuestionEditText().text.toString().length > 0 && Patterns.WEB_URL.matcher(holder.getQuestionEditText().text).matches())
        } else {
            adapter.getRequiredStates().put(holder.adapterPosition,
                holder.getQuestionEditText().text.toString().length == 0 || Patterns.WEB_URL.matcher(holder.getQuestionEditText().text).matches())
        }
        // The error look shows only for non-empty text that fails the URL pattern, so an empty
        // required field is not marked red.
        if (holder.getQuestionEditText().text.length > 0 && !Patterns.WEB_URL.matcher(holder.getQuestionEditText().text).matches()) {
            holder.getQuestionEditText()
                .setBackground(ContextCompat.getDrawable(adapter.getActivity, DrawableResourceIds.edittext_background_error))
            holder.getErrorView().setVisibility(View.VISIBLE)
        } else {
            holder.getQuestionEditText()
                .setBackground(ContextCompat.getDrawable(adapter.getActivity, DrawableResourceIds.edittext_background))
            holder.getErrorView().setVisibility(View.INVISIBLE)
        }

        // Save answer
        val questions = adapter.getQuestions()
        if (questions != null) {
            val quest = questions[holder.adapterPosition]
            val key = quest?.getKey()
            if (key != null) {
                // Clearing the text removes the answer instead of storing an empty string.
                if (holder.getQuestionEditText().text.length > 0) {
                    val answer: MutableMap<String, ConfigValue> = LinkedHashMap()
                    answer["value"] = ConfigValue.StringType(holder.getQuestionEditText().text.toString())
                    adapter.getAnswers().put(key, answer)
                } else {
                    adapter.getAnswers().remove(key)
                }
            }
        }
        // The form is valid only when no question has a false required state; questions never put
        // in the map do not count.
        adapter.getValidity().setValue(Event2<Boolean>(!adapter.getRequiredStates().containsValue(false)))
    }
}
