// Stand-in for the unserved library in.aabhasjindal:otptextview (not in any served repository):
// a small working code/PIN entry view with the members the app uses.
package `in`.aabhasjindal.otptextview

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout

/** Receives the events of an [OtpTextView]. */
interface OTPListener {
    /** Called whenever the user changes the entered code. */
    fun onInteractionListener()

    /** Called once every box of the code has been filled. */
    fun onOTPComplete(otp: String)
}

/**
 * Code entry view: one numeric [EditText] limited to [length] digits (the `app:length` attribute,
 * 4 when absent). [otpListener] is told of every change and of the completed code.
 */
class OtpTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val length: Int = attrs?.getAttributeIntValue(APP_NAMESPACE, "length", DEFAULT_LENGTH)
        ?: DEFAULT_LENGTH

    var otpListener: OTPListener? = null

    private val defaultTextColor: Int
    private val editText: EditText = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        filters = arrayOf(InputFilter.LengthFilter(length))
        gravity = Gravity.CENTER
        isSingleLine = true
    }

    init {
        defaultTextColor = editText.currentTextColor
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                val code = s?.toString().orEmpty()
                otpListener?.onInteractionListener()
                if (code.length == length) {
                    otpListener?.onOTPComplete(code)
                }
            }
        })
    }

    /** The code entered so far. */
    val otp: String?
        get() = editText.text?.toString()

    /** Replaces the entered code; an empty string clears it. */
    fun setOTP(otp: String) {
        editText.setText(otp.take(length))
        editText.setSelection(editText.length())
    }

    /** Moves the focus to the input, so the next typed digit goes into the code. */
    fun requestFocusOTP() {
        editText.requestFocus()
    }

    /** Shows the code in the error state. */
    fun showError() {
        // Only the text turns red here; the library's error state gives every box its error
        // background and bar color.
        editText.setTextColor(Color.RED)
    }

    /** Leaves the error state. */
    fun resetState() {
        editText.setTextColor(defaultTextColor)
    }

    private companion object {
        const val APP_NAMESPACE = "http://schemas.android.com/apk/res-auto"
        const val DEFAULT_LENGTH = 4
    }
}
