/*
 * Runs after every edit of a URL question field. It records whether the text is acceptable in the
 * adapter's per-position states, switches the error background and message, saves or removes the
 * answer, and then posts overall validity. The position is read from the holder on each call.
 */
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

    override fun afterTextChanged(s: Editable?) {
        var currentQuestion: QuestionnaireQuestion? = null
        val questionsList = adapter.questions
        if (questionsList != null) {
            currentQuestion = questionsList[holder.adapterPosition]
        }
        // A required question accepts only a non-empty valid URL, while an optional one also
        // accepts empty text, so clearing an optional field marks it true and clearing a required
        // one marks it false.
        if (currentQuestion?.required == true) {
            adapter.requiredStates.put(holder.adapterPosition,
                holder.inputView.text.toString().length > 0 && Patterns.WEB_URL.matcher(holder.inputView.text).matches())
        } else {
            adapter.requiredStates.put(holder.adapterPosition,
                holder.inputView.text.toString().length == 0 || Patterns.WEB_URL.matcher(holder.inputView.text).matches())
        }
        // The error shows for any non-empty text that fails the URL pattern, whether or not the
        // question is required, so an empty required field is invalid but shows no error.
        if (holder.inputView.text.length > 0 && !Patterns.WEB_URL.matcher(holder.inputView.text).matches()) {
            holder.inputView
                .setBackground(ContextCompat.getDrawable(adapter.activity, DrawableResourceIds.edittext_background_error))
            holder.errorView.setVisibility(View.VISIBLE)
        } else {
            holder.inputView
                .setBackground(ContextCompat.getDrawable(adapter.activity, DrawableResourceIds.edittext_background))
            holder.errorView.setVisibility(View.INVISIBLE)
        }

        // Save answer
        val questions = adapter.questions
        if (questions != null) {
            val quest = questions[holder.adapterPosition]
            val key = quest?.key
            if (key != null) {
                // The answer is stored as a map with one value entry, and empty text removes the
                // key so that no blank answer remains.
                if (holder.inputView.text.length > 0) {
                    val answer: MutableMap<String, ConfigValue?> = LinkedHashMap()
                    answer["value"] = ConfigValue.StringType(holder.inputView.text.toString())
                    adapter.answers.put(key, answer)
                } else {
                    adapter.answers.remove(key)
                }
            }
        }
        // Validity is true only when no recorded position is false, and positions that were never
        // edited have no entry, so they do not count.
        adapter.validity.setValue(Event2<Boolean>(!adapter.requiredStates.containsValue(false)))
    }
}
