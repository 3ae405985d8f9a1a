/*
 * Shows a questionnaire as a RecyclerView list with one row per question, picks a row layout and
 * holder from the question's type, and records what the user enters. updateQuestions loads the
 * questions and an answers map, seeds requiredStates by list position and posts a first validity
 * value. The input handlers in the holders store each answer in answers under the question key, as
 * a map whose "value" entry is a ConfigValue. For required questions they also set that position's
 * entry in requiredStates, and most of them then post validity as true only when no entry in
 * requiredStates is false. On bind, a stored answer is read back out of answers and put into the
 * row's views; text-style holders carry a TextWatcher that onViewRecycled removes and
 * onBindViewHolder puts back after the bind.
 */
package questionnaire.ui

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.types.ConfigValue
import app.config.types.ConfigValue.BoolType
import app.config.types.ConfigValue.StringListType
import app.config.types.ConfigValue.StringType
import app.ids.ColorRes
import app.ids.DrawableResourceIds
import app.ids.LayoutRes
import app.ids.R
import app.gallaza.main.GallazaMainViewModel as MainViewModel
import app.util.date.DateUtils
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionChoice
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionTypeEnum
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireQuestion
import country.CountryInfo
import country.selection.CountrySelectionDialog
import java.util.Calendar
import livedata.event.Event2
import util.view.setOnSingleClickListener

/**
 * activity is the context for colors, drawables, fonts and the date and time dialogs.
 * mainViewModel is read only for saved file names in the file and image rows. layoutInflater and
 * countries go to each CountrySelectionDialog, and countries is also used to turn a stored ISO
 * code back into a country name.
 */
class QuestionnaireAdapter(
    val activity: FragmentActivity,
    val mainViewModel: MainViewModel,
    private val layoutInflater: LayoutInflater,
    private val countries: List<CountryInfo>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list the rows are built from, after COLOR questions are removed. Row positions,
     * requiredStates keys and the adapterPosition values used in the holders all index into this
     * list, not into the list that was passed in.
     */
    var questions: List<QuestionnaireQuestion>? = null
        private set
    /**
     * Holds true when no position in requiredStates is false, and false otherwise. After
     * updateQuestions it is recomputed and posted by most input handlers and by some binds, such
     * as bindCheckbox and MultiSelectViewHolder.bindChoices.
     */
    val validity = MutableLiveData<Event2<Boolean>>()
    /**
     * Maps a row position to whether that question is satisfied. Optional questions start as true
     * and the handlers change an entry only when the question is required, so in practice only
     * required rows move between false and true.
     */
    var requiredStates = mutableMapOf<Int, Boolean>()
        private set
    var selectedQuestion: QuestionnaireQuestion? = null

    /**
     * Maps a question key to a one-entry map under "value": StringType for text, single choice,
     * date, time, date-time, file, image and country rows; StringListType for multi-select;
     * BoolType for a checkbox. Binds read from it and handlers replace or remove whole entries.
     */
    var answers = mutableMapOf<String, MutableMap<String, ConfigValue?>>()
        private set


    /**
     * Must run before the list is shown: the bind methods and holders dereference questions with
     * !!, and onBindViewHolder reads answers. Calling it again resets requiredStates and answers
     * and rebinds every row.
     */
    fun updateQuestions(
        questions: List<QuestionnaireQuestion>?,
        answers: MutableMap<String, MutableMap<String, ConfigValue?>>
    ) {

        // Removing COLOR questions here shifts the positions of later questions. With input [TEXT,
        // COLOR, DATE], the DATE question ends up at position 1, and requiredStates uses that new
        // index.
        this.questions = questions?.filter { it.type != QuestionTypeEnum.COLOR } //filter out color picker type

        //set initial required state
        this.requiredStates = mutableMapOf()
        // Seeds each position with the inverse of required: an optional question starts as true,
        // and a required one as false even if answers already holds a value for it. With
        // [optional, required] the map starts as {0: true, 1: false}. Binds that restore a stored
        // value can raise the entry later.
        this.questions?.forEach { question ->
            requiredStates[this.questions!!.indexOf(question)] = question.required != true
        }

        //set initial state of valid answers
        val isNotValid = this.questions!!.find { it.required == true } == null
        // The value posted is true when no question is required and false when at least one is.
        // For [optional, required], find returns the second question, the result is false, and
        // false is posted until the required row is answered.
        validity.value = Event2(isNotValid)

        // The adapter keeps the map it was given, not a copy, so every answer a holder writes or
        // removes changes the caller's map as well.
        this.answers = answers
        // Every row is rebound, so each holder reads its stored answer again and the restoring
        // binds adjust requiredStates and validity.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Zero rows while questions is null, so no bind runs before updateQuestions.
        return questions?.size ?: 0
    }

    /**
     * The enum ordinal serves as the view type, and onCreateViewHolder compares it against the
     * same ordinals, so changing the enum order changes both sides together. A missing question
     * falls back to TEXT.
     */
    override fun getItemViewType(position: Int): Int {
        val questionType = questions?.get(position)?.type ?: QuestionTypeEnum.TEXT
        // The ordinal is used here only as an in-memory key for RecyclerView's view pools.
        return questionType.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Each type goes to its own bind method. Types not listed, such as COLOR, which
        // updateQuestions already removes, fall into else and bind nothing.
        questions?.get(position)?.let { question ->
            when (question.type) {
                QuestionTypeEnum.TEXT -> bindText(holder, position, question)
                QuestionTypeEnum.SELECT -> bindSelect(holder, position, question)
                QuestionTypeEnum.SELECT_MULTI -> bindMultiSelect(holder, position, question)
                QuestionTypeEnum.CHECKBOX -> bindCheckbox(holder, position, question)
                QuestionTypeEnum.IMAGE -> bindImage(holder, question)
                QuestionTypeEnum.DATETIME -> bindDateTime(holder, question)
                QuestionTypeEnum.FILE -> bindFile(holder, question)
                QuestionTypeEnum.COUNTRY -> bindCountry(holder, question)
                QuestionTypeEnum.DATE -> bindDate(holder, question)
                QuestionTypeEnum.EMAIL -> bindEmail(holder, position, question)
                QuestionTypeEnum.FLOAT -> bindFloat(holder, position, question)
                QuestionTypeEnum.INTEGER -> bindInteger(holder, position, question)
                QuestionTypeEnum.PASSWORD -> bindPassword(holder, position, question)
                QuestionTypeEnum.RADIO -> bindRadio(holder, position, question)
                QuestionTypeEnum.TEL -> bindTel(holder, position, question)
                QuestionTypeEnum.TEXT_AREA -> bindTextArea(holder, position, question)
                QuestionTypeEnum.TIME -> bindTime(holder, question)
                QuestionTypeEnum.URL -> bindUrl(holder, position, question)
                else -> Unit
            }
        }
        // The watcher that onViewRecycled took off goes back on after the bind, so the bind's clear
        // and restore of the field do not reach it.
        when (holder) {
            is TextInputViewHolder -> reattachWatcher(holder.inputView, holder.textWatcher)
            is EmailViewHolder -> reattachWatcher(holder.inputView, holder.textWatcher)
            is PasswordViewHolder -> reattachWatcher(holder.inputView, holder.textWatcher)
            is PhoneViewHolder -> reattachWatcher(holder.inputView, holder.textWatcher)
            is UrlViewHolder -> reattachWatcher(holder.inputView, holder.textWatcher)
        }
    }

    /**
     * Creates the holder that the matching bind method casts to. The cast in each bind depends on
     * this mapping; if a type got a different holder here, its bind would throw
     * ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is a QuestionTypeEnum ordinal produced by getItemViewType.
        return when (viewType) {
            QuestionTypeEnum.TEXT.ordinal -> {
                val viewBinding =
                    LayoutInflater.from(parent.context).inflate(LayoutRes.question_text, parent, false)
                TextInputViewHolder(viewBinding)
            }
            QuestionTypeEnum.SELECT.ordinal -> {
                val viewBinding =
                    LayoutInflater.from(parent.context).inflate(LayoutRes.question_select, parent, false)
                SelectViewHolder(viewBinding)
            }
            QuestionTypeEnum.SELECT_MULTI.ordinal -> {
                val viewBinding =
                    LayoutInflater.from(parent.context).inflate(LayoutRes.question_select_multi, parent, false)
                MultiSelectViewHolder(viewBinding)
            }
            QuestionTypeEnum.CHECKBOX.ordinal -> {
                val viewBinding =
                    LayoutInflater.from(parent.context).inflate(LayoutRes.question_checkbox, parent, false)
                CheckboxViewHolder(viewBinding)
            }
            QuestionTypeEnum.IMAGE.ordinal -> {
                val viewBinding =
                    LayoutInflater.from(parent.context).inflate(LayoutRes.question_image, parent, false)
                ImagePickerViewHolder(viewBinding)
            }
            QuestionTypeEnum.DATETIME.ordinal -> {
                val viewBinding =
                    LayoutInflater.from(parent.context).inflate(LayoutRes.question_datetime, parent, false)
                DateTimeViewHolder(viewBinding)
            }
            QuestionTypeEnum.FILE.ordinal -> {
                val viewBinding =
                    LayoutInflater.from(parent.context).inflate(LayoutRes.question_file, parent, false)
                FilePickerViewHolder(viewBinding)
            }
            QuestionTypeEnum.COUNTRY.ordinal -> {
                val viewBinding =
                    LayoutInflater.from(parent.context).inflate(LayoutRes.question_country, parent, false)
                CountryViewHolder(viewBinding)
            }
            QuestionTypeEnum.DATE.ordinal -> {
                val viewBinding =
                    LayoutInflater.from(parent.context).inflate(LayoutRes.question_date, parent, false)
                DateViewHolder(viewBinding)
            }
            QuestionTypeEnum.EMAIL.ordinal -> {
                val viewBinding =
                    LayoutInflater.from(parent.context).inflate(LayoutRes.question_email, parent, false)
                EmailViewHolder(viewBinding)
            }
            // FLOAT, INTEGER and TEXT_AREA each inflate their own layout but share
            // TextInputViewHolder, so those layouts need the ids that holder looks up.
            QuestionTypeEnum.FLOAT.ordinal -> {
                val viewBinding =
                    LayoutInflater.from(parent.context).inflate(LayoutRes.question_float, parent, false)
                TextInputViewHolder(viewBinding)
            }
            QuestionTypeEnum.INTEGER.ordinal -> {
                val viewBinding =
                    LayoutInflater.from(parent.context).inflate(LayoutRes.question_integer, parent, false)
                TextInputViewHolder(viewBinding)
            }
            QuestionTypeEnum.PASSWORD.ordinal -> {
                val viewBinding =
                    LayoutInflater.from(parent.context).inflate(LayoutRes.question_password, parent, false)
                PasswordViewHolder(viewBinding)
            }
            QuestionTypeEnum.RADIO.ordinal -> {
                val viewBinding =
                    LayoutInflater.from(parent.context).inflate(LayoutRes.question_radio, parent, false)
                RadioViewHolder(viewBinding)
            }
            QuestionTypeEnum.TEL.ordinal -> {
                val viewBinding =
                    LayoutInflater.from(parent.context).inflate(LayoutRes.question_tel, parent, false)
                PhoneViewHolder(viewBinding)
            }
            QuestionTypeEnum.TEXT_AREA.ordinal -> {
                val viewBinding =
                    LayoutInflater.from(parent.context).inflate(LayoutRes.question_text_area, parent, false)
                TextInputViewHolder(viewBinding)
            }
            QuestionTypeEnum.TIME.ordinal -> {
                val viewBinding =
                    LayoutInflater.from(parent.context).inflate(LayoutRes.question_time, parent, false)
                TimeViewHolder(viewBinding)
            }
            QuestionTypeEnum.URL.ordinal -> {
                val viewBinding =
                    LayoutInflater.from(parent.context).inflate(LayoutRes.question_url, parent, false)
                UrlViewHolder(viewBinding)
            }
            else -> {
                // Any view type not listed gets a plain text row.
                val viewBinding =
                    LayoutInflater.from(parent.context).inflate(LayoutRes.question_text, parent, false)
                TextInputViewHolder(viewBinding)
            }
        }
    }

    /**
     * Sets up a plain text row: title with a required mark, description, placeholder as hint, the
     * keyboard action, and the stored text if there is one. bindInteger and bindTextArea run the
     * same steps on the same holder type.
     */
    private fun bindText(holder: RecyclerView.ViewHolder, position: Int, question: QuestionnaireQuestion) {
        (holder as TextInputViewHolder).apply {
            // Required questions get their title followed by a colored " *". Optional questions
            // show the title unchanged.
            titleView.text = if (question.required == true) {
                SpannedString(SpannableStringBuilder().apply {
                    append(question.title)
                    // start is the title length before the mark is added. For the title "Name",
                    // start is 4, and after append(" *") length is 6, so the span covers
                    // characters 4 to 6, the space and the star.
                    val start = length
                    val spanColor = ContextCompat.getColor(activity, ColorRes.required_mark)
                    val colorSpan = ForegroundColorSpan(spanColor)
                    append(" *")
                    // INCLUSIVE_EXCLUSIVE lets text inserted at the span's start take the color
                    // but not text added after its end. Wrapping the builder in SpannedString
                    // gives the TextView a fixed copy.
                    setSpan(colorSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                })
            } else {
                question.title
            }
            descriptionView.text = question.description
            // Clearing first means a reused holder never shows the previous question's text when
            // there is no stored answer. On a holder fresh from onCreateViewHolder the watcher
            // added in init is still attached when this runs; on a recycled one onViewRecycled has
            // already removed it.
            inputView.text.clear()
            inputView.hint = question.placeholder
            // Every row except the last gets a Next action and the last gets Done. With 5
            // questions, positions 0 to 3 show Next and position 4 shows Done.
            if (position < this@QuestionnaireAdapter.questions!!.size - 1) {
                inputView.imeOptions = EditorInfo.IME_ACTION_NEXT
            } else {
                inputView.imeOptions = EditorInfo.IME_ACTION_DONE
            }
            (answers[question.key]?.get("value") as? StringType)?.let { value ->
                if (answers.containsKey(question.key) && value.value != null) {
                    // Restores only a stored StringType with a non-null string; any other stored
                    // ConfigValue type is ignored and the field stays empty. EDITABLE keeps the
                    // text in an editable buffer.
                    inputView.setText(value.value, TextView.BufferType.EDITABLE)
                }
            }
        }
    }

    /**
     * Binds CHECKBOX. The stored BoolType sets both the box and the required state, and validity
     * is recomputed so a restored tick counts at once.
     */
    private fun bindCheckbox(holder: RecyclerView.ViewHolder, position: Int, question: QuestionnaireQuestion) {
        (holder as CheckboxViewHolder).apply {
            titleView.text = if (question.required == true) {
                SpannedString(SpannableStringBuilder().apply {
                    append(question.title)
                    val start = length
                    val spanColor = ContextCompat.getColor(activity, ColorRes.required_mark)
                    val colorSpan = ForegroundColorSpan(spanColor)
                    append(" *")
                    setSpan(colorSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                })
            } else {
                question.title
            }
            descriptionView.text = question.description
            choiceTitleView.text = question.placeholder
            // Unchecked first, so a reused holder doesn't show the previous question's tick when
            // nothing is stored.
            checkBox.isChecked = false
            (answers[question.key]?.get("value") as? BoolType)?.let { value ->
                if (answers.containsKey(question.key) && value.value != null) {
                    checkBox.isChecked = value.value
                    // This uses the bind position, not adapterPosition, and it writes the stored
                    // boolean whether or not the question is required.
                    requiredStates[position] = value.value
                    validity.value = Event2(!requiredStates.containsValue(false))
                }
            }
        }
    }

    /**
     * Binds a COUNTRY row. The stored value is a country ISO code, which applyCountry shows as the
     * country's name.
     */
    private fun bindCountry(holder: RecyclerView.ViewHolder, question: QuestionnaireQuestion) {
        (holder as CountryViewHolder).apply {
            titleView.text = if (question.required == true) {
                SpannedString(SpannableStringBuilder().apply {
                    append(question.title)
                    val start = length
                    val spanColor = ContextCompat.getColor(activity, ColorRes.required_mark)
                    val colorSpan = ForegroundColorSpan(spanColor)
                    append(" *")
                    setSpan(colorSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                })
            } else {
                question.title
            }
            descriptionView.text = question.description
            countryText.hint = question.placeholder
            // Only a StringType answer counts; a missing entry, a null string or another
            // ConfigValue type all take the else branch.
            val value = (answers[question.key]?.get("value") as? StringType)?.value
            if (answers.containsKey(question.key) && value != null) {
                // applyCountry also writes the code back into answers, sets the icons and posts
                // validity, so a restored country counts as answered right after the bind.
                applyCountry(value)
            } else {
                countryText.text = ""
                // applyCountry(null) removes the key from answers. If the entry was present but
                // not a usable StringType, it is removed here as well.
                applyCountry(null)
            }
        }
    }

    /**
     * Same steps as bindText but for EmailViewHolder, whose watcher and focus check are specific
     * to email input.
     */
    private fun bindEmail(holder: RecyclerView.ViewHolder, position: Int, question: QuestionnaireQuestion) {
        (holder as EmailViewHolder).apply {
            titleView.text = if (question.required == true) {
                SpannedString(SpannableStringBuilder().apply {
                    append(question.title)
                    val start = length
                    val spanColor = ContextCompat.getColor(activity, ColorRes.required_mark)
                    val colorSpan = ForegroundColorSpan(spanColor)
                    append(" *")
                    setSpan(colorSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                })
            } else {
                question.title
            }
            descriptionView.text = question.description
            inputView.text.clear()
            inputView.hint = question.placeholder
            if (position < this@QuestionnaireAdapter.questions!!.size - 1) {
                inputView.imeOptions = EditorInfo.IME_ACTION_NEXT
            } else {
                inputView.imeOptions = EditorInfo.IME_ACTION_DONE
            }
            (answers[question.key]?.get("value") as? StringType)?.let { value ->
                if (answers.containsKey(question.key) && value.value != null) {
                    inputView.setText(value.value, TextView.BufferType.EDITABLE)
                }
            }
        }
    }

    /**
     * Binds a DATE row. The stored value is the picker's "year-month-day" string, and applyDate
     * both shows and re-saves it.
     */
    private fun bindDate(holder: RecyclerView.ViewHolder, question: QuestionnaireQuestion) {
        (holder as DateViewHolder).apply {
            titleView.text = if (question.required == true) {
                SpannedString(SpannableStringBuilder().apply {
                    append(question.title)
                    val start = length
                    val spanColor = ContextCompat.getColor(activity, ColorRes.required_mark)
                    val colorSpan = ForegroundColorSpan(spanColor)
                    append(" *")
                    setSpan(colorSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                })
            } else {
                question.title
            }
            descriptionView.text = question.description
            dateText.hint = question.placeholder
            val value = (answers[question.key]?.get("value") as? StringType)?.value
            // A missing or unusable answer takes the else branch, which clears the text and lets
            // applyDate(null) remove the entry and reset the icons.
            if (answers.containsKey(question.key) && value != null) {
                applyDate(value)
            } else {
                dateText.text = ""
                applyDate(null)
            }
        }
    }

    /**
     * Binds a DATETIME row. answers holds the UTC form and the row shows local time, so the stored
     * value is converted for display but passed to applyDateTime unchanged.
     */
    private fun bindDateTime(holder: RecyclerView.ViewHolder, question: QuestionnaireQuestion) {
        (holder as DateTimeViewHolder).apply {
            titleView.text = if (question.required == true) {
                SpannedString(SpannableStringBuilder().apply {
                    append(question.title)
                    val start = length
                    val spanColor = ContextCompat.getColor(activity, ColorRes.required_mark)
                    val colorSpan = ForegroundColorSpan(spanColor)
                    append(" *")
                    setSpan(colorSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                })
            } else {
                question.title
            }
            descriptionView.text = question.description
            dateTimeText.hint = question.placeholder
            val value = (answers[question.key]?.get("value") as? StringType)?.value
            if (answers.containsKey(question.key) && value != null) {
                // The text is set here because applyDateTime never sets it; it only handles icons,
                // answers and requiredStates.
                dateTimeText.text = DateUtils.convertUtcToLocal(value)
                applyDateTime(value)
            } else {
                dateTimeText.text = ""
                applyDateTime(null)
            }
        }
    }

    /**
     * Binds a FILE row. The row's text comes from the saved file name, while answers keeps the
     * path.
     */
    private fun bindFile(holder: RecyclerView.ViewHolder, question: QuestionnaireQuestion) {
        (holder as FilePickerViewHolder).apply {
            titleView.text = if (question.required == true) {
                SpannedString(SpannableStringBuilder().apply {
                    append(question.title)
                    val start = length
                    val spanColor = ContextCompat.getColor(activity, ColorRes.required_mark)
                    val colorSpan = ForegroundColorSpan(spanColor)
                    append(" *")
                    setSpan(colorSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                })
            } else {
                question.title
            }
            descriptionView.text = question.description
            placeholderView.text = question.placeholder
            val value = (answers[question.key]?.get("value") as? StringType)?.value
            if (answers.containsKey(question.key) && value != null) {
                // Both the question key and the stored path are passed: the key finds the display
                // name, and the path is written back into answers.
                showFileName(question.key, value)
            } else {
                // With no arguments showFileName returns without changes, so the placeholder set
                // just above stays in place.
                showFileName()
            }
        }
    }

    /**
     * Same flow as bindFile for an IMAGE row, using showImageName.
     */
    private fun bindImage(holder: RecyclerView.ViewHolder, question: QuestionnaireQuestion) {
        (holder as ImagePickerViewHolder).apply {
            titleView.text = if (question.required == true) {
                SpannedString(SpannableStringBuilder().apply {
                    append(question.title)
                    val start = length
                    val spanColor = ContextCompat.getColor(activity, ColorRes.required_mark)
                    val colorSpan = ForegroundColorSpan(spanColor)
                    append(" *")
                    setSpan(colorSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                })
            } else {
                question.title
            }
            descriptionView.text = question.description
            placeholderView.text = question.placeholder
            val value = (answers[question.key]?.get("value") as? StringType)?.value
            if (answers.containsKey(question.key) && value != null) {
                showImageName(question.key, value)
            } else {
                showImageName()
            }
        }
    }

    /**
     * Same steps as bindText on a TextInputViewHolder inflated from the integer layout.
     */
    private fun bindInteger(holder: RecyclerView.ViewHolder, position: Int, question: QuestionnaireQuestion) {
        (holder as TextInputViewHolder).apply {
            titleView.text = if (question.required == true) {
                SpannedString(SpannableStringBuilder().apply {
                    append(question.title)
                    val start = length
                    val spanColor = ContextCompat.getColor(activity, ColorRes.required_mark)
                    val colorSpan = ForegroundColorSpan(spanColor)
                    append(" *")
                    setSpan(colorSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                })
            } else {
                question.title
            }
            descriptionView.text = question.description
            inputView.text.clear()
            inputView.hint = question.placeholder
            if (position < this@QuestionnaireAdapter.questions!!.size - 1) {
                inputView.imeOptions = EditorInfo.IME_ACTION_NEXT
            } else {
                inputView.imeOptions = EditorInfo.IME_ACTION_DONE
            }
            (answers[question.key]?.get("value") as? StringType)?.let { value ->
                if (answers.containsKey(question.key) && value.value != null) {
                    inputView.setText(value.value, TextView.BufferType.EDITABLE)
                }
            }
        }
    }

    /**
     * Same clear, hint, keyboard action and restore steps as bindText, on a PasswordViewHolder
     * whose own watcher saves the answer.
     */
    private fun bindPassword(holder: RecyclerView.ViewHolder, position: Int, question: QuestionnaireQuestion) {
        (holder as PasswordViewHolder).apply {
            titleView.text = if (question.required == true) {
                SpannedString(SpannableStringBuilder().apply {
                    append(question.title)
                    val start = length
                    val spanColor = ContextCompat.getColor(activity, ColorRes.required_mark)
                    val colorSpan = ForegroundColorSpan(spanColor)
                    append(" *")
                    setSpan(colorSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                })
            } else {
                question.title
            }
            descriptionView.text = question.description
            inputView.text.clear()
            inputView.hint = question.placeholder
            if (position < this@QuestionnaireAdapter.questions!!.size - 1) {
                inputView.imeOptions = EditorInfo.IME_ACTION_NEXT
            } else {
                inputView.imeOptions = EditorInfo.IME_ACTION_DONE
            }
            (answers[question.key]?.get("value") as? StringType)?.let { value ->
                if (answers.containsKey(question.key) && value.value != null) {
                    inputView.setText(value.value, TextView.BufferType.EDITABLE)
                }
            }
        }
    }

    /**
     * Binds a RADIO row. The stored key is matched against the question's choices, and the match,
     * or null, decides which button starts checked.
     */
    private fun bindRadio(holder: RecyclerView.ViewHolder, position: Int, question: QuestionnaireQuestion) {
        (holder as RadioViewHolder).apply {
            titleView.text = if (question.required == true) {
                SpannedString(SpannableStringBuilder().apply {
                    append(question.title)
                    val start = length
                    val spanColor = ContextCompat.getColor(activity, ColorRes.required_mark)
                    val colorSpan = ForegroundColorSpan(spanColor)
                    append(" *")
                    setSpan(colorSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                })
            } else {
                question.title
            }
            descriptionView.text = question.description
            val value = (answers[question.key]?.get("value") as? StringType)?.value
            if (answers.containsKey(question.key) && value != null) {
                // bindChoices rebuilds the buttons and sets requiredStates from whether a choice
                // matched.
                bindChoices(
                    position,
                    questions?.get(position)?.choices?.find {
                        it.key == value
                    }
                )
            } else {
                bindChoices(position, null)
            }
        }
    }

    /**
     * Binds a SELECT row. The spinner is given its adapter first, and only then is the stored
     * choice selected.
     */
    private fun bindSelect(holder: RecyclerView.ViewHolder, position: Int, question: QuestionnaireQuestion) {
        (holder as SelectViewHolder).apply {
            titleView.text = if (question.required == true) {
                SpannedString(SpannableStringBuilder().apply {
                    append(question.title)
                    val start = length
                    val spanColor = ContextCompat.getColor(activity, ColorRes.required_mark)
                    val colorSpan = ForegroundColorSpan(spanColor)
                    append(" *")
                    setSpan(colorSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                })
            } else {
                question.title
            }

            // Must come before setSelection below: it installs the adapter and listener that the
            // selection index and the save step depend on.
            bindChoices(position)

            descriptionView.text = question.description
            // prompt is the title the spinner can show for its choice list.
            spinner.prompt = question.placeholder
        }
        (answers[question.key]?.get("value") as? StringType)?.let { value ->
            if (answers.containsKey(question.key) && value.value != null) {
                // The index is computed on a list built the same way as in bindChoices, with a
                // placeholder choice put at index 0 for optional questions, so the index matches
                // the spinner's items. For an optional question with choices [a, b] and a stored
                // "b", the list is [placeholder, a, b] and the index is 2.
                holder.spinner.setSelection(
                    question.choices?.toMutableList()?.also {
                        if (question.required != true) {
                            it.add(0, QuestionChoice(null, question.placeholder))
                        }
                    }!!.indexOfFirst {
                        it.key == value.value
                    }
                )
            }
        }
    }

    /**
     * Binds a SELECT_MULTI row. The holder's selectedKeys list is refilled from the stored answer
     * before bindChoices builds the inner list.
     */
    private fun bindMultiSelect(holder: RecyclerView.ViewHolder, position: Int, question: QuestionnaireQuestion) {
        (holder as MultiSelectViewHolder).apply {
            titleView.text = if (question.required == true) {
                SpannedString(SpannableStringBuilder().apply {
                    append(question.title)
                    val start = length
                    val spanColor = ContextCompat.getColor(activity, ColorRes.required_mark)
                    val colorSpan = ForegroundColorSpan(spanColor)
                    append(" *")
                    setSpan(colorSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                })
            } else {
                question.title
            }
            descriptionView.text = question.description
            // Cleared first so a reused holder never carries another question's selections.
            selectedKeys.clear()
            (answers[question.key]?.get("value") as? StringListType)?.let { value ->
                if (answers.containsKey(question.key) && value.value != null) {
                    value.value.forEach { choiceKey ->
                        selectedKeys.add(choiceKey)
                    }
                }
            }
            // Runs after selectedKeys is filled, because it sets requiredStates from that list and
            // hands the same list to the choice adapter.
            bindChoices(position)
        }
    }

    /**
     * Same steps as bindText, on a UrlViewHolder.
     */
    private fun bindUrl(holder: RecyclerView.ViewHolder, position: Int, question: QuestionnaireQuestion) {
        (holder as UrlViewHolder).apply {
            titleView.text = if (question.required == true) {
                SpannedString(SpannableStringBuilder().apply {
                    append(question.title)
                    val start = length
                    val spanColor = ContextCompat.getColor(activity, ColorRes.required_mark)
                    val colorSpan = ForegroundColorSpan(spanColor)
                    append(" *")
                    setSpan(colorSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                })
            } else {
                question.title
            }
            descriptionView.text = question.description
            inputView.text.clear()
            inputView.hint = question.placeholder
            if (position < this@QuestionnaireAdapter.questions!!.size - 1) {
                inputView.imeOptions = EditorInfo.IME_ACTION_NEXT
            } else {
                inputView.imeOptions = EditorInfo.IME_ACTION_DONE
            }
            (answers[question.key]?.get("value") as? StringType)?.let { value ->
                if (answers.containsKey(question.key) && value.value != null) {
                    inputView.setText(value.value, TextView.BufferType.EDITABLE)
                }
            }
        }
    }

    /**
     * Same steps as bindText, on a PhoneViewHolder.
     */
    private fun bindTel(holder: RecyclerView.ViewHolder, position: Int, question: QuestionnaireQuestion) {
        (holder as PhoneViewHolder).apply {
            titleView.text = if (question.required == true) {
                SpannedString(SpannableStringBuilder().apply {
                    append(question.title)
                    val start = length
                    val spanColor = ContextCompat.getColor(activity, ColorRes.required_mark)
                    val colorSpan = ForegroundColorSpan(spanColor)
                    append(" *")
                    setSpan(colorSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                })
            } else {
                question.title
            }
            descriptionView.text = question.description
            inputView.text.clear()
            inputView.hint = question.placeholder
            if (position < this@QuestionnaireAdapter.questions!!.size - 1) {
                inputView.imeOptions = EditorInfo.IME_ACTION_NEXT
            } else {
                inputView.imeOptions = EditorInfo.IME_ACTION_DONE
            }
            (answers[question.key]?.get("value") as? StringType)?.let { value ->
                if (answers.containsKey(question.key) && value.value != null) {
                    inputView.setText(value.value, TextView.BufferType.EDITABLE)
                }
            }
        }
    }

    /**
     * FLOAT rows reuse the text-area binding; the layout from onCreateViewHolder is the only
     * difference.
     */
    private fun bindFloat(holder: RecyclerView.ViewHolder, position: Int, question: QuestionnaireQuestion) {
        bindTextArea(holder, position, question)
    }

    /**
     * Plain text binding used by TEXT_AREA and FLOAT rows, with the same steps as bindText.
     */
    private fun bindTextArea(holder: RecyclerView.ViewHolder, position: Int, question: QuestionnaireQuestion) {
        (holder as TextInputViewHolder).apply {
            titleView.text = if (question.required == true) {
                SpannedString(SpannableStringBuilder().apply {
                    append(question.title)
                    val start = length
                    val spanColor = ContextCompat.getColor(activity, ColorRes.required_mark)
                    val colorSpan = ForegroundColorSpan(spanColor)
                    append(" *")
                    setSpan(colorSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                })
            } else {
                question.title
            }
            descriptionView.text = question.description
            inputView.text.clear()
            inputView.hint = question.placeholder
            if (position < this@QuestionnaireAdapter.questions!!.size - 1) {
                inputView.imeOptions = EditorInfo.IME_ACTION_NEXT
            } else {
                inputView.imeOptions = EditorInfo.IME_ACTION_DONE
            }
            (answers[question.key]?.get("value") as? StringType)?.let { value ->
                if (answers.containsKey(question.key) && value.value != null) {
                    inputView.setText(value.value, TextView.BufferType.EDITABLE)
                }
            }
        }
    }

    /**
     * Binds a TIME row. The stored value is the "hour:minute" string built by the time picker.
     */
    private fun bindTime(holder: RecyclerView.ViewHolder, question: QuestionnaireQuestion) {
        (holder as TimeViewHolder).apply {
            titleView.text = if (question.required == true) {
                SpannedString(SpannableStringBuilder().apply {
                    append(question.title)
                    val start = length
                    val spanColor = ContextCompat.getColor(activity, ColorRes.required_mark)
                    val colorSpan = ForegroundColorSpan(spanColor)
                    append(" *")
                    setSpan(colorSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                })
            } else {
                question.title
            }
            descriptionView.text = question.description
            timeText.hint = question.placeholder
            val value = (answers[question.key]?.get("value") as? StringType)?.value
            if (answers.containsKey(question.key) && value != null) {
                // Set here because applyTime does not touch timeText.
                timeText.text = value
                applyTime(value)
            } else {
                timeText.text = ""
                applyTime(null)
            }
        }
    }

    /**
     * Removing before adding leaves at most one copy of the watcher attached, whether or not
     * onViewRecycled removed it already.
     */
    private fun reattachWatcher(input: EditText, watcher: TextWatcher) {
        input.removeTextChangedListener(watcher)
        input.addTextChangedListener(watcher)
    }

    /**
     * Takes the watcher off text-style rows while they sit in the recycle pool, so clearing and
     * refilling the field during the next bind doesn't go through it. onBindViewHolder puts it
     * back after that bind.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // TextInputViewHolder covers TEXT, FLOAT, INTEGER and TEXT_AREA rows, and also the
        // fallback row.
        if (holder is TextInputViewHolder) {
            holder.inputView.removeTextChangedListener(holder.textWatcher)
        }
        if (holder is EmailViewHolder) {
            holder.inputView.removeTextChangedListener(holder.textWatcher)
        }
        if (holder is PasswordViewHolder) {
            holder.inputView.removeTextChangedListener(holder.textWatcher)
        }
        if (holder is PhoneViewHolder) {
            holder.inputView.removeTextChangedListener(holder.textWatcher)
        }
        if (holder is UrlViewHolder) {
            holder.inputView.removeTextChangedListener(holder.textWatcher)
        }
    }

    /**
     * Holder for the plain text-style rows. It is created with its watcher already attached, and
     * its background changes with focus.
     */
    inner class TextInputViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById<TextView>(R.id.question_title)
        val descriptionView = itemView.findViewById<TextView>(R.id.question_description)
        val inputView = itemView.findViewById<EditText>(R.id.et_input_view)
        /**
         * The watcher gets both the adapter and this holder, so it can reach the adapter's shared
         * state and this row's views.
         */
        val textWatcher = TextFieldWatcher(this@QuestionnaireAdapter, this)

        init {
            itemView.setOnSingleClickListener(HideViewOnClickText(itemView))
            inputView.setOnFocusChangeListener { view, hasFocus ->
                onFocusChanged(
                    view,
                    hasFocus
                )
            }
            // Attached once here; after that onViewRecycled and onBindViewHolder remove it and add
            // it back.
            inputView.addTextChangedListener(textWatcher)
        }

        /**
         * Swaps between the focused and normal input backgrounds as focus changes.
         */
        private fun onFocusChanged(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                inputView.background =
                    ContextCompat.getDrawable(activity, DrawableResourceIds.input_background_focused)
            } else {
                inputView.background =
                    ContextCompat.getDrawable(activity, DrawableResourceIds.input_background)
            }
        }
    }

    /**
     * Holder for EMAIL rows, with an error text view and an email-specific watcher.
     */
    inner class EmailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById<TextView>(R.id.question_title)
        val descriptionView = itemView.findViewById<TextView>(R.id.question_description)
        val inputView = itemView.findViewById<EditText>(R.id.et_input_view)
        val errorView = itemView.findViewById<TextView>(R.id.error_message)
        val textWatcher = EmailFieldWatcher(this@QuestionnaireAdapter, this)

        init {
            itemView.setOnSingleClickListener(HideViewOnClickEmail(itemView))
            inputView.setOnFocusChangeListener { view, hasFocus ->
                onFocusChanged(
                    view,
                    hasFocus
                )
            }
            inputView.addTextChangedListener(textWatcher)
        }

        private fun onFocusChanged(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                inputView.background =
                    ContextCompat.getDrawable(activity, DrawableResourceIds.input_background_focused)
            } else {
                // On losing focus the normal background comes back only if the field is empty or
                // matches Patterns.EMAIL_ADDRESS. With text such as "abc" the background stays as
                // it was when focus left.
                if (inputView.text.toString().isEmpty() || Patterns.EMAIL_ADDRESS.matcher(inputView.text).matches()) {
                    inputView.background =
                        ContextCompat.getDrawable(activity, DrawableResourceIds.input_background)
                }
            }
        }
    }

    /**
     * Holder for PASSWORD rows. Unlike the other text holders it defines its watcher inline, and
     * it has an icon that switches masking on and off.
     */
    inner class PasswordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById<TextView>(R.id.question_title)
        val descriptionView = itemView.findViewById<TextView>(R.id.question_description)
        val inputView = itemView.findViewById<EditText>(R.id.et_input_view)
        val visibilityIcon = itemView.findViewById<ImageView>(R.id.iv_password_visibility)

        // state
        private var passwordVisible = false

        /**
         * Does all of this row's work after each edit: icon visibility, required state, saving the
         * answer and posting validity.
         */
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // The visibility icon is hidden while the field is empty and shown once it has any
                // text.
                visibilityIcon.visibility =
                    if (inputView.text.toString().isEmpty()) View.INVISIBLE else View.VISIBLE

                //check answer required state
                if (this@QuestionnaireAdapter.questions?.get(adapterPosition)?.required == true) {
                    // Only required questions are tracked; any non-empty text counts as answered.
                    requiredStates[adapterPosition] = inputView.text.toString().isNotEmpty()
                }

                //save answer
                val questionKey = this@QuestionnaireAdapter.questions?.get(adapterPosition)?.key
                // Non-empty text is saved as StringType; emptying the field removes the key, so an
                // empty password is never stored as an answer.
                if (questionKey != null) {
                    if (inputView.text.isNotEmpty()) {
                        val map = mutableMapOf<String, ConfigValue?>()
                        map["value"] = StringType(inputView.text.toString())
                        answers[questionKey] = map
                    } else {
                        answers.remove(questionKey)
                    }
                }
                // Posted after every edit, including the clear and refill done during a bind while
                // the watcher is attached.
                validity.value = Event2(!requiredStates.containsValue(false))
            }

        }


        init {
            itemView.setOnSingleClickListener(HideViewOnClickPassword(itemView))
            // Each tap flips passwordVisible and switches the icon and the transformation method
            // together, so the icon always matches the masking.
            visibilityIcon.setOnSingleClickListener {
                if (!passwordVisible) {
                    visibilityIcon.setImageResource(DrawableResourceIds.ic_password_visible)
                    passwordVisible = true
                    // HideReturnsTransformationMethod shows the characters in plain text;
                    // PasswordTransformationMethod in the else branch masks them again.
                    inputView.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    visibilityIcon.setImageResource(DrawableResourceIds.ic_password_hidden)
                    passwordVisible = false
                    inputView.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }
            inputView.setOnFocusChangeListener { view, hasFocus -> onFocusChanged(view, hasFocus) }
            inputView.addTextChangedListener(textWatcher)
        }

        private fun onFocusChanged(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                inputView.background =
                    ContextCompat.getDrawable(activity, DrawableResourceIds.input_background_focused)
            } else {
                inputView.background =
                    ContextCompat.getDrawable(activity, DrawableResourceIds.input_background)
            }
        }
    }

    /**
     * Holder for TEL rows, with an error text view and a phone-specific watcher.
     */
    inner class PhoneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById<TextView>(R.id.question_title)
        val descriptionView = itemView.findViewById<TextView>(R.id.question_description)
        val inputView = itemView.findViewById<EditText>(R.id.et_input_view)
        val errorView = itemView.findViewById<TextView>(R.id.error_message)
        val textWatcher = PhoneFieldWatcher(this@QuestionnaireAdapter, this)

        init {
            itemView.setOnSingleClickListener(HideViewOnClickPhone(itemView))
            inputView.setOnFocusChangeListener { view, hasFocus ->
                onFocusChanged(
                    view,
                    hasFocus
                )
            }
            inputView.addTextChangedListener(textWatcher)
        }

        private fun onFocusChanged(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                inputView.background =
                    ContextCompat.getDrawable(activity, DrawableResourceIds.input_background_focused)
            } else {
                // Same focus rule as the email row, but the test is Patterns.PHONE.
                if (inputView.text.toString().isEmpty() || Patterns.PHONE.matcher(inputView.text).matches()) {
                    inputView.background =
                        ContextCompat.getDrawable(activity, DrawableResourceIds.input_background)
                }
            }
        }

    }

    /**
     * Holder for URL rows, with an error text view and a URL-specific watcher.
     */
    inner class UrlViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById<TextView>(R.id.question_title)
        val descriptionView = itemView.findViewById<TextView>(R.id.question_description)
        val inputView = itemView.findViewById<EditText>(R.id.et_input_view)
        val errorView = itemView.findViewById<TextView>(R.id.error_message)
        val textWatcher = UrlTextWatcher(this@QuestionnaireAdapter, this)

        init {
            itemView.setOnSingleClickListener(HideViewOnClickUrl(itemView))
            inputView.setOnFocusChangeListener { view, hasFocus ->
                onFocusChanged(
                    view,
                    hasFocus
                )
            }
            inputView.addTextChangedListener(textWatcher)
        }

        private fun onFocusChanged(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                inputView.background =
                    ContextCompat.getDrawable(activity, DrawableResourceIds.input_background_focused)
            } else {
                // Same focus rule as the email row, but the test is Patterns.WEB_URL.
                if (inputView.text.toString().isEmpty() || Patterns.WEB_URL.matcher(inputView.text).matches()) {
                    inputView.background =
                        ContextCompat.getDrawable(activity, DrawableResourceIds.input_background)
                }
            }
        }
    }

    /**
     * Holder for SELECT rows. The spinner's adapter and listener are rebuilt each time bindChoices
     * runs.
     */
    inner class SelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById<TextView>(R.id.question_title)
        val descriptionView = itemView.findViewById<TextView>(R.id.question_description)
        val spinner = itemView.findViewById<Spinner>(R.id.spinner_input_view)
        /**
         * The choice behind the spinner's current item; for optional questions it can be the
         * placeholder choice, whose key is null.
         */
        var selectedChoice: QuestionChoice? = null

        init {
            itemView.setOnSingleClickListener(HideViewOnClickSelect(itemView))
        }

        /**
         * Builds the spinner items for the question at position and installs a listener that saves
         * each selection into answers. bindSelect relies on the item order set up here when it
         * restores a stored choice.
         */
        fun bindChoices(position: Int) {
            //get selected question
            val selectedQuestion = questions?.get(position)
            //get all available choices
            val choices = selectedQuestion?.choices?.toMutableList()

            //add null choice to optional select type
            if (selectedQuestion?.required != true && choices != null) {
                // Optional questions get a first item with a null key and the placeholder as its
                // title, so the user can pick no answer. Required questions get no such item, so a
                // real choice sits at index 0.
                choices.add(0, QuestionChoice(null, selectedQuestion?.placeholder))
            }

            //initialize adapter
            val spinnerAdapter = SelectDropdownAdapter(activity, choices)
            // A new adapter is created on each bind, so a reused holder shows only this question's
            // choices.
            spinner.adapter = spinnerAdapter
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                // Marks a required question unanswered and stores a map whose "value" is null, not
                // a removed key.
                override fun onNothingSelected(p0: AdapterView<*>?) {
                    selectedChoice = null

                    //check answer required state
                    this@QuestionnaireAdapter.questions?.get(adapterPosition)?.let { question ->
                        if (question.required == true) {
                            requiredStates[adapterPosition] = false
                        }
                    }
                    //save answer
                    val questionKey =
                        this@QuestionnaireAdapter.questions?.get(adapterPosition)?.key
                    if (questionKey != null) {
                        val map = mutableMapOf<String, ConfigValue?>()
                        map["value"] = null
                        answers[questionKey] = map
                    }
                }

                // Saves whichever item is now selected and marks a required question answered,
                // whatever item that is.
                override fun onItemSelected(
                    p0: AdapterView<*>?,
                    p1: View?,
                    position: Int,
                    p3: Long
                ) {
                    // Reads the item from the list built above, so its index lines up with the
                    // spinner's items.
                    selectedChoice = choices?.get(spinner.selectedItemPosition)
                    spinner.background =
                        ContextCompat.getDrawable(activity, DrawableResourceIds.input_background)

                    //check answer required state
                    this@QuestionnaireAdapter.questions?.get(adapterPosition)?.let { question ->
                        if (question.required == true) {
                            requiredStates[adapterPosition] = true
                        }
                    }
                    //save answer
                    val questionKey =
                        this@QuestionnaireAdapter.questions?.get(adapterPosition)?.key
                    if (questionKey != null) {
                        val map = mutableMapOf<String, ConfigValue?>()
                        // Choosing the placeholder of an optional question stores
                        // StringType(null). When the row is bound again, bindSelect sees the null
                        // string and skips setSelection.
                        map["value"] = StringType(selectedChoice!!.key)
                        answers[questionKey] = map
                    }
                    validity.value = Event2(!requiredStates.containsValue(false))
                }
            }
            // Touching the spinner resets its background to the normal drawable.
            spinner.setOnTouchListener { view, motionEvent ->
                spinner.background =
                    ContextCompat.getDrawable(activity, DrawableResourceIds.input_background)
                // Returning false leaves the touch unconsumed, so the spinner still opens its list
                // as usual.
                false
            }
        }
    }

    /**
     * Holder for SELECT_MULTI rows, shown as a nested RecyclerView of choices backed by
     * selectedKeys.
     */
    inner class MultiSelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById<TextView>(R.id.question_title)
        val descriptionView = itemView.findViewById<TextView>(R.id.question_description)
        private val choicesList = itemView.findViewById<RecyclerView>(R.id.rv_checkboxes)
        /**
         * The keys currently chosen in this row. It is the same list instance handed to
         * ChoiceAdapter, and bindMultiSelect refills it before each bind.
         */
        val selectedKeys = mutableListOf<String?>()

        init {
            itemView.setOnSingleClickListener(HideViewOnClickMultiSelect(itemView))
        }

        /**
         * Sets the required state from what was restored, posts validity, and then builds the
         * inner list of choices.
         */
        fun bindChoices(position: Int) {
            //check answer required state
            val questionAtPosition = this@QuestionnaireAdapter.questions?.get(position)
            if (questionAtPosition?.required == true) {
                // A required multi-select counts as answered once it has at least one key. The
                // question comes from position while the map is keyed by adapterPosition.
                requiredStates[adapterPosition] = selectedKeys.isNotEmpty()
            }
            // Posted during the bind, so a restored selection counts straight away.
            validity.value = Event2(!requiredStates.containsValue(false))
            // A missing question or choice list gives an empty inner list, not an error.
            val choices = this@QuestionnaireAdapter.questions?.get(position)
                ?.choices?.toMutableList() ?: emptyList()

            //initialize adapter
            val choiceAdapter = ChoiceAdapter(choices,
                selectedKeys,
                object : ChoiceAdapter.OnChoiceChangedListener {
                    // Keeps selectedKeys, requiredStates, answers and validity in step with each
                    // change the user makes.
                    override fun onChoiceChanged(choice: QuestionChoice, isSelected: Boolean) {
                        // remove takes out one matching occurrence; the key is taken from the
                        // choice object passed in.
                        if (isSelected) selectedKeys.add(choice.key) else selectedKeys.remove(
                            choice.key
                        )

                        //check answer required state
                        val question = this@QuestionnaireAdapter.questions?.get(adapterPosition)
                        if (question?.required == true) {
                            requiredStates[adapterPosition] = selectedKeys.isNotEmpty()
                        }

                        //save answer
                        val questionKey =
                            this@QuestionnaireAdapter.questions?.get(adapterPosition)?.key
                        if (questionKey != null) {
                            val map = mutableMapOf<String, ConfigValue?>()
                            // Null keys are dropped before saving. When the last choice is
                            // unticked an empty StringListType is stored, not a removed key.
                            map["value"] = StringListType(selectedKeys.filterNotNull())
                            answers[questionKey] = map
                        }
                        validity.value = Event2(!requiredStates.containsValue(false))
                    }
                })

            val linearLayoutManager = LinearLayoutManager(activity)

            // The inner adapter and layout manager are replaced on each bind rather than updated.
            choicesList.adapter = choiceAdapter
            choicesList.layoutManager = linearLayoutManager
        }
    }

    /**
     * Holder for CHECKBOX rows: a single box whose state is saved as BoolType.
     */
    inner class CheckboxViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById<TextView>(R.id.question_title)
        val descriptionView = itemView.findViewById<TextView>(R.id.question_description)
        val checkBox = itemView.findViewById<CheckBox>(R.id.checkbox_question_choice)
        val choiceTitleView = itemView.findViewById<TextView>(R.id.question_choice_title)

        init {
            itemView.setOnSingleClickListener(HideViewOnClickCheckbox(itemView))
            // A click listener rather than a checked-change listener, so setting isChecked in
            // bindCheckbox does not save an answer; only user clicks do.
            checkBox.setOnClickListener {
                onCheckedChanged()
            }
        }

        /**
         * Runs after the click has already flipped the box, so isChecked is the new state.
         */
        private fun onCheckedChanged() {
            //check answer required state
            val question = this@QuestionnaireAdapter.questions?.get(adapterPosition)
            if (question?.required == true) {
                requiredStates[adapterPosition] = checkBox.isChecked
            }

            //save answer
            val questionKey = this@QuestionnaireAdapter.questions?.get(adapterPosition)?.key
            if (questionKey != null) {
                val map = mutableMapOf<String, ConfigValue?>()
                // Both states are stored: unticking saves BoolType(false) rather than removing the
                // key.
                map["value"] = ConfigValue.BoolType(checkBox.isChecked)
                answers[questionKey] = map
            }
            validity.value = Event2(!requiredStates.containsValue(false))
        }
    }

    /**
     * Holder for RADIO questions. Radio buttons are created in code and added to the RadioGroup
     * on each bind, after the previous buttons are removed.
     */
    inner class RadioViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleView = itemView.findViewById<TextView>(R.id.question_title)
        val descriptionView = itemView.findViewById<TextView>(R.id.question_description)
        /**
         * Rebuilt with new buttons on each bindChoices call.
         */
        private val radioGroup = itemView.findViewById<RadioGroup>(R.id.choices_radio_group)
        private var choiceBound = false

        init {
            itemView.setOnSingleClickListener(HideViewOnClickRadio(itemView))
        }

        /**
         * Called from a button's click listener. Choosing any button satisfies a required question
         * and stores the choice key as StringType.
         */
        private fun onChoiceSelected(choice: QuestionChoice) {
            //check answer required state
            val question = this@QuestionnaireAdapter.questions?.get(adapterPosition)
            if (question?.required == true) {
                requiredStates[adapterPosition] = true
            }

            //save answer
            val questionKey = this@QuestionnaireAdapter.questions?.get(adapterPosition)?.key
            if (questionKey != null) {
                val map = mutableMapOf<String, ConfigValue?>()
                map["value"] = StringType(choice.key)
                answers[questionKey] = map
            }
            validity.value = Event2(!requiredStates.containsValue(false))
        }

        /**
         * selectedChoice decides which new button starts checked and whether a required question
         * counts as answered right after the bind.
         */
        fun bindChoices(position: Int, selectedChoice: QuestionChoice?) {
            //check answer required state
            val question = this@QuestionnaireAdapter.questions?.get(position)
            if (question?.required == true) {
                // Answered when a kept answer is checked; a click in onChoiceSelected sets it true.
                requiredStates[adapterPosition] = selectedChoice != null
            }
            // A null choice list leaves the group empty after removeAllViews.
            val choices = this@QuestionnaireAdapter.questions?.get(position)?.choices

            // The buttons are rebuilt on every bind, so a reused holder never keeps another
            // question's choices, checked state or listeners.
            radioGroup.removeAllViews()
            choiceBound = false
            choices?.let {
                if (!choiceBound) {
                    for (index in it.indices) {
                        val choice = it[index]

                        //create radio for each choice and...
                        val radioButton = RadioButton(activity)
                        radioButton.setTextColor(ContextCompat.getColor(activity, ColorRes.radio_text))
                        // Two-state tint. The first matching state set wins, so a disabled button
                        // takes the first color and an enabled one the second.
                        radioButton.buttonTintList = ColorStateList(
                            arrayOf(
                                intArrayOf(-android.R.attr.state_enabled),
                                intArrayOf(android.R.attr.state_enabled)
                            ),
                            intArrayOf(
                                ContextCompat.getColor(activity, ColorRes.radio_tint_disabled),
                                ContextCompat.getColor(activity, ColorRes.radio_tint_enabled)
                            )
                        )
                        // Each button gets its own generated id, which RadioGroup uses to track
                        // its single checked button.
                        radioButton.id = View.generateViewId()
                        radioButton.text = choice.title
                        // The font is loaded from assets again for each button on each bind.
                        val typeface = Typeface.createFromAsset(
                            activity.assets,
                            "fonts/hkgrotesk_regular.ttf"
                        )
                        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
                        radioButton.typeface = typeface
                        // Compares keys rather than objects. With no match, or a null
                        // selectedChoice, no button starts checked.
                        radioButton.isChecked = selectedChoice?.key == choice.key

                        //...selectable with click listener attached to it
                        radioButton.setOnClickListener {
                            // The listener captures this loop's choice, so each button saves its
                            // own key.
                            onChoiceSelected(choice)
                        }

                        //add radio button to radio group
                        radioGroup.addView(radioButton)
                    }
                    choiceBound = true
                }
            }
        }
    }

    /**
     * Holder for FILE rows. Tapping the picker area starts the pick through PickFileOnClick, and
     * the cancel icon clears the answer.
     */
    inner class FilePickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById<TextView>(R.id.question_title)
        val descriptionView = itemView.findViewById<TextView>(R.id.question_description)
        private val pickerLayout = itemView.findViewById<ConstraintLayout>(R.id.view_pick_file)
        private val cancelIcon = itemView.findViewById<ImageView>(R.id.iv_cancel_upload)
        val placeholderView = itemView.findViewById<TextView>(R.id.file_picker_placeholder)

        init {
            itemView.setOnSingleClickListener(HideViewOnClickFile(itemView))
            // PickFileOnClick gets the adapter and this holder so it can reach this row.
            pickerLayout.setOnSingleClickListener(PickFileOnClick(this@QuestionnaireAdapter, this))
            cancelIcon.setOnSingleClickListener {
                // Clearing goes through applyFile(null), which removes the answer, hides the
                // cancel icon and restores the placeholder.
                applyFile(null)
            }
        }

        /**
         * A non-null path is saved as the answer and shows the cancel icon; null removes the
         * answer, hides the icon and shows the placeholder again. In both cases validity is
         * posted.
         */
        private fun applyFile(filePath: String?) {
            val question = this@QuestionnaireAdapter.questions?.get(adapterPosition)
            //check answer required state
            if (question?.required == true) {
                // A required file question counts as answered exactly while a path is set.
                requiredStates[adapterPosition] = filePath != null
            }
            //check if file is picked and update view states
            if (filePath != null) {
                cancelIcon.visibility = View.VISIBLE

                //save answer
                val questionKey = this@QuestionnaireAdapter.questions?.get(adapterPosition)?.key
                if (questionKey != null) {
                    val map = mutableMapOf<String, ConfigValue?>()
                    map["value"] = StringType(filePath)
                    answers[questionKey] = map
                }
            } else {
                cancelIcon.visibility = View.INVISIBLE
                //remove answer
                val questionKey = this@QuestionnaireAdapter.questions?.get(adapterPosition)?.key
                if (questionKey != null) {
                    answers.remove(questionKey)
                }
                // Only the clear branch resets the text; the set branch leaves the text for
                // showFileName to supply.
                placeholderView.text = question?.placeholder
            }
            validity.value = Event2(!requiredStates.containsValue(false))
        }

        /**
         * With a path, it shows the saved name and records the path through applyFile. Without a
         * path it does nothing, which is what the no-argument call in bindFile relies on.
         */
        fun showFileName(questionKeyAnswer: String? = null, filePathAnswer: String? = null) {
            if (filePathAnswer != null) {
                val savedFilePaths = mainViewModel.storeUserDetailsDetails.fileNames
                // The display name is looked up by question key in the view model's saved names. A
                // missing entry shows "---".
                val filePathName = savedFilePaths[questionKeyAnswer] as String? ?: "---"
                placeholderView.text = filePathName
                applyFile(filePathAnswer)
            }
        }
    }

    /**
     * Holder for IMAGE rows; it works like FilePickerViewHolder, with PickImageOnClick starting
     * the pick.
     */
    inner class ImagePickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById<TextView>(R.id.question_title)
        val descriptionView = itemView.findViewById<TextView>(R.id.question_description)
        private val pickerLayout = itemView.findViewById<ConstraintLayout>(R.id.view_pick_image)
        private val cancelIcon = itemView.findViewById<ImageView>(R.id.iv_cancel_upload)
        val placeholderView = itemView.findViewById<TextView>(R.id.image_picker_placeholder)

        init {
            itemView.setOnSingleClickListener(HideViewOnClickImage(itemView))
            pickerLayout.setOnSingleClickListener(
                PickImageOnClick(
                    this@QuestionnaireAdapter,
                    this
                )
            )
            cancelIcon.setOnSingleClickListener {
                applyImage(null)
            }
        }

        /**
         * Same rules as applyFile: a non-null path is saved and shows the cancel icon; null
         * removes the answer and restores the placeholder.
         */
        private fun applyImage(imagePathAnswer: String?) {
            val question = this@QuestionnaireAdapter.questions?.get(adapterPosition)
            //check answer required state
            if (question?.required == true) {
                requiredStates[adapterPosition] = imagePathAnswer != null
            }
            //check if file is picked and update view states
            if (imagePathAnswer != null) {
                cancelIcon.visibility = View.VISIBLE
                //save answer
                val questionKey = this@QuestionnaireAdapter.questions?.get(adapterPosition)?.key
                if (questionKey != null) {
                    val map = mutableMapOf<String, ConfigValue?>()
                    map["value"] = StringType(imagePathAnswer)
                    answers[questionKey] = map
                }
            } else {
                cancelIcon.visibility = View.INVISIBLE
                //remove answer
                val questionKey = this@QuestionnaireAdapter.questions?.get(adapterPosition)?.key
                if (questionKey != null) {
                    answers.remove(questionKey)
                }
                placeholderView.text = question?.placeholder
            }
            validity.value = Event2(!requiredStates.containsValue(false))
        }

        /**
         * Same as showFileName: a null path makes no change, and a missing saved name shows "---".
         */
        fun showImageName(questionKeyAnswer: String? = null, filePathAnswer: String? = null) {
            if (filePathAnswer != null) {
                val savedFilePaths = mainViewModel.storeUserDetailsDetails.fileNames
                val filePathName = savedFilePaths[questionKeyAnswer] as String? ?: "---"

                placeholderView.text = filePathName
                applyImage(filePathAnswer)
            }
        }
    }

    /**
     * Holder for DATE rows. One date dialog is built per holder, and its chosen value goes through
     * applyDate.
     */
    inner class DateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById<TextView>(R.id.question_title)
        val descriptionView = itemView.findViewById<TextView>(R.id.question_description)
        val dateText = itemView.findViewById<TextView>(R.id.tv_pick_date)
        private val calendarIcon = itemView.findViewById<ImageView>(R.id.iv_date_icon)
        private val cancelIcon = itemView.findViewById<ImageView>(R.id.iv_cancel)

        private var selectedDate: String? = null

        init {
            itemView.setOnSingleClickListener(HideViewOnClickDate(itemView))
            val calendar = Calendar.getInstance()
            // The month from the dialog starts at 0, so 1 is added before formatting. Picking
            // March gives month 2, which becomes 3 before padNumber.
            val datePickerListener =
                DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                    val formattedMonth = DateUtils.padNumber(month + 1)
                    val formattedDay = DateUtils.padNumber(dayOfMonth)
                    // The stored date has the form "year-month-day", built from the padded parts.
                    selectedDate = "$year-$formattedMonth-$formattedDay"

                    applyDate(selectedDate)
                }
            // The dialog opens at the date the holder was created on, since that is when the
            // Calendar is read; it is not reset between binds.
            val datePicker = DatePickerDialog(
                activity,
                datePickerListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            dateText.setOnSingleClickListener(ShowDatePickerOnClick(datePicker))
            // Clearing removes the answer through applyDate(null), then empties the text and shows
            // the placeholder hint again.
            cancelIcon.setOnSingleClickListener {
                selectedDate = null
                applyDate(null)
                dateText.text = ""
                dateText.hint = this@QuestionnaireAdapter.questions?.get(adapterPosition)?.placeholder
            }
        }

        /**
         * Unlike applyTime and applyDateTime, this also sets the shown text when a date is given.
         * A date is saved as StringType; null removes the key. Validity is posted either way.
         */
        fun applyDate(date: String?) {
            val question = this@QuestionnaireAdapter.questions?.get(adapterPosition)
            //check answer required state
            if (question?.required == true) {
                requiredStates[adapterPosition] = date != null
            }
            //check if date is picked and update view states
            if (date != null) {
                // The stored string is shown as it is, with no conversion.
                dateText.text = date
                calendarIcon.visibility = View.INVISIBLE
                cancelIcon.visibility = View.VISIBLE

                //save answer
                val questionKey = this@QuestionnaireAdapter.questions?.get(adapterPosition)?.key
                if (questionKey != null) {
                    val map = mutableMapOf<String, ConfigValue?>()
                    map["value"] = StringType(date)
                    answers[questionKey] = map
                }
            } else {
                calendarIcon.visibility = View.VISIBLE
                cancelIcon.visibility = View.INVISIBLE

                //remove answer
                val questionKey = this@QuestionnaireAdapter.questions?.get(adapterPosition)?.key
                if (questionKey != null) {
                    answers.remove(questionKey)
                }
            }
            validity.value = Event2(!requiredStates.containsValue(false))
        }
    }

    /**
     * Holder for TIME rows with a 24-hour picker; the chosen value goes through applyTime.
     */
    inner class TimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById<TextView>(R.id.question_title)
        val descriptionView = itemView.findViewById<TextView>(R.id.question_description)
        val timeText = itemView.findViewById<TextView>(R.id.tv_pick_time)
        private val clockIcon = itemView.findViewById<ImageView>(R.id.iv_time_icon)
        private val cancelIcon = itemView.findViewById<ImageView>(R.id.iv_cancel)

        private var selectedTime: String? = null

        init {
            itemView.setOnSingleClickListener(HideViewOnClickTime(itemView))
            val calendar = Calendar.getInstance()
            // Builds "hour:minute" from the padded parts, shows it, then saves it. The text is set
            // here because applyTime does not set it.
            val timePickerListener = TimePickerDialog.OnTimeSetListener { view, hour, minute ->
                selectedTime = "${DateUtils.padNumber(hour)}:${DateUtils.padNumber(minute)}"
                timeText.text = selectedTime

                applyTime(selectedTime)
            }
            // The last argument requests a 24-hour dialog, so the hour is in the 0 to 23 range.
            val timePicker = TimePickerDialog(
                activity,
                timePickerListener,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                true
            )
            timeText.setOnSingleClickListener(ShowTimePickerOnClick(timePicker))
            cancelIcon.setOnSingleClickListener {
                selectedTime = null
                applyTime(null)
                timeText.text = ""
                timeText.hint = this@QuestionnaireAdapter.questions?.get(adapterPosition)?.placeholder
            }
        }

        /**
         * Handles icons, required state and the stored answer; the shown text is left to callers.
         * A time is saved as StringType; null removes the key.
         */
        fun applyTime(time: String?) {
            val question = this@QuestionnaireAdapter.questions?.get(adapterPosition)
            //check answer required state
            if (question?.required == true) {
                requiredStates[adapterPosition] = time != null
            }
            //check if time is picked and update view states
            if (time != null) {
                clockIcon.visibility = View.INVISIBLE
                cancelIcon.visibility = View.VISIBLE

                //save answer
                val questionKey = this@QuestionnaireAdapter.questions?.get(adapterPosition)?.key
                if (questionKey != null) {
                    val map = mutableMapOf<String, ConfigValue?>()
                    map["value"] = StringType(time)
                    answers[questionKey] = map
                }
            } else {
                clockIcon.visibility = View.VISIBLE
                cancelIcon.visibility = View.INVISIBLE
                //remove answer
                val questionKey = this@QuestionnaireAdapter.questions?.get(adapterPosition)?.key
                if (questionKey != null) {
                    answers.remove(questionKey)
                }
            }
            validity.value = Event2(!requiredStates.containsValue(false))
        }
    }

    /**
     * Holder for DATETIME rows. A date dialog opens first and then a time dialog; the result is
     * shown in local time and saved in UTC.
     */
    inner class DateTimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById<TextView>(R.id.question_title)
        val descriptionView = itemView.findViewById<TextView>(R.id.question_description)
        val dateTimeText = itemView.findViewById<TextView>(R.id.tv_pick_datetime)
        private val calendarIcon = itemView.findViewById<ImageView>(R.id.iv_datetime_icon)
        private val cancelIcon = itemView.findViewById<ImageView>(R.id.iv_cancel)

        private var selectedDateTime: String? = null

        init {
            itemView.setOnSingleClickListener(HideViewOnClickDateTime(itemView))
            // Shared by both listeners: the date listener writes it, and the time listener reads
            // it when it builds the full string.
            var pendingDate: String? = null
            val calendar = Calendar.getInstance()
            // Runs only after the date step has set pendingDate. Picking a date and then 14 and 5
            // gives the local string "<date> " followed by the padded hour and minute, which is
            // shown as it is and converted to UTC for saving.
            val timePickerListener = TimePickerDialog.OnTimeSetListener { _, hour, minute ->
                // shown in local time, saved as UTC
                val localDateTime = "$pendingDate ${DateUtils.padNumber(hour)}:${DateUtils.padNumber(minute)}"
                selectedDateTime = localDateTime
                // Only the UTC form reaches applyDateTime and answers; the local string is only
                // for display.
                val utcDateTime = DateUtils.convertLocalToUtc(localDateTime)
                dateTimeText.text = selectedDateTime

                applyDateTime(utcDateTime)
            }

            val timePicker = TimePickerDialog(
                activity,
                timePickerListener,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                true
            )
            // The month from the dialog starts at 0, so 1 is added. Choosing a date only stores
            // pendingDate and opens the time dialog; nothing is saved until a time is chosen.
            val datePickerListener =
                DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                    val formattedMonth = DateUtils.padNumber(month + 1)
                    val formattedDay = DateUtils.padNumber(dayOfMonth)

                    pendingDate = "$year-$formattedMonth-$formattedDay"

                    // If the time dialog is dismissed without a choice, the listener above never
                    // runs and the answer stays as it was.
                    timePicker.show()
                }
            // Opens at the date the holder was created on.
            val datePicker = DatePickerDialog(
                activity,
                datePickerListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            dateTimeText.setOnSingleClickListener(ShowDatePickerOnClickDateTime(datePicker))
            cancelIcon.setOnSingleClickListener {
                selectedDateTime = null
                applyDateTime(null)
                dateTimeText.text = ""
                dateTimeText.hint = this@QuestionnaireAdapter.questions?.get(adapterPosition)?.placeholder
            }
        }

        /**
         * Takes the UTC value and handles icons, required state and the stored answer; callers set
         * the local text themselves. null removes the key.
         */
        fun applyDateTime(dateTime: String?) {
            val question = this@QuestionnaireAdapter.questions?.get(adapterPosition)
            //check answer required state
            if (question?.required == true) {
                requiredStates[adapterPosition] = dateTime != null
            }
            //check if date and time are picked and update view states
            if (dateTime != null) {
                calendarIcon.visibility = View.INVISIBLE
                cancelIcon.visibility = View.VISIBLE

                //save answer
                val questionKey = this@QuestionnaireAdapter.questions?.get(adapterPosition)?.key
                if (questionKey != null) {
                    val map = mutableMapOf<String, ConfigValue?>()
                    map["value"] = StringType(dateTime)
                    answers[questionKey] = map
                }
            } else {
                calendarIcon.visibility = View.VISIBLE
                cancelIcon.visibility = View.INVISIBLE

                //remove answer
                val questionKey = this@QuestionnaireAdapter.questions?.get(adapterPosition)?.key
                if (questionKey != null) {
                    answers.remove(questionKey)
                }
            }
            validity.value = Event2(!requiredStates.containsValue(false))
        }
    }

    /**
     * Holder for COUNTRY rows. The stored answer is an ISO code, and the row shows the matching
     * name from countries.
     */
    inner class CountryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById<TextView>(R.id.question_title)
        val descriptionView = itemView.findViewById<TextView>(R.id.question_description)
        val countryText = itemView.findViewById<TextView>(R.id.tv_pick_country)
        private val arrowIcon = itemView.findViewById<ImageView>(R.id.iv_arrow)
        private val cancelIcon = itemView.findViewById<ImageView>(R.id.iv_cancel)
        /**
         * One dialog per holder, built when the holder is created from the adapter's inflater and
         * country list.
         */
        var countryPicker: CountrySelectionDialog? = CountrySelectionDialog(activity, layoutInflater, countries)

        var selectedCountry: String? = null

        init {
            itemView.setOnSingleClickListener(HideViewOnClickCountry(itemView))
            // SelectCountryAction receives this holder so the chosen country can come back to it.
            countryText.setOnSingleClickListener {
                countryPicker?.show(SelectCountryAction(this))
            }
            cancelIcon.setOnSingleClickListener {
                selectedCountry = null
                applyCountry(null)
                countryText.text = ""
                countryText.hint = this@QuestionnaireAdapter.questions?.get(adapterPosition)?.placeholder
            }
        }

        /**
         * A code is saved as StringType and shown as its country name; null removes the answer and
         * brings the arrow back. Validity is posted either way.
         */
        fun applyCountry(country: String?) {
            val question = this@QuestionnaireAdapter.questions?.get(adapterPosition)
            //check answer required state
            if (question?.required == true) {
                requiredStates[adapterPosition] = country != null
            }
            //check if country is picked and update view states
            if (country != null) {
                // Looks up the first country whose countryIso equals the stored code. With
                // countries null, the text is set to null.
                countryText.text = countries?.first { it.countryIso == country }?.name
                arrowIcon.visibility = View.INVISIBLE
                cancelIcon.visibility = View.VISIBLE

                //save answer
                val questionKey = this@QuestionnaireAdapter.questions?.get(adapterPosition)?.key
                if (questionKey != null) {
                    val map = mutableMapOf<String, ConfigValue?>()
                    // The code is saved as given, not the shown name.
                    map["value"] = StringType(country)
                    answers[questionKey] = map
                }
            } else {
                arrowIcon.visibility = View.VISIBLE
                cancelIcon.visibility = View.INVISIBLE

                //remove answer
                val questionKey = this@QuestionnaireAdapter.questions?.get(adapterPosition)?.key
                if (questionKey != null) {
                    answers.remove(questionKey)
                }
            }
            validity.value = Event2(!requiredStates.containsValue(false))
        }
    }
}
