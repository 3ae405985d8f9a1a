package app.identification.results

import android.annotation.SuppressLint
import androidx.activity.OnBackPressedCallback

/**
 * Enabled from construction, so back presses never reach the default handler.
 */
class BackPressedCallback : OnBackPressedCallback(true) {

    @SuppressLint("LongLogTag")
    override fun handleOnBackPressed() {
        // Back presses are consumed without any action.
    }
}
