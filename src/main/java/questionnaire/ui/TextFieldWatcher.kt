/*
 * Records a free-text answer on every edit. It updates the adapter's shared required states,
 * stores or drops the answer, and then publishes the form's validity event.
 */
package questionnaire.ui

import android.text.Editable
import android.text.TextWatcher
import app.config.types.ConfigValue
import livedata.event.Event2 as Event

class TextFieldWatcher(private val adapter: QuestionnaireAdapter,
                       private val holder: QuestionnaireAdapter.TextInputViewHolder) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Only a required question updates its state, which is true exactly when the text is
        // nonempty. An optional question leaves requiredStates untouched.
        if (adapter.questions?.get(holder.adapterPosition)?.required == true) {
            adapter.requiredStates[holder.adapterPosition] = holder.inputView.text.isNotEmpty()
        }

        // Empty text removes the key instead of storing an empty string, and a question with no
        // key is never stored.
        adapter.questions?.get(holder.adapterPosition)?.key?.let { key ->
            if (holder.inputView.text.isNotEmpty()) {
                adapter.answers[key] = linkedMapOf("value" to ConfigValue.StringType(holder.inputView.text.toString()))
            } else {
                adapter.answers.remove(key)
            }
        }

        adapter.validity.value = Event(!adapter.requiredStates.containsValue(false))
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
}
