/*
 * Checks an email answer on every edit and shows an error when the text is not an address. It also
 * stores or drops the answer and then publishes whether the whole form is valid. All of this state
 * lives in the adapter's shared requiredStates and answers maps, which are keyed by the holder's
 * current position and the question key.
 */
package questionnaire.ui

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import androidx.core.content.ContextCompat
import app.config.types.ConfigValue
import app.ids.DrawableResourceIds
import livedata.event.Event2 as Event

class EmailFieldWatcher(private val adapter: QuestionnaireAdapter,
                        private val holder: QuestionnaireAdapter.EmailViewHolder) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // A required question passes only when the text is nonempty and matches. An optional one
        // also passes when empty, so "" is false if required and true otherwise.
        if (adapter.questions?.get(holder.adapterPosition)?.required == true) {
            adapter.requiredStates[holder.adapterPosition] =
                holder.inputView.text.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(holder.inputView.text).matches()
        } else {
            adapter.requiredStates[holder.adapterPosition] =
                holder.inputView.text.isEmpty() || Patterns.EMAIL_ADDRESS.matcher(holder.inputView.text).matches()
        }

        // The error styling looks only at the text, so an empty required field keeps the normal
        // background even though its state is false.
        if (holder.inputView.text.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(holder.inputView.text).matches()) {
            holder.inputView.background = ContextCompat.getDrawable(adapter.activity, DrawableResourceIds.inputError)
            holder.errorView.visibility = View.VISIBLE
        } else {
            holder.inputView.background = ContextCompat.getDrawable(adapter.activity, DrawableResourceIds.inputNormal)
            holder.errorView.visibility = View.INVISIBLE
        }

        // Clearing the field removes the key, and a question with no key is never stored.
        adapter.questions?.get(holder.adapterPosition)?.key?.let { key ->
            if (holder.inputView.text.isNotEmpty()) {
                adapter.answers[key] = linkedMapOf("value" to ConfigValue.StringType(holder.inputView.text.toString()))
            } else {
                adapter.answers.remove(key)
            }
        }

        // The form is valid when no recorded position is false, so positions that were never
        // recorded count as valid.
        adapter.validity.value = Event(!adapter.requiredStates.containsValue(false))
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
}
